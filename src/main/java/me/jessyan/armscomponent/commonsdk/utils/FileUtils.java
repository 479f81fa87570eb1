package me.jessyan.armscomponent.commonsdk.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * App storage directories, and the address under which a file of the app is handed to another app.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * @return the directory of the given name inside the app's external files directory (its
     * internal files directory when no external storage is mounted); not created here
     */
    public static File getDir(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(root, name);
    }

    /**
     * Creates the directory and its missing parents.
     *
     * @return whether the directory exists afterwards
     */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * @return the file's content address through the app's FileProvider (authority
     * {@code <package>.fileprovider}, declared in the manifest)
     */
    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
