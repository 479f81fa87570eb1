package me.jessyan.armscomponent.commonsdk.callback;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * Outcome of PhotoUtils: the picked images, or the reason nothing was picked.
 */
public interface AlbumResultListener {

    void onAlbumResult(ArrayList<AlbumFile> result);

    void onAlbumCancel(String result);
}
