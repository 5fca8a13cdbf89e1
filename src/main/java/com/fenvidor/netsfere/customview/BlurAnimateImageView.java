/*
 * Shows an image as two stacked views from an inflated layout: a lightly blurred copy underneath
 * and a heavily blurred overlay on top, which animateBlur fades out to reveal the lower one. Each
 * time an image is set, setBlurImage derives both copies from the first view's bitmap through the
 * static RenderScript blur helper. A change to blurFrom or blurTo only shows once the next image
 * is set.
 */
package com.fenvidor.netsfere.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvidor.netsfere.R;

import java.util.concurrent.atomic.AtomicReference;

public class BlurAnimateImageView extends FrameLayout {
    protected Context mContext;
    protected ImageView originalImageView;
    protected ImageView blurImageView;

    /**
     * Radius for the overlay; 0 puts the unblurred bitmap there instead.
     */
    protected int blurFrom = 25;
    /**
     * Radius for the lower view; 0 or less leaves its image untouched.
     */
    protected int blurTo = 1;

    public BlurAnimateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.blur_animate_image_view, this, true);

        // Relies on the layout's child order: FrameLayout draws later children on top, so child 1
        // is the overlay covering child 0.
        originalImageView = (ImageView) getChildAt(0);
        blurImageView = (ImageView) getChildAt(1);

        // It runs with the default radii, as setters can only come after construction, and does
        // nothing if the first view has no drawable yet.
        setBlurImage();

    }

    private void setBlurImage() {
        BitmapDrawable drawable = (BitmapDrawable) originalImageView.getDrawable();
        if (drawable != null) {
            Bitmap bmp = drawable.getBitmap();
            if (blurFrom == 0) {
                blurImageView.setImageBitmap(bmp);
            } else {
                Bitmap blurred = blur(mContext, bmp, blurFrom, false, false);
                blurImageView.setImageBitmap(blurred);
            }
            // Both blurs start from bmp, which is read before this replaces the lower view's
            // image.
            if (blurTo > 0) {
                Bitmap blurred = blur(mContext, bmp, blurTo, false, false);
                originalImageView.setImageBitmap(blurred);
            }
        }
    }

    public void setImageResource(int drawableId) {
        originalImageView.setImageResource(drawableId);
        setBlurImage();
    }

    public void setImageBitmap(Bitmap bmp) {
        originalImageView.setImageBitmap(bmp);
        setBlurImage();
    }

    public void setScaleType(ImageView.ScaleType type) {
        originalImageView.setScaleType(type);
        blurImageView.setScaleType(type);
    }

    public void animateBlur(long duration) {
        blurImageView.setAlpha(1.0f);
        blurImageView.animate().alpha(0).setDuration(duration).start();
    }

    /**
     * One RenderScript context, created on first use, is cached here and shared by every blur
     * call.
     */
    private static final AtomicReference<RenderScript> sRenderscript = new AtomicReference<RenderScript>();

    public static Bitmap blur(Context context, Bitmap src, float radius, boolean canReuseInBitmap, boolean recycle) {
        if (src == null || src.isRecycled()) {
            return null;
        }

        try {
            RenderScript rs = sRenderscript.get();
            if (rs == null) {
                rs = RenderScript.create(context);
                if (!sRenderscript.compareAndSet(null, rs) && rs != null) {
                    rs.destroy();
                } else {
                    rs = sRenderscript.get();
                }
            }

            // The U8_4 intrinsic works on 4-byte pixels, so other configs are first copied to
            // ARGB_8888.
            Bitmap in = (src.getConfig() == Bitmap.Config.ARGB_8888) ? src : src.copy(Bitmap.Config.ARGB_8888, true);
            // With canReuseInBitmap the result is written back into src itself; otherwise a new
            // bitmap of the same size holds it.
            Bitmap out = canReuseInBitmap ? src : Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

            Allocation tmpIn = Allocation.createFromBitmap(rs, in);
            Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());

            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; outside that setRadius
            // throws, the catch below logs it and src comes back unblurred.
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);

            // src is recycled only when it is not also the output bitmap.
            if (recycle && !canReuseInBitmap) {
                src.recycle();
            }
            tmpOut.copyTo(out);

            return out;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return src;
    }

    public int getBlurFrom() {
        return blurFrom;
    }

    public void setBlurFrom(int blurFrom) {
        this.blurFrom = blurFrom;
    }

    public ImageView getBlurImageView() {
        return blurImageView;
    }

    public void setBlurImageView(ImageView blurImageView) {
        this.blurImageView = blurImageView;
    }

    public int getBlurTo() {
        return blurTo;
    }

    public void setBlurTo(int blurTo) {
        this.blurTo = blurTo;
    }

    public ImageView getOriginalImageView() {
        return originalImageView;
    }

    public void setOriginalImageView(ImageView originalImageView) {
        this.originalImageView = originalImageView;
    }

}
