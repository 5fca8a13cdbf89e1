/*
 * Hosts a document viewer that sits on a native rendering engine reached through EvInterface. It
 * inflates the viewer layout and receives engine callbacks for drawing, loading, saving, searching
 * and page moves. It also turns public API calls into named commands: names containing ".Ui" go to
 * a CommandDispatcher and all other names go to the EvCommandManager singleton. Both onCommand and
 * runCommand call preprocessCommand before firing, then apply UI follow-up when the result is
 * handled. Many callbacks hand their UI work to uiHandler as Runnables or numbered Messages.
 * OnOpenComplete rebuilds the command block list, OnTotalLoadComplete marks the document loaded,
 * and Close or Destroy tears the local state down again.
 */
package com.privenex.viewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.ribbon.contextual.RibbonContextManager;

import com.privenex.office.CommandDispatcher;
import com.privenex.office.CommandResult;
import com.privenex.office.Commands;
import com.privenex.office.baseframe.EvViewerBaseView;
import com.privenex.office.baseframe.KeyHandler;
import com.privenex.office.baseframe.touch.EventCallback;
import com.privenex.office.common.LicenseManager;
import com.privenex.office.common.OfficeUtils;
import com.privenex.office.engine.ViewerSdkHelper;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandManager;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.evengine.Utils;
import com.privenex.viewer.AnnotationData;
import com.privenex.viewer.model.Attachment;
import com.privenex.viewer.popover.AutoFilterPopup;
import com.privenex.viewer.popover.PopoverDialog;
import com.privenex.viewer.popover2.AnnotationListDialog;
import com.privenex.viewer.popover2.BookmarkListDialog;
import com.privenex.viewer.slide.SlideNoteView;
import com.privenex.viewer.slide.SlideShowView;
import com.privenex.viewer.thumbnail.ThumbnailManager;
import com.privenex.viewer.thumbnail.ThumbnailView;
import com.branovex.polarisviewersdk.R;
import com.branovex.polarisviewersdk.api.APIResult;
import com.branovex.polarisviewersdk.api.PolarisViewerListener;
import com.branovex.polariswidget.ribbon.CommandListener;
import com.branovex.polariswidget.ribbon.RibbonBar;
import com.branovex.polariswidget.ribbon.RibbonBuilder;
import com.branovex.polariswidget.ribbon.RibbonDropDownListener;
import com.branovex.polariswidget.ribbon.RibbonListener;
import com.branovex.polariswidget.ribbon.RibbonQAT;
import com.branovex.polariswidget.ribbon.RibbonStyle;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import com.privenex.office.evengine.E$EV_CLIPBOARD_MODE;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.E$EV_ERROR_CODE;
import com.privenex.office.evengine.E$EV_FILE_LOAD_TYPE;
import com.privenex.office.evengine.E$EV_GUI_EVENT;
import com.privenex.office.evengine.E$EV_HYPERLINK_TYPE;
import com.privenex.office.evengine.E$EV_MOVE_TYPE;
import com.privenex.office.evengine.E$EV_PDF_PAGE_MODE_TYPE;
import com.privenex.office.evengine.E$EV_PROGRESS_TYPE;
import com.privenex.office.evengine.E$EV_SCREENMODE_TYPE;
import com.privenex.office.evengine.E$EV_SCROLL_COMMAND_TYPE;
import com.privenex.office.evengine.E$EV_SCROLL_FACTOR_TYPE;
import com.privenex.office.evengine.E$EV_SEARCH_TYPE;
import com.privenex.office.evengine.E$EV_SHEET_FIND_REPLACE;
import com.privenex.office.evengine.E$EV_SHEET_HYPERLINK;
import com.privenex.office.evengine.E$EV_SLIDESHOW_PLAY_TYPE;
import com.privenex.office.evengine.EV$CONFIG_INFO;
import com.privenex.office.evengine.EV$EDITOR_OBJECT_POINTARRAY;
import com.privenex.office.evengine.EV$HYPER_LINK_EDITOR;
import com.privenex.office.evengine.EV$MEMO_CMD_DATA;
import com.privenex.office.evengine.EV$SHEET_CELL_INFO;
import com.privenex.office.evengine.EvListener$ViewerListener;

/**
 * Besides the engine viewer listener, touch EventCallback, key and ribbon listeners, the class
 * implements the engine's E$... constant interfaces, so names such as eEV_DOCTYPE_NONE or
 * kPoProcessSuccess are used unqualified throughout.
 */
