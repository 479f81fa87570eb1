package me.jessyan.armscomponent.commonsdk.callback;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * Outcome of ImagePicker: images picked from the album, or the file path of a camera shot.
 */
public interface ImageSelectListener {

    void onAlbumResult(ArrayList<AlbumFile> albumFiles);

    void onCameraResult(String path);
}
