/*
 * Runs the slide show screen of a presentation. It inflates a layout holding an EvViewerBaseView,
 * a GL surface view, a close button and a video frame, and talks to the engine through the
 * EvCommandManager singleton. Each request is a Bundle with a "type" string: fire sends a command,
 * while fetch is a query whose answer the engine writes back into the same Bundle, read here from
 * its "on" boolean. The class also acts as the engine's slide show listener, the touch event
 * callback and the key handler, and navigation keys are routed into dispatch. glShown decides
 * which of the two views is refreshed when the engine reports a drawn bitmap, and a handler on the
 * main looper hides controls after an effect ends.
 */
package com.privenex.viewer.slide;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.privenex.office.Commands;
import com.privenex.office.SlideInputResult;
import com.privenex.office.baseframe.EvViewerBaseView;
import com.privenex.office.baseframe.KeyHandler;
import com.privenex.office.baseframe.touch.EventCallback;
import com.privenex.office.engine.ViewerSdkHelper;
import com.privenex.office.evengine.E$EV_SLIDESHOW_PLAY_TYPE;
import com.privenex.office.evengine.EvCommandManager;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.viewer.DocumentViewer;
import com.privenex.viewer.AnnotationData;
import com.branovex.polarisviewersdk.R;
import com.privenex.office.evengine.EvListener$SlideShowListener;

/**
 * 프리젠테이션 slide show 화면
 */
public class SlideShowView implements EvListener$SlideShowListener, EventCallback, KeyHandler {

    /**
     * 현재 gl 화면이 보이고 있는지 여부. 그리기를 gl에 할지 surfaceView에 할지 정한다.
     */
    private boolean glShown = false;

    /**
     * Message codes for handler. onPptSlideShowEffectEnd removes both before posting one, so at
     * most one of them is pending at a time.
     */
    private static final int HIDE_CONTROLS = 1;
    private static final int HIDE_GL_SHOWN = 2;

    /**
     * Used for inflating the layout, for reading the current orientation from resources and for
     * starting the external video activity.
     */
    private Context context;

    /**
     * surfaceView에 전달하는 flag.
     */
    private boolean scaleFlag = false;
    /**
     * slide show가 landscape로 수행 중인지 portrait로 수행되고 있는지 구분한다.
     */
    private boolean landscape = false;
    /** slide show를 현재 페이지부터 진행해야 하는지 알려준다. */
    private boolean startFromCurrent = false;

    /**
     * Receives UI commands through dispatchUiCommand: slide show size, delegated video clip
     * touches and hyperlink positions.
     */
    private DocumentViewer viewerCallback;
    private View rootView;
    /**
     * surfaceView, videoFrame and videoView are package-private rather than private.
     */
    EvViewerBaseView surfaceView;
    private SlideShowGLSurfaceView glSurfaceView;
    /**
     * Bound to the main looper, so its messages and posted runnables run on the UI thread whatever
     * thread the engine callbacks arrive on.
     */
    private Handler handler = new ControlHandler(this, Looper.getMainLooper());
    private EvCommandManager commandManager;
    private View closeButton;
    View videoFrame; // video layout을 위한 container
    VideoView videoView;

    /** video clip을 직접 재생할지 여부. false면 상위 앱으로 위임한다. */
    private boolean useExternalVideo = true;

