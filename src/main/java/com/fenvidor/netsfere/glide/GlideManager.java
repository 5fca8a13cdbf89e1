/*
 * Loads avatars, thumbnails and other images through Glide, either asynchronously into an
 * ImageView or target, or synchronously as a Bitmap by blocking on a submitted request. Contact
 * and team avatars are fetched from a getavatar.php URL built from the stored target host. They
 * are cropped to a circle and cached under a signature built from id and avatar version, so a new
 * avatar version misses the old cache entry. When a contact avatar cannot be fetched, getBitmap
 * draws a circle with the contact's initials instead. The single instance observes
 * LogoutResponseDownloaded and clears Glide's memory and disk caches when that fires.
 */
package com.fenvidor.netsfere.glide;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.bumptech.glide.signature.ObjectKey;
import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.observer.LogoutResponseDownloaded;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.FileUtility;
import com.fenvidor.netsfere.utility.ImageUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;

import java.io.File;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class GlideManager implements Observer {

    private static final String TAG = "GlideManager";
    private static GlideManager gInstance;

    /**
     * Creates the instance lazily on first call. The constructor registers it as a logout
     * observer, so cache clearing on logout only happens once getInstance has been called at least
     * once; the static loader methods do not create it.
     */
    public static GlideManager getInstance() {
        if (gInstance == null) {
            gInstance = new GlideManager();
        }
        return gInstance;
    }

    private GlideManager() {
        addObservers();
    }

    public interface ResourceFinishedLoadingListener {
        void onResourceFinishedLoading(boolean isFirstResource, Drawable drawable);
    }

    /**
     * Queues an asynchronous load of a local file into the view. It returns true once the request
     * is set up, not once the image has appeared, and false only when building or starting the
     * request throws. Results may be kept in the memory cache but are never written to the disk
     * cache.
     */
    public static boolean loadThumbnail(Context context, ImageView imageView, String fileName) {

        // Custom transition: the view is made fully transparent first and then faded to opaque
        // over 400 ms, so the new image does not pop in.
        ViewPropertyTransition.Animator animator = view -> {
            view.setAlpha(0f);

            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            fadeAnim.setDuration(400);
            fadeAnim.start();
        };

        try {
            Glide.with(context)
                    .load(new File(fileName))
                    .fitCenter()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transition(GenericTransitionOptions.with(animator))
                    .into(imageView);
            return true;
        } catch (Exception ex) {
            NetsfereLog.e(TAG, "loadThumbnail failed", ex, false);
        }
        return false;
    }

    public static void loadRoundImage(ImageView imageView, String imagePath) {
        // Delegates entirely to ImageUtility; this overload does not build a Glide request here.
        ImageUtility.loadRoundImageFromData(imageView, imagePath);
    }

    /**
     * Returns resized Bitmap of contact avatar
     */
    public static Bitmap getBitmap(Context context, ContactModel contact, int width, int height) {

        // check if self or synced contact (if not, do not download and show initials only, even if contact has avatar)
        if (contact.isSelf() || ContactsDataManager.getSharedInstance().isSyncedContact(contact.getUserId())) {

            // Blocks until Glide has downloaded the avatar and circle-cropped it at width x
            // height. The signature ties the cached copy to the contact's avatar version.
            try {
                return Glide.with(context)
                        .asBitmap()
                        .load(getUserContactAvatarUrl(contact.getUserId()))
                        .transform(new CropCircleTransformation())
                        .signature(getContactSignature(contact))
                        .submit(width, height)
                        .get();
            } catch (Exception ex) {
                // Any failure, including a failed download, falls through to the initials bitmap,
                // which can itself be null when no initials exist. Example: a 80 x 120 request
                // produces a 120 px square, capped at 200 px inside getInitialsBitmap.
                NetsfereLog.e(TAG, "getBitmap using Glide failed: " + ex, ex, false);
            }
        }

        // fall back to initials, use Max(width, height) as target width
        return getInitialsBitmap(context, contact.getUserId(), Math.max(width, height));
    }

    /**
     * Use to load resized bitmap from local storage (default: without cache)
     */
    public static Bitmap getImageThumbnail(Context context, String fileName, int targetSize) {
        Bitmap bitmap = null;
        try {
            // override(4 * targetSize) with fitCenter scales the decoded image to fit inside a
            // square of that side while keeping its aspect ratio; for example, targetSize 100 fits
            // it into 400 x 400. Both caches are skipped, so every call decodes the file again,
            // and the caller blocks until that is done. Returns null if decoding fails.
            bitmap = Glide.with(context)
                    .asBitmap()
                    .load(new File(fileName))
                    .override(4 * targetSize) // use 4xtarget size for override and fitCenter
                    .fitCenter()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit()
                    .get();
        } catch (Exception ex) {
            NetsfereLog.e(TAG, "getImageThumbnail using Glide failed: " + ex, ex, false);
        }
        return bitmap;
    }

    /**
     * Load, scale and return scaled bmp, if targetSize set to 0 no scaling performed
     */
    public static Bitmap getAndResizeImage(Context context, File imgFile, int targetSize) {

        // Start time for the elapsed-time debug log that is written after a successful load.
        long startTime = System.nanoTime();

        Bitmap bitmap;
        try {
            // glide
            RequestBuilder<Bitmap> reqBuilder =
                    Glide.with(context)
                            .asBitmap()
                            .load(Uri.fromFile(imgFile));

            // Only a positive targetSize constrains the decode. CENTER_INSIDE fits the image
            // inside a targetSize square and does not upscale, so a smaller image keeps its size.
            // Zero or a negative value decodes at full size.
            if (targetSize > 0) {
                reqBuilder =
                        reqBuilder.override(targetSize)
                                .downsample(DownsampleStrategy.CENTER_INSIDE);
            }
            // Caches are skipped, so each call reads the file anew. get() blocks the caller until
            // the decode finishes or throws, and any exception turns into a null result.
            bitmap = reqBuilder
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit()
                    .get();

            // performance

            DebugUtility.logElapsedTime(TAG, startTime, "file: " + imgFile);

            return bitmap;

        } catch (Exception ex) {
            NetsfereLog.e(TAG, "getAndResizeImage " + imgFile + " using Glide failed: " + ex, ex, false);
            return null;
        }
    }

    public static void loadImageUrlIntoView(Context context, String url, ImageView imageView, Drawable errorDrawable) {
        // Asynchronous circle-cropped load of a remote URL; errorDrawable is shown if the load
        // fails.
        Glide.with(context)
                .load(url)
                .transform(new CropCircleTransformation())
                .error(errorDrawable)
                .into(imageView);
    }

    public static void loadImageDataIntoView(Context context, byte[] data, ImageView imageView, Drawable errorDrawable) {
        // Same as the URL variant, but decodes the given encoded image bytes instead of fetching a
        // URL.
        Glide.with(context)
                .load(data)
                .transform(new CropCircleTransformation())
                .error(errorDrawable)
                .into(imageView);
    }

    public static void loadDrawableIntoView(Context context, int drawableId, ImageView imageView) {
        Glide.with(context)
                .load(drawableId)
                .into(imageView);
    }

    /**
     * Load File into image view, if target width/height <=0, original size is used
     */
    public static void loadFileIntoImageView(Context context, File file, ImageView imageView, int targetWidth, int targetHeight) {
        RequestBuilder<Drawable> reqBuilder =
                Glide.with(context)
                        .load(file)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);
        // The override is applied only when both sizes are positive; if either is zero or below,
        // sizing is left to Glide's default for the target view. Both caches are skipped, so the
        // file is decoded anew on each call.
        if (targetWidth > 0 && targetHeight > 0) {
            reqBuilder = reqBuilder.override(targetWidth, targetHeight);
        }
        reqBuilder
                .into(imageView);
    }

    public static void loadImageUriIntoView(Context context, Uri uri, ImageView imageView, int targetWidth, int targetHeight) {
        RequestBuilder<Drawable> reqBuilder =
                Glide.with(context)
                        .load(uri);
        // Same size rule as loadFileIntoImageView, but caching is left at Glide's defaults.
        if (targetWidth > 0 && targetHeight > 0) {
            reqBuilder = reqBuilder.override(targetWidth, targetHeight);
        }

        reqBuilder
                .into(imageView);
    }

    /**
     * Creates fade animation and loads/displays roundImage on an ImageView
     */
    public static void loadRoundImage(Context context, ImageView imageView, File avatarFile) {
        // Does nothing when either argument is null. Shows the unknown_avatar placeholder while
        // the file is center-cropped, cut to a circle and cross-faded in over 300 ms. Both caches
        // are skipped, so a rewritten avatar file is read again on the next call.
        if (imageView != null && avatarFile != null) {

            Glide.with(context)
                    .load(avatarFile.getAbsoluteFile())
                    .centerCrop()
                    .transform(new CropCircleTransformation())
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.unknown_avatar)
                    .into(imageView);
        }
    }

    /**
     * Shared circle styling for the team and contact loaders: center crop, circle crop and a 300
     * ms cross-fade. Raw RequestBuilder types let it accept builders of any resource type, and the
     * cast turns the chained result back into a RequestBuilder.
     */
    private static RequestBuilder loadAsCircle(RequestBuilder reqBuilder) {
        return ((RequestBuilder) reqBuilder
                .centerCrop()
                .transform(new CropCircleTransformation()))
                .transition(DrawableTransitionOptions.withCrossFade(300));
    }

    /**
     * Adds the caching used for avatars: memory cache on, a disk cache that keeps the original
     * downloaded data (DATA), and a signature so that a new avatar version gets a new cache key
     * instead of the stale entry.
     */
    private static RequestBuilder loadAsCircleWithDiskCache(RequestBuilder reqBuilder, ObjectKey contactSignature) {
        return (RequestBuilder) loadAsCircle(reqBuilder)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .signature(contactSignature);
    }


    private static RequestBuilder loadForContact(RequestBuilder reqBuilder, ContactModel contact) {
        // The contact key is userId_avatarVer; for example, user 42 with avatar version 3 gives
        // 42_3.
        return loadAsCircleWithDiskCache(reqBuilder, getContactSignature(contact.getUserId(), contact.getAvatarVer()));
    }

    private static RequestBuilder loadForTeam(RequestBuilder reqBuilder, TeamModel team) {
        // The team key carries a T_ prefix (see getTeamSignature), so it never equals a user key
        // with the same numbers.
        return loadAsCircleWithDiskCache(reqBuilder, getTeamSignature(team));
    }


    public static void loadTeamContactAvatar(Context context, TeamModel team, ImageViewTarget imgViewTarget) {
        // Asynchronous team avatar load into the given target, with circle styling and a versioned
        // disk cache.
        RequestBuilder reqBuilder =
                Glide.with(context)
                        .load(getTeamContactAvatarUrl(team.getTeamId()));
        reqBuilder = loadForTeam(reqBuilder, team);
        reqBuilder.into(imgViewTarget);
    }

    /**
     * Runs the blocking Glide request on a new single-thread executor while the caller blocks on
     * bmp.get(); the executor is shut down once the task has been submitted.
     */
    public static Bitmap getUserContactAvatar(Context context, ContactModel contact, int targetWidth, int targetHeight) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Bitmap> bmp = executorService.submit(() -> {
            // Uses the same userId_avatarVer key and URL as loadUserContactAvatar, so downloaded
            // data cached by either call can serve the other.
            ObjectKey userSignature = getContactSignature(contact.getUserId(), contact.getAvatarVer());
            RequestBuilder<Bitmap> reqBuilder =
                    Glide.with(context)
                            .asBitmap()
                            .load(getUserContactAvatarUrl(contact.getUserId()))
                            .onlyRetrieveFromCache(false)
                            .centerCrop()
                            .transform(new CropCircleTransformation())
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .signature(userSignature);
            try {
                // The bitmap is requested at a given size only when both sizes are positive;
                // otherwise submit() with no size returns the original size. Load failures inside
                // the task are logged and yield null rather than an exception.
                if (targetWidth > 0 && targetHeight > 0) {
                    return reqBuilder
                            .submit(targetWidth, targetHeight)
                            .get();
                } else {
                    return reqBuilder
                            .submit()
                            .get();
                }
            } catch (ExecutionException | InterruptedException ex) {
                NetsfereLog.w(TAG, ex.getClass().getSimpleName() + ":" + ex.getMessage(), true);
            }
            return null;
        });
        executorService.shutdown();

        try {
            // Blocks the caller until the task finishes; an interruption, or a failure raised from
            // the task, returns null.
            return bmp.get();
        } catch (ExecutionException | InterruptedException ex) {
            NetsfereLog.w(TAG, ex.getClass().getSimpleName() + ":" + ex.getMessage(), true);
        }
        return null;
    }

    public static Bitmap getUserContactAvatar(Context context, ContactModel contact) {
        // Full-size variant: 0, 0 skips the size override.
        return getUserContactAvatar(context, contact, 0, 0);
    }

    public static void loadUserContactAvatar(Context context, ContactModel contact, boolean onlyRetrieveFromCache, ImageViewTarget imgViewTarget) {
        // With onlyRetrieveFromCache true, the load succeeds only if the avatar is already in
        // memory or the disk cache, and otherwise fails without a network request.
        RequestBuilder reqBuilder =
                Glide.with(context)
                        .load(getUserContactAvatarUrl(contact.getUserId()))
                        .onlyRetrieveFromCache(onlyRetrieveFromCache);
        reqBuilder = loadForContact(reqBuilder, contact);
        reqBuilder.into(imgViewTarget);
    }

    private static ObjectKey getContactSignature(ContactModel contact) {
        return getContactSignature(contact.getUserId(), contact.getAvatarVer());
    }

    private static ObjectKey getContactSignature(long userId, long avatarVer) {
        return new ObjectKey("" + userId + "_" + avatarVer);
    }

    private static ObjectKey getTeamSignature(TeamModel team) {
        // Example: team 42 with avatar version 3 gives T_42_3, while user 42 with version 3 gives
        // 42_3, so the two never share a cache entry.
        return new ObjectKey("T_" + team.getTeamId() + "_" + team.getAvatarVer());
    }

    private static String getUserContactAvatarUrl(long userId) {
        // The user and team URLs differ only in avatarIdType. The app version and numeric id are
        // appended as query parameters after the host returned by getTargetHost(0).
        return SharedPreferenceManager.getSharedInstance().getTargetHost(0) + "getavatar.php?appVer=" + AppConstant.APP_VERSION + "&avatarId=" + userId + "&avatarIdType=user";
    }

    private static String getTeamContactAvatarUrl(long teamId) {
        return SharedPreferenceManager.getSharedInstance().getTargetHost(0) + "getavatar.php?appVer=" + AppConstant.APP_VERSION + "&avatarId=" + teamId + "&avatarIdType=team";
    }

    @Override
    protected void finalize() throws Throwable {
        deleteObservers();
        super.finalize();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only logout notifications are acted on; any other observable is ignored.
        if (o instanceof LogoutResponseDownloaded) {
            onLogoutResponseDownloaded();
        }
    }

    private void onLogoutResponseDownloaded() {
        final Context appContext = AppDelegate.getAppContext();
        // Glide requires clearMemory on the main thread, so that call is posted to the main
        // looper. clearDiskCache must run off the main thread, so it gets its own thread. The two
        // may finish in either order.
        Handler mainHandler = new Handler(appContext.getMainLooper());
        Runnable myRunnable = () -> {
            Glide.get(appContext).clearMemory();
            NetsfereLog.w(TAG, "clearMemory", false);
        };
        mainHandler.post(myRunnable);

        Thread diskCacheThread = new Thread(() -> {
            Glide.get(appContext).clearDiskCache();
            NetsfereLog.w(TAG, "clearDiskCache", false);
        });
        diskCacheThread.start();
    }

    private void addObservers() {
        LogoutResponseDownloaded.INSTANCE.addObserver(this);
    }

    private void deleteObservers() {
        LogoutResponseDownloaded.INSTANCE.deleteObserver(this);
    }

    /**
     * Returns null when ContactsUtility yields no initials. Otherwise it draws a square bitmap
     * holding a filled circle with the initials centered in it.
     */
    private static Bitmap getInitialsBitmap(Context context, long contactUserId, int targetWidth) {
        // returns null if initials could not be generated
        String avatarInitials = ContactsUtility.getInitials(contactUserId);
        if (avatarInitials == null) {
            return null; // no initials
        }

        // scale initials font size to width (initials font size = 50%, max size = 100px)
        int textColor = ContextCompat.getColor(context, R.color.textColorPrimary);
        int backgroundColor = ContextCompat.getColor(context, R.color.avatar_colorBackground);

        int maxTargetWidth = 200;
        // Example: a request for 300 becomes 200, giving radius 100 and text size 100; a request
        // for 48 gives radius 24 and text size 24.
        targetWidth = Math.min(targetWidth, maxTargetWidth);

        int cornerRadius = targetWidth / 2;
        int textSize = (int) (0.5 * targetWidth);

        // create image
        Bitmap roundedBmp = Bitmap.createBitmap(targetWidth, targetWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBmp);
        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(backgroundColor);
        canvas.drawCircle(cornerRadius, cornerRadius, cornerRadius, bgPaint);

        // draw text and center it
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        Rect bounds = new Rect();
        // bounds.top is normally negative, being the glyph top measured from the baseline, and it
        // is used to place the baseline. With textSize 100 and bounds.top -70, the baseline y is
        // 100 + 50 + (50 - 70) / 2 = 140.
        textPaint.getTextBounds(avatarInitials, 0, avatarInitials.length(), bounds);

        // manually calculate baseline (horizontally centered by Align.CENTER with x set to cornerRadius)
        canvas.drawText(avatarInitials, cornerRadius, cornerRadius + (textSize / 2) + (textSize / 2 + bounds.top) / 2, textPaint);
        // Verbose log of the generated avatar with its byte size and its dimensions.
        NetsfereLog.v("AVATAR", "user_" + contactUserId + " from " + "APP_CREATED" + " (" + avatarInitials + "), size=" +
                FileUtility.getHumanReadableFileSize(roundedBmp.getByteCount()) + ", (" + targetWidth + "," + targetWidth + ")", true);
        return roundedBmp;
    }
}
