/*
 * Glide bitmap transformation that crops the loaded image to its centered square and paints it as
 * an anti-aliased circle onto an ARGB_8888 bitmap taken from the pool. equals, hashCode and the
 * disk cache key ignore any state, so Glide's caches treat every instance as the same
 * transformation.
 */
package com.fenvidor.netsfere.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CropCircleTransformation extends BitmapTransformation {

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        try {
            // Side of the square crop; for example, a 200x100 source gives a size of 100.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            // Very tall targets: scale the source up to the target first
            if (outHeight > size * 2.5) {
                // For example, a 100x100 source with outHeight 300 exceeds 250, so it is resized
                // to outWidth x outHeight and size becomes the smaller of the two.
                toTransform = Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true);
                size = Math.min(outWidth, outHeight);
            }

            // These offsets center the square: for a 200x100 source with size 100, x is 50 and y
            // is 0.
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;

            Bitmap squaredBitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(squaredBitmap);
            Paint paint = new Paint();
            BitmapShader shader =
                    new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (x != 0 || y != 0) {
                Matrix matrix = new Matrix();
                // Shifting the shader by -x, -y makes canvas point (0,0) sample source pixel
                // (x,y), so the circle shows the middle of the image.
                matrix.setTranslate(-x, -y);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            return BitmapResource.obtain(squaredBitmap, pool).get();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CropCircleTransformation;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        String id = "CropCircleTransformation";
        messageDigest.update(id.getBytes(Key.CHARSET));
    }

    @Override
    public int hashCode() {
        return -2012144951;
    }

    @Override
    public String toString() {
        return "CropCircleTransformation()";
    }
}
