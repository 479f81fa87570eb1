// Stand-in for MVPArms: the injectable image loader (the app loads through GlideArms and calls no
// member of this class).
package com.jess.arms.http.imageloader;

import javax.inject.Inject;

public final class ImageLoader {
    @Inject
    public ImageLoader() {
    }
}
