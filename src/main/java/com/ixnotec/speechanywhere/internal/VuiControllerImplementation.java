/*
 * Connects a speech controller core to an Android screen. It attaches to a parent VuiController
 * view and keeps that view and its Activity as the current context. It maps Android text views and
 * ITextControl objects to TextControlAdapter instances and passes recognition events on to the
 * Activity when the Activity implements VuiControllerEventListener. Lifecycle callbacks from the
 * Application activate the controller on resume and deactivate it on pause or stop. Concept names,
 * field IDs and enabled states set before a control has an adapter are cached and applied on open
 * or synchronize. When a WebView is supplied, most document and recording calls go to a
 * WebViewController instead. Work that touches views is posted to a main-thread Handler, some of
 * it with short delays that set the order of focus, keyboard and popup changes.
 */
package com.ixnotec.speechanywhere.internal;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.ixnotec.speechanywhere.VuiControllerEventListener;
import com.ixnotec.speechanywhere.custom.ITextControl;
import com.ixnotec.speechanywhere.internal.core.AndroidSdkCore;
import com.ixnotec.speechanywhere.internal.core.ProcessingIndicatorState;
import com.ixnotec.speechanywhere.internal.core.RecordEventType;
import com.ixnotec.speechanywhere.internal.core.TextControlAdapter;
import com.ixnotec.speechanywhere.internal.core.VuiControllerBase;
import com.ixnotec.speechanywhere.internal.core.WcisEventListener;
import com.ixnotec.speechanywhere.internal.ui.CorrectionLayout;
import com.ixnotec.speechanywhere.internal.ui.SoftKeyboardStateDetector;
import com.ixnotec.speechanywhere.internal.ui.SpeechKeyboardContentView;
import com.ixnotec.speechanywhere.internal.ui.UiView;
import com.ixnotec.speechanywhere.internal.webview.WebViewController;

import java.net.CookieStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Receives global focus changes and layout changes from the parent view, lifecycle and
 * configuration callbacks from the Application, gestures from its GestureDetector, and hosted-view
 * events from the WCIS control. These callbacks share one adapter list and one context slot, and
 * each callback first checks that the slot is filled before it touches views.
 */
