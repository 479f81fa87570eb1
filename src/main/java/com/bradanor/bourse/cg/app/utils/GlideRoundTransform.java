/*
 * Crops the bitmap to the target size, then rounds its corners with a pixel radius converted from
 * 4dp at construction. equals, hashCode and updateDiskCacheKey all derive from ID and radius.
 * Glide therefore treats any two instances with the same pixel radius as one transformation for
 * its memory and disk caches.
 */
package com.bradanor.bourse.cg.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

/**
 * Crops an image to its view and rounds its corners (4dp).
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.bradanor.bourse.cg.app.utils.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context) {
        // The pixel value depends on screen density, so cache keys differ between densities.
        radius = RouterUtils.dp2px(context, 4);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so that the rounding lands on the corners that stay visible;
        // rounding first would let the crop cut them off.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key has to change whenever the output would, so the radius is part of it.
        messageDigest.update((ID + radius).getBytes());
    }
}