public class DocumentViewer implements EvListener$ViewerListener, E$EV_DOCTYPE, EventCallback,
		E$EV_SCREENMODE_TYPE, E$EV_ERROR_CODE, E$EV_PROGRESS_TYPE, E$EV_SCROLL_COMMAND_TYPE, E$EV_SCROLL_FACTOR_TYPE,
		E$EV_FILE_LOAD_TYPE, E$EV_PDF_PAGE_MODE_TYPE, E$EV_GUI_EVENT, E$EV_SHEET_FIND_REPLACE, E$EV_SLIDESHOW_PLAY_TYPE,
		E$EV_CLIPBOARD_MODE, E$EV_MOVE_TYPE, E.EV_BOOKMARK_EDITOR_MODE, E$EV_HYPERLINK_TYPE, E$EV_SHEET_HYPERLINK,
		E$EV_SEARCH_TYPE, KeyHandler, RibbonListener, CommandListener, RibbonDropDownListener
{
    /**
     * Interaction state set through setViewState. The shown code stores 0 for view mode and 3 for
     * drawing mode. OnSetCurrAnnot branches on 2, and OnDrawBitmap stops before the screen-change
     * redraw when the state is 4.
     */
    private int viewState = 0;

    /**
     * Engine document type. openDocument sets it from the path before Open runs and Close resets
     * it to eEV_DOCTYPE_NONE. Most per-type choices map it through OfficeUtils.getFileExtension to
     * keys such as "word", "sheet" or "pdf".
     */
    int docType = eEV_DOCTYPE_NONE;
    
    Context context;
    PolarisViewerListener viewerListener;

    EvViewerBaseView docView;
    MemoView memoView;
    private DrawingView drawingView;
    private LinearLayout progressBar;
    private FindBar searchView;
    ViewerActionBar actionBarView;
    ConstraintLayout rootLayout;
    SlideShowView slideShowView;
    private ThumbnailManager thumbnailManager;
    private ThumbnailView thumbnailView;
    private AppCompatImageButton fullScreenButton = null;
    private AppCompatImageButton slideNoteButton = null;

    View videoFrame;
    VideoView videoView;
    private boolean fullFeatureMode;
    private boolean watermarkEnabled;
    private String watermarkText;
    private int watermarkColor;
    private RibbonBar ribbonBar;
    private RibbonQAT ribbonQat;
    RibbonContextManager ribbonObserver;
    private String ribbonConfig;
    /**
     * Pen type last chosen through PenSetting. "none" and "eraser-all" are never stored here, so
     * returning to drawing mode re-selects this pen with its saved width and color.
     */
    private String penType = "ink";
    View popoverView;
    /**
     * Attachment being viewed; Close sets it to null. buildOpenParams, openWithOptions and saveAs
     * read its path and bytes directly, so openDocument or initialize must have set it first.
     */
    Attachment document;
    /**
     * Page last reported through OnPageMove. OnDrawBitmap compares the engine's current page
     * against it, and onKey moves pages relative to it.
     */
    private int currentPage;
    private SlideNoteView slideNoteView;
    EvInterface evInterface;
    private EvCommandManager commandManager;
    private CommandDispatcher officeCommands;

    /** 저장중 여부 */
	private boolean saving = false;
	/** 저장 후 닫기 여부 */
	private boolean closingAfterSave = false;
	/**
	 * True between .UiDrawingModeChanged and .UiViewModeChanged; while it is false,
	 * checkCommandAvailability refuses the pen commands.
	 */
	private boolean drawingMode;
	/**
	 * Orientation captured when a slide show starts. It is used to pick the portrait or landscape
	 * sensor orientation that is restored when the show ends.
	 */
	private int savedOrientation;
	Toast zoomToast;
	private SheetTabBar subDocView;
	private boolean unitTest;
    /** 펜 관련 설정값 저장할 번들 */
	private Bundle drawingPrefs = new Bundle();

	/**
	 * Set to true only by openByType option 1; initViews, OnCloseDoc and OnTerminate set it back
	 * to false. isReadOnlyDoc reports read-only only when this flag and the engine flag are both
	 * true.
	 */
	boolean readOnly = false;
	/**
	 * Becomes true in OnTotalLoadComplete and false in OnCloseDoc. Until it is true,
	 * checkCommandAvailability refuses every command the engine answers with code 2.
	 */
	boolean documentLoaded = false;
	/**
	 * Bound to the main looper, so posted tasks and numbered messages are handled by
	 * ViewerMessageHandler on the main thread, whichever thread posts them.
	 */
	Handler uiHandler = new ViewerMessageHandler(this, Looper.getMainLooper());
	/**
	 * Rendering scale handed to the tile view, the engine and the slide-show surface; see the
	 * constructor for its range.
	 */
	private int scale;

	/**
	 * create DocumentViewer
	 */
	public DocumentViewer(Context _context, PolarisViewerListener _viewerListener, Bundle _props) {

		context = _context;
		viewerListener = _viewerListener;

        if (_props != null) {
            ViewerSdkHelper.initProperties();
            ViewerSdkHelper.initPolicies();
            // A missing key gives 1. Negative values become 1 and values above 3 become 3, so 5
            // gives 3 and -2 gives 1, while 0 is kept. Without props the field keeps its default
            // 0.
            scale = _props.getInt("scale", 1);
            // configure scale
            if (scale < 0) scale = 1;
            else if (scale > 3) scale = 3;

            // set license key
			String licenseKey = _props.getString("licenseKey");
			if (!TextUtils.isEmpty(licenseKey)) {
				LicenseManager.getDefaultInstance().setEmail(licenseKey);
			}
        }
        // Must run after scale is assigned, because docView.initTileView receives it. It also
        // creates evInterface, which the unit-test branch below dereferences.
        initViews();

        if (_props != null) {
			// Only in unit tests, and only when the engine is not yet initialized, is it set up
			// here at a fixed 1080x1920 size. openDocument checks the same flag to skip its direct
			// docView path.
			unitTest = _props.getBoolean("unitTest", false);
			// unit tests initialize the engine directly
			if (unitTest && !evInterface.isInit()) {
				evInterface.IInitialize(1080, 1920, 200);
				evInterface.ISetTempPath(docView.getTempPath(), 0L);
			}
		}
		// reset state
		setViewState(0);

        // Base theme; preprocessCommand later switches the context to a per-type theme when Open
        // runs.
        context.setTheme(R.style.PolarisTheme);
	}

	/**
	 * Builds a non-cancelable dialog whose buttons share one OpenModeClickListener, which also
	 * receives the option. Options 1, 2 and 3 are the values OnLoadFail assigns for mismatched
	 * contents, read-only font data and read-only recommended documents. Any other option leaves a
	 * dialog with only a title.
	 */
	static void showLoadErrorDialog(DocumentViewer viewer, int _option)
	{
		PopoverDialog dialog = new PopoverDialog(viewer.context, viewer.getPopupTheme(viewer.docType));
		dialog.setCancelable(false);
		dialog.setTitle(R.string.notification);

		Resources sRes = viewer.context.getResources();
		OpenModeClickListener clickListener = new OpenModeClickListener(viewer, _option, dialog);
		switch (_option)
		{
		case 1:
			dialog.setMessage(sRes.getString(R.string.msg_extension_mismatch));
			dialog.setNegativeButton(sRes.getString(R.string.cm_btn_cancel), clickListener);
			dialog.setPositiveButton(sRes.getString(R.string.cm_btn_ok), clickListener);
			break;

		case 2:
			dialog.setMessage(sRes.getString(R.string.dm_loadfail_font));
			dialog.setNegativeButton(sRes.getString(R.string.dm_loadfail_remove_font), clickListener);
			dialog.setNeutralButton(sRes.getString(R.string.dm_loadfail_readony), clickListener);
			break;

		case 3:
			dialog.setMessage(sRes.getString(R.string.str_read_only_recommend));
			dialog.setNegativeButton(sRes.getString(R.string.cm_btn_no), clickListener);
			dialog.setNeutralButton(sRes.getString(R.string.cm_btn_cancel), clickListener);
			dialog.setPositiveButton(sRes.getString(R.string.cm_btn_yes), clickListener);
			break;
		}

		dialog.show();
	}

    /**
     * Three-way save prompt (save, discard, cancel); every button goes to one
     * SaveCloseClickListener that holds the dialog so it can close it.
     */
    static void showSaveChangesDialog(DocumentViewer viewer, int _autoSave)
	{
		PopoverDialog dialog = new PopoverDialog(viewer.context, viewer.getPopupTheme(viewer.docType));
		dialog.setCancelable(false);
		dialog.setTitle(R.string.notification);

		Resources res = viewer.context.getResources();
		SaveCloseClickListener clickListener = new SaveCloseClickListener(viewer, dialog);

		dialog.setMessage(res.getString(R.string.dm_save_changes_confirm));
		dialog.setPositiveButton(res.getString(R.string.dm_save), clickListener);
		dialog.setNeutralButton(res.getString(R.string.dm_discard), clickListener);
		dialog.setNegativeButton(res.getString(R.string.cm_btn_cancel), clickListener);
		dialog.show();
	}

	/**
	 * apply the result of a handled command to the UI
	 */
	private void postprocessCommand(String _command) {
		// runCommand calls this only for a handled result, and openDocument calls it on its direct
		// path. Open wires the UI and creates the office dispatcher, Close clears per-document
		// state, and Destroy releases the document view.
		if (_command.equalsIgnoreCase(Commands.Open)) {
			// In full-feature mode each Open resets the action bar title, search options,
			// thumbnail title, drawing and memo modes, and returns to the main toolbar.
			if (fullFeatureMode) {
				actionBarView.setProtectedAndTitle(ViewerSdkHelper.hasSecureFile(), document.name);
				searchView.resetOptions();
				searchView.setSheetType(OfficeUtils.getFileExtension(docType));
				thumbnailView.setTitle(document.name);
				drawingView.resetMode();
				memoView.resetMode();
				showToolbarMode("main");

				// build ribbon
				if (!TextUtils.isEmpty(ribbonConfig) && ribbonBar == null && ribbonQat == null) {
					// The ribbon is built once per viewer, only when setRibbonConfig supplied a
					// config and neither ribbonBar nor ribbonQat exists yet; later opens reuse it.
					RibbonBuilder builder = new RibbonBuilder();
					String docTypeName = OfficeUtils.getFileExtension(docType);
					View ribbonLayout = rootLayout.findViewById(R.id.main_ribbon_bar_layout);
					ribbonBar = builder.buildRibbonToolBar(context, ribbonLayout, docTypeName, ribbonConfig, this, this, this);
					((ViewGroup) ribbonLayout).addView(ribbonBar.getView());
					ribbonBar.useDocumentTab(false);
					// Without a "view" tab the bar is hidden rather than removed, so it stays
					// attached and setRibbonVisible can still reach it.
					if (ribbonBar.findTabById("view") == null) {
						ribbonBar.getView().setVisibility(View.GONE);
					} else {
						ribbonBar.setRibbonStyle(RibbonStyle.RIBBON_SIMPLE_STYLE);
					}
					// The context manager updates the bar and, through addListener, the
					// quick-access toolbar. The first update names the "view" tab because the
					// viewer starts in view mode.
					ribbonObserver = new RibbonContextManager(ribbonBar, docTypeName);
					View qatLayout = rootLayout.findViewById(R.id.sub_ribbon_bar_layout);
					ribbonQat = builder.buildRibbonQAT(context, qatLayout, docTypeName, ribbonConfig, this, this);
					((ViewGroup) qatLayout).addView(ribbonQat.getQATRootView());
					ribbonObserver.addListener(ribbonQat);
					ribbonObserver.sendUpdate("view");
				}
				// The editor and core-notify observers are registered here on Open;
				// preprocessCommand removes both when Destroy runs.
				if (ribbonObserver != null) {
					EvInterface.getInterface().IGetObjectPointsObservable().addObserver(ribbonObserver.getEditorObserver());
					EvInterface.getInterface().IGetCoreNotifyObservable().addObserver(ribbonObserver.getEventObserver());
				}
				onCommand(Commands.UiPenColorSetting, new Bundle());
				// The mode frame appears only when the ribbon has more than one tab, and the
				// action bar's enabled state follows documentLoaded at this moment.
				if (actionBarView != null && ribbonBar != null) {
					actionBarView.setModeFrameVisible(ribbonBar.isMultipleTab());
					actionBarView.setEnabledState(documentLoaded);
				}
				// The notification popover is inflated only for drawable types with a multi-tab
				// ribbon. Until then popoverView is null and setNotificationPopoverUnused returns
				// at once.
				if (OfficeUtils.supportsDrawing(docType) && ribbonBar != null && ribbonBar.isMultipleTab()) {
					popoverView = LayoutInflater.from(context).inflate(R.layout.layout_viewer_popover_notification,
							rootLayout.findViewById(R.id.viewer_doc_view_frame), false);
				}
			}
			docView.requestFocus();
			// The command manager and office dispatcher are set here. Before this, ".Ui" commands
			// return the empty result because officeCommands is null.
			commandManager = EvCommandManager.getInstance();
			officeCommands = new CommandDispatcher(this);
			// Thumbnail results from the engine reach ThumbnailManager through this observer;
			// preprocessCommand removes it on Destroy.
			EvInterface.getInterface().IGetThumbnailObservable().addObserver(thumbnailManager.getObserver());
		} else if (_command.equalsIgnoreCase(Commands.Close)) {
			// Close frees the bitmap and document, drops the in-memory bytes, resets the saving
			// flags and the thumbnail cache, and returns docType to none. onCommand and an
			// unhandled Close in runCommand repeat this cleanup.
			if (docView != null) {
				docView.resetBitmap();
				docView.clearDocument();
			}
			if (drawingView != null) drawingView.resetMode();
			if (memoView != null) memoView.resetMode();

			hideProgress();
			if (document != null && document.bytes != null) {
				document.bytes = null;
			}
			document = null;
			saving = false;
			closingAfterSave = false;
			thumbnailManager.reset();
			docType = eEV_DOCTYPE_NONE;
		} else if (_command.equalsIgnoreCase(Commands.Destroy)) {
			if (docView != null) docView.release();
		}
	}

    // auto-filter 관련 커스텀 된 이미지를 적용
	static void applyAutofilterButtonImages(DocumentViewer _self) {
        // Twelve image names, each base name paired with a _p variant for six buttons, are
        // resolved to files under the temp path and handed to the engine in this order.
        String[] files = new String[] {
			"sheet_btn_filter01", "sheet_btn_filter01_p", "sheet_btn_filter02", "sheet_btn_filter02_p", 
			"sheet_btn_filter03", "sheet_btn_filter03_p", "sheet_btn_filter04", "sheet_btn_filter04_p", 
			"sheet_btn_filter05", "sheet_btn_filter05_p", "sheet_btn_filter06", "sheet_btn_filter06_p"
		};
        
		String[] paths = Utils.getBitmapPath(_self.context, _self.docView.getTempPath(), files);
		_self.evInterface.ISetAutofilterButtonConfigurationEx(paths);
	}

	/**
	 * Engine redraw callback. It syncs the page counter, stops any inline video and schedules
	 * HideViewsTask. It also shows a zoom toast for zoom events in full-feature mode and reloads
	 * the slide note after page or timer events, then draws the frame.
	 */
	@Override
	public void OnDrawBitmap(int type, int nLeft, int nTop, int nRight, int[] pRegion) {
		// set page index
		EV$CONFIG_INFO config = EvInterface.getInterface().IGetConfig();
		int currentPage = config.nCurPage;
		// A page change seen here is reported through OnPageMove, with the total page count as the
		// second argument. This keeps the page UI current even when the engine reports the move
		// only through a redraw.
		if (currentPage != this.currentPage) OnPageMove(currentPage, config.nTotalPages, 0);

		if (videoView.isPlaying()) videoView.stopPlayback();

		uiHandler.post(new HideViewsTask(this));

		boolean reloadNote = false;
		// Navigation, scroll, flick and slide-insert events only set reloadNote; zoom and fit
		// events only show the toast; all other types fall through.
		switch (type) {
			case eEV_GUI_FIRSTPAGE_EVENT:
			case eEV_GUI_PREVPAGE_EVENT:
			case eEV_GUI_PREVPAGEEX_EVENT:
			case eEV_GUI_NEXTPAGE_EVENT:
			case eEV_GUI_NEXTPAGEEX_EVENT:
			case eEV_GUI_LASTPAGE_EVENT:
			case eEV_GUI_SETPAGE_EVENT:
			case eEV_GUI_SCROLL_EVENT:
			case eEV_GUI_FLICK_EVENT:
			case eEV_GUI_HID_ACTION_EVENT:
			case eEV_GUI_PPT_SLIDEINSERT_EVENT:
				reloadNote = true;
				break;
			case eEV_GUI_SETZOOM_EVENT:
			case eEV_GUI_FITTOWIDTH_EVENT:
			case eEV_GUI_FITTOHEIGHT_EVENT:
			case eEV_GUI_FITTOORIGIN_EVENT:
			case eEV_GUI_FITTOWHOLEPAGE_EVENT:
			case eEV_GUI_BRFITTOSELECTIONRANGE_EVENT:
				if (fullFeatureMode) {
					// The toast shows the integer quotient of nZoomRatio by 100, so 15000 shows
					// "150%" and 12599 shows "125%".
					int zoomFactor = config.nZoomRatio;

					// cancel the previous toast
					if (zoomToast != null) zoomToast.cancel();

					// create zoom toast
					zoomToast = Toast.makeText(context, zoomFactor / 100 + "%", Toast.LENGTH_SHORT);

					// create position Y
					int offset = context.getResources().getDimensionPixelOffset(R.dimen.zoom_toast_top_margin);
					// The vertical offset starts at the toast margin. It adds the action bar
					// height when that container is visible and the ribbon's measured height when
					// the ribbon is visible, so the toast lands below both.
					ViewGroup viewerActionBarLayout = rootLayout.findViewById(R.id.main_action_bar_layout);
					if (actionBarView != null && viewerActionBarLayout.getVisibility() == View.VISIBLE) {
						offset += context.getResources().getDimensionPixelOffset(R.dimen.action_bar_view_height);
					}
					if (ribbonBar != null && ribbonBar.getView().getVisibility() == View.VISIBLE) {
						offset += ribbonBar.getView().getMeasuredHeight();
					}
					// create position X
					int startOffset = context.getResources().getDimensionPixelOffset(R.dimen.zoom_toast_start_margin);
					zoomToast.setGravity(Gravity.TOP | Gravity.START, startOffset, offset);
					zoomToast.show();
				}
				break;
			default:
				break;
		}

		// apply - slide note
		if (fullFeatureMode && OfficeUtils.isSlideType(docType) && (reloadNote || type == eEV_GUI_TIMER)) {
			// Timer events refresh the note as well, and the note reloads only while its view is
			// attached.
			if (slideNoteView != null && slideNoteView.isAttached()) {
				slideNoteView.loadNote();
			}
		}

		// The frame is drawn before the state check, so state 4 still gets the new bitmap and only
		// skips the page redraw requested after a screen-change event.
		docView.drawFrame();

        if (this.viewState == 4) return;
        if (type == eEV_GUI_CHANGESCREEN_EVENT) evInterface.IEditPageRedrawBitmap();
	}

	@Override
	public void OnOpenComplete() {
		// The list is cleared and rebuilt for each opened type, so blocks from a previous document
		// never carry over. Extensions outside these keys leave it empty.
		blockedCommands.clear();

		// commands unsupported by the document type
		switch (OfficeUtils.getFileExtension(docType)) {
			case "hwp":
				blockedCommands.addAll(Arrays.asList(Commands.Save, Commands.PenShowInk, Commands.SheetFreezePanes,
						Commands.PdfShowAnnotation, Commands.SlideNote, Commands.SheetTab, Commands.UiSlideShow,
						Commands.SlideShow, Commands.SlideShowStart, Commands.SlideShowEnd, Commands.UiPdfAnnotationList,
						Commands.UiPdfBookmarkList, Commands.MemoShow, Commands.UiSlideNote));
				break;
			case "pdf":
				blockedCommands.addAll(Arrays.asList(Commands.PenShowInk, Commands.Export, Commands.ExportCurrent,
						Commands.ExportDrawing, Commands.SheetFreezePanes, Commands.SlideNote, Commands.SheetTab,
						Commands.UiSlideShow, Commands.SlideShow, Commands.SlideShowStart, Commands.SlideShowEnd,
						Commands.MemoShow, Commands.UiSlideNote));
				break;
			case "txt":
				blockedCommands.addAll(Arrays.asList(Commands.Save, Commands.PenShowInk, Commands.Export,
						Commands.ExportCurrent, Commands.ExportDrawing, Commands.SheetFreezePanes,
						Commands.PdfShowAnnotation, Commands.SlideNote, Commands.SheetTab, Commands.UiSlideShow,
						Commands.SlideShow, Commands.SlideShowStart, Commands.SlideShowEnd, Commands.UiPdfAnnotationList,
						Commands.UiPdfBookmarkList, Commands.MemoShow, Commands.UiSlideNote));
				break;
			case "word":
				blockedCommands.addAll(Arrays.asList(Commands.SheetFreezePanes, Commands.UiSlideShow,
						Commands.PdfShowAnnotation, Commands.SlideShow, Commands.SlideShowStart, Commands.SlideShowEnd,
						Commands.SlideNote, Commands.SheetTab, Commands.UiPdfAnnotationList, Commands.UiPdfBookmarkList,
						Commands.UiSlideNote));
				break;
			case "image":
				blockedCommands.addAll(Arrays.asList(Commands.Save, Commands.Export, Commands.ExportCurrent,
						Commands.ExportDrawing, Commands.ContinuousPage, Commands.SheetFreezePanes,
						Commands.PdfShowAnnotation, Commands.SlideNote, Commands.SheetTab, Commands.UiSlideShow,
						Commands.SlideShow, Commands.SlideShowStart, Commands.SlideShowEnd, Commands.UiPdfAnnotationList,
						Commands.UiPdfBookmarkList, Commands.MemoShow, Commands.PenShowInk, Commands.UiSlideNote));
				break;
			case "sheet":
				blockedCommands.addAll(Arrays.asList(Commands.ExportCurrent, Commands.ExportDrawing,
						Commands.ContinuousPage, Commands.UiSlideShow, Commands.PdfShowAnnotation, Commands.MoveFirstPage,
						Commands.MovePrevPage, Commands.MoveNextPage, Commands.MoveLastPage, Commands.UiThumbnail,
						Commands.PageNumber, Commands.SlideNote, Commands.SlideShow, Commands.SlideShowStart,
						Commands.SlideShowEnd, Commands.UiPdfAnnotationList, Commands.UiPdfBookmarkList,
						Commands.MemoShow, Commands.UiSlideNote));
				break;
			case "slide":
				blockedCommands.addAll(Arrays.asList(Commands.SheetFreezePanes, Commands.PdfShowAnnotation,
						Commands.SheetTab, Commands.UiPdfAnnotationList, Commands.UiPdfBookmarkList));
				break;
			default:
				break;
		}

		// Once the block list is set, layout and drawing resume. The view mode is applied 50 ms
		// later through ViewModeApplier.
		docView.setLayoutFlag(true);
		hideProgress();
		docView.resumeDrawing();
		uiHandler.postDelayed(new ViewModeApplier(this), 50L);
		// Memo view mode 1 is set only for word-processor and slide documents.
		if (OfficeUtils.isWordProcessorType(docType) || OfficeUtils.isSlideType(docType)) {
			evInterface.ISetMemoViewMode(1);
		}
		// Night mode follows the night bit of the current system uiMode; onConfigChanged reapplies
		// it when the configuration changes.
		applyNightMode((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
		uiHandler.sendEmptyMessage(536870912);
	}

	@Override
	public void OnProgressStart(int nProgressType) {
		// Loading start is when the watermark values stored by setWatermark reach the engine, so a
		// setWatermark call takes effect with the next load.
		if (nProgressType == eEV_LOADING_PROGRESS) {
			Bundle params = new Bundle();
			params.putBoolean("on", watermarkEnabled);
			params.putString("content", watermarkText);
			params.putInt("color", watermarkColor);
			runCommand(Commands.Watermark, params);
			showProgress();
		} else if (nProgressType == eEV_SAVING_PROGRESS) {
			showProgress();
			saving = true;
		}
	}

	@Override
	public void OnSetCurrAnnot(int pageNum, int annotIndex, int subType, int annotType, int color, float left, float top,
			float right, float bottom, String text, long annotId, int flags, float lineWidth, int opacity) {
		// Only annotation type 26 is handled and every other type is ignored. Full-feature mode
		// opens the memo dialog; compact mode posts a message or routes the data through dispatch.
		if (memoView != null && annotType == 26) {
			if (viewState == 2) {
				if (fullFeatureMode) {
					// In viewState 2 the dialog opens without preset text. The holder's owner
					// handler is then sent a message with arg1 0.
					memoView.openMemoDialog(null, annotId);
					if (memoEventHandler != null) {
						Message msg = new Message();
						msg.what = 268435456;
						msg.arg1 = 0;
						memoEventHandler.owner.uiHandler.sendMessage(msg);
					}
				} else {
					// Compact mode in viewState 2 posts the annotation id as the message object
					// with arg1 1.
					Message msg = new Message();
					msg.what = 1073741824;
					msg.arg1 = 1;
					msg.obj = annotId;
					uiHandler.sendMessage(msg);
				}
			} else if (fullFeatureMode) {
				memoView.openMemoDialog(text, annotId);
			} else {
				// Left and top set to -1 steer dispatch event 4. Sheets post MemoTouchTask and PDF
				// posts MemoDataTask, while other types need a real memo id in left, so -1 does
				// nothing for them.
				AnnotationData annotData = new AnnotationData();
				annotData.left = -1;
				annotData.top = -1;
				annotData.hasMemo = true;
				annotData.text = text;
				dispatch(4, 0, 0, 0, 0, annotData);
			}
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public int dispatch(int event, int left, int top, int right, int bottom, Object data) {
		// The event index picks a name from this array, so only 0 to 6 are valid and any other
		// value throws ArrayIndexOutOfBoundsException. Every branch returns 0.
		String eventName = new String[] {"eOnMainViewTouched", "eOnSurfaceChanged", "eOnExtractSlideVideoClip",
				"eOnSlideShowMove", "eOnObjectTouch", "eOnHyperLink", "eOnTextSelect"}[event];

		// A touch on the main view stops inline video and schedules HideControlsTask.
		if (event == 0) {
			if (videoView.isPlaying()) videoView.stopPlayback();
			uiHandler.post(new HideControlsTask(this));
			return 0;
		}

		// For a video clip, compact mode posts a VideoClipTask with a copy of the path and the
		// clip rectangle. Full-feature mode sends network URLs to an external ACTION_VIEW
		// activity. It lays an inline player over local clips only when no secure file is active.
		if (event == 2) {
			if (data instanceof String) {
				String path = (String) data;
				if (!TextUtils.isEmpty(path)) {
					if (!fullFeatureMode) {
						Rect rect = new Rect(left, top, right, bottom);
						String pathCopy = new String(path);
						uiHandler.post(new VideoClipTask(this, pathCopy, rect));
						return 0;
					}
					if (URLUtil.isNetworkUrl(path)) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.parse(path), "video/*");
						context.startActivity(intent);
						return 0;
					}
					if (!ViewerSdkHelper.hasSecureFile()) {
						AppCompatImageView playButton = videoFrame.findViewById(R.id.viewer_video_play_btn);
						// The frame is positioned against rootLayout, so a visible action bar and
						// a visible ribbon push the engine rectangle down by their heights.
						if (actionBarView != null && actionBarView.isShown()) {
							if (context != null) {
								top += context.getResources().getDimensionPixelOffset(R.dimen.action_bar_view_height);
								bottom += context.getResources().getDimensionPixelOffset(R.dimen.action_bar_view_height);
							}
						}
						if (ribbonBar != null && ribbonBar.getView().getVisibility() == View.VISIBLE) {
							top += ribbonBar.getView().getMeasuredHeight();
							bottom += ribbonBar.getView().getMeasuredHeight();
						}

						// place the video frame over the clip area
						ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
						// Width and height come from the rectangle, and top and bottom move by the
						// same amount, so the size is kept. For example, left 100, right 500, top
						// 40, bottom 340 gives a 400x300 frame.
						params.width = right - left;
						params.height = bottom - top;
						videoFrame.setLayoutParams(params);
						// The ConstraintSet pins the frame's start and top to the parent with the
						// shifted left and top as margins, then applies to the whole root layout.
						ConstraintSet constraintSet = new ConstraintSet();
						constraintSet.clone(rootLayout);
						constraintSet.connect(R.id.viewer_video_frame, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, left);
						constraintSet.connect(R.id.viewer_video_frame, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top);
						constraintSet.applyTo(rootLayout);

						// The VideoView stays hidden while the play button shows. The three
						// listeners all receive this viewer, and two of them also receive the
						// button.
						videoView.setVideoPath(path);
						videoView.setZOrderMediaOverlay(true);
						playButton.setVisibility(View.VISIBLE);
						videoView.setVisibility(View.GONE);
						videoFrame.setVisibility(View.VISIBLE);
						playButton.setOnClickListener(new VideoPlayClickListener(this, playButton));
						videoView.setOnTouchListener(new VideoTouchListener(this, playButton));
						videoView.setOnCompletionListener(new VideoCompletionListener(this));
					}
					return 0;
				}
			}
			return 0;
		}

		// For an object touch, a hyperlink is handled before a memo. Full-feature sheets open the
		// cell comment, PDF documents and a left of -1 do nothing, and other types read the memo
		// whose id arrives in left.
		if (event == 4) {
			if (!(data instanceof AnnotationData)) return 0;
			AnnotationData annotData = (AnnotationData) data;
			boolean hyperlink = annotData.hasHyperLink;
			boolean memo = annotData.hasMemo;
			if (fullFeatureMode) {
				if (hyperlink) {
					openHyperlink(annotData.x, annotData.y);
					return 0;
				}
				if (memo) {
					if (OfficeUtils.isSheetType(docType)) {
						memoView.openMemoDialog(memoView.getCommentText(), -1L);
						return 0;
					}
					// In full-feature mode, left carries a memo id for non-PDF documents; -1 marks
					// data that came from OnSetCurrAnnot without an id.
					if (docType == eEV_DOCTYPE_PDF || left == -1) return 0;
					String memoText = memoView.getMemoText(left);
					memoView.openMemoDialog(memoText, left);
				}
				return 0;
			}
			if (hyperlink) {
				openHyperlink(annotData.x, annotData.y);
				return 0;
			}
			if (!memo) return 0;
			if (OfficeUtils.isSheetType(docType)) {
				uiHandler.post(new MemoTouchTask(this));
			} else if (docType != eEV_DOCTYPE_PDF) {
				if (left != -1) {
					EV$MEMO_CMD_DATA memoData = memoView.getMemoData(left);
					uiHandler.post(new MemoCmdTask(this, memoData));
				}
			} else {
				uiHandler.post(new MemoDataTask(this, data));
			}
			return 0;
		}

		// A hyperlink string is posted to the UI handler as the message object; non-string data is
		// dropped.
		if (event == 5) {
			if (data instanceof String) {
				Message msg = new Message();
				msg.what = 536870932;
				msg.obj = data;
				uiHandler.sendMessage(msg);
			}
			return 0;
		}

		// For a text selection, sheets start cell editing through IEditDocument. Other types
		// attach the trimmed marked string and post the same message code that OnEditCopyCut uses.
		if (event == 6 && data instanceof AnnotationData) {
			AnnotationData annotData = (AnnotationData) data;
			if (annotData.hasTouchText) {
				if (OfficeUtils.isSheetType(docType)) {
					evInterface.IEditDocument(1, 0, null, 1);
					return 0;
				}
				annotData.text = evInterface.IGetMarkString().trim();
				Message msg = new Message();
				msg.what = 536870933;
				msg.obj = annotData;
				uiHandler.sendMessage(msg);
			}
		}
		return 0;
	}

	@Override
	public CommandResult onCommand(String _command, Bundle _params) {

		// Public command entry. An empty name returns the empty result and a null bundle is
		// replaced, so callers may pass null parameters.
		if (TextUtils.isEmpty(_command)) return CommandResult.empty();
		if (_params == null) _params = new Bundle();

		// Zoom commands receive the document view's measured size so the engine can zoom relative
		// to it.
		if (_command.equalsIgnoreCase(Commands.ZoomIn) || _command.equalsIgnoreCase(Commands.ZoomOut)) {
			_params.putInt("width", docView.getMeasuredWidth());
			_params.putInt("height", docView.getMeasuredHeight());
		} else if (_command.equalsIgnoreCase(Commands.Save)) {
			// Save rebuilds the path from the parts before and from the last dot, so
			// /docs/a.b.docx stays the same. The path must contain a dot, since lastIndexOf gives
			// -1 otherwise and substring(0, -1) throws.
			String path = document.path;
			path = path.substring(0, path.lastIndexOf(".")) + path.substring(path.lastIndexOf("."));

			_params.putString("path", path);
		} else if (_command.equalsIgnoreCase(Commands.Export) || _command.equalsIgnoreCase(Commands.ExportCurrent) || _command.equalsIgnoreCase(Commands.ExportDrawing)) {
			// Export writes beside the document with a .pdf extension: /docs/report.docx becomes
			// /docs/report.pdf. The cut is at the last dot anywhere, so /docs.v2/readme becomes
			// /docs.pdf.
			String path = document.path;
			path = path.substring(0, path.lastIndexOf(".")) + ".pdf";

			_params.putString("path", path);
		} else if (_command.equalsIgnoreCase(Commands.PenSetting)) {
			// setting default values
			String type = _params.getString("type");
			if (!penType.equalsIgnoreCase(type)) {
				_params.putInt("width", getPenWidth(type));
				_params.putLong("color", getPenSelectedColor(type));
			}
		}

		// to perform "preprocess" logic
		preprocessCommand(_command, _params);

		// perform command
		CommandResult cmdResult = CommandResult.empty();
		// Routing only checks whether ".Ui" appears in the name; when the matching manager is null
		// the empty result is returned.
		if (_command.contains(".Ui")) {
			if (officeCommands != null) cmdResult = officeCommands.fire(_command, _params);	// run an office command
		} else {
			if (commandManager != null) cmdResult = commandManager.fire(_command, _params);	// run an evengine command
		}

		if (cmdResult != null && cmdResult.isHandled()) {

			// UI반응을 위한 코드 처리 부분 (로직 처리 없어야 함)
			if (_command.equalsIgnoreCase(Commands.PenSetting)) {

				// After the engine handles eraser-all, the current pen is re-selected with its
				// stored width and color. penType never holds "eraser-all", so this re-entry goes
				// one level deep.
				String penType = _params.getString("type");
				if (penType.equalsIgnoreCase("eraser-all")) {
					Bundle eraseAllParams = new Bundle();
					eraseAllParams.putString("type", this.penType);
					eraseAllParams.putInt("width", getPenWidth(this.penType));
					eraseAllParams.putLong("color", getPenSelectedColor(this.penType));
					onCommand(_command, eraseAllParams);
				} else {
					// "none" is sent when leaving drawing mode, and skipping it keeps the last pen
					// for the next time drawing mode starts.
					if (!penType.equalsIgnoreCase("none")) {
						this.penType = penType;
						if (drawingView != null) drawingView.setPenTypeState(penType);
					}
					// A width of -1 and a color of 0 mean the caller gave no value, so a fully
					// transparent black color of exactly 0 can never be saved.
					int width = _params.containsKey("width") ? _params.getInt("width", -1) : -1;
					int color = _params.containsKey("color") ? (int) _params.getLong("color", 0) : 0;

					// handle pen-related commands
					if (penType.equalsIgnoreCase("ink") ||
							penType.equalsIgnoreCase("highlighter") ||
							penType.equalsIgnoreCase("ruler")) {
						boolean modified = false;

						// Width and color are written to drawingPrefs only when they differ from
						// the stored value. The host listener is told only when at least one of
						// them changed.
						int _width = getPenWidth(penType);
						if (width != -1 && _width != width) {
							modified = true;

							switch (penType) {
								case "ink": 		drawingPrefs.putInt("pen_width",       width); break;
								case "highlighter": drawingPrefs.putInt("highlight_width", width); break;
								case "ruler": 		drawingPrefs.putInt("ruler_width", 	   width); break;
							}
						}

						int _color = getPenSelectedColor(penType);
						if (color != 0 && _color != color) {
							modified = true;

							switch (penType) {
								// Alpha is dropped when saving, so 0xFF3366CC is stored as
								// "#3366cc" and getPenSelectedColor parses it back as opaque
								// 0xFF3366CC.
								case "ink": drawingPrefs.putString("pen_selected_color",       String.format("#%06x", color & 0xffffff)); break;
								case "highlighter": drawingPrefs.putString("highlight_selected_color", String.format("#%06x", color & 0xffffff)); break;
								case "ruler": drawingPrefs.putString("ruler_selected_color",     String.format("#%06x", color & 0xffffff)); break;
							}
						}
						if (modified) {
							if (null != viewerListener) {
								viewerListener.onDrawingToolsChanged(drawingPrefs);
							}
						}
					}
				}
			} else if (_command.equalsIgnoreCase(Commands.UiPenTouchDraw)) {
				// Touch drawing follows the "on" flag, which is false when absent.
				if (drawingView != null) drawingView.setDrawingEnabled(_params.getBoolean("on", false));
			} else if (_command.equalsIgnoreCase(Commands.Search)) {
				// Turning search off returns the toolbar to the main action bar.
				if (!_params.getBoolean("on")) showToolbarMode("main");
			} else if (_command.equalsIgnoreCase(Commands.Close)) {
				if (docView != null) {
					docView.resetBitmap();
					docView.clearDocument();
				}
				if (drawingView != null) drawingView.resetMode();
				if (memoView != null) memoView.resetMode();

				hideProgress();
				if (document != null && document.bytes != null) {
					document.bytes = null;
				}
				document = null;
				saving = false;
				closingAfterSave = false;
				thumbnailManager.reset();
				docType = eEV_DOCTYPE_NONE;
			} else if (_command.equalsIgnoreCase(Commands.Destroy)) {
				if (docView != null) docView.release();
			} else if (_command.equalsIgnoreCase(Commands.UiFullScreen)) {
				// Entering full screen and opening the search bar both pass through
				// showSlideNoteIfEnabled, which sends UiSlideNote again when the note reports
				// itself on.
				if (_params.getBoolean("on")) showSlideNoteIfEnabled();
			} else if (_command.equalsIgnoreCase(Commands.UiSearch)) {
				showSlideNoteIfEnabled();
			}

			// Every handled command sends the ribbon observer an update with an empty name.
			if (ribbonObserver != null) ribbonObserver.sendUpdate("");
		}
		return cmdResult;
	}

	public Bundle getProperties(String _command, Bundle _params) {

		// PenSetting and UiPenColorSetting are pre-filled locally, and then the dispatcher or
		// manager fetches into the same bundle. When that manager is null a fresh empty Bundle is
		// returned and the pre-filled values are lost.
		if (_command.equalsIgnoreCase(Commands.PenSetting)) {
			_params.putString("type", penType);

			_params.putInt("ink_width", getPenWidth("ink"));
			_params.putLong("ink_color", getPenSelectedColor("ink"));

			_params.putInt("highlighter_width", getPenWidth("highlighter"));
			_params.putLong("highlighter_color", getPenSelectedColor("highlighter"));

			_params.putInt("ruler_width", getPenWidth("ruler"));
			_params.putLong("ruler_color", getPenSelectedColor("ruler"));
		} else if (_command.equalsIgnoreCase(Commands.UiPenColorSetting)) {
			// The order is the index of the current pen color in the palette, or -1 when absent.
			// With palette [#000000, #ff0000] and a red pen, it is 1.
			int[] paletteColors = getPaletteColors();
			int color = getPenSelectedColor(this.penType);

			int i = 0;
			for (; i < paletteColors.length; i++) {
				if (paletteColors[i] == color) break;
			}
			if (i == paletteColors.length) i = -1;
			_params.putInt("order", i);
			_params.putLong("color", color);
			_params.putIntArray("color-palette", paletteColors);
		}

		CommandResult result = CommandResult.empty();
		if (_command.contains(".Ui")) {
			if (officeCommands == null) return new Bundle();
			else result = officeCommands.fetchData(_command, _params);	// run an office command
		} else {
			if (commandManager == null) return new Bundle();
			else result = commandManager.fetch(_command, _params);		// run an evengine command
		}

		return result.getParams();
	}

	/**
	 * check command is executable or not
	 */
	private CommandResult checkCommandAvailability(String _command) {
		// An empty name fails at once, and a block-list result with code 1 is returned before the
		// engine is asked. After that, only engine or dispatcher answers with code 2 are refined
		// by local rules; any other code passes through as the final answer.
		if (TextUtils.isEmpty(_command)) return CommandResult.withResult(APIResult.FAIL_UNAVAILABLE);

		// check block list first
		CommandResult result = blockedCommands != null && blockedCommands.contains(_command)
				? CommandResult.withResult(APIResult.FAIL_UNSUPPORTED_TYPE) : CommandResult.handledEmpty();
		if (result.getCode() == 1) return result;

		// check evengine and office command
		result = CommandResult.empty();
		if (_command.contains(".Ui")) {
			if (officeCommands != null) result = officeCommands.checkUse(_command, 0);	// run an office command
		} else {
			if (commandManager != null) result = commandManager.isEnabled(_command, 0);	// run an evengine command
		}

		if (result.getCode() == 2) {
			APIResult retValue = APIResult.FAIL_UNAVAILABLE;

			// pen commands are available in drawing mode only
			if (!documentLoaded ||
					(!drawingMode && (_command.equalsIgnoreCase(Commands.UiPenTouchDraw) || _command.equalsIgnoreCase(Commands.PenSetting) || _command.equalsIgnoreCase(Commands.UiPenColorSetting)))) {
				return CommandResult.withResult(retValue);
			} else if (_command.equalsIgnoreCase(Commands.UiPenColorSetting)) {
				// Pen color setting needs a pen that has a color, and PenSetting is refused for
				// documents opened read-only through openByType option 1.
				if (penType.equalsIgnoreCase("ink") ||
						penType.equalsIgnoreCase("highlighter") ||
						penType.equalsIgnoreCase("ruler")) return CommandResult.handledEmpty();
				return CommandResult.withResult(retValue);
			} else if (_command.equalsIgnoreCase(Commands.PenSetting)) {
				if (readOnly) return CommandResult.withResult(retValue);
				else return CommandResult.handledEmpty();
			} else if (_command.equalsIgnoreCase(Commands.Thumbnail)) {
				// A thumbnail is allowed when a manager exists and no thumbnail view is attached;
				// while the view is attached, the manager is already serving it.
				retValue = APIResult.FAIL_THUMBNAIL_NOT_AVAILABLE;
				if (thumbnailManager == null) return CommandResult.withResult(retValue);
				if (thumbnailView == null || thumbnailView.getRootView().getParent() == null) return CommandResult.handledEmpty();
				return CommandResult.withResult(retValue);
			}
			// Other commands that come back with code 2 and pass the checks above are allowed.
			return CommandResult.handledEmpty();
		} else {
			return result;
		}
	}

	/**
	 * Initializes the engine and checks the license
	 */
	public APIResult initialize(Attachment _attachment) {

		// The engine is sized to the full display in pixels at the configured scale.
		// commandManager is fetched first because onCommand leaves engine commands unrun while it
		// is null.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Bundle params = new Bundle();
		params.putInt("width", dm.widthPixels);
		params.putInt("height", dm.heightPixels);
		params.putInt("scale", scale);
		commandManager = EvCommandManager.getInstance();
		onCommand(Commands.Initialize, params);
		this.document = _attachment;
		// The license check runs after the attachment is stored, with this viewer as the callback.
		// The method always returns SUCCEED_FOR_REQUEST, whatever the engine or license later
		// report.
		LicenseManager licenseManager = LicenseManager.getInstance(context);
		licenseManager.setCallback(this);
		licenseManager.checkLicense();
		return APIResult.SUCCEED_FOR_REQUEST;
	}

	/**
	 * reset zoom toast, set preference values, ...
	 */
	private void preprocessCommand(String _command, Bundle _params) {

		// Save and the three export commands lock orientation, hold the stylus, show progress and
		// mark saving. Only exports also set closingAfterSave, which decides the message code
		// posted when saving or printing ends.
		if (_command.equalsIgnoreCase(Commands.Save)) {
			lockOrientation(true);
			if (drawingView != null) drawingView.setStylusHeld(true);
			showProgress();
			saving = true;
		} else if (_command.equalsIgnoreCase(Commands.Export) || _command.equalsIgnoreCase(Commands.ExportCurrent) || _command.equalsIgnoreCase(Commands.ExportDrawing)) {
			lockOrientation(true);

			if (drawingView != null) drawingView.setStylusHeld(true);
			showProgress();
			saving = true;
			closingAfterSave = true;		// only in this case
		} else if (_command.equalsIgnoreCase(Commands.Open)) {
			showProgress();
			saving = false;

			// The doc view and memo view need the docType that openDocument has already set.
			docView.setDocType(docType);
			memoView.setDocType(docType);
			// hwp and txt share the word theme; any other extension keeps whatever theme the
			// context has.
			switch (OfficeUtils.getFileExtension(docType)) {
				case "word": context.setTheme(R.style.PolarisTheme_Word); break;
				case "sheet": context.setTheme(R.style.PolarisTheme_Sheet); break;
				case "slide": context.setTheme(R.style.PolarisTheme_Slide); break;
				case "pdf": context.setTheme(R.style.PolarisTheme_Pdf); break;
				case "image": context.setTheme(R.style.PolarisTheme_Image); break;
				case "hwp": case "txt": context.setTheme(R.style.PolarisTheme_Word); break;
			}
		} else if (_command.equalsIgnoreCase(Commands.Destroy)) {
			// Destroy removes the observers that postprocessCommand registered on Open, so the
			// engine's observables stop calling into this viewer.
			if (zoomToast != null) zoomToast.cancel();

			if (ribbonObserver != null) {
				EvInterface.getInterface().IGetObjectPointsObservable().deleteObserver(ribbonObserver.getEditorObserver());
				EvInterface.getInterface().IGetCoreNotifyObservable().deleteObserver(ribbonObserver.getEventObserver());
			}
			EvInterface.getInterface().IGetThumbnailObservable().deleteObserver(thumbnailManager.getObserver());
		} else if (_command.equalsIgnoreCase(Commands.Close)) {
			if (zoomToast != null) zoomToast.cancel();
		} else if (_command.equalsIgnoreCase(Commands.Search)) {
			// The keyboard is hidden for every search call; progress is shown only when searching
			// starts, and OnSearchMode hides it.
			if (searchView != null) searchView.hideKeyboard();
			if (_params.getBoolean("on")) showProgress();
		} else if (_command.equalsIgnoreCase(Commands.OpenEx)) {
			showProgress();
		}
	}

	/**
	 * run a command according to ribbon state
	 * @param _evCommand	command to run
	 * @param _params		parameters to apply
	 */
	private CommandResult runCommand(String _evCommand, Bundle _params) {
		// Same routing as onCommand, but without its parameter filling and UI reactions. A handled
		// result goes to postprocessCommand, while an unhandled save or export reverses what
		// preprocessCommand set.
		if (TextUtils.isEmpty(_evCommand)) return CommandResult.withResult(APIResult.FAIL_UNAVAILABLE);
		if (_params == null) _params = new Bundle();

		// to perform "preprocess" logic
		preprocessCommand(_evCommand, _params);

		CommandResult result = CommandResult.empty();

		// perform command
		if (_evCommand.contains(".Ui")) {
			if (officeCommands != null) result = officeCommands.fire(_evCommand, _params);	// run an office command
		} else {
			if (commandManager != null) result = commandManager.fire(_evCommand, _params);	// run an evengine command
		}

		// check the result
		if (result != null) {
			if (result.isHandled()) {
				postprocessCommand(_evCommand);
			} else if (_evCommand.equalsIgnoreCase(Commands.Save)
					|| _evCommand.equalsIgnoreCase(Commands.SaveAs)
					|| _evCommand.equalsIgnoreCase(Commands.Export)
					|| _evCommand.equalsIgnoreCase(Commands.ExportCurrent)
					|| _evCommand.equalsIgnoreCase(Commands.ExportDrawing)) {
				// Without this reset, an unhandled save would leave progress shown, orientation
				// locked and closeDocument blocked by the saving flag.
				hideProgress();
				lockOrientation(false);
				saving = false;
				closingAfterSave = false;
			} else if (_evCommand.equalsIgnoreCase(Commands.Close)) {
				// An unhandled Close still clears the same local state that a handled one clears
				// in postprocessCommand.
				if (docView != null) {
					docView.resetBitmap();
					docView.clearDocument();
				}
				if (drawingView != null) drawingView.resetMode();
				if (memoView != null) memoView.resetMode();

				hideProgress();
				if (document != null) {
					document.bytes = null;
				}
				document = null;
				saving = false;
				closingAfterSave = false;
				thumbnailManager.reset();
				docType = eEV_DOCTYPE_NONE;
			} else if (_evCommand.equalsIgnoreCase(Commands.Destroy)) {
				if (docView != null) docView.release();
			}
		}

		return result;
	}

	/**
	 * process UI commands (show popup windows, ...)
	 * @param _uiCommand the command to handle
	 * @param _params parameters
	 */
	public void executeCommand(String _uiCommand, Bundle _params) {

		// Handles UI-only commands such as toolbars, the pen palette, dialogs, thumbnails, the
		// slide show and slide notes. Every non-empty call first cancels the zoom toast.
		if (TextUtils.isEmpty(_uiCommand)) return;

		if (zoomToast != null) zoomToast.cancel();

		if (_uiCommand.equalsIgnoreCase(Commands.UiFullScreen)) {
			showToolbarMode(_params.getBoolean("on") ? "full-screen" : "main");
		} else if (_uiCommand.equalsIgnoreCase(Commands.UiPenColorSetting)) {

			// Only the first color_i key found replaces its slot. For example, color_2 =
			// 0xFFFF0000 puts red in slot 2 and selects it. With no key, selectedColor stays 0,
			// which PenSetting treats as no color change.
			int[] paletteColors = getPaletteColors();

			// get a modified color
			int selectedColor = 0;
			for (int i = 0; i < paletteColors.length; i++) {
				// Locale.US keeps the index digits ASCII, so the key always reads like "color_3".
				String argKey = String.format(Locale.US, "%s_%d", "color", i);
				if (_params.containsKey(argKey)) {
					selectedColor = (int) _params.getLong(argKey);
					paletteColors[i] = selectedColor;
					break;
				}
			}

			// save the values
			String[] colorValues = new String[paletteColors.length];
			for (int i = 0; i < paletteColors.length; i++) {
				// The palette is saved back in "#rrggbb" form, so every slot is read again as an
				// opaque color.
				colorValues[i] = String.format("#%06x", paletteColors[i] & 0xffffff);
			}
			drawingPrefs.putStringArray("color_palette_set", colorValues);

			// apply to the evengine
			Bundle penParams = new Bundle();
			penParams.putString("type", this.penType);
			penParams.putLong("color", selectedColor);
			onCommand(Commands.PenSetting, penParams);
		}
		else if (_uiCommand.equalsIgnoreCase(Commands.UiSearch)) {
			showToolbarMode("search");
		} else if (_uiCommand.equalsIgnoreCase(Commands.UiPageMove)) {

			// create and init move page popover dialog
			final PopoverDialog popupDialog = new PopoverDialog(context, getPopupTheme(this.docType));
			popupDialog.setTitle(R.string.dm_page_move);

			LayoutInflater inflater = LayoutInflater.from(context);
			View contentView = inflater.inflate(R.layout.layout_viewer_popover_page_move, null);

			// set text
			int totalPage = getProperties(Commands.MovePage).getInt("total-page");
			AppCompatTextView text = contentView.findViewById(R.id.page_move_text_view);
			text.setText(context.getResources().getString(R.string.string_home_move_page, String.valueOf(totalPage)));

			// set edit box
			AppCompatEditText editText = contentView.findViewById(R.id.page_move_edit_text);
			editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			editText.setImeOptions(EditorInfo.IME_ACTION_GO | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

			// error text
			String errorText = context.getResources().getString(R.string.dm_value_field_err, 1, totalPage);
			editText.addTextChangedListener(new PageNumberTextWatcher(this, popupDialog, editText, totalPage, errorText));
			editText.setOnEditorActionListener(new PageMoveEditorActionListener(this, editText, popupDialog));

			// show popover dialog
			popupDialog.setContentView(contentView);
			popupDialog.setNegativeButton(context.getResources().getString(R.string.cm_btn_cancel), new DialogDismissClickListener(this, popupDialog));
			popupDialog.setPositiveButton(context.getResources().getString(R.string.cm_btn_ok), new PageMoveConfirmClickListener(this, editText, popupDialog));

			popupDialog.show();
			// The OK button state is set after show() and reflects whether the field is empty; the
			// text watcher receives the dialog for later changes.
			popupDialog.setButtonEnabled("positive", !TextUtils.isEmpty(editText.getText().toString()));
		}
		else if (_uiCommand.equalsIgnoreCase(Commands.UiThumbnail)) {
			setThumbnailVisible(true);
		}
		else if (_uiCommand.equalsIgnoreCase(Commands.UiSlideShow)) {
		    // The current orientation is saved before the screen is forced to sensor landscape;
		    // dispatchUiCommand restores it when the show ends.
		    savedOrientation = context.getResources().getConfiguration().orientation;
		    ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

			evInterface.ISetSlideShowListener(slideShowView);
			slideShowView.initSurface(scale);
            rootLayout.addView(slideShowView.getView(), new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
			CommandResult result = onCommand(Commands.SlideShowStart, _params);
			// showSlideShow receives true only when the caller gave no slide-show-start-page.
			if (result.isHandled()) slideShowView.showSlideShow(!_params.containsKey("slide-show-start-page"));
		}
        else if (_uiCommand.equalsIgnoreCase(Commands.UiPdfAnnotationList)) {
            AnnotationListDialog annotationListDialog = new AnnotationListDialog(context);
            annotationListDialog.buildDialog();
            annotationListDialog.showDialog();
        } else if (_uiCommand.equalsIgnoreCase(Commands.UiPdfBookmarkList)) {
            BookmarkListDialog bookmarkListDialog = new BookmarkListDialog(context);
            bookmarkListDialog.buildDialog();
            bookmarkListDialog.showDialog();
        } else if (_uiCommand.equalsIgnoreCase(Commands.UiPenSetting)) {
			// popover dialog
			PopoverDialog erasePenDialog = new PopoverDialog(context, getPopupTheme(this.docType));
			// The erase prompt cannot be dismissed by back or outside touch; yes and no both go to
			// PenSettingClickListener with the original parameters.
			erasePenDialog.setCancelable(false);
			erasePenDialog.setTitle(R.string.notification);

			Resources res = context.getResources();
			// listener
			PenSettingClickListener clickListener = new PenSettingClickListener(this, _params, erasePenDialog);
			erasePenDialog.setMessage(res.getString(R.string.msg_erase_pen));
			erasePenDialog.setPositiveButton(res.getString(R.string.cm_btn_yes), clickListener);
			erasePenDialog.setNeutralButton(res.getString(R.string.cm_btn_no), clickListener);
			erasePenDialog.show();
		} else if (_uiCommand.equalsIgnoreCase(Commands.UiSlideNote)) {
			// true attaches the note view to the sub view layout and loads the current note; false
			// or an absent flag removes it.
			boolean state = _params.getBoolean("on");
			ViewGroup viewGroup = rootLayout.findViewById(R.id.sub_doc_view_layout);
			if (state) {
				viewGroup.addView(slideNoteView.getView());
				slideNoteView.loadNote();
			} else {
				viewGroup.removeView(slideNoteView.getView());
			}
		}
	}

	/**
	 * open the document
	 * @param _attachment the document to open
	 * @param _forced forced opening
	 */
	public APIResult openDocument(Attachment _attachment, boolean _forced) {
		// Detects the type from the path and validates size and source. If the document view is
		// not yet initialized, it opens directly through docView without runCommand; otherwise it
		// uses OpenProperties and runCommand.
		String command = Commands.Open;
		this.document = _attachment;
		int fileType = evInterface.getDocFileExtentionTypeForMeeting(_attachment.path);
		docType = fileType;

		// validate the document
		CommandResult checkResult;
		if (fileType == eEV_DOCTYPE_NONE) {
			checkResult = CommandResult.withResult(APIResult.FAIL_UNKNOWN_FILE_FORMAT);
		} else {
			long size = 0;
			// For a text file the size comes from the bytes or the file. A missing file gives -1,
			// which passes the 5 MiB limit (5242880 = 5 * 1024 * 1024).
			if (fileType == eEV_DOCTYPE_TXT) {
				if (document.bytes == null) {
					File file = new File(document.path);
					size = file.exists() ? file.length() : -1L;
				} else {
					size = document.bytes.length;
				}
			}
			// For example, a 6,000,000-byte text file exceeds 5,242,880 and returns
			// FAIL_FILE_SIZE_LIMIT before any open starts.
			if (fileType == eEV_DOCTYPE_TXT && size > 5242880) {
				checkResult = CommandResult.withResult(APIResult.FAIL_FILE_SIZE_LIMIT);
			} else if (ViewerSdkHelper.hasSecureFile() && TextUtils.isEmpty(document.path)) {
				checkResult = CommandResult.withResult(APIResult.FAIL_NOT_EXIST_FILE);
			} else if (document.bytes != null && TextUtils.isEmpty(document.name)) {
				checkResult = CommandResult.withResult(APIResult.FAIL_NOT_EXIST_FILE);
			} else if (document.bytes != null || !TextUtils.isEmpty(document.path) && document.path.contains("/")) {
				checkResult = CommandResult.handledEmpty();
			} else {
				checkResult = CommandResult.withResult(APIResult.FAIL_NOT_EXIST_FILE);
			}
		}
		// A failure result stores an APIResult ordinal under "result", and a missing key maps to
		// ordinal 0.
		if (checkResult.getCode() == 1)
			return APIResult.values()[checkResult.getParams().getInt("result", 0)];

		Bundle params = buildOpenParams(_forced);
		CommandResult result;
		// On the direct path, the code page comes from the host listener (-1 without one). The
		// result stays null, so SUCCEED is returned as soon as the document is handed to docView.
		if (!docView.isInitialized() && !unitTest) {
			preprocessCommand(command, params);
			int codePage = viewerListener != null ? viewerListener.onNeedTxtCodePage() : -1;
			byte[] bytes = _attachment.bytes;
			if (bytes != null) {
				docView.setDocumentData(_attachment.path, bytes, codePage);
			} else {
				docView.setDocumentPath(_attachment.path, codePage);
			}
			postprocessCommand(command);
			result = null;
		} else {
			commandManager = EvCommandManager.getInstance();
			// OpenProperties is fired with the same parameters before Open runs through
			// runCommand.
			commandManager.fire(Commands.OpenProperties, params);
			result = runCommand(command, params);
		}

		if (result != null) return APIResult.values()[result.getParams().getInt("result", 0)];
		return APIResult.SUCCEED;
	}

	/**
	 * handle a hyperlink at the given position
	 */
	public void openHyperlink(int x, int y) {
		// Presentation types ignore links. Sheet links into the current workbook run GoToCell;
		// other sheet links are posted through dispatch event 5.
		if (OfficeUtils.isPresentationType(docType)) return;

		if (OfficeUtils.isSheetType(docType)) {
			EV$HYPER_LINK_EDITOR cellHyperLink = evInterface.IGetSheetHyperLinkInfo();
			if (cellHyperLink.nLinkType != eEV_HYPERLINK_CURBOOK)
				dispatch(5, 0, 0, 0, 0, cellHyperLink.szHyperLink);
			else onCommand(Commands.GoToCell, new Bundle());
			return;
		}

		EV$HYPER_LINK_EDITOR hyperLink = evInterface.IGetHyperLinkInfo(true, x, y);
		// A null result means no link at the point, and nothing happens.
		if (hyperLink == null) return;

		// Type 1 moves to a bookmark, types 5 to 8 move first, last, next or previous relative to
		// the engine's current page, 9 jumps to nPageNum, and any other type is posted as a link
		// string.
		switch (hyperLink.nLinkType) {
			case 1:
				evInterface.IBookmarkEditor(eEV_BOOKMARK_MOVE, hyperLink.szHyperLink);
				break;
			case 5:
				evInterface.IMovePage(eEV_MOVE_FIRSTPAGE, evInterface.IGetConfig().nCurPage);
				break;
			case 6:
				evInterface.IMovePage(eEV_MOVE_LASTPAGE, evInterface.IGetConfig().nCurPage);
				break;
			case 7:
				evInterface.IMovePage(eEV_MOVE_NEXTPAGE, evInterface.IGetConfig().nCurPage);
				break;
			case 8:
				evInterface.IMovePage(eEV_MOVE_PREVPAGE, evInterface.IGetConfig().nCurPage);
				break;
			case 9:
				evInterface.IMovePage(eEV_MOVE_SETPAGE, hyperLink.nPageNum);
				break;
			default:
				dispatch(5, 0, 0, 0, 0, hyperLink.szHyperLink);
				break;
		}
	}

	/**
	 * build the parameters to open the document
	 */
	Bundle buildOpenParams(boolean _forced) {
		// The width and height are the view's current layout size, 0 until it has been laid out.
		// The code page is -1 when no host listener is set.
		Bundle params = new Bundle();
		params.putInt("doc-type", docType);
		params.putInt("width", docView.getWidth());
		params.putInt("height", docView.getHeight());
		params.putString("path", document.path);
		params.putString("name", document.name);
		params.putByteArray("data", document.bytes);
		params.putInt("orientation", context.getResources().getConfiguration().orientation);
		params.putInt("locale", Utils.getCurrentLocaleType(context.getResources()));
		params.putString("temp-path", docView.getTempPath());
		params.putInt("code-page", viewerListener != null ? viewerListener.onNeedTxtCodePage() : -1);
		params.putBoolean("forced", _forced);
		return params;
	}

	private void showToolbarMode(String mode) {
		// Swaps one action bar container between the action bar and the search bar. "full-screen"
		// hides the container and ribbon and shows the exit button, and unknown modes change
		// nothing. It relies on the full-feature views that initViews creates.
		ViewGroup container = rootLayout.findViewById(R.id.main_action_bar_layout);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	    switch (mode) {
            case "main":
                container.removeAllViews();
                container.addView(actionBarView.getView(), param);
                container.setVisibility(View.VISIBLE);
                setRibbonVisible(true);
                if (fullScreenButton != null) fullScreenButton.setVisibility(View.GONE);
                break;
            case "search":
                container.removeAllViews();
                container.addView(searchView.getView(), param);
                container.setVisibility(View.VISIBLE);
                setRibbonVisible(false);
                if (fullScreenButton != null) fullScreenButton.setVisibility(View.GONE);
                break;
            case "full-screen":
                container.setVisibility(View.GONE);
                setRibbonVisible(false);
                if (fullScreenButton != null) fullScreenButton.setVisibility(View.VISIBLE);
                break;
        }
    }

	int getPopupTheme(int docType) {
		// Unknown types return theme 0.
		switch (OfficeUtils.getFileExtension(docType)) {
			case "hwp":
			case "word":
			case "txt":
				return R.style.popup_word;
			case "sheet":
				return R.style.popup_sheet;
			case "slide":
				return R.style.popup_slide;
			case "pdf":
				return R.style.popup_pdf;
			case "image":
				return R.style.popup_image;
			default:
				return 0;
		}
	}

    /**
     * get selected colors for pen settings
     * @param penType pen type (ink, ruler, highlighter)
     */
    private int getPenSelectedColor(String penType) {
        // A missing color falls back to "#000000", which parses to opaque black 0xFF000000; types
        // other than the three pens return 0.
        switch (penType) {
            case "ink":         return Color.parseColor(drawingPrefs.getString("pen_selected_color","#000000"));
            case "highlighter": return Color.parseColor(drawingPrefs.getString("highlight_selected_color","#000000"));
            case "ruler":       return Color.parseColor(drawingPrefs.getString("ruler_selected_color","#000000"));
            default:            return 0;
        }
    }

    /**
     * lock the screen orientation of device
     * @param locking true->lock the screen, false->release locking
     */
    private void lockOrientation(boolean locking) {
		((Activity)context).setRequestedOrientation(locking
				? (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
				? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

    /**
     * Bundle.getInt returns 0 for a missing key, so a pen whose width was never set reports 0,
     * while unknown types report -1.
     */
    private int getPenWidth(String penType) {
        switch (penType) {
            case "ink":         return drawingPrefs.getInt("pen_width");
            case "highlighter": return drawingPrefs.getInt("highlight_width");
            case "ruler":       return drawingPrefs.getInt("ruler_width");
            default:            return -1;
        }
    }

	/**
     * apply night mode settings
     * @param enable night mode on/off
     */
    private void applyNightMode(boolean enable) {
        // The colors are sent on every call, both when turning night mode on and when turning it
        // off.
        Resources res = context.getResources();

        // params
        Bundle params = new Bundle();
        params.putBoolean("on", enable);
        params.putInt("page-background-color", res.getColor(R.color.page_bg_color));
        params.putInt("edge-color", res.getColor(R.color.edge_color));
        params.putInt("background-color", res.getColor(R.color.bg_color));

        // run a command
        onCommand(Commands.NightMode, params);
    }

    void setViewState(int state) {
        // Drawing and memo tools are updated before the message is posted. memoView is used
        // unchecked, so initViews must already have run.
        this.viewState = state;
        if (drawingView != null) drawingView.setToolVisibility(state, fullFeatureMode);
        memoView.setModeVisible(state, fullFeatureMode);

        Message msg = new Message();
        msg.what = 536870923;
        msg.arg1 = state;
        uiHandler.sendMessage(msg);
    }

    private void setRibbonVisible(boolean visible) {
        // The ribbon bar and quick-access toolbar are shown or hidden together, and each is
        // skipped while it has not been built.
        if (ribbonBar != null) ribbonBar.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        if (ribbonQat != null) ribbonQat.getQATRootView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

	/**
	 * get the color palette
     * @return int[] the color array
     */
	private int[] getPaletteColors() {

		// parse palette only
		String[] defaultColors = drawingPrefs.getStringArray("color_palette_set");
		// color_palette_set must already hold an array in drawingPrefs, and each entry must be
		// accepted by Color.parseColor, as in "#ff0000".
		int[] _colors = new int[defaultColors.length];
		for (int i = 0; i < defaultColors.length; i++) _colors[i] = Color.parseColor(defaultColors[i]);

        // return it
        return _colors;
    }

    private void setNotificationPopoverUnused(boolean show) {

    	// The first call attaches popoverView to the document frame whatever show says, and later
    	// calls only toggle its visibility. The close button's listener is set again on each call.
    	if (popoverView == null) return;

		ViewGroup viewGroup = rootLayout.findViewById(R.id.viewer_doc_view_frame);
        View close = popoverView.findViewById(R.id.viewer_popover_notification_image_view);

		close.setOnClickListener(new RemoveLinkedViewClickListener(this, viewGroup));
		if (viewGroup.findViewById(R.id.viewer_popover_notification_frame) == null) {
			viewGroup.addView(popoverView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			popoverView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
    }

    /**
     * set thumbnail visible state
     * @param visible true-show the thumbnail view (hide otherwise)
     */
	private void setThumbnailVisible(boolean visible) {

		// Showing clears old thumbnail views, attaches the panel over the whole root and starts
		// generation. Hiding detaches the panel only when attached, then resets the manager.
		if (visible) {
			// create thumbnail view and call start
			thumbnailView.removeAllViews();
			rootLayout.addView(thumbnailView.getRootView(), new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
			thumbnailManager.start();
		} else {
			if (rootLayout.indexOfChild(thumbnailView.getRootView()) >= 0) {
				rootLayout.removeView(thumbnailView.getRootView());
			}
			thumbnailManager.reset();
		}
	}

    private void hideProgress() {
		// Safe to call before initViews: a missing progress bar is skipped.
		if (progressBar != null) progressBar.setVisibility(LinearLayout.GONE);
	}

	/**
	 * toggle the slide note off when it is shown
	 */
	private CommandResult showSlideNoteIfEnabled() {
		// Returns the empty result when the note reports itself off.
		CommandResult result = CommandResult.empty();
		String command = Commands.UiSlideNote;
		return getProperties(command).getBoolean("on") ? onCommand(command, new Bundle()) : result;
	}

	@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
	private void initViews() {

        // The layout is inflated without a parent; getRootView hands it to the host for attaching.
        rootLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_viewer_main, null);
        docView = rootLayout.findViewById(R.id.viewer_docview);
		videoFrame = rootLayout.findViewById(R.id.viewer_video_frame);
		videoView = rootLayout.findViewById(R.id.viewer_video_view);
		memoView = rootLayout.findViewById(R.id.memoview);
		progressBar = rootLayout.findViewById(R.id.viewer_progress_bar);
        progressBar.setOnTouchListener(new ConsumeTouchListener(this));

		// init evengine
        evInterface = EvInterface.getInterface(context);
        // Each handle address is created only when it is still 0, so existing handles are kept.
        evInterface.ISetAppInfo(context, false, ViewerSdkHelper.nCompany.ordinal(), 14);
        if (evInterface.getJNIInterfaceHandleValue() == 0L)
            evInterface.SetInterfaceHandleAddress(evInterface.IInitInterfaceHandleAddress());
        if (evInterface.getNativeInterfaceHandle() == 0L)
        	evInterface.setNativeInterfaceHandle(evInterface.IInitInterfaceHandleAddress());
		// This viewer becomes the engine listener before the tile view is set up.
		evInterface.ISetListener(this);
		docView.initTileView(context, this, this, scale);
        // memoEventHandler is set by its field initializer, which runs before the constructor
        // body, so it is ready here.
        memoView.init(evInterface, memoEventHandler);

		slideShowView = new SlideShowView(context, rootLayout, this);
		slideShowView.setUseExternalVideo(fullFeatureMode);

		// The toolbars, search bar, thumbnail view, sheet tabs, drawing view and slide-note parts
		// are built only in full-feature mode; otherwise those fields are null.
		if (fullFeatureMode) {
            View actionBarLayout = rootLayout.findViewById(R.id.main_action_bar_layout);
            actionBarView = new ViewerActionBar(context, actionBarLayout, this);
            searchView = new FindBar(context, actionBarLayout, this);
            thumbnailView = new ThumbnailView(context, rootLayout, this);
            subDocView = new SheetTabBar(context, rootLayout.findViewById(R.id.sub_doc_view_layout), this);
            drawingView = rootLayout.findViewById(R.id.drawingview);
            drawingView.attach(evInterface, docView);

			fullScreenButton = rootLayout.findViewById(R.id.viewer_ui_screen_btn);
			fullScreenButton.setOnClickListener(new FullScreenClickListener(this));

			slideNoteButton = rootLayout.findViewById(R.id.viewer_slide_note_show_button);
			slideNoteButton.setOnClickListener(new SlideNoteClickListener(this));

			slideNoteView = new SlideNoteView(context, rootLayout.findViewById(R.id.sub_doc_view_layout), this);
        } else {
        	actionBarView 	= null;
        	searchView 		= null;
        	thumbnailView 	= null;
        	subDocView 		= null;
        	slideNoteView	= null;
		}

		// The thumbnail manager exists in both modes, so renderThumbnail works without a thumbnail
		// view; it reports back through this viewer.
		thumbnailManager = new ThumbnailManager(context);
        if (thumbnailView != null) {
            thumbnailView.setThumbnails(thumbnailManager.getThumbnails());
            thumbnailManager.setView(thumbnailView);
        }
        thumbnailManager.setListener(this);
		this.readOnly = false;
	}

    private void showProgress() {
		// The overlay is brought to the front on each call, and its touch listener is attached in
		// initViews.
		progressBar.bringToFront();
		progressBar.setVisibility(LinearLayout.VISIBLE);
	}

	@Override
	public Bitmap GetBitmap(int w, int h, Bitmap.Config config, boolean isDrawGraphicObj) {
		// The engine draws into the document view's back buffer of the requested size and config.
		return docView.obtainBackBuffer(w, h, config);
	}

	@Override
	public void OnCloseDoc() {

        // The ribbon is disabled and the close message is posted before both command sets are
        // cleared. commandManager must exist, which initialize or Open ensures.
        if (ribbonObserver != null) ribbonObserver.setDisabled(true);
		uiHandler.sendEmptyMessage(536870919);
		documentLoaded = false;
		readOnly = false;

		// clear resources
		commandManager.clearCommands();
		if (officeCommands != null) officeCommands.clear();
	}

	@Override
	public void OnCoreNotify(int _data) {
	}

	@Override
	public void OnCoreNotify2(int _data0, int _data1) {
		// Codes 1 and 12 select the memo whose id arrives in _data1.
		if (_data0 == 1 || _data0 == 12) {
			if (memoView != null)
				memoView.selectMemo(_data1);
		}
	}

	@Override
	public void OnEditCopyCut(int posX, int posY, int addLineY, String text, String linkUrl, int length) {

		final Rect rect = new Rect();
		final Point offset = new Point();
		// Cell selection bounds from the engine are moved into screen coordinates by the view's
		// global offset. For example, nLeft 40 with offset.x 16 gives left 56.
		docView.getGlobalVisibleRect(rect, offset);

		EV$SHEET_CELL_INFO cellInfo = evInterface.IGetCellInfo();

		AnnotationData annotData = new AnnotationData();
		annotData.textSelected = true;
		annotData.left = cellInfo.tSelectedRange.nLeft + offset.x;
		annotData.top = cellInfo.tSelectedRange.nTop + offset.y;
		annotData.right = cellInfo.tSelectedRange.nRight + offset.x;
		annotData.bottom = cellInfo.tSelectedRange.nBottom + offset.y;
		annotData.text = text;

		Message msg = new Message();
		msg.what = 536870933;
		msg.obj = annotData;
		uiHandler.sendMessage(msg);
	}

	@Override
	public void OnFinalizeComplete() {
	    uiHandler.sendEmptyMessage(536870920);
	}

	@Override
	public String OnGetShortDateFormatString() {
		// Returns the fixed pattern "MM/dd/yyyy"; the locale affects formatting only, not the
		// pattern.
		return new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).toPattern();
	}

	@Override
	public void OnInitComplete(int _result) {
        // After a successful init, page info is refreshed. Sheets also get four highlight color
        // slots (0, 1, 2 and 4) defined with these ARGB values.
        if (_result == kPoProcessSuccess) {
			uiHandler.post(new PageUpdateTask(this));
			if (OfficeUtils.isSheetType(docType)) {
				evInterface.IDefineSheetColorSet(0, Color.argb(112, 235, 250, 210));
				evInterface.IDefineSheetColorSet(1, Color.argb(255, 203, 232, 170));
				evInterface.IDefineSheetColorSet(2, Color.argb(255, 235, 250, 210));
				evInterface.IDefineSheetColorSet(4, Color.argb(255, 111, 159, 62));
	        }
		}
	}

	@Override
	public void OnLoadComplete(int _docType) {}

	@Override
	public void OnLoadFail(int _error) {

		int dialogOption;
		// Password errors post their own prompts. Font-data, read-only-recommended and mismatch
		// errors become dialog options 2, 3 and 1, and every other error posts its code in arg1.
		switch (_error)
		{
			case kPoErrWrongReadPassword:
			case kPoErrReadPasswordDoc:
                // A read-password error also clears the layout flag and hides progress;
                // write-password errors keep both as they are.
                docView.setLayoutFlag(false);
                hideProgress();
                uiHandler.sendEmptyMessage(536870914);
				return;
			case kPoErrWrongWritePassword:
			case kPoErrWritePasswordDoc:
				uiHandler.sendEmptyMessage(536870915);
				return;
			case kPoErrReadOnlyFontData:
				dialogOption = 2;
				break;
			case kPoErrReadOnlyRecommenedDoc:
				dialogOption = 3;
				break;
			case kPoErrFileContentsMismatched:
				dialogOption = 1;
				break;
			default: {
				hideProgress();
				Message msg = new Message();
				msg.what = 536870913;
				msg.arg1 = _error;
				uiHandler.sendMessage(msg);
				return;
			}
		}
		// The option travels in arg1 to the UI handler, matching the cases of showLoadErrorDialog.
		Message msg = new Message();
		msg.what = 536870916;
		msg.arg1 = dialogOption;
		uiHandler.sendMessage(msg);
	}

	@Override
	public void OnObjectPoints(EV$EDITOR_OBJECT_POINTARRAY pointarray) {
	    int objType = pointarray.ptObjRange.nObjectType;
		docView.setObjectPoints(pointarray);
	}

	@Override
	public void OnPDFHyperLink(String url, int iPage, int iLeftMargin, int iRightMargin, int iWritingModeRTL) {
		// PDF links take the same path as other links: dispatch event 5 posts the URL to the UI
		// handler.
		dispatch(5, 0, 0, 0, 0, url);
	}

	@Override
	public void OnPageMove(int curPage, int currentState, int moveType) {
	    // The page is recorded first, so OnDrawBitmap's comparison sees it. arg2 carries the
	    // second argument, which OnDrawBitmap fills with the total page count.
	    currentPage = curPage;

		Message msg = new Message();
		msg.what = 536870921;
		msg.arg1 = curPage;
		msg.arg2 = currentState;
		uiHandler.sendMessage(msg);
	}

	@Override
	public void OnPptSlideShowEffectEnd(int pageNum) {
	}

	@Override
	public void OnPrintMode(String str) {
	}

	@Override
	public void OnPrintedCount(int count) {
		// Print or export completion ends the save state just as OnSaveDoc does. The close message
		// is posted only when an export set closingAfterSave.
		hideProgress();
		lockOrientation(false);
		saving = false;
		if (drawingView != null) drawingView.setStylusHeld(false);

		if (closingAfterSave) {
			closingAfterSave = false;

			Message msg = new Message();
			msg.what = 536870930;
			msg.obj = null;
			msg.arg1 = 1;
			uiHandler.sendMessage(msg);
		}
	}

	@Override
	public void OnProgress(int nProgressType, int nCurrent) {
		switch (nProgressType) {
			case eEV_LOADING_PROGRESS:
				// Loading progress shows the overlay until the count reaches exactly 100.
				if (nCurrent == 100)	hideProgress();
				else					showProgress();
				break;
	
			case eEV_SAVING_PROGRESS:
				showProgress();
				saving = true;
				break;
		}
	}

	@Override
	public void OnSaveDoc(int nResult, ByteBuffer cpBuf, byte[] rowByte, String filePath) {
		// A failed save hides progress but leaves orientation locked. A successful save hides
		// progress and unlocks only when no secure file is active.
		if(nResult != kPoProcessSuccess)
			hideProgress();
		else {
			if (!ViewerSdkHelper.hasSecureFile()) {
				hideProgress();
				lockOrientation(false);
			}
		}
		saving = false;
		if (drawingView != null) drawingView.setStylusHeld(false);

		Message msg = new Message();
		// Exports post the close-after-save code and other saves post the save-result code. Both
		// carry the engine's result in arg1 and rowByte as the object.
		if (closingAfterSave) {
			closingAfterSave = false;

			msg.what = 536870930;
		} else {
			msg.what = 536870922;
		}
		msg.obj = rowByte;
		msg.arg1 = nResult;
		uiHandler.sendMessage(msg);
	}

	@Override
	public void OnSearchMode(int searchState, int action2, int param1, int param2) {
		// Progress is hidden on every search state. Only the failure, end and boundary states in
		// this list are posted to the UI.
		hideProgress();

		if (searchState == eEV_FAIL_SEARCH ||
            searchState == eEV_NO_SEARCH ||
            searchState == eEV_END_SEARCH ||
            searchState == eEV_LAST_SEARCH ||
            searchState == eEV_NOPREV_SEARCH ||
            searchState == eEV_SEARCH_DOC_START ||
            searchState == eEV_SEARCH_DOC_END) {

			Message msg = new Message();
			msg.what = 536870925;
			msg.arg1 = searchState;
			uiHandler.sendMessage(msg);
		}
	}

	@Override
	public void OnSheetAutoFilterMenuEx(int iColID, int stackType, String[] pItems, boolean[] pItemChecks, 
			boolean[] pPatterns, int itemsCnt) {
		// The render flag is set even when no popup follows. The popup opens only when all three
		// arrays exist and each holds exactly itemsCnt entries.
		docView.setRenderFlag(true);
		Arrays.toString(pItems);
		Arrays.toString(pItemChecks);
		Arrays.toString(pPatterns);

		if(pItems != null && pItems.length == itemsCnt) {
			if(pItemChecks != null && pItemChecks.length == itemsCnt) {
				if(pPatterns != null && pPatterns.length == itemsCnt) {
					AutoFilterPopup popup = new AutoFilterPopup(this.context);
					popup.showFilter(iColID, stackType, pItems, pItemChecks, pPatterns);
					popup.show();
					uiHandler.post(new DelayedHideTask(this));
				}
			}
		}
	}

	@Override
	public void OnSheetNextCommentSearchFinish() {
		// Both comment-search directions end the same way: the comment is marked updated and the
		// memo view is released.
		if (memoView != null) {
			memoView.markCommentUpdated();
            memoView.release();
		}
	}

	@Override
	public void OnSheetPrevCommentSearchFinish() {
		if (memoView != null) {
			memoView.markCommentUpdated();
            memoView.release();
		}
	}

	@Override
	public void OnTerminate() {

		// Termination hides progress, posts its message and drops the read-only flag.
		hideProgress();
		uiHandler.sendEmptyMessage(536870918);
		readOnly = false;
	}

	@Override
	public void OnTotalLoadComplete() {
		EvInterface.getInterface().IGetProperties();

		// From here, checkCommandAvailability stops refusing commands for lack of a loaded
		// document, and the ribbon is told to refresh.
		documentLoaded = true;
        if (ribbonObserver != null) ribbonObserver.sendUpdate("");
		uiHandler.sendEmptyMessage(536870917);

		// In full-feature mode, sheet documents get their tab bar filled and attached below the
		// document view.
		if (fullFeatureMode && OfficeUtils.isSheetType(docType)) {
			subDocView.populateTabs();
			ViewGroup viewGroup = rootLayout.findViewById(R.id.sub_doc_view_layout);
			viewGroup.addView(subDocView.getRoot());
		}

		uiHandler.post(new RemoveViewTask(this));
	}

	public APIResult openByType(int _option) {
		// 0 reopens forced; 1 opens read-only and sets readOnly; 2 removes fonts; 4 and 5 pass
		// their number as the open type, 4 as read-only. Any other value returns FAIL_UNAVAILABLE.
		if (_option == 0)
			return openDocument(document, true);
		else if (_option == 1) {
			readOnly = true;
			return openWithOptions(0, null, false, true);
		}
		else if (_option == 2)
			return openWithOptions(0, null, true, false);
		else if (_option == 4)
			return openWithOptions(4,null,false, true);
		else if (_option == 5)
            return openWithOptions(5,null,false, false);
		return APIResult.FAIL_UNAVAILABLE;
	}

	/**
	 * render thumbnail
	 */
	public APIResult renderThumbnail(int _page, int _width, int _height) {
		// Thumbnails pass through the same availability check as other commands, including the
		// rule that refuses them while the thumbnail view is attached.
		CommandResult cmdResult = checkCommandAvailability(Commands.Thumbnail);
		if (cmdResult.getCode() == 1)
			return APIResult.values()[cmdResult.getParams().getInt("result", 0)];

		return thumbnailManager.requestThumbnail(_page, _width, _height);
	}

	/**
	 * open the document with options
	 */
	public APIResult openWithOptions(int _type, String _password, boolean _removeFont, boolean _readonly) {

		// The password may be null; the bytes and path come from the current attachment, so
		// openDocument must have stored it.
		Bundle params = new Bundle();
		params.putInt("type", _type);
		params.putString("path", document.path);
		params.putString("name", document.name);
		params.putByteArray("data", document.bytes);
		params.putString("password", _password);
		params.putString("temp-path", docView.getTempPath());
		params.putBoolean("remove-font", _removeFont);
		params.putBoolean("read-only", _readonly);
		CommandResult result = runCommand(Commands.OpenEx, params);

		return APIResult.values()[result.getParams().getInt("result", 0)];
	}

	/**
	 * export document
	 */
	public APIResult exportDocument(String _path, int _range) {

		String command = Commands.Export;
		// The range selects the command: 0 is the whole document, 1 is ExportCurrent and 2 is
		// ExportDrawing. Any other value fails before the availability check.
		switch (_range) {
        	case 0: {
        		command = Commands.Export;
        		break;
            }
        	case 1: {
        		command = Commands.ExportCurrent;
        		break;
            }
        	case 2: {
        		command = Commands.ExportDrawing;
        		break;
            }
            default:
                return APIResult.FAIL_EXPORT_NOT_AVAILABLE_OPTION;
        }

		CommandResult cmdResult = checkCommandAvailability(command);
		if (cmdResult.getCode() == 1)
			return APIResult.values()[cmdResult.getParams().getInt("result", 0)];

		Bundle params = new Bundle();
		params.putString("path", _path);

		CommandResult result = runCommand(command, params);

		return APIResult.values()[result.getParams().getInt("result", 0)];
	}

	/**
	 * search
	 */
	public APIResult search(String _value, boolean _wholeWord, boolean _caseSensitive, boolean _halfFulltype, int _direction) {

		String command = Commands.Search;
		CommandResult cmdResult = checkCommandAvailability(command);
		if (cmdResult.getCode() == 1)
			return APIResult.values()[cmdResult.getParams().getInt("result", 0)];

		// Each search starts a search. closeSearch sends the same command with "on" false to end
		// it.
		Bundle params = new Bundle();
		params.putBoolean("on", true);
		params.putString("content", _value);
		params.putBoolean("sensitive-word", _caseSensitive);
		params.putBoolean("full-match-word", _wholeWord);
		params.putBoolean("half-full-width", _halfFulltype);
		params.putInt("direction", _direction);

		CommandResult result = runCommand(command, params);

		return APIResult.values()[result.getParams().getInt("result", 0)];
	}

	/**
	 *	setWatermark
	 */
	public APIResult setWatermark(boolean _enable, String _text, int _red, int _green, int _blue, int _alpha) {

		// The enabled flag is stored even when the call fails for missing text, while the previous
		// text is kept. Text longer than 17 characters is cut, so a 20-character text keeps its
		// first 17.
		watermarkEnabled = _enable;
        if (_text == null || TextUtils.isEmpty(_text)) {
			return APIResult.FAIL_WATERMARK_NO_TEXT;
		} else {
            if (_text.length() < 17) watermarkText = _text;
            else watermarkText = _text.substring(0, 17);
        }
		// Color.argb takes alpha first, so the arguments are reordered from red, green, blue,
		// alpha.
		watermarkColor = Color.argb(_alpha, _red, _green, _blue);
		return APIResult.SUCCEED_FOR_REQUEST;
	}

	/**
     * close the document
     */
    public void closeDocument() {
        // Nothing happens while saving. Otherwise the first open layer closes, in this order:
        // slide show, thumbnail panel, search or full-screen toolbar. Then a modified document
        // posts the save prompt, and only an unmodified one runs Close.
        if (saving) return;

		if (slideShowView.getView().getParent() != null) {
            slideShowView.notifyUiSlideShow();
		} else if (fullFeatureMode && thumbnailView.getRootView().getParent() != null) {
            setThumbnailVisible(false);
        } else if (fullFeatureMode && (searchView.getView().getParent() != null || fullScreenButton.getVisibility() == View.VISIBLE)) {
            showToolbarMode("main");
		} else if (isModified()) {
            uiHandler.sendEmptyMessage(536870927);
		} else {
            Bundle params = new Bundle();
            if (document != null) params.putString("path", document.path);
        	onCommand(Commands.Close, params);
        }
    }

    public void showResult(int _mode, int _option) {
        // Modes 1 and 2 reopen the current document unforced and post error code -3 if that does
        // not return SUCCEED. Every other mode is posted with its option.
        if (_mode != 2 && _mode != 1) {
			Message msg = new Message();
			msg.what = 536870928;
			msg.arg1 = _mode;
			msg.arg2 = _option;
			uiHandler.sendMessage(msg);
        } else if (openDocument(document, false) != APIResult.SUCCEED) {
            Message msg = new Message();
            msg.what = 536870913;
            msg.arg1 = -3;
            uiHandler.sendMessage(msg);
        }
    }

    public void onConfigChanged(Configuration _config) {
		// night mode
		applyNightMode((_config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);

		if (fullFeatureMode) {

            // ribbon
            if (ribbonBar != null) ribbonBar.onConfigurationChanged(_config);
            if (ribbonQat != null) ribbonQat.onConfigurationChanged(_config);

            // action bar view
			if (actionBarView != null) actionBarView.applyTheme(_config);
            if (searchView != null) searchView.updateTheme(_config);

            // thumbnail view
            if (thumbnailView != null) {
                thumbnailView.applyConfiguration(_config);
                thumbnailManager.start();
            }

            // full screen button
			if (fullScreenButton != null) fullScreenButton.setImageResource(R.drawable.p7_btn_full_screen_exit);

			// slide note
			if (slideNoteView != null && slideNoteView.isAttached()) {
				slideNoteView.updateOrientation(_config);
			}
		}
	}

    /**
     * sent bitmap created from the thumbnail manager
     * @param bmp bmp representation of the page
     */
    public void sendBitmap(Bitmap bmp) {

        // call callback
        Message msg = new Message();
        msg.what = 536870929;
        // A bitmap travels as the object with arg1 1; a null bitmap posts arg1 2 and no object.
        if (bmp != null) {
            msg.arg1 = 1;
            msg.obj = bmp;
        } else {
            msg.arg1 = 2;
        }
        uiHandler.sendMessage(msg);
    }

	/**
	 * Passed to memoView in initViews; the field initializer runs before the constructor body, so
	 * it exists by then.
	 */
	private ViewerHolder memoEventHandler = new ViewerHolder(this);

	/**
	 * Filled by OnOpenComplete per document type; checkCommandAvailability refuses listed names.
	 */
	private HashSet blockedCommands = new HashSet();
	/**
	 * Keeps the font-initialization toast to one showing per viewer instance.
	 */
	private boolean pdfFontWarned = false;

	@Override
    public void onRibbonControlTouched(View view, String _id) {
        if (viewerListener != null) {
            viewerListener.onUiButtonTouched(view, _id);
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
		// Only key-down events act. Page and left/right keys return false after acting, so other
		// handlers still see them, while up and down return true.
		if(event.getAction() != KeyEvent.ACTION_DOWN)
			return false;

		switch(keyCode) {
		case KeyEvent.KEYCODE_PAGE_UP:
			evInterface.IMovePage(eEV_MOVE_PREVPAGE, currentPage);
			break;

		case KeyEvent.KEYCODE_PAGE_DOWN:
			evInterface.IMovePage(eEV_MOVE_NEXTPAGE, currentPage);
			break;

		case KeyEvent.KEYCODE_DPAD_UP:
			// Slides move a page only with Ctrl and sheets move the cell input; word-processor
			// documents move the caret, or a page with Ctrl. Up and down are consumed even for
			// other types.
			if(OfficeUtils.isSlideType(docType)) {
				if(event.isCtrlPressed()) evInterface.IMovePage(eEV_MOVE_PREVPAGE, currentPage);
			} else if(OfficeUtils.isSheetType(docType)) {
				evInterface.ISheetInputField(4);
			} else if(OfficeUtils.isWordProcessorType(docType)) {
				if(event.isCtrlPressed()) evInterface.IMovePage(eEV_MOVE_PREVPAGE, currentPage);
				else evInterface.ICaretMove(0, 0);
			}
			return true;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			if(OfficeUtils.isSlideType(docType)) {
				if(event.isCtrlPressed()) evInterface.IMovePage(eEV_MOVE_NEXTPAGE, currentPage);
			} else if(OfficeUtils.isSheetType(docType)) {
				evInterface.ISheetInputField(2);
			} else if(OfficeUtils.isWordProcessorType(docType)) {
				if(event.isCtrlPressed()) evInterface.IMovePage(eEV_MOVE_NEXTPAGE, currentPage);
				else evInterface.ICaretMove(1, 0);
			}
			return true;

		case KeyEvent.KEYCODE_DPAD_LEFT:
			if(OfficeUtils.isSlideType(docType)) {
				if(event.isCtrlPressed()) evInterface.IMovePage(eEV_MOVE_PREVPAGE, currentPage);
			} else if(OfficeUtils.isSheetType(docType)) {
				evInterface.ISheetInputField(5);
			} else if(OfficeUtils.isWordProcessorType(docType)) {
				if(event.isCtrlPressed()) evInterface.IMovePage(eEV_MOVE_PREVPAGE, currentPage);
				else evInterface.ICaretMove(2, 0);
			}
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if(OfficeUtils.isSlideType(docType)) {
				if(event.isCtrlPressed()) evInterface.IMovePage(eEV_MOVE_NEXTPAGE, currentPage);
			} else if(OfficeUtils.isSheetType(docType)) {
				evInterface.ISheetInputField(3);
			} else if(OfficeUtils.isWordProcessorType(docType)) {
				if(event.isCtrlPressed()) evInterface.IMovePage(eEV_MOVE_NEXTPAGE, currentPage);
				else evInterface.ICaretMove(3, 0);
			}
			break;

        case KeyEvent.KEYCODE_F:
            // Ctrl+F opens the search bar only while the action bar is shown.
            if(actionBarView != null && actionBarView.isShown() && event.isCtrlPressed()) {
                showToolbarMode("search");
            }
			break;
		}

		return false;
    }

	public boolean isPageBasedDoc() {
		// Office, presentation and image types count as page-based; other types, such as sheets,
		// do not.
		return OfficeUtils.isOfficeType(docType) || OfficeUtils.isPresentationType(docType) || OfficeUtils.isImageType(docType);
	}

    /**
     * dispatch UI commands (run commands due to status matching or ...)
     * @param _uiCommand the command to dispatch
     * @param _params parameters
     */
    public CommandResult dispatchUiCommand(String _uiCommand, Bundle _params) {

        // Handles the ribbon's mode switches, back button, search, page moves, slide-show end,
        // slide notes, hyperlinks and video-clip touches; other names return the empty result.
        CommandResult cmdResult = CommandResult.empty();

        if (_uiCommand.equalsIgnoreCase(".UiViewModeChanged")) {	// switched to "view" mode
		    // View mode hides the notification popover, resets the state to 0 and sends pen type
		    // "none". penType is left unchanged, so drawing mode can restore the last pen.
		    setNotificationPopoverUnused(false);
			drawingMode = false;
		    if (ribbonBar != null) ribbonBar.showTab("view", true);

			// reset state
			setViewState(0);

			// reset ribbon status
			Bundle pen = new Bundle();
			pen.putString("type", "none");
			onCommand(Commands.PenSetting, pen);
			return CommandResult.handledEmpty();
		} else if (_uiCommand.equalsIgnoreCase(".UiDrawingModeChanged")) {	// switched to "draw" mode
		    setNotificationPopoverUnused(true);
			drawingMode = true;
		    if (ribbonBar != null) ribbonBar.showTab("draw", true);

			// reset state
			setViewState(3);
			showSlideNoteIfEnabled();

			// set pen params
			Bundle params = new Bundle();
			params.putString("type", this.penType);
			params.putInt("width", getPenWidth(this.penType));
			params.putLong("color", getPenSelectedColor(this.penType));
			onCommand(Commands.PenSetting, params);
			return CommandResult.handledEmpty();
		} else if (_uiCommand.equalsIgnoreCase(".UiBackClicked")) {
			closeDocument();
			return cmdResult;
		} else if (_uiCommand.equalsIgnoreCase(Commands.Search)) {
			if (zoomToast != null) zoomToast.cancel();
			return onCommand(_uiCommand, _params);
		} else if (_uiCommand.equalsIgnoreCase(Commands.MovePage)) {
			// A page move from a source other than the sheet tab bar closes the thumbnail panel;
			// one from the tab bar only cancels the zoom toast. This branch dereferences
			// subDocView, which exists only in full-feature mode.
			if (!_params.getString("type").equalsIgnoreCase(subDocView.getClass().getSimpleName()))
				setThumbnailVisible(false);
            else {
                if (zoomToast != null) {
                    zoomToast.cancel();
                }
            }
            return onCommand(_uiCommand, _params);
        } else if (_uiCommand.equalsIgnoreCase(Commands.UiSlideShow)) {
		    ((Activity)context).setRequestedOrientation(savedOrientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			evInterface.ISetSlideShowListener(null);
            cmdResult = onCommand(Commands.SlideShowEnd, _params);
            if(cmdResult.isHandled()) slideShowView.hideSlideShow();
            // RemoveViewRunnable runs in a later main-looper turn, after the hide call above.
            new Handler(Looper.getMainLooper()).post(new RemoveViewRunnable(this));
			return cmdResult;
        } else if (_uiCommand.equalsIgnoreCase(Commands.UiSlideNote)) {
            return onCommand(_uiCommand, _params);
        } else if (_uiCommand.equalsIgnoreCase(Commands.Hyperlink)) {
            // A handled hyperlink command returns its target under "value", which is posted as a
            // link through dispatch event 5.
            cmdResult = checkCommandAvailability(_uiCommand);
            if (cmdResult.getCode() == 1) {
                return cmdResult;
            }
            cmdResult = onCommand(_uiCommand, _params);
            if (cmdResult.isHandled()) {
                Bundle params = cmdResult.getParams();
                if (params != null) {
                    dispatch(5, 0, 0, 0, 0, params.getString("value"));
                }
            }
            return cmdResult;
        } else if (_uiCommand.equalsIgnoreCase(".UiSlideShowVideoClipTouched")) {
            // The path and rectangle come from the slide show and are handled on the main thread
            // through VideoClipTouchRunnable.
            String videoPath = _params.getString("path");
            Rect rect = _params.getParcelable("rect");
            uiHandler.post(new VideoClipTouchRunnable(this, videoPath, rect));
		}
        return cmdResult;
    }

	/**
	 * Starts slide show
	 */
	public APIResult startSlideShow(int _start, int _last) {
		// Same setup as the UiSlideShow command, but it runs through runCommand, passes the start
		// and last pages, and calls showSlideShow with false.
		String command = Commands.SlideShowStart;
		CommandResult cmdResult = checkCommandAvailability(command);
		if (cmdResult.getCode() == 1)
			return APIResult.values()[cmdResult.getParams().getInt("result", 0)];

		savedOrientation = context.getResources().getConfiguration().orientation;
		((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

		evInterface.ISetSlideShowListener(slideShowView);
		slideShowView.initSurface(scale);
		rootLayout.addView(slideShowView.getView(), new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

		Bundle params = new Bundle();
		params.putInt("slide-show-start-page", _start);
		params.putInt("slide-show-last-page", _last);
		CommandResult result = runCommand(command, params);

		if (result.isHandled() && slideShowView != null) slideShowView.showSlideShow(false);

		return APIResult.values()[result.getParams().getInt("result", 0)];
	}

	public APIResult setContinuousPage(boolean _enable) {

		String command = Commands.ContinuousPage;
		CommandResult cmdResult = checkCommandAvailability(command);
		if (cmdResult.getCode() == 1)
			return APIResult.values()[cmdResult.getParams().getInt("result", 0)];

		Bundle params = new Bundle();
		params.putBoolean("on", _enable);

		CommandResult result = runCommand(command, params);

		return APIResult.values()[result.getParams().getInt("result", 0)];
	}

	/**
	 * Retrieves slide note text
	 */
	public String getSlideNoteText(int _page) {

		// Blocked or unavailable requests return null, and so does an empty note. The "external"
		// type asks for the given page rather than the current one.
		String command = Commands.SlideNote;
		CommandResult cmdResult = checkCommandAvailability(command);
		if (cmdResult.getCode() == 1) return null;

		Bundle params = new Bundle();
		params.putString("type", "external");
		params.putInt("value", _page);
		CommandResult result = runCommand(command, params);

		String ret = result.getParams().getString("content");
		if(TextUtils.isEmpty(ret)) return null;

		return ret;
	}

	/**
	 * Closes the document without save
	 */
	public void close() {

		// Closes with no modified check and no save prompt, unlike closeDocument.
		String command = Commands.Close;
		Bundle params = new Bundle();
		if (document != null) params.putString("path", document.path);
		runCommand(command, params);
	}

	/**
	 * Moves page
	 */
	public APIResult movePage(int _page) {

		String command = Commands.MovePage;
		CommandResult cmdResult = checkCommandAvailability(command);
		if (cmdResult.getCode() == 1)
			return APIResult.values()[cmdResult.getParams().getInt("result", 0)];

		Bundle params = new Bundle();
		params.putInt("value", _page);
		CommandResult result = runCommand(command, params);

		return APIResult.values()[result.getParams().getInt("result", 0)];
	}

	/**
	 * Destroys viewer
	 */
	public void destroy() {
		// runCommand turns the null parameters into an empty bundle.
		runCommand(Commands.Destroy, null);
	}

	/**
	 * Erases all drawings from the slide
	 */
	public APIResult eraseAll() {

		// Passes the PenSetting checks, so it works only after loading, in drawing mode and in a
		// document not opened read-only; onCommand's handling of eraser-all does not run on this
		// path.
		String command = Commands.PenSetting;
		CommandResult cmdResult = checkCommandAvailability(command);
		if (cmdResult.getCode() == 1)
			return APIResult.values()[cmdResult.getParams().getInt("result", 0)];

		Bundle params = new Bundle();
		params.putString("type", "eraser-all");
		CommandResult result = runCommand(command, params);

		return APIResult.values()[result.getParams().getInt("result", 0)];
	}

	/**
	 * Saves to designated path
	 */
	public APIResult saveAs(String _targetPath) {

		// The original path is sent alongside the target so the engine can compare the two.
		String command = Commands.SaveAs;
		CommandResult cmdResult = checkCommandAvailability(command);
		if (cmdResult.getCode() == 1)
			return APIResult.values()[cmdResult.getParams().getInt("result", 0)];

		// path for save
		Bundle params = new Bundle();
		params.putString("path", _targetPath);

		// original path for check
		params.putString("origin-path", document.path);

		CommandResult result = runCommand(command, params);

		return APIResult.values()[result.getParams().getInt("result", 0)];
	}

    /**
	 * set freeze panes to the sub view
	 */
	public APIResult setFreezePanes(boolean _freezePanes) {

		String command = Commands.SheetFreezePanes;
		CommandResult cmdResult = checkCommandAvailability(command);
		if (cmdResult.getCode() == 1)
			return APIResult.values()[cmdResult.getParams().getInt("result", 0)];

		// A request matching the current state returns FAIL_UNAVAILABLE: already frozen with true
		// requested, or not frozen with false requested. Otherwise the command runs with no
		// parameters.
		boolean alreadyFrozen = isFreezePanesOn();
		if(alreadyFrozen) {
			if(_freezePanes == true)
				return APIResult.FAIL_UNAVAILABLE;
		}
		else {
			if(_freezePanes == false)
				return APIResult.FAIL_UNAVAILABLE;
		}

		Bundle params = new Bundle();
		CommandResult result = runCommand(command, params);

		return APIResult.values()[result.getParams().getInt("result", 0)];
	}

	/**
	 * Sets config for ribbon
	 * @param _config XML input for ribbon configuration
	 */
	public void setRibbonConfig(String _config) {
		// Read only when Open is handled, and used only if no ribbon exists yet.
		ribbonConfig = _config;
	}

	/**
	 * Gets sheet names
	 */
	public String[] getSheetNames() {

		// Blocked or unavailable requests return null; otherwise the names come from
		// "sheet-name-list".
		String command = Commands.SheetTab;
		CommandResult cmdResult = checkCommandAvailability(command);
		if (cmdResult.getCode() == 1) return null;

		Bundle params = new Bundle();
		CommandResult result = runCommand(command, params);

		String[] sheetList = result.getParams().getStringArray("sheet-name-list");
		if (sheetList.length < 0) return null;

		return sheetList;
	}

	@Override
	public boolean getEnabled(String _command) {
		// A command counts as enabled whenever the availability check does not return code 1.
		return this.checkCommandAvailability(_command).getCode() != 1;
	}

	@Override
	public Bundle getProperties(String _command) {
		return getProperties(_command, new Bundle());
	}

	@Override
	public boolean getSelected(String _command) {
	    // A result code of 3 counts as selected. Office commands are asked only after both the
	    // dispatcher and the ribbon observer exist.
	    if (TextUtils.isEmpty(_command)) return false;

        // perform command
        CommandResult result = CommandResult.empty();
        if (_command.contains(".Ui")) {
            if (officeCommands != null && ribbonObserver != null) result = officeCommands.queryState(_command);    // run an office command
        } else {
            if (commandManager != null) result = commandManager.isSelected(_command);    // run an evengine command
        }

		return result.getCode() == 3;
	}

    public View getRootView() {
        return rootLayout;
    }

	/**
	 * check document has been modified
	 */
	public boolean isModified() {

		// Runs through runCommand, so preprocessCommand and postprocessCommand also see the
		// DocumentStatus command; the flag defaults to false.
		String command = Commands.DocumentStatus;
		Bundle params = new Bundle();
		params.putString("type", "modified-doc");
		CommandResult result = runCommand(command, params);

		return result.getParams().getBoolean("on", false);
	}

	/**
	 * check document was protected or not
	 */
	public boolean isProtected() {

		String command = Commands.DocumentStatus;
		Bundle params = new Bundle();
		params.putString("type", "protected-doc");
		CommandResult result = runCommand(command, params);

		return result.getParams().getBoolean("on", false);
	}

	/**
	 * check document is readonly by policy
	 */
	public boolean isReadOnlyDoc() {

		String command = Commands.DocumentStatus;
		Bundle params = new Bundle();
		params.putString("type", "read-only-doc");
		CommandResult result = runCommand(command, params);

		// Reports read-only only when the engine reports a read-only document and it was opened
		// through openByType option 1.
		return result.getParams().getBoolean("on", false) && readOnly;
	}

	/**
	 * check freeze panes is on
	 */
	public boolean isFreezePanesOn() {

		String command = Commands.SheetFreezePanes;
		// A blocked or unavailable freeze-panes command reads as off.
		if (!getEnabled(command)) return false;

		return getProperties(command).getBoolean("on", false);
	}

	@Override
	public void onBackStageMenuTouched() {
	}

	@Override
	public void onBeforeRibbonCollapse() {
	}

	@Override
	public void onBeforeRibbonExpand() {
	}

	public void onHideKeyboard(View view) {
	}

	@Override
	public void onPDFLoadedResult(int status, int error, int errorCode) {
         // The font-initialization warning is shown at most once, whatever later PDF load results
         // report.
         if (errorCode == kPoErrFontInitial && !pdfFontWarned)
         {
             Toast.makeText(context, context.getResources().getString(R.string.po_error_font_initial), Toast.LENGTH_SHORT).show();
             pdfFontWarned = true;
         }
	}

    @Override
    public void onRibbonDropDownDismiss() {
	}

	@Override
	public void onRibbonDropDownShow() {
	}

	@Override
	public void onSheetGoToCell(int _result) {
		// Result 1 selects the sheet tab matching the page number the engine reports after the
		// jump.
		if (_result == 1) {
			Bundle params = getProperties(Commands.PageNumber);
			int currentPage = params.getInt("current-page");
			if (subDocView != null) subDocView.selectTab(currentPage);
		}
	}

	public void onShowKeyboard(View view) {
	}

	/**
	 * Ends search
	 */
	public APIResult closeSearch() {
		// Sends Search with "on" false. preprocessCommand then skips the progress overlay, and the
		// search bar's own path in onCommand does not run here.
		String command = Commands.Search;
		CommandResult cmdResult = checkCommandAvailability(command);
		if (cmdResult.getCode() == 1)
			return APIResult.values()[cmdResult.getParams().getInt("result", 0)];

		Bundle params = new Bundle();
		params.putBoolean("on", false);
		CommandResult result = runCommand(command, params);

		return APIResult.values()[result.getParams().getInt("result", 0)];
	}

	/**
	 * Ends slide show
	 */
	public APIResult endSlideShow() {
		// The orientation restore and listener reset happen before the command runs, so they apply
		// even when the engine does not handle the end.
		String command = Commands.SlideShowEnd;
		CommandResult cmdResult = checkCommandAvailability(command);
		if (cmdResult.getCode() == 1)
			return APIResult.values()[cmdResult.getParams().getInt("result", 0)];

		((Activity)context).setRequestedOrientation(savedOrientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		evInterface.ISetSlideShowListener(null);

		Bundle params = new Bundle();
		// The slide-show view's current size is passed along with the end command.
		params.putInt("width", slideShowView.getView().getWidth());
		params.putInt("height", slideShowView.getView().getHeight());
		CommandResult result = runCommand(command, params);

		if (result.isHandled() && slideShowView != null) slideShowView.hideSlideShow();

		// The slide-show view is removed in a later main-looper turn, after hideSlideShow.
		new Handler(Looper.getMainLooper()).post(new RemoveViewRunnable(this));

		return APIResult.values()[result.getParams().getInt("result", 0)];
	}

}