public abstract class VuiControllerImplementation extends VuiControllerBase implements ViewTreeObserver.OnGlobalFocusChangeListener,
		Application.ActivityLifecycleCallbacks, ComponentCallbacks, GestureDetector.OnGestureListener, View.OnLayoutChangeListener, WcisEventListener {

	/**
	 * Holds the parent view and Context while attached. The slot is empty before attach() and
	 * after detach(), and every view-touching method returns early when tryGet yields null.
	 */
	protected final ContextInfoProvider _contextInfoProvider = new ContextInfoProvider();
	protected boolean _attached;
	private VuiControllerEventListener _listener = null;
	/**
	 * Set by onConfigurationChanged while the controller is active. It is cleared after 500 ms, or
	 * by the first matching pause, which then skips deactivate() once.
	 */
	private boolean _willResurrect = false;
	protected boolean _isActive = false;
	/**
	 * Stays true until open() or close(docId, ...) receives a non-empty document id. While it is
	 * true, sessionOpened() may auto-open the controller.
	 */
	protected boolean _docApiNeverTouched = true;
	/**
	 * Defaults to true. It can be overridden by an "autoOpen" entry in the parent view's tag,
	 * which fetchCustomAttrs parses.
	 */
	protected boolean _autoOpen = true;
	private CorrectionLayout _correctionLayout = null;
	/**
	 * Last keyboard state reported by the WebViewController. In WebView mode, shouldShowSpeechBar
	 * combines it with the detector's keyboard state.
	 */
	private boolean webViewShowSpeechBar = false;
	/**
	 * Set by OnHideCorrections and reset by OnShowCorrections. A correction popup scheduled for
	 * re-show on resume is dropped when this flag is true.
	 */
	boolean isCorrectionMenuHidden = false;
	/**
	 * True between OnShowView and OnHideView. While it is true, GUI focus changes are not passed
	 * on to onGuiFocusChanged.
	 */
	boolean _isHVShowing = false;
	private WebViewController _webViewController;
	private boolean isWebViewReport;
	private Handler handler;
	/**
	 * These three caches are keyed by the View or ITextControl object the caller passed in. They
	 * hold values that no adapter accepted yet, until applySetViewProperties finds a matching
	 * adapter.
	 */
	private HashMap<Object, String> _setConceptNames;
	private HashMap<Object, String> _setDocumentFieldIds;
	private HashMap<Object, Boolean> _setEnabledStates;
	private int vuiControllerId;
	/**
	 * Ordered as the last sortedControls passed to updateAdapters. The adapter at index 0 receives
	 * default focus.
	 */
	protected ArrayList<TextControlAdapter> _adapters = new ArrayList<TextControlAdapter>();

	private AndroidSdkCore sdkCore;
	SoftKeyboardStateDetector _softKeyboardStateDetector;

	private static final int SWIPE_MIN_DISTANCE = 60;
	private static final int SWIPE_MAX_OFF_PATH = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	/**
	 * Updated on every touch-down by updateFocus. onSingleTapUp compares the two to detect a tap
	 * on a different view.
	 */
	private View previousFocus, currentFocus;
	private GestureDetector gestureDetector;

	/**
	 * Runs attach(parent) first, because every later step reads the context it stores. If no
	 * context is available, construction stops early and later steps are skipped.
	 */
	VuiControllerImplementation(String name, VuiController parent, AndroidSdkCore sdkCore, WebView view) {

		super(name, sdkCore);
		this.sdkCore = sdkCore;
		isWebViewReport = false;

		Logger.t("Android", "VuiControllerImplementation " + this.toString() + "constructor enter");
		attach(parent);
		final ContextInfo cInfo = _contextInfoProvider.tryGet("VuiControllerImplementation constructor", true);
		if (cInfo == null)
			return;
		_softKeyboardStateDetector = new SoftKeyboardStateDetector(cInfo.Context);

		fetchCustomAttrs();
		// The session receives the application context rather than the Activity.
		SessionImplementation.getSessionImplementationInstance().setApplicationContext(cInfo.Context.getApplicationContext(), true);
		final Activity activity = (Activity) cInfo.Context;
		// Application-level callbacks fire for every Activity in the process. That is why the
		// lifecycle handlers compare the Activity they receive against the stored context.
		activity.getApplication().registerActivityLifecycleCallbacks(this);
		activity.getApplication().registerComponentCallbacks(this);

		// The gesture detector exists only when the UI was enabled at construction time. Otherwise
		// onTouchEvent always returns false.
		if(SessionImplementation.getSessionImplementationInstance().isUiEnabled()){
			gestureDetector = new GestureDetector(cInfo.Context, this);
		}
		_setConceptNames = new HashMap<Object, String>();
		_setDocumentFieldIds = new HashMap<Object, String>();
		_setEnabledStates = new HashMap<Object, Boolean>();
		// Bound to the main looper, so every runnable posted here runs on the UI thread, whichever
		// thread posted it.
		handler = new Handler(Looper.getMainLooper());
		this.sdkCore.getWcisControl().addListener(this);

		// instanceof is false for null, so passing no WebView leaves isWebViewReport false and
		// _webViewController null.
		if (view instanceof WebView) {
			Logger.trace("VuiControllerImplementation", " VuiControllerImplementation >> Its a WebView Report");
			_webViewController = new WebViewController(view, this.sdkCore);
			isWebViewReport = true;
			WebViewController.OnWebViewSpeechBarListener onWebViewSpeechBarListener = new WebViewController.OnWebViewSpeechBarListener() {
				@Override
				public void updateSpeechBarOnWebView(final boolean showBar) {
					// The speech bar update waits 50 ms on the main thread instead of running
					// inside the WebViewController's callback.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							updateSpeechBar(showBar);
						}
					}, 50);
				}

				@Override
				public void updateSpeechBarOnWebView() {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							updateSpeechBar();
						}
					}, 50);
				}
			};
			_webViewController.setOnWebViewSpeechBarListener(onWebViewSpeechBarListener);
		}
		Logger.t("Android", "VuiControllerImplementation " + this.toString() + "constructor exit");
	}

	@Override
	public String toString() {
		return "VuiControllerImplementation[" + _vcId + "] ";
	}

	/**
	 * Builds a new list holding only the adapters whose Enabled flag is set, in list order. For
	 * example, adapters [A enabled, B disabled, C enabled] give [A, C].
	 */
	@Override
	protected ArrayList<TextControlAdapter> GetControls() {
		ArrayList<TextControlAdapter> enabledAdapters = new ArrayList<>();
		if (_adapters != null) {
			for (TextControlAdapter adapter : _adapters) {
				if (adapter.Enabled) {
					enabledAdapters.add(adapter);
				}
			}
		}
		return enabledAdapters;
	}


	/**
	 * Linear search by GUID that returns the first match, or null when no adapter has that GUID.
	 */
	protected TextControlAdapter findAdapter(String guid) {
		if (_adapters != null) {
			for (TextControlAdapter a : _adapters) {
				if (a.GetGuid().equals(guid)) {
					return a;
				}
			}
		}
		return null;
	}

	/**
	 * Re-attaches adapters before base activation. Native adapters whose View can no longer be
	 * found are removed from the list at this point.
	 */
	@Override
	public void activate() {
		Logger.i("Android", toString() + "activate");
		_isActive = true;
		attachAdapters();
		super.activate();
	}

	/**
	 * Closes any correction popup with mute set to true before the base class deactivates.
	 */
	@Override
	public void deactivate() {
		Logger.i("Android", toString() + "deactivate");
		_isActive = false;
		closeCorrections(true);
		super.deactivate();
	}

	public void clear() {
		if (_webViewController != null) {
			_webViewController.clear();
		}
	}

	/**
	 * Only a VuiController parent is accepted. For that parent it stores the context, picks the
	 * listener, and registers for focus and layout changes. Any other object is logged, and the
	 * state is left as it was.
	 */
	public void attach(Object parent) {
		Logger.t("Android", toString() + "attach vuiController=" + parent);

		if (VuiController.class.isInstance(parent)) {
			VuiController vuiController = (VuiController) parent;
			final Context context = vuiController.getContext();
			_contextInfoProvider.set(new ContextInfo(vuiController, context));
			_attached = true;
			updateListener(context);

			vuiController.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
			vuiController.addOnLayoutChangeListener(this);
		} else {
			Logger.e("Android", toString() + "Attach: parent is not an Android VuiController");
		}
	}

	/**
	 * The adapters stay in _adapters after they are detached, so a later attach and activate can
	 * reconnect them. Clearing the context slot makes later view-touching calls return early.
	 */
	public void detach() {
		Logger.t("Android", toString() + "detach()");
		this.detachAdapters();
		_contextInfoProvider.clear();
		_attached = false;
		_listener = null;
	}

	/**
	 * Indexes every descendant of the parent by view id, then asks each native adapter to bind to
	 * the views that carry its id. A native adapter that binds to none is removed through the
	 * iterator, which keeps the loop valid. allChildren.get returns null when no view has that id.
	 */
	private void attachAdapters() {
		Logger.t("Android", toString() + "attachAdapters()");
		final ContextInfo cInfo = _contextInfoProvider.tryGet("attachAdapters()", true);
		if (cInfo == null)
			return;

		Map<Integer, ArrayList<View>> allChildren = getAllChildren(cInfo.Parent);
		Iterator<TextControlAdapter> iterator = _adapters.iterator();
		while (iterator.hasNext()) {
			TextControlAdapter a = iterator.next();
			if (a instanceof NativelySupportedViewAdapter) {
				NativelySupportedViewAdapter nsva = (NativelySupportedViewAdapter) a;

				if (!nsva.attachToYourView(allChildren.get(nsva.getViewId()))) {
					Logger.i("Android", "NativelySupportedViewAdapter for field " + a.GetGuid() + " didn't find its View --> removing");
					iterator.remove();
				}
			} else if (a instanceof CustomControlAdapter) {
				CustomControlAdapter cca = (CustomControlAdapter) a;
				cca.attach();
			} else
				Logger.e("Android",
						"TextControlAdapter for field " + a.GetGuid() + " not supported, but is of type " + a.getClass().getCanonicalName());
		}
	}

	/**
	 * The parent view itself is not included; only its descendants are indexed.
	 */
	private Map<Integer, ArrayList<View>> getAllChildren(VuiController v) {

		Map<Integer, ArrayList<View>> views = new HashMap<Integer, ArrayList<View>>();
		getAllChildrenRec(v, views);
		Logger.t("Android", toString() + "getAllChildren(): " + views.size());
		return views;

	}

	/**
	 * Walks the tree depth-first and groups views by getId(). For example, two EditTexts with id 7
	 * in different sub-layouts end up in one list under key 7. Views without an id share the key
	 * View.NO_ID.
	 */
	private void getAllChildrenRec(ViewGroup viewGroup, Map<Integer, ArrayList<View>> viewDictionary) {

		for (int i = 0; i < viewGroup.getChildCount(); i++) {

			View child = viewGroup.getChildAt(i);
			ArrayList<View> viewsWithSameId;
			if (viewDictionary.containsKey(child.getId())) {
				viewsWithSameId = viewDictionary.get(child.getId());
				if (viewsWithSameId == null) {
					viewsWithSameId = new ArrayList<View>();
				}
				viewsWithSameId.add(child);
			} else {
				viewsWithSameId = new ArrayList<View>();
				viewsWithSameId.add(child);
			}

			viewDictionary.put(child.getId(), viewsWithSameId);
			if (child instanceof ViewGroup) {
				getAllChildrenRec((ViewGroup) child, viewDictionary);
			}
		}

	}

	/**
	 * Unlike attachAdapters, this removes nothing from the list; each adapter only releases its
	 * binding.
	 */
	private void detachAdapters() {
		Logger.t("Android", toString() + "detachAdapters()");
		for (TextControlAdapter a : _adapters) {
			if (a instanceof NativelySupportedViewAdapter) {
				NativelySupportedViewAdapter v = (NativelySupportedViewAdapter) a;
				v.detach();
			} else if (a instanceof CustomControlAdapter) {
				CustomControlAdapter cca = (CustomControlAdapter) a;
				cca.detach();
			} else
				Logger.e("Android",
						"TextControlAdapter for field " + a.GetGuid() + " not supported, but is of type " + a.getClass().getCanonicalName());
		}
	}

	/**
	 * Returns true as soon as one element implements ITextControl, and false for an empty list.
	 */
	private boolean isCustomControlsInList(ArrayList<? extends Object> sortedControls) {
		boolean isCustomControlsInList = false;
		for (Object control : sortedControls) {
			if (control instanceof ITextControl) {
				isCustomControlsInList = true;
				break;
			}
		}
		return isCustomControlsInList;

	}

	/**
	 * Groups the native adapters by view id and keeps their _adapters order inside each group.
	 * Custom adapters are left out.
	 */
	private Map<Integer, ArrayList<TextControlAdapter>> getNativelySupportedAdaptersHashMap() {
		Map<Integer, ArrayList<TextControlAdapter>> nativeAdapters = new HashMap<Integer, ArrayList<TextControlAdapter>>();
		for (TextControlAdapter a : _adapters) {

			if (a instanceof NativelySupportedViewAdapter) {
				Integer viewId = ((NativelySupportedViewAdapter) a).getViewId();
				ArrayList<TextControlAdapter> adaptersWithSameId;
				if (nativeAdapters.containsKey(viewId)) {
					adaptersWithSameId = nativeAdapters.get(viewId);
					if (adaptersWithSameId == null) {
						adaptersWithSameId = new ArrayList<>();
					}
					adaptersWithSameId.add(a);
				} else {
					adaptersWithSameId = new ArrayList<>();
					adaptersWithSameId.add(a);
				}
				nativeAdapters.put(viewId, adaptersWithSameId);
			}

		}
		return nativeAdapters;
	}

	/**
	 * Rebuilds _adapters in the order of sortedControls. Each control reuses an existing adapter
	 * that accepts it, or a new adapter is created for it. Adapters that match no control are
	 * dropped. For example, [EditText id 5, ITextControl X] reuses the id-5 adapter if it binds to
	 * that EditText, creates or reuses one for X, and yields a list of two.
	 */
	protected void updateAdapters(ArrayList<? extends Object> sortedControls) {
		Logger.t("Android", toString() + "updateAdapters() enter");

		boolean isCustomControlsInList = isCustomControlsInList(sortedControls);
		Logger.t("Android", toString() + "adapters.size() initially: " + _adapters.size());
		// Runs before the id map is built, so adapters whose views are gone are already removed
		// and cannot be matched below.
		attachAdapters();
		Logger.t("Android", toString() + "adapters.size() after attachAdapters: " + _adapters.size());
		Logger.t("Android", toString() + "sortedControls.size(): " + sortedControls.size());

		ArrayList<TextControlAdapter> newAdapters = new ArrayList<>();

		// set visibility of mic for natively supported text controls
		for (TextControlAdapter a : _adapters) {
			if (a instanceof NativelySupportedViewAdapter) {
				NativelySupportedViewAdapter nsva = (NativelySupportedViewAdapter) a;
				// hide the mic for natively supported controls if
				// custom controls are present
				nsva.setIndicatorEnabled(!isCustomControlsInList);
			}
		}

		Map<Integer, ArrayList<TextControlAdapter>> nativelySupportedAdaptersDic = getNativelySupportedAdaptersHashMap();

		for (Object control : sortedControls) {
			TextControlAdapter a = null;
			if (control instanceof View) {
				View v = (View) control;
				// A View is first offered to the native adapters that share its id. The first
				// adapter that binds to it is reused.
				if (nativelySupportedAdaptersDic.containsKey(v.getId())) {
					ArrayList<TextControlAdapter> adaptersWithSameId = nativelySupportedAdaptersDic.get(v.getId());
					for (TextControlAdapter adapt : adaptersWithSameId) {
						if (adapt instanceof NativelySupportedViewAdapter) {
							NativelySupportedViewAdapter nsva = (NativelySupportedViewAdapter) adapt;
							if (nsva.attachToYourView(v)) {
								a = adapt;
								break;
							}
						}
					}
				}

				if (a == null) {
					// New native adapters also get their mic indicator turned off whenever the
					// list contains a custom control.
					a = NativelySupportedViewAdapter.createAdapter(v, !isCustomControlsInList);
				}
			} else if (control instanceof ITextControl) {
				ITextControl itc = (ITextControl) control;
				// Custom controls are matched by offering the object to each custom adapter in
				// turn, not by id.
				for (TextControlAdapter adap : _adapters) {
					if (adap instanceof CustomControlAdapter) {
						CustomControlAdapter custAdap = (CustomControlAdapter) adap;
						if (custAdap.attachToYourCustomControl(itc)) {
							a = adap;
							break;
						}
					}
				}
				// if this control is not in adapters, create a new adapter
				if (a == null) {
					a = CustomControlAdapter.createAdapter(itc, true);
				}
			} else {
				Logger.e("Android",
						"updateAdapters: object is neither a View nor an ITextControlInternal, but is of type " + control.getClass().getSimpleName());
			}
			newAdapters.add(a);
		}
		// The old list is replaced in one step, so adapters that were not reused are no longer
		// reachable from this controller.
		_adapters = newAdapters;

		// set default focus for the very first control
		setDefaultTextControlFocus();

		Logger.t("Android", toString() + "adapters.size() finally: " + _adapters.size());
	}

	/**
	 * Posted to the main thread. It acts only when adapters exist and the speech bar would not be
	 * shown. It hides the keyboard, then focuses the first adapter 100 ms later. That adapter is
	 * focused whatever its Enabled flag.
	 */
	private void setDefaultTextControlFocus() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (_adapters.size() > 0) {
					if (!shouldShowSpeechBar()) {

						hideSoftKeyboard();

						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// _adapters is read again when this runnable fires, so it uses the
								// list as it stands 100 ms later.
								TextControlAdapter defaultFocusedAdapter = _adapters.get(0);
								defaultFocusedAdapter.SetFocus();
								Logger.w("Android", "Default focus on " + defaultFocusedAdapter.GetConceptName());
							}
						}, 100);

					}
				}
			}
		});
	}

	/**
	 * In WebView mode the bar is shown only if the WebView reported an open keyboard and the
	 * detector agrees; the non-short-circuit & evaluates both operands. Otherwise the bar is shown
	 * when any adapter is both focused and enabled.
	 */
	private boolean shouldShowSpeechBar() {
		boolean showSpeechBar = false;
		if (isWebViewReport()) {
			showSpeechBar = webViewShowSpeechBar & isKeyboardOpen();
		} else if (_adapters.size() > 0) {
			for (TextControlAdapter adapter : _adapters) {
				if (adapter.IsFocused() && adapter.Enabled) {
					showSpeechBar = true;
					break;
				}
			}
		}

		return showSpeechBar;
	}

	/**
	 * A null name or object is rejected with a warning, and nothing is cached. Otherwise the first
	 * adapter of the matching kind that accepts the object takes the name. If none does, the name
	 * is cached, replacing any earlier cached name for the same object.
	 */
	public void setConceptName(Object obj, String name) {
		if (name == null) {
			Logger.w("Android", "setConceptName: name == null");
			return;
		}
		if (obj == null) {
			Logger.w("Android", "setConceptName: object == null");
			return;
		}

		Logger.i("Android", toString() + "setConceptName(object=" + obj + ", name=" + name + ")");

		for (TextControlAdapter a : _adapters) {
			// A native adapter ignores objects that are not Views, and a custom adapter ignores
			// objects that are not ITextControls. A mismatched pair is passed over without
			// logging.
			if (a instanceof NativelySupportedViewAdapter) {
				if (obj instanceof View) {
					View v = (View) obj;
					NativelySupportedViewAdapter nsva = (NativelySupportedViewAdapter) a;
					if (nsva.trySetConceptName(v, name))
						return;
				}
			} else if (a instanceof CustomControlAdapter) {
				if (obj instanceof ITextControl) {
					ITextControl control = (ITextControl) obj;
					CustomControlAdapter cca = (CustomControlAdapter) a;
					if (cca.trySetConceptName(control, name))
						return;
				}
			} else
				Logger.e("Android",
						"TextControlAdapter for field " + a.GetGuid() + " not supported, but is of type " + a.getClass().getCanonicalName());
		}
		// the view is not in our list of adapters --> cache the name
		_setConceptNames.put(obj, name);

		Logger.t("Android", "View not found by attached adapters, caching. Total concept names cached: " + _setConceptNames.size());
	}

	/**
	 * Same lookup-then-cache flow as setConceptName, but nulls are not rejected. A null object or
	 * id reaches the HashMap, which allows a null key and null values.
	 */
	public void setDocumentFieldId(Object obj, String documentFieldId) {
		Logger.i("Android", toString() + "setDocumentFieldId(object=" + obj + ", id=" + documentFieldId + ")");

		for (TextControlAdapter a : _adapters) {
			if (a instanceof NativelySupportedViewAdapter) {
				if (obj instanceof View) {
					View v = (View) obj;
					NativelySupportedViewAdapter nsva = (NativelySupportedViewAdapter) a;
					if (nsva.trySetDocumentFieldId(v, documentFieldId))
						return;
				}
			} else if (a instanceof CustomControlAdapter) {
				if (obj instanceof ITextControl) {
					ITextControl control = (ITextControl) obj;
					CustomControlAdapter cca = (CustomControlAdapter) a;
					if (cca.trySetDocumentFieldId(control, documentFieldId))
						return;
				}
			} else
				Logger.e("Android",
						"TextControlAdapter for field " + a.GetGuid() + " not supported, but is of type " + a.getClass().getCanonicalName());
		}
		// the view is not in our list of adapters --> cache the field ID
		_setDocumentFieldIds.put(obj, documentFieldId);
		Logger.t("Android", "View not found by attached adapters, caching. Total document field IDs cached: " + _setDocumentFieldIds.size());
	}

	/**
	 * Only native adapters can accept an enabled state. Any other adapter type in the list reaches
	 * the error log, and an ITextControl object always falls through to the cache.
	 * applySetViewProperties applies cached enabled states to native adapters only.
	 */
	public void enableView(Object obj, boolean enable) {
		Logger.i("Android", toString() + "enableView(object=" + obj + ", enabled=" + enable + ")");
		for (TextControlAdapter a : _adapters) {
			if (a instanceof NativelySupportedViewAdapter) {
				if (obj instanceof View) {
					View v = (View) obj;
					NativelySupportedViewAdapter nsva = (NativelySupportedViewAdapter) a;
					if (nsva.trySetEnabled(v, enable))
						return;
				}
			} else
				Logger.e("Android",
						"TextControlAdapter for field " + a.GetGuid() + " not supported, but is of type " + a.getClass().getCanonicalName());
		}
		// the view is not in our list of adapters --> cache the enabled state
		_setEnabledStates.put(obj, enable);
		Logger.t("Android", "View not found by attached adapters, caching. Total enabled states cached: " + _setEnabledStates.size());
	}

	/**
	 * Cached properties are applied before the base open, so the adapters already carry names and
	 * ids when the document opens. If the controller was active, only the base activation is
	 * repeated; adapters are not re-attached here.
	 */
	@Override
	public void open(String documentId) {
		Logger.i("Android", "open(documentId=" + documentId + ")");
		applySetViewProperties();
		super.open(documentId);

		// autoOpenIfAllowed passes "", so an auto-open leaves _docApiNeverTouched true.
		if (documentId != null && !documentId.isEmpty()) {
			_docApiNeverTouched = false;
		}

		if ((isWebViewReport) ) {
			_webViewController.initVuiForm();
		}
		
		if (_isActive) {
			Logger.i("Android", "Activating VuiController on open()");
			super.activate();
		}
	}

	@Override
	public void close() {
		// The WebView form is closed after the base close has finished.
		super.close();
		if (isWebViewReport) {
			_webViewController.closeVuiForm();
		}
	}
	
	@Override
	public void close(final String docId, final String pageFieldSpeechText) {
		super.close(docId, pageFieldSpeechText);
		if (docId != null && !docId.isEmpty()) {
			_docApiNeverTouched = false;
		}
	}

	/**
	 * Calls this class's activate() unconditionally, which re-attaches the adapters and activates
	 * the base, whatever the previous _isActive value.
	 */
	@Override
	public void synchronize() {
		applySetViewProperties();
		super.synchronize();
		if (isWebViewReport)
			_webViewController.synchronizeWithView();

		// Re-attach the adapters and activate; the context info is available at this point.
		activate();
	}

	/**
	 * For each adapter, looks up the cache entries keyed by its View or ITextControl, applies
	 * them, and removes them, so each cached value is applied once. Entries for objects that still
	 * have no adapter stay cached. For example, setConceptName(viewA, "x") made before viewA had
	 * an adapter is applied here once updateAdapters has created one.
	 */
	private void applySetViewProperties() {
		Logger.t("Android", toString() + "applySetViewProperties(). Cached: concept names:" + _setConceptNames.size() + ", field IDs:"
				+ _setDocumentFieldIds.size() + " , enabled states:" + _setEnabledStates.size());
		for (TextControlAdapter a : _adapters) {
			if (a instanceof NativelySupportedViewAdapter) {
				NativelySupportedViewAdapter nsva = (NativelySupportedViewAdapter) a;
				if (_setConceptNames.containsKey(nsva.getView())) {
					nsva.setConceptName(_setConceptNames.get(nsva.getView()));
					_setConceptNames.remove(nsva.getView());
				}
				if (_setDocumentFieldIds.containsKey(nsva.getView())) {
					nsva.setDocumentFieldId(_setDocumentFieldIds.get(nsva.getView()));
					_setDocumentFieldIds.remove(nsva.getView());
				}
				if (_setEnabledStates.containsKey(nsva.getView())) {
					nsva.setEnabled(_setEnabledStates.get(nsva.getView()));
					_setEnabledStates.remove(nsva.getView());
				}
			} else if (a instanceof CustomControlAdapter) {
				CustomControlAdapter cca = (CustomControlAdapter) a;
				if (_setConceptNames.containsKey(cca.getITextControl())) {
					cca.setConceptName(_setConceptNames.get(cca.getITextControl()));
					_setConceptNames.remove((cca.getITextControl()));
				}
				if (_setDocumentFieldIds.containsKey(cca.getITextControl())) {
					cca.setDocumentFieldId(_setDocumentFieldIds.get(cca.getITextControl()));
					_setDocumentFieldIds.remove((cca.getITextControl()));
				}
			} else
				Logger.e("Android",
						"TextControlAdapter for field " + a.GetGuid() + " not supported, but is of type " + a.getClass().getCanonicalName());
		}
		Logger.t("Android", toString() + "applySetViewProperties() after: concept names:" + _setConceptNames.size() + ", field IDs:"
				+ _setDocumentFieldIds.size() + ", enabled states:" + _setEnabledStates.size());
	}

	/**
	 * The listener receives spokenPhrase before content, which differs from this method's
	 * parameter order. Without a listener the event is only logged.
	 */
	@Override
	protected void OnCommandRecognized(String semantics, String content, String spokenPhrase, boolean publicEvent, HashMap<String, String> placeholders) {
		Logger.t("Android", "OnCommandRecognized semantics=" + semantics + ", content=" + content + ", SpokenPhrase=" + spokenPhrase
				+ ", PublicEvent=" + publicEvent+", placeholders.size()="+placeholders.size());
		if (_listener != null) {
			_listener.onCommandRecognized(semantics, spokenPhrase, content, placeholders);
		}
	}

	@Override
	protected void OnProcessingStarted() {
		Logger.t("Android", "OnProcessingStarted");
		if (_listener != null) {
			_listener.onProcessingStarted();
		}
	}

	@Override
	protected void OnProcessingFinished() {
		Logger.t("Android", "OnProcessingFinished");
		if (_listener != null) {
			_listener.onProcessingFinished();
		}
	}

	/**
	 * Reported only when a listener exists and the adapter is native with a bound View. Custom
	 * adapters reach the error log, and an adapter without a View only logs a warning.
	 */
	@Override
	protected void OnProcessingStartedForControl(String guid) {
		Logger.t("Android", "OnProcessingStartedForControl guid=" + guid);
		if (_listener != null) {
			TextControlAdapter adapter = findAdapter(guid);
			if (adapter != null) {
				if (adapter instanceof NativelySupportedViewAdapter) {
					NativelySupportedViewAdapter nsva = (NativelySupportedViewAdapter) adapter;
					View view = nsva.getView();
					if (view != null) {
						_listener.onProcessingStarted(view);
					} else
						Logger.w("Android", "Adapter " + guid + " seems to be in detached state.");
					return;
				} else
					Logger.e("Android",
							"TextControlAdapter for field " + adapter.GetGuid() + " not supported, but is of type "
									+ adapter.getClass().getCanonicalName());
			} else
				Logger.w("Android", "Failed to look up control " + guid);
		}
	}

	/**
	 * Mirrors OnProcessingStartedForControl for the finished event, with the same lookup and the
	 * same rules per adapter type.
	 */
	@Override
	protected void OnProcessingFinishedForControl(String guid) {
		Logger.t("Android", "OnProcessingFinishedForControl guid=" + guid);
		if (_listener != null) {
			TextControlAdapter adapter = findAdapter(guid);
			if (adapter != null) {
				if (adapter instanceof NativelySupportedViewAdapter) {
					NativelySupportedViewAdapter nsva = (NativelySupportedViewAdapter) adapter;
					View view = nsva.getView();
					if (view != null) {
						_listener.onProcessingFinished(view);
					} else
						Logger.w("Android", "Adapter " + guid + " seems to be in detached state.");
					return;
				} else
					Logger.e("Android",
							"TextControlAdapter for field " + adapter.GetGuid() + " not supported, but is of type "
									+ adapter.getClass().getCanonicalName());
			} else
				Logger.w("Android", "Failed to look up control " + guid);
		}
	}

	/**
	 * The lookup runs inside the posted runnable, so it sees the adapter list at the time the UI
	 * thread executes it, not at the time of the call.
	 */
	@Override
	protected void SetProcessing(final String guid, final ProcessingIndicatorState state) {
		Logger.t("Android", "SetProcessing guid=" + guid + " state=" + state);
		handler.post(new Runnable() {

			@Override
			public void run() {
				TextControlAdapter adapter = findAdapter(guid);
				if (adapter != null) {
					if (adapter instanceof NativelySupportedViewAdapter) {
						NativelySupportedViewAdapter nsva = (NativelySupportedViewAdapter) adapter;
						nsva.setIndicator(state);
					} else if (adapter instanceof CustomControlAdapter) {
						// custom controls show no processing indicator
					} else
						Logger.w("Android", "Target adapter not of type NativelySupportedViewAdapter or CustomControlAdapter, but is "
								+ adapter.getClass().getCanonicalName());
				} else
					Logger.w("Android", "Failed to look up control.");
			}
		});
	}

	/**
	 * Installs three ways to dismiss the popup before adding it to the parent: one click on the
	 * focused view (the listener removes itself), a noticeable shrink of the visible area, and the
	 * Done button.
	 */
	private void showCorrectionsInternal(String guid, String xml) {
		final ContextInfo cInfo = _contextInfoProvider.tryGet("VuiControllerImplementation showCorrectionsInternal", true);
		if (cInfo == null)
			return;

		final Activity activity = ((Activity) cInfo.Context);
		if (activity.getCurrentFocus() != null) {
			activity.getCurrentFocus().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					v.setOnClickListener(null);
					closeCorrections(false);
				}
			});
		}

		final View activityRootView = activity.findViewById(android.R.id.content);
		Rect r = new Rect();
		// r will be populated with the co-ordinates of your view that area
		// still visible
		activityRootView.getWindowVisibleDisplayFrame(r);
		// The baseline is the root height minus the visible frame height. For example, a 2000 px
		// root with 1900 px visible gives 100. If the keyboard later leaves 1200 px visible, 800 >
		// 100 + 150, and the popup closes.
		final int originalHeightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);

		final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				// r will be populated with the co-ordinates of your view that
				// area still visible
				activityRootView.getWindowVisibleDisplayFrame(r);
				int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
				if (heightDiff > originalHeightDiff + 150) { // visible area shrank noticeably
					// The listener unregisters itself before closing, so it fires at most once.
					activityRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					closeCorrections(false);
				}

			}
		};
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);

		_correctionLayout = new CorrectionLayout(activity, guid, xml, cInfo.Parent.getLanguage());
		_correctionLayout.setParent(this);
		SDKResources res = SDKResources.getInstance(activity);
		View view = _correctionLayout.getView();
		View doneButton = view.findViewById(res.id.com_ixnotec_speechanywhere_correction_layout_done_button);
		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				closeCorrections(false);
			}
		});
		cInfo.Parent.addView(_correctionLayout.getView());
	}

	/**
	 * Asks the input method to hide the keyboard and shows the popup 300 ms after the result
	 * reports RESULT_HIDDEN; other result codes show nothing. If the hide call returns false,
	 * including when detached, the popup is shown at once.
	 */
	void showCorrectionsHideKeyboard(final String guid, final String xml) {
		// Created with no Handler, so the result may arrive on a thread other than the UI thread.
		// That is why the popup work is posted to handler.
		ResultReceiver r = new ResultReceiver(null) {

			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				if (resultCode == InputMethodManager.RESULT_HIDDEN) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							showCorrectionsInternal(guid, xml);
						}
					}, 300);
				}
			}
		};
		if (!hideSoftKeyboardWithReciever(r)) {
			showCorrectionsInternal(guid, xml);
		}
	}

	@Override
	public void choose(String chosen) {
		// In WebView mode the chosen alternative goes only to the WebViewController, and the base
		// implementation is not called.
		if(isWebViewReport){
			_webViewController.choose(chosen);
		}else
			super.choose(chosen);

	}

	void showCorrections(String xml) {
		// Passes an empty GUID, so the popup is not tied to a specific control.
		OnShowCorrections("", xml);
	}

	void hideCorrections() {
		OnHideCorrections();
	}

	/**
	 * Clears the hidden flag, closes any open popup without muting, and 100 ms later hides the
	 * keyboard and shows the new popup.
	 */
	@Override
	protected void OnShowCorrections(final String guid, final String xml) {
		Logger.t("Android", "OnShowCorrections guid=" + guid + " xml=" + xml);
		isCorrectionMenuHidden = false;
		closeCorrections(false);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				showCorrectionsHideKeyboard(guid, xml);
			}
		},100); // Wait for 100 ms for dismissal of correction popup and then show
				// correction popup after keyboard hide.
	}

	@Override
	protected void OnHideCorrections() {
		Logger.t("Android", "OnHideCorrections");
		// The flag is set right away, not inside the posted runnable, so a re-show already
		// scheduled by onActivityResumed sees it and does nothing.
		isCorrectionMenuHidden = true;
		handler.post(new Runnable() {

			@Override
			public void run() {
				closeCorrections(true);
			}
		});
	}

	/**
	 * Does nothing when no popup is open. When detached, it returns before _correctionLayout is
	 * cleared. The view is removed before onDismiss, and the field is then set to null so repeated
	 * calls do nothing.
	 */
	void closeCorrections(boolean mute) {
		Logger.t("Android", "closeCorrections");
		if (_correctionLayout != null) {
			final ContextInfo cInfo = _contextInfoProvider.tryGet("VuiControllerImplementation closeCorrections", true);
			if (cInfo == null)
				return;
			cInfo.Parent.removeView(_correctionLayout.getView());
			_correctionLayout.setClosedInternally(mute);
			_correctionLayout.onDismiss();
			_correctionLayout = null;
		}
	}

	@Override
	protected void UpdateHighlighting() {
		Logger.t("Android", "UpdateHighlighting not implemented");
	}

	/**
	 * Parses the parent view's tag as name:value pairs separated by ";", with names compared
	 * case-insensitively. For example, "language:en;autoOpen:false" calls setLanguage("en") and
	 * setAutoOpen(false). The tag must be a String or null; any other type makes the cast throw
	 * ClassCastException.
	 */
	public void fetchCustomAttrs() {
		ContextInfo cInfo = _contextInfoProvider.tryGet("fetchCustomAttrs", true);
		if (cInfo == null)
			return;

		String attrString = (String) cInfo.Parent.getTag();
		Logger.i("Android", "VuiController attributes = [" + attrString + "]");
		if (attrString != null) {
			String[] pairs = attrString.split(";");
			for (int i = 0; i < pairs.length; i++) {
				String[] entry = pairs[i].split(":");
				// A pair must split into exactly two parts. A value that contains ":" or an empty
				// segment such as the one in "a;;b" is logged and skipped.
				if (entry.length == 2) {
					if (entry[0].equalsIgnoreCase("language")) {
						Logger.i("Android", "VuiController attributes: set language to [" + entry[1] + "]");
						setLanguage(entry[1]);
					} else if (entry[0].equalsIgnoreCase("topic")) {
						Logger.i("Android", "VuiController attributes: set topic to [" + entry[1] + "]");
						setTopic(entry[1]);
					} else if (entry[0].equalsIgnoreCase("autoOpen")) {
						// Boolean.valueOf returns true only for "true" in any letter case; every
						// other value gives false.
						boolean autoOpen = Boolean.valueOf(entry[1]);
						Logger.i("Android", "VuiController attributes: autoOpen is " + autoOpen + " parsed from [" + entry[1] + "]");
						setAutoOpen(autoOpen);
					} else {
						Logger.w("GUI", "Unknown name:value pair in VuiController attributes: name=[" + entry[0] + "], value=[" + entry[1]
								+ "]", "Serializer", "splitVuiControllerAttributes", 105);
					}
				} else {
					Logger.w("GUI", "Error parsing VuiController attribute entry [" + pairs[i] + "]", "Serializer",
							"splitVuiControllerAttributes", 105);
				}
			}
		}
	}

	protected void setAutoOpen(boolean autoOpen) {
		Logger.i("Android", "Set autoOpen to " + autoOpen);
		this._autoOpen = autoOpen;
	}

	/**
	 * Opens with an empty document id, which leaves _docApiNeverTouched true.
	 */
	protected void autoOpenIfAllowed() {
		if (_autoOpen) {
			Logger.t("Android", "Auto-opening VuiController.");
			open("");
		} else
			Logger.i("Android", "Auto-opening disabled.");
	}

	/**
	 * A context that does not implement the interface leaves the previously registered listener in
	 * place.
	 */
	private void updateListener(Context ctx) {
		if (VuiControllerEventListener.class.isInstance(ctx)) {
			Logger.i("GUI", "Parent activity implements VuiControllerEventListener, registering.");
			_listener = (VuiControllerEventListener) ctx;
		} else {
			Logger.i("GUI", "Parent activity does not implement VuiControllerEventListener.");
		}
	}

	// ////// UI LAYOUT /////////////

	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Turns the measured size and the on-screen position into a screen rectangle. For example,
		// 1080×200 at (0, 1600) gives Rect(0, 1600, 1080, 1800).
		ContextInfo cInfo = _contextInfoProvider.tryGet("onMeasure()", true);
		if (cInfo == null)
			return;

		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		int[] location = new int[2];
		cInfo.Parent.getLocationOnScreen(location);

		Logger.t("SAS", " --> onMeasure width=" + width + ", height=" + height + ", x=" + location[0] + ", y=" + location[1]);
		SetVisibleVuiControllerDimensions(cInfo.Parent.uiView, new Rect(location[0], location[1], location[0]+width, location[1]+height) );
	}
	
	private void updateSpeechBar(boolean isWebViewKeyboardOpen) {

		// Stores the WebView's keyboard report before re-evaluating, because shouldShowSpeechBar
		// reads this field.
		webViewShowSpeechBar = isWebViewKeyboardOpen;
		updateSpeechBar();

	}

	/**
	 * Calls the session only when the desired state differs from the current one, so repeated
	 * evaluations do not toggle the bar.
	 */
	private void updateSpeechBar() {

		SessionImplementation session = SessionImplementation.getSessionImplementationInstance();
		if (session != null) {

			Boolean isSpeechBarVisible = session.isSpeechBarVisible();

			if (shouldShowSpeechBar()) {
				if (!isSpeechBarVisible) {
					session.ShowSpeechBar();
				}
			} else {
				if (isSpeechBarVisible) {
					session.HideSpeechBar();
				}
			}
		}
	}
	
	/**
	 * The rectangle and the speech keyboard height feed the detector that isKeyboardOpen reads.
	 * The keyboard button is then refreshed. A null uiView skips both steps.
	 */
	private void SetVisibleVuiControllerDimensions(UiView parent, Rect r) {
		if (parent != null) {
			if (_softKeyboardStateDetector!=null) 
				_softKeyboardStateDetector.OnVisibleVuiControllerDimensions(r, SpeechKeyboardContentView.getSpeechKeyboardHeight(parent.getContext()));
			
			parent.updateKeyboardButton();
		}
	}

	public void onDetachedFromWindow() {
		Logger.t("Android", this.toString() + "onDetachedFromWindow()");
		detach();
	}

	/**
	 * request layout causes view measurement down the hierarchy
	 */
	public void redraw() {
		ContextInfo cInfo = _contextInfoProvider.tryGet("redraw()", true);
		if (cInfo == null)
			return;
		cInfo.Parent.requestLayout();
	}

	/**
	 * Refreshes the keyboard button, then looks for an enabled native adapter whose view id equals
	 * the new focus's id. With duplicate ids, the first adapter in the list wins. Focus moving to
	 * a view with no adapter still closes the popup and updates the speech bar, but it is not
	 * reported to the core.
	 */
	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		ContextInfo cInfo = _contextInfoProvider.tryGet("measureChild()", true);
		if (cInfo == null)
			return;

		updateKeyboardButton(cInfo.Parent.uiView);

		TextControlAdapter adapter = null;
		if (newFocus != null) {
			for (TextControlAdapter a : _adapters) {
				if (a instanceof NativelySupportedViewAdapter) {
					NativelySupportedViewAdapter nsva = (NativelySupportedViewAdapter) a;
					if (a.Enabled && nsva.getViewId() == newFocus.getId()) {
						adapter = a;
						// focusing on a view
						break;
					}
				}
			}
		}

		closeCorrections(false);
		if (!_isHVShowing) {
			if (adapter != null)
				onGuiFocusChanged(adapter.getNative());
		}

		updateSpeechBar();

	}

	/**
	 * Each layout change of the parent rearranges its children and re-evaluates the speech bar.
	 */
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		ContextInfo cInfo = _contextInfoProvider.tryGet("onLayoutChange()", true);
		if (cInfo == null)
			return;

		cInfo.Parent.rearrangeChildViews(cInfo.Context);
		updateSpeechBar();
	}

	/**
	 * True when no adapter is enabled, including when the list is empty.
	 */
	boolean isInCommandMode() {
		boolean isInCommandMode = true;
		for (TextControlAdapter a : _adapters) {
			if (a.Enabled) {
				isInCommandMode = false;
				break;
			}

		}
		return isInCommandMode;
	}

	public void hideSoftKeyboard() {
		// Passes false, so being detached is logged at trace level, not as a warning.
		ContextInfo cInfo = _contextInfoProvider.tryGet("hideSoftKeyboard()", false);
		if (cInfo == null)
			return;

		InputMethodManager inputMgr = (InputMethodManager) cInfo.Parent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMgr.hideSoftInputFromWindow(cInfo.Parent.getWindowToken(), 0);
	}

	/**
	 * Returns false when detached. showCorrectionsHideKeyboard then takes its immediate-show path.
	 */
	public boolean hideSoftKeyboardWithReciever(ResultReceiver r) {
		ContextInfo cInfo = _contextInfoProvider.tryGet("hideSoftKeyboardWithReciever()", false);
		if (cInfo == null)
			return false;

		InputMethodManager inputMgr = (InputMethodManager) cInfo.Parent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		return inputMgr.hideSoftInputFromWindow(cInfo.Parent.getWindowToken(), 0, r);

	}

	public void showSoftKeyboard() {
		ContextInfo cInfo = _contextInfoProvider.tryGet("showSoftKeyboard()", false);
		if (cInfo == null)
			return;

		InputMethodManager inputMgr = (InputMethodManager) cInfo.Parent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Targets whatever view currently has focus in the Activity, not a specific adapter.
		inputMgr.showSoftInput(getCurrentGuiFocus(cInfo.Parent.getContext()), 0);
	}

	public boolean isKeyboardOpen() {
		// Reflects the state last fed to the detector by SetVisibleVuiControllerDimensions.
		return _softKeyboardStateDetector.isKeyboardOpen();
	}

	private View getCurrentGuiFocus(Context ctx) {
		return ((Activity) (ctx)).getCurrentFocus();

	}

	/**
	 * Reconnects the UI view and activates only when the resumed Activity is this controller's
	 * own. The keyboard button refresh and the popup re-show are scheduled on every resume that
	 * reaches this point.
	 */
	@Override
	public void onActivityResumed(Activity activity) {
		final ContextInfo cInfo = _contextInfoProvider.tryGet("onActivityResumed()", true);
		if (cInfo == null)
			return;

		if (cInfo.Context != null && cInfo.Context.equals(activity)) {

			Logger.i("VuiControllerImplementation - testing", "onActivityResumed " + activity);
			SessionImplementation.getSessionImplementationInstance().connectUiView(cInfo.Parent.uiView);
			activate();

		}

		// refresh the keyboard button once the layout has settled
		cInfo.Parent.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateKeyboardButton(cInfo.Parent.uiView);
			}
		}, 500);

		if (_correctionLayout != null)
			cInfo.Parent.postDelayed(new Runnable() {

				@Override
				public void run() {
					// After 500 ms a popup that is still open and was not hidden by the engine is
					// closed muted and reopened with the same GUID and XML. This repeats the
					// keyboard-hide step before showing it again.
					if (!isCorrectionMenuHidden && _correctionLayout != null) {
						final String guid = _correctionLayout.getGuid();
						final String xml = _correctionLayout.getXmlCorrectionData();
						closeCorrections(true);
						handler.post(new Runnable() {
							@Override
							public void run() {
								showCorrectionsHideKeyboard(guid, xml);
							}
						});
					}
				}
			}, 500);
	}

	protected void updateKeyboardButton(UiView parent) {

		if (parent != null)
			parent.updateKeyboardButton();

	}

	/**
	 * The button is hidden only when the WCIS view is not visible and no view in the Activity has
	 * focus.
	 */
	public boolean isKeyboardButtonHidden() {
		return !(SessionImplementation.getSessionImplementationInstance().isWcisViewVisible()) && !currentFocus();
	}

	public boolean isWcisViewVisible() {
		return SessionImplementation.getSessionImplementationInstance().isWcisViewVisible();
	}

	/**
	 * Acts only for this controller's own Activity. An ongoing recording is stopped through a
	 * posted runnable, and the UI view is disconnected. A pending _willResurrect is used up here
	 * instead of deactivating.
	 */
	private void deactivateController(final Activity activity) {
		final ContextInfo cInfo = _contextInfoProvider.tryGet("onActivityPaused()", true);
		if (cInfo == null)
			return;

		if (cInfo.Context != null && cInfo.Context.equals(activity)) {
			Logger.i("VuiControllerImplementation - testing", "onActivityPaused " + activity);
			if (SessionImplementation.getSessionImplementationInstance().isRecording()) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						SessionImplementation.getSessionImplementationInstance().stopRecording(RecordEventType.StopRecordingOnWSLock);
					}
				});
			}
			SessionImplementation.getSessionImplementationInstance().disconnectUiView(cInfo.Parent.uiView);
			if (!_willResurrect) {
				deactivate();
			} else {
				Logger.t("Android", this.toString() + "NOT deactivating because _willResurrect==true. willResurrect := false now.");
				_willResurrect = false;
			}
		}

	}

	@Override
	public void onActivityPaused(Activity activity) {
		// With the UI disabled and the Activity in multi-window mode, pausing is ignored and
		// onActivityStopped deactivates instead, so the controller stays active while the Activity
		// is still visible.
		if (!SessionImplementation.getSessionImplementationInstance().isUiEnabled()) {
			if (!activity.isInMultiWindowMode()) {
				deactivateController(activity);
			}
		} else {
			deactivateController(activity);
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// UI not enabled and in multi-window mode
		if (!SessionImplementation.getSessionImplementationInstance().isUiEnabled() && activity.isInMultiWindowMode()) {
			deactivateController(activity);
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		ContextInfo cInfo = _contextInfoProvider.tryGet("onActivityResumed()", true);
		if (cInfo == null)
			return;

		// Undoes the registrations made in the constructor, but only for this controller's own
		// Activity, then releases the WebView controller and session entry.
		if (cInfo.Context != null && cInfo.Context.equals(activity)) {
			sdkCore.getWcisControl().removeListener(this);
			activity.getApplication().unregisterActivityLifecycleCallbacks(this);
			activity.getApplication().unregisterComponentCallbacks(this);
			cleanUpVuiControllerSettings();
		}

	}

	@Override
	public void onConfigurationChanged(Configuration arg0) {
		Logger.i("Android", this.toString() + "onConfigurationChanged");
		final ContextInfo cInfo = _contextInfoProvider.tryGet("onConfigurationChanged()", true);
		if (cInfo == null)
			return;

		// Opens a 500 ms window in which the next matching pause skips deactivate() once.
		if (this.isActive()) {
			_willResurrect = true;
			Logger.t("Android", this.toString() + "_willResurrect:=true");
			cInfo.Parent.postDelayed(new Runnable() {
				@Override
				public void run() {
					_willResurrect = false;
					Logger.t("Android", toString() + "_willResurrect:=false");
				}
			}, 500);
		}
	}

	@Override
	public void onLowMemory() {}

	@Override
	public void OnHideView() {
		// Finds the enabled adapter whose native handle equals the core's focused handle and gives
		// it focus again on the UI thread. The hosted-view flag is cleared in every case.
		long focusedAdapterNative = getFocusedAdapter();
		TextControlAdapter adapter = null;
		for (TextControlAdapter tca : _adapters) {
			if (tca.Enabled && tca.getNative() == focusedAdapterNative) {
				adapter = tca;
				break;
			}
		}
		if (adapter != null && adapter.IsAttached()) {
			if (adapter instanceof NativelySupportedViewAdapter) {
				final View v = ((NativelySupportedViewAdapter) adapter).getView();
				handler.post(new Runnable() {

					@Override
					public void run() {
						v.requestFocus();

					}
				});

			} else if (adapter instanceof CustomControlAdapter) {
				final CustomControlAdapter cca = ((CustomControlAdapter) adapter);
				handler.post(new Runnable() {

					@Override
					public void run() {
						cca.getITextControl().setFocused();
					}
				});
			}
		}
		_isHVShowing = false;
	}

	@Override
	public void OnShowView(String location, String stateId, String contentId) {
		_isHVShowing = true;

	}

	@Override
	public void OnDisplay(String html) {
	}

	@Override
	public void OnClear() {}

	@Override
	public void OnSetCookie(String domain, CookieStore cookie) {
	}

	@Override
	public void OnBridgeEvent(int msg, String param) {
	}

	/**
	 * True when any view in the Activity has focus, editable or not. Returns false when detached.
	 */
	public boolean currentFocus() {
		ContextInfo cInfo = _contextInfoProvider.tryGet("currentFocusIsEditable()", true);
		if (cInfo == null)
			return false;

		return ((Activity) cInfo.Context).getCurrentFocus() != null;
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector != null) {
			return gestureDetector.onTouchEvent(event);
		} else {
			return false;
		}
	}

	/**
	 * Records which adapter view, if any, lies under the finger. Returning false leaves the down
	 * event unconsumed.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		updateFocus(getView((int) e.getRawX(), (int) e.getRawY()));
		Logger.i("onTouch", "onDown " + currentFocus + " is speech enabled " + isSpeechEnabled(currentFocus));
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		Logger.t("onTouch", "onShowPress");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Logger.i("onTouch", "onSingleTapUp");
		// Focus is moved only while recording, only when this tap's view differs from the one
		// recorded at the previous down, and only when the view belongs to an enabled native
		// adapter.
		if (currentFocus != previousFocus && SessionImplementation.getSessionImplementationInstance().isRecording() && (isSpeechEnabled(currentFocus))) {
			setFocus((int) e.getRawX(), (int) e.getRawY());
			return true;
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		Logger.t("onTouch", "onScroll");
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		Logger.t("onTouch", "onLongPress");
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		Logger.i("onTouch", "onFling");
		return false;
	}

	public View getView(MotionEvent e) {
		return getView((int) e.getRawX(), (int) e.getRawY());
	}

	/**
	 * Returns the first native adapter's View whose visible rectangle contains the point. It
	 * returns null when no View contains it, or when the View is not visible, in which case
	 * getGlobalVisibleRect returns false.
	 */
	View getView(int x, int y) {
		View view = null;
		for (TextControlAdapter a : _adapters) {
			if (a instanceof NativelySupportedViewAdapter) {
				NativelySupportedViewAdapter nsva = (NativelySupportedViewAdapter) a;
				View eachView = nsva.getView();
				if(eachView != null){
					Rect boundsRect = new Rect();
					if(eachView.getGlobalVisibleRect(boundsRect) && boundsRect.contains(x, y)){
						view = eachView;
						break;
					}
				}
			}
		}
		return view;
	}
	
	/**
	 * The focus history is updated even when no View is hit, so currentFocus becomes null.
	 */
	void setFocus(int x, int y) {
		View view = getView(x, y);
		if (view != null) {
			view.requestFocus();
		}
		updateFocus(view);
	}

	/**
	 * Only native adapters can match. Each custom adapter logs an error on every call.
	 */
	boolean isSpeechEnabled(View v) {
		for (TextControlAdapter a : _adapters) {
			if (a instanceof NativelySupportedViewAdapter) {
				if (a.Enabled) {
					NativelySupportedViewAdapter nsva = (NativelySupportedViewAdapter) a;
					if (nsva.getView() == v) {
						return true;
					}
				}
			} else {
				Logger.e("Android",
						"TextControlAdapter for field " + a.GetGuid() + " not supported, but is of type " + a.getClass().getCanonicalName());
			}
		}

		return false;
	}

	/**
	 * Auto-opens only when neither open() nor close(docId, ...) has ever received a non-empty
	 * document id.
	 */
	public void sessionOpened() {
		if (_docApiNeverTouched) {
			Logger.i("Android", "Initializing VuiController on session open because document API was never used.");
			autoOpenIfAllowed();
		}

	}

	/****
	 * Web view stuff
	 */

	public Boolean isWebViewReport() {
		return isWebViewReport;
	}

	/**
	 * Each of these WebView methods does nothing when no WebViewController exists.
	 */
	public void toggleRecordingForWebView(RecordEventType recordEventType) {
		if (_webViewController != null) {
			_webViewController.toggleRecording(recordEventType);
		}

	}

	public void showView(String viewUrl) {
		if (_webViewController != null) {
			_webViewController.showView(viewUrl);
		}
	}

	public void hideView() {
		if (_webViewController != null) {
			_webViewController.hideView();
		}
	}

	public void bridgeAction(String value, boolean isFinished) {
		if (_webViewController != null) {
			_webViewController.bridgeAction(value, isFinished);
		}
	}

	/**
	 * Releases the WebView controller, then removes this controller from the session by the id set
	 * through setVuiControllerId.
	 */
	protected void cleanUpVuiControllerSettings() {
		if (_webViewController != null) {
			_webViewController.onActivityDestroyed();
			_webViewController = null;
		}
		SessionImplementation.getSessionImplementationInstance().removeVuiController(vuiControllerId);
	}

	/**
	 * These helpers forward only in WebView mode and do nothing otherwise.
	 */
	protected void assignCommandSetsForWebView() {
		if (isWebViewReport)
			_webViewController.assignCommandSets(getCommandSetsXml());
	}

	protected void assignCommandPlaceholdersForWebView() {
		if (isWebViewReport)
			_webViewController.assignCommandPlaceholders(getCommandPlaceholdersXml());
	}

	protected void stopRecordingOnError() {
		if (isWebViewReport) {
			_webViewController.stopRecording(RecordEventType.StopRecordingViaApi);
		}
	}

	protected void startRecordingOneUtterance(int startTimeout, int endTimeout) {
		if (isWebViewReport)
			_webViewController.startRecordingOneUtterance(startTimeout, endTimeout);
	}

	protected void startRecording() {
		if (isWebViewReport)
			_webViewController.startRecording();
	}

	protected WebViewController getWebViewObject() {
		return _webViewController;
	}

	public int getVuiControllerId() {
		return vuiControllerId;
	}

	protected void setVuiControllerId(int id) {
		this.vuiControllerId = id;
	}

	/**
	 * A single slot for the current ContextInfo. Callers keep the value returned by tryGet in a
	 * local variable and return early on null.
	 */
	protected class ContextInfoProvider {
		protected ContextInfo _currentContextInfo = null;

		public void set(ContextInfo newInfo) {
			Logger.t("Android", "ContextInfoProvider.set(" + newInfo.toString() + ")");
			_currentContextInfo = newInfo;
		}

		public void clear() {
			Logger.t("Android", "ContextInfoProvider.clear()");
			_currentContextInfo = null;
		}

		/**
		 * The flag only chooses the log level for the detached case: warning when true, trace when
		 * false.
		 */
		public ContextInfo tryGet(String calledFrom, boolean warnOnDetached) {
			ContextInfo cInfo = _currentContextInfo;
			if (cInfo == null) {
				if (warnOnDetached)
					Logger.w("Android", "ContextInfoProvider.tryGet() called in detached state from method " + calledFrom);
				else
					Logger.t("Android", "ContextInfoProvider.tryGet() called in detached state from method " + calledFrom);
				return null;
			}
			return cInfo;
		}
	}

	/**
	 * An immutable pair of the parent view and its Context, replaced as a whole on each attach.
	 */
	protected static class ContextInfo {

		public final VuiController Parent;
		public final Context Context;

		public ContextInfo(VuiController parent, Context context) {

			Parent = parent;
			Context = context;
		}

		@Override
		public String toString() {
			return "Parent=" + Parent + ", Context=" + Context;
		}

	}

	/**
	 * Moves the current view into previousFocus before storing the new one, so the pair always
	 * describes the last two touch-downs.
	 */
	void updateFocus(View eachView) {
		previousFocus = this.currentFocus;
		this.currentFocus = eachView;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

}