    /**
     * The view is inflated with attachToRoot false, so the caller must add getView() to a parent
     * itself. notifyUiSlideShow checks for that parent.
     */
    public SlideShowView(Context context, View rootView, DocumentViewer viewerCallback) {
        this.context = context;
        this.viewerCallback = viewerCallback;
        commandManager = EvCommandManager.getInstance();

        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_viewer_slideshow, (ViewGroup)rootView, false);
        surfaceView = this.rootView.findViewById(R.id.viewer_slideshow_surface_view);
        glSurfaceView = this.rootView.findViewById(R.id.viewer_slideshow_gl_surface_view);
        closeButton = this.rootView.findViewById(R.id.viewer_slideshow_close);
        closeButton.setOnClickListener(new ControlClickListener(this));
        videoFrame = this.rootView.findViewById(R.id.viewer_slideshow_video_frame);
        videoView = this.rootView.findViewById(R.id.viewer_slideshow_video_view);
        // landscape starts false, so this only has an effect when the device is already in
        // landscape. Even then it stops an effect only if the engine reports a show in progress.
        setLandscape(this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * 화면 변경 정보를 전송한다.
     */
    private void sendScreenChange(boolean gl, int width, int height) {
        // Callers pass whether the current configuration is landscape as gl, so a 1920x1080
        // landscape screen produces orientation "landscape", width 1920, height 1080.
        Bundle param = new Bundle();
        param.putString("type", "change-screen");
        param.putString("orientation", gl ? "landscape" : "portrait");
        param.putInt("width", width);
        param.putInt("height", height);
        commandManager.fire(Commands.ChangeScreen, param);
    }

    /**
     * gl initialize 전송
     * @param init gl 초기화 사용 유무
     */
    public void sendGlInitialize(boolean init) {
        // Uses the same ChangeScreen command as sendScreenChange. dispatch sends false before it
        // asks the engine to play, and playPage sends true.
        Bundle param = new Bundle();
        param.putString("type", "gl-initialize");
        param.putBoolean("on", init);
        commandManager.fire(Commands.ChangeScreen, param);
    }

    /**
     * 슬라이드 효과 중단.
     */
    private void stopEffect(int count) {
        // count becomes "sub-type". dispatch passes -1 when moving to the next slide and -2 when
        // moving to the previous one, and the error and orientation paths pass -3.
        Bundle param = new Bundle();
        param.putString("type", "slide-show-stop-effect");
        param.putInt("sub-type", count);
        param.putBoolean("on", true);
        commandManager.fire(Commands.SlideShow, param);
    }

    /**
     * 화면 변경 flag를 전송
     */
    private void sendFlag(boolean flag) {
        Bundle param = new Bundle();
        param.putString("type", "set-flag");
        param.putBoolean("on", flag);
        commandManager.fire(Commands.ChangeScreen, param);
    }

    /**
     * 슬라이드 쇼가 상영중인지 여부를 확인.
     * @return 상영중이면 true, 그렇지 않으면 false
     */
    private boolean isShowing() {
        // A synchronous query: if the engine leaves "on" unset, the default false means "not
        // showing". Almost every callback here calls it first, so each call costs one engine round
        // trip.
        Bundle param = new Bundle();
        param.putString("type", "slide-show-is-showing");
        commandManager.fetch(Commands.SlideShow, param);

        return param.getBoolean("on", false);
    }

    /**
     * 슬라이드 계속 진행
     */
    public void continueSlideShow() {
        Bundle param = new Bundle();
        param.putString("type", "slide-show-continue");
        commandManager.fire(Commands.SlideShow, param);
    }

    /**
     * slide show를 landscape 상태로 설정.
     */
    private void setLandscape(boolean on) {
        // Reacts only to an actual change. During a show it stops the current effect, runs the
        // effect-end path with type 0 so the controls and GL view are hidden through the handler,
        // and then raises the screen flag.
        if (landscape != on) {
            landscape = on;
            if (isShowing()) {
                stopEffect(-3);
                onPptSlideShowEffectEnd(0);
                sendFlag(true);
            }
        }
    }

    /**
     * slide show를 시작한다.
     */
    public void startSlideShow(int width, int height) {
        // startFromCurrent is set only by showSlideShow, so call that first for "current-page" to
        // reflect the requested mode.
        Bundle param = new Bundle();
        param.putString("type", "slide-show-start");
        param.putBoolean("current-page", startFromCurrent);
        param.putInt("width", width);
        param.putInt("height", height);
        commandManager.fire(Commands.SlideShow, param);
    }

    public void setUseExternalVideo(boolean use) {
        useExternalVideo = use;
    }

    /**
     * The slide show's own EvViewerBaseView takes touches only once the document is loaded, like
     * the main doc view.
     */
    public void onDocumentLoaded(boolean loaded) {
        // Until loaded is true the surface does not take touches.
        surfaceView.setLayoutFlag(loaded);
    }

    public View getView() {
        return rootView;
    }

    /**
     * surfaceView를 초기화 한다.
     */
    public void initSurface(int uiScale) {
        // This instance is passed in both callback slots. scaleFlag is read only here, so
        // setScaleFlag must be called before initSurface to have any effect.
        surfaceView.initSlideView(context, this, this, uiScale);
        surfaceView.setOtherFlag(scaleFlag);
    }

    /**
     * slide show 화면 크기가 바뀔 때 호출되는 함수.
     */
    public void updateSize(int width, int height) {
        // Informs the engine, resizes the GL renderer's viewport and requests a frame, so the GL
        // view redraws at the new size at once.
        sendScreenChange(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE, width, height);
        glSurfaceView.renderer.setViewSize(width, height);
        glSurfaceView.requestRender();
    }

    /**
     * Surface size 바뀔 때 호출되는 함수.
     */
    public void resizeSlideShow(int width, int height) {
        // Unlike updateSize, this raises the screen flag first and leaves the GL renderer's size
        // untouched.
        sendFlag(true);
        sendScreenChange(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE, width, height);
    }

    public void setScaleFlag(boolean flag) {
        scaleFlag = flag;
    }

    /**
     * slide show를 시작한다.
     *
     * @param fromCurrentSlide 슬라이드 쇼 현재 슬라이드 재생 모드 유무(true 현재 슬라이드에서 시작, false 처음부터 재생)
     */
    public void showSlideShow(boolean fromCurrentSlide) {
        // glShown is set true so that the next onDrawBitmap refreshes the GL view instead of the
        // surface view.
        startFromCurrent = fromCurrentSlide;
        glShown = true;

        glSurfaceView.resetSlideShow();
        surfaceView.setVisibility(View.VISIBLE);
        glSurfaceView.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);

        // The GL surface is layered as a media overlay so it shows above the surface view beneath
        // it.
        glSurfaceView.setZOrderMediaOverlay(true);
        glSurfaceView.setEvInterface(EvInterface.getInterface());
        glSurfaceView.setSlideShowListener(this);
        glSurfaceView.renderer.setListener(this);
        // Resumes GL rendering after a previous hideSlideShow paused it.
        glSurfaceView.onResume();
    }

