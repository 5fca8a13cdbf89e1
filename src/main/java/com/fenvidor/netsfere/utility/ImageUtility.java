package com.fenvidor.netsfere.utility;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers for decoding, sizing, rounding, tinting and clipping images; none of them keep
 * per-call state.
 */
public abstract class ImageUtility {
  private static int mDisplayAvatarMaxSize = 2048;
  public static Bitmap decodeSampledBitmapFromUri(ContentResolver cr, Uri selectedImage, int reqSize) {
    try {
      //First decode with inJustDecodeBounds=true to check dimensions
      final BitmapFactory.Options options = new BitmapFactory.Options();
      // A bounds-only pass fills outWidth and outHeight without allocating pixels, so the sample
      // size can be chosen before any full bitmap exists.
      options.inJustDecodeBounds = true;
      try (InputStream imageStream = cr.openInputStream(selectedImage)) {
        BitmapFactory.decodeStream(imageStream, null, options);
      }
      // Calculate inSampleSize
      options.inSampleSize = calculateInSampleSize(options, reqSize, reqSize);
      // Decode bitmap with inSampleSize set
      options.inJustDecodeBounds = false;
      // The stream is opened again because the bounds pass has already consumed the first one.
      // Returns null if the file is missing or memory runs out.
      try (InputStream imageStream = cr.openInputStream(selectedImage)) {
        return BitmapFactory.decodeStream(imageStream, null, options);
      }
    } catch (IOException | OutOfMemoryError e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns a power of two, or 1 when the image already fits. Example: 4000x3000 with 500x500
   * requested. The halving loop stops at 4 (2000/4 = 500 is not > 500). Pixels are 12,000,000/16 =
   * 750,000 against a cap of 500,000. That steps to 8, where the count is 187,500.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;
    if (height > reqHeight || width > reqWidth) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;
      // Calculate the largest inSampleSize value that is a power of 2 and keeps both
      // height and width larger than the requested height and width.
      while (((halfHeight / inSampleSize) > reqHeight) && ((halfWidth / inSampleSize) > reqWidth)) {
        inSampleSize *= 2;
      }
      // This offers some additional logic in case the image has a strange
      // aspect ratio. For example, a panorama may have a much larger
      // width than height. In these cases the total pixels might still
      // end up being too large to fit into the memory of the GPU, so we
      // should be more aggressive with sample down the image (=larger inSampleSize)
      long totalPixels = width * height / (inSampleSize * inSampleSize);
      // Anything more than 2x the requested pixels we'll sample down further
      final long totalReqPixelsCap = (long) reqWidth * reqHeight * 2L;
      while (totalPixels > totalReqPixelsCap) {
        inSampleSize *= 2;
        totalPixels /= 4;
      }
    }
    return inSampleSize;
  }

  /**
   * The input bitmap is recycled here, so callers must not use it after this call.
   */
  private static Bitmap getRoundBitmap(Bitmap bitmap) {
    Bitmap dstBitmap = Bitmap.createBitmap(
        bitmap.getWidth(), // Width
        bitmap.getHeight(), // Height
        Bitmap.Config.ARGB_8888 // Config
    );
    Canvas canvas = new Canvas(dstBitmap);
    Paint paint = new Paint();
    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    RectF rectF = new RectF(rect);
    paint.setAntiAlias(true);
    // The canvas is cleared to transparent so everything outside the oval stays see-through.
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(Color.RED);
    canvas.drawOval(rectF, paint);
    // SRC_IN keeps source pixels only where the oval already has alpha. The red colour only marks
    // coverage and never shows.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, rect, rect, paint);
    bitmap.recycle();
    return dstBitmap;
  }

  /**
   * Returns false for empty data or data that does not decode to an image.
   */
  public static boolean loadRoundImageFromData(ImageView imageView, final String data) {
    if(TextUtils.isEmpty(data)) return false;
    Bitmap reducedBitmap=ImageUtility.getRoundBitmapFromDataUri(data);
    if(reducedBitmap==null) return false;
    imageView.setImageBitmap(reducedBitmap);
    return true;
  }

  public static Bitmap getBitmapFromDataUri(final String data) {
    // Without a comma, indexOf gives -1, so the whole string is decoded as Base64.
    final int dataPrefixEnd = data.indexOf(",")+1;
    //Reject data URIs whose prefix before the comma is longer than 50 characters
    if(dataPrefixEnd>50) return null;
    Bitmap bitmap=null;
    try {
      final byte[] decodedString = Base64.decode(data.substring(dataPrefixEnd), Base64.DEFAULT);
      // This yields null for bytes that are not an image. Bad Base64 throws
      // IllegalArgumentException instead, which is caught below.
      bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    } catch (IllegalArgumentException e) {
      NetsfereLog.e("ImageUtility","getBitmapFromDataUri filed: "+e,e,false);
    }
    return bitmap;
  }

  public static Bitmap getRoundBitmapFromDataUri(final String data) {
    Bitmap bitmap= getBitmapFromDataUri(data);
    if(bitmap==null) return null;
    return getRoundBitmap(bitmap);
  }

  public static Drawable getTintedDrawable(Context context, int drawableResId, int tintRes) {
    Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
    drawable = DrawableCompat.wrap(drawable);
    // mutate() keeps the tint from spreading to other users of the same drawable resource.
    DrawableCompat.setTint(drawable.mutate(), tintRes);
    return drawable;
  }

  public static void showClippedImage(ImageView imageView, double progressPercent) {
    imageView.setVisibility(View.VISIBLE);
    ClipDrawable drawable = (ClipDrawable) imageView.getDrawable();
    // ClipDrawable levels run from 0 to 10000, so a 0–100 percent is scaled by 100; for example,
    // 42.5 gives 4250.
    drawable.setLevel((int) (progressPercent * 100));
  }

  public static void setDisplayAvatarMaxSize(int max) {
    ImageUtility.mDisplayAvatarMaxSize = max;
  }
}
