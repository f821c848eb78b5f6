/*
 * A Glide bitmap transformation that rotates each image by the angle it was built with. Its id
 * ends with that angle, so cached results for different angles stay apart.
 */
package com.tordebex.customcontrols;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Turns a loaded image by a fixed angle.
 */
public class RotateTransformation extends BitmapTransformation {

    private float degrees;

    public RotateTransformation(Context context, float degrees) {
        super(context);
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // With filtering on, the new bitmap takes the rotated bounds; for example, a 100x50 image
        // turned 90 degrees comes out 50x100, whatever outWidth and outHeight say.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public String getId() {
        return "com.tordebex.customcontrols.RotateTransformation." + degrees;
    }
}