    /**
     * slide show가 종료되었을 때 호출되는 함수.
     */
    public void hideSlideShow() {
        // The surface view stays visible and glShown is not reset here; showSlideShow sets glShown
        // to true again on the next show.
        glSurfaceView.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);

        // renderer에 정지 상태를 알린 뒤 gl을 멈춘다.
        glSurfaceView.renderer.paused = true;
        glSurfaceView.onPause();
    }

    /**
     * slide show 화면 정보를 상위 앱으로 보낸다.
     */
    public void notifyUiSlideShow() {
        // Reports only when the view is attached to a parent and the engine says a show is
        // running. The size sent is the GL view's current pixel size.
        if (rootView.getParent() != null && isShowing()) {
            Bundle param = new Bundle();
            param.putBoolean("on", true);
            param.putInt("width", glSurfaceView.getWidth());
            param.putInt("height", glSurfaceView.getHeight());
            viewerCallback.dispatchUiCommand(Commands.UiSlideShow, param);
        }
    }

    /**
     * gl 화면과 surfaceView 화면 전환.
     */
    final void setGlVisible(boolean gl) {
        // No-op when the requested view is already active.
        if (glShown == gl) return;
        glShown = gl;

        if (gl) {
            glSurfaceView.setVisibility(View.VISIBLE);

        } else {
            // The surface view is made visible and drawn before the GL view is hidden, so a slide
            // frame is on screen throughout the switch. INVISIBLE rather than GONE keeps the GL
            // view's layout size.
            surfaceView.setVisibility(View.VISIBLE);
            surfaceView.drawFrame();
            glSurfaceView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public Bitmap getBitmap(int width, int height, Bitmap.Config config, boolean isEffectBuffer) {
        // The engine renders into the surface view's back buffer whatever the value of
        // isEffectBuffer.
        return surfaceView.obtainBackBuffer(width, height, config);
    }

    @Override
    public void onDrawBitmap(int startX, int startY, int width, int height,
            int[] pixels) {
        // The coordinates and pixels are ignored: the frame is already in the back buffer, so this
        // only asks the active view to redraw.
        if (isShowing()) {
            if (glShown) {
                glSurfaceView.refreshSlideShow();
            } else {
                surfaceView.drawFrame();
            }
        }
    }

    @Override
    public void onPptSlideShowEffectEnd(int effectType) {
        // Only effect type 0 is handled; other types return without touching the handler.
        if (effectType != 0) {
            return;
        }

        // remove all previous messages.
        handler.removeMessages(HIDE_CONTROLS);
        handler.removeMessages(HIDE_GL_SHOWN);

        // If the surface view is visible, the GL view is hidden at once; otherwise the controls
        // are hidden after 150 ms.
        if (surfaceView.getVisibility() == View.VISIBLE) {
            handler.sendEmptyMessage(HIDE_GL_SHOWN);

        } else {
            handler.sendEmptyMessageDelayed(HIDE_CONTROLS, 150);
        }
    }

    @Override
    public void onCoreNotify(int notifyType) {
        if (isShowing()) {
            // notifyType is not inspected: any core notification during a show stops the running
            // effect.
            stopEffect(-3);	// -3은 엔진에서 에러가 발생했을 때
        }
    }

    /* 키 입력으로 슬라이드를 이동한다.
     * -. DPad UP/Left, P, Forward Del = To Prev
     * -. DPad DOWN/Right, N, Space, Enter = To next
     * -. Escape = Exit slide show
     */
    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Only key-down events during a show are handled. Every path returns false, so the key is
        // reported as not consumed even when it changed the slide.
        if (event.getAction() != KeyEvent.ACTION_DOWN || !isShowing()) {
            return false;
        }

        int leftRight;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_P:
            case KeyEvent.KEYCODE_FORWARD_DEL:
                leftRight = E$EV_SLIDESHOW_PLAY_TYPE.eEV_SLIDESHOW_PLAY_PREV;
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_N:
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
                leftRight = E$EV_SLIDESHOW_PLAY_TYPE.eEV_SLIDESHOW_PLAY_NEXT;
                break;

            // Ends the show with the GL view's current size and then hides the GL view and close
            // button.
            case KeyEvent.KEYCODE_ESCAPE:
                Bundle param = new Bundle();
                param.putBoolean("on", true);
                param.putInt("width", glSurfaceView.getWidth());
                param.putInt("height", glSurfaceView.getHeight());
                commandManager.fire(Commands.SlideShowEnd, param);
                hideSlideShow();
                return false;

            default:
                return false;
        }
        // Key navigation reuses the touch path: type 3 with the direction in left, as a slide move
        // gesture would.
        dispatch(3, leftRight, 0, 0, 0, null);
        return false;
    }

    /**
     * slide show 이벤트 처리.
     * 0: video 정지, 1: 화면 방향 변경, 2: video clip touch, 3: 슬라이드 이동, 5: object link
     */
    @Override
    public int dispatch(int type, int left, int top, int right, int bottom,
            Object object) {
        // Every case returns 0; for slide moves the outcome is reported through SlideInputResult.
        switch (type) {
            case 0:
                // Stops any playing clip, then hides the controls on the UI thread.
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                }
                handler.post(new HideControlsRunnable(this));
                break;

            case 1:
                // Re-reads the configuration, so only a real orientation change stops the running
                // effect.
                setLandscape(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
                break;

            case 2:
                // object must be a non-empty String path. When useExternalVideo is false, the
                // touch is always handed to the host app. Otherwise network URLs open in an
                // external player, and other paths play in the embedded frame unless the helper
                // reports a secure file.
                if (object instanceof String) {
                    String filePath = (String) object;
                    if (!TextUtils.isEmpty(filePath)) {
                        if (!useExternalVideo) {
                            // Video clip touch 이벤트 처리를 상위 앱으로 위임한다.
                            Bundle param = new Bundle();
                            param.putString("path", filePath);
                            param.putParcelable("rect", new Rect(left, top, right, bottom));

                            viewerCallback.dispatchUiCommand(".UiSlideShowVideoClipTouched", param);

                        } else if (URLUtil.isNetworkUrl(filePath)) {
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(filePath), "video/*");
                            context.startActivity(intent);
                        } else if (!ViewerSdkHelper.hasSecureFile()) {
                            // video layout position
                            AppCompatImageView playButton = videoFrame.findViewById(R.id.viewer_slideshow_video_play_btn);
                            // The frame takes the clip rectangle's size and offset: left 100, top
                            // 50, right 740, bottom 410 gives a 640x360 frame placed 100 from the
                            // start and 50 from the top. rootView must be a ConstraintLayout for
                            // the cast and constraints to work.
                            ViewGroup.MarginLayoutParams frameParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            frameParams.width = right - left;
                            frameParams.height = bottom - top;
                            videoFrame.setLayoutParams(frameParams);

                            ConstraintSet constraintSet = new ConstraintSet();
                            ConstraintLayout layout = (ConstraintLayout) rootView;
                            constraintSet.clone(layout);
                            constraintSet.connect(R.id.viewer_slideshow_video_frame, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, left);
                            constraintSet.connect(R.id.viewer_slideshow_video_frame, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top);
                            constraintSet.applyTo(layout);

                            // The path is loaded but not started: the play button is shown and the
                            // video view stays GONE, leaving playback to the listeners attached
                            // below.
                            videoView.setVideoPath(filePath);
                            videoView.setZOrderMediaOverlay(true);
                            playButton.setVisibility(View.VISIBLE);
                            videoView.setVisibility(View.GONE);
                            videoFrame.setVisibility(View.VISIBLE);

                            playButton.setOnClickListener(new ReplayClickListener(this, playButton));
                            videoView.setOnTouchListener(new VideoTouchListener(this, playButton));
                            videoView.setOnCompletionListener(new VideoCompletionListener(this));
                        }
                    }
                }
                break;

            // Reads the current page, then, while a show is running and the engine accepts an
            // advance, asks whether the move has no effect. With no effect and no waiting state,
            // the running effect is stopped if the GL view is visible; otherwise the engine is
            // told to play. With an effect, the engine plays unless another effect follows, in
            // which case the GL renderer navigates.
            case 3: {
                Bundle param = new Bundle();
                commandManager.fetch(Commands.PageNumber, param);
                int currentPage = param.getInt("current-page");
                if (isShowing()) {
                    Bundle advParam = new Bundle();
                    advParam.putString("type", "slide-show-adv-click");
                    String command = Commands.SlideShow;
                    commandManager.fetch(command, advParam);
                    if (advParam.getBoolean("on", false)) {
                        Bundle effectParam = new Bundle();
                        effectParam.putString("type", "slide-show-is-none-effect");
                        effectParam.putInt("sub-type", left);
                        effectParam.putInt("page", currentPage);
                        commandManager.fetch(command, effectParam);
                        if (effectParam.getBoolean("on", false)) {
                            // Here an effect is still on screen, so it is cut short in the
                            // requested direction instead of starting a new play.
                            if (!isWaitingStatus() && glSurfaceView.getVisibility() == View.VISIBLE) {
                                if (left == E$EV_SLIDESHOW_PLAY_TYPE.eEV_SLIDESHOW_PLAY_NEXT) {
                                    stopEffect(-1);
                                } else {
                                    stopEffect(-2);
                                }
                            } else {
                                sendGlInitialize(false);
                                Bundle playParam = new Bundle();
                                playParam.putString("type", "slide-show-play");
                                playParam.putInt("sub-type", left);
                                playParam.putInt("page", currentPage);
                                commandManager.fire(command, playParam);
                            }
                        } else if (isWaitingStatus()) {
                            Bundle nextParam = new Bundle();
                            nextParam.putString("type", "slide-show-is-next-effect");
                            commandManager.fetch(command, nextParam);
                            if (!nextParam.getBoolean("on", false)) {
                                sendGlInitialize(false);
                                Bundle playParam = new Bundle();
                                playParam.putString("type", "slide-show-play");
                                playParam.putInt("sub-type", left);
                                playParam.putInt("page", currentPage);
                                // Differs from the other play request only by "on" being true,
                                // used when the show is waiting and no next effect exists.
                                playParam.putBoolean("on", true);
                                commandManager.fire(command, playParam);
                            } else {
                                // The renderer gets the new position before the GL view is shown
                                // and a frame requested, so the first GL frame shown is already
                                // for the new position.
                                glSurfaceView.renderer.onNavigate(left, currentPage);
                                setGlVisible(true);
                                glSurfaceView.requestRender();
                            }
                        } else {
                            glSurfaceView.renderer.onNavigate(left, currentPage);
                            setGlVisible(true);
                            glSurfaceView.requestRender();
                        }
                        SlideInputResult.consumed();
                        return 0;
                    }
                }
                // Reached when no show is running or the engine refuses the advance.
                SlideInputResult.ignored();
                break;
            }

            case 5: {
                Bundle param = new Bundle();
                // object must be a non-null AnnotationData; its x and y are passed on as the link
                // position.
                AnnotationData data = (AnnotationData) object;
                param.putInt("position-x", data.x);
                param.putInt("position-y", data.y);
                viewerCallback.dispatchUiCommand(Commands.Hyperlink, param);
                break;
            }

            default:
                break;
        }

        return 0;
    }

    /** slide show가 대기 상태인가? */
    private boolean isWaitingStatus() {
        // Same query pattern as isShowing, defaulting to not waiting when the engine leaves "on"
        // unset.
        Bundle param = new Bundle();
        param.putString("type", "slide-show-is-waiting-status");
        commandManager.fetch(Commands.SlideShow, param);
        return param.getBoolean("on", false);
    }

    public void playPage(int type, int page) {
        // A page jump to the current page is skipped: with current page 4, playPage(PAGE, 4)
        // returns and playPage(PAGE, 5) plays. The other play types never take this check.
        if (type == E$EV_SLIDESHOW_PLAY_TYPE.eEV_SLIDESHOW_PLAY_PAGE) {
            Bundle param = new Bundle();
            commandManager.fetch(Commands.PageNumber, param);
            int currentPage = param.getInt("current-page");
            if (page == currentPage) {
                return;
            }
        }

        // GL initialization is turned on before the play command, unlike the slide move path in
        // dispatch.
        sendGlInitialize(true);
        Bundle param = new Bundle();
        param.putString("type", "slide-show-play");
        param.putInt("sub-type", type);
        param.putInt("page", page);
        commandManager.fire(Commands.SlideShow, param);
    }
}
