package com.ixnotec.speechanywhere.internal;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.LocaleManager;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnotec.speechanywhere.CommandPlaceholder;
import com.ixnotec.speechanywhere.CommandSet;
import com.ixnotec.speechanywhere.internal.ui.UiView;

import java.util.Locale;

/**
 * Vertical layout that hosts the speech UI and forwards calls and view events to implementation.
 * That field must be set before any of the public calls, which dereference it without a null
 * check.
 */
public class VuiController extends LinearLayout {

	/** Unspecified.*/
	public static final int DOCUMENT_STATE_UNDEFINED = 0;
	/** Corrected.*/
	public static final int DOCUMENT_STATE_CORRECTED = 1;
	/** Uncorrected.*/
	public static final int DOCUMENT_STATE_UNCORRECTED = 2;

	/**
	 * Specifies that the application is based on the Cardiology topic.
	 */
	public static final String NUSA_TOPIC_CARDIOLOGY = "Cardiology";
	/**
	 * Specifies that the application is based on the Oncology topic.
	 */
	public static final String NUSA_TOPIC_ONCOLOGY = "Oncology";
	/**
	 * Specifies that the application is based on the Pathology topic.
	 */
	public static final String NUSA_TOPIC_PATHOLOGY = "Pathology";
	/**
	 * Specifies that the application is based in the Obstetrics and Gynecology topic.
	 */
	public static final String NUSA_TOPIC_OBSTETRICSANDGYNECOLOGY = "ObstetricsAndGynecology";
	/**
	 * Specifies that the application is based on the Emergency topic.
	 */
	public static final String NUSA_TOPIC_EMERGENCY = "Emergency";
	/**
	 * Specifies that the application is based on the Neurology topic.
	 */
	public static final String NUSA_TOPIC_NEUROLOGY = "Neurology";
	/**
	 * Specifies that the application is based on the Internal Medicine topic.
	 */
	public static final String NUSA_TOPIC_INTERNAL_MEDICINE = "InternalMedicine";
	/**
	 * Specifies that the application is based on the General Medicine topic.
	 */
	public static final String NUSA_TOPIC_GENERAL_MEDICINE = "GeneralMedicine";
	/**
	 * Specifies that the application is based on the Clinical Administration topic.
	 */
	public static final String NUSA_TOPIC_CLINICAL_ADMINISTRATION = "ClinicalAdministration";
	/**
	 * Specifies that the application is based on the Pediatrics topic.
	 */
	public static final String NUSA_TOPIC_PEDIATRICS = "Pediatrics";
	/**
	 * Specifies that the application is based on the Orthopaedics topic.
	 */
	public static final String NUSA_TOPIC_ORTHOPAEDICS = "Orthopaedics";
	/**
	 * Specifies that the application is based on the Surgery topic.
	 */
	public static final String NUSA_TOPIC_SURGERY = "Surgery";
	/**
	 * Specifies that the application is based on the Mental Health topic.
	 */
	public static final String NUSA_TOPIC_MENTAL_HEALTH = "MentalHealth";

	/**
	 * The underlying implementation.
	 */
	protected VuiControllerImplementation implementation;

	protected UiView uiView;
	private boolean requestLayout = false;
	private int vuiControllerID=0;

	/**
	 * Sets the language used for speech recognition<br>
	 * For example: {@code setLanguage("en-US");}<br>
	 * If no language is given, the application or system locale is used.
	 *
	 */
	public void setLanguage(String languageCode) {
		// When no language is given, the order is: the app-level locale, then the first system
		// locale (Android 13 and later), otherwise Locale.getDefault(). If both lists are empty or
		// the context is null, the language is left unchanged.
		if(null == languageCode || languageCode.isEmpty()){
			Context context = this.getContext();
			if(context != null){
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					LocaleManager locale = context.getSystemService(LocaleManager.class);
					LocaleList applicationLocales = locale.getApplicationLocales();

					//Get the locale user set in the app level for this application:
					if(!applicationLocales.isEmpty()){
						Locale appLocale = applicationLocales.get(0);
						implementation.setLanguage(appLocale.toLanguageTag());
					}

					//OR get the system locale:
					else{
						LocaleList systemLocaleList = locale.getSystemLocales();
						if(!systemLocaleList.isEmpty()){
							Locale systemLocale = systemLocaleList.get(0);
							implementation.setLanguage(systemLocale.toLanguageTag());
						}

					}
				} else {
					//Get the default system locale, provided by Java for utility methods:
					implementation.setLanguage(Locale.getDefault().toLanguageTag());
				}
			}
		}else{
			implementation.setLanguage(languageCode);
		}
	}

	/**
	 * Gets the language used for speech recognition.
	 *
	 */
	public String getLanguage() {
		return implementation.getLanguage();
	}

	/**
	 * Sets the topic. The respective
	 * topic strings can be found as constants in VuiController.* For example:
	 * {@code setTopic(VuiController.NUSA_TOPIC_INTERNAL_MEDICINE);}
	 *
	 */
	public void setTopic(String topic) {
		implementation.setTopic(topic);
	}

	/**
	 * Gets the topic.
	 *
	 */
	public String getTopic() {
		return implementation.getTopic();
	}

	/**
	 * Sets an application specific String value associated to a key.
	 *
	 * The associated value can be retrieved later by calling the VuiController#getDocumentMetadata
	 * method.
	 *
	 */
    public void setDocumentMetadata(String key, String value){
	    implementation.setDocumentMetadata(key, value);
    }

	/**
	 * Gets the application specific String value associated to a key.
	 *
	 * The associated value must first be set by calling the VuiController#setDocumentMetadata(String, String)
	 */
    public String getDocumentMetadata(String key){
	    return implementation.getDocumentMetadata(key);
    }

	/**
	 * Opens this VUI Controller with an empty server value.
	 *
	 */
	public void open() {
		this.open("");
	}

	/**
	 * Opens this VUI Controller with the given server value.
	 *
	 */
	public void open(String server) {
		implementation.open(server);
	}

	/**
	 * Closes this VUI Controller.
	 *
	 */
	public void close() {
		implementation.close();
	}

	/**
	 * Closes this VUI Controller. An empty message also cleans up the controller settings.
	 *
	 */
	public void close(String message) {
		// Throws if message is null. An empty message also cleans up the settings, while any other
		// message closes with a delay of 0.
		if(message.isEmpty()){
			//Same as close(), followed by a cleanup of the controller settings
			implementation.close();
			implementation.cleanUpVuiControllerSettings();
		}else{
			close(message, 0);
		}
	}

	/**
	 * Closes this VUI Controller with the given message and delay.
	 *
	 */
	public void close(String message, int delay) {
		// The delay is passed on as a decimal string.
		implementation.close(message, String.valueOf(delay));
	}

	/**
	 * Adds a filter.
	 *
	 */
	@Deprecated
	public void addFilter(String filter, String speechAnywhereURL) {
		implementation.addFilter(filter, speechAnywhereURL);
	}

	/**
	 * Assigns a set of custom CommandSet definitions, also for the web view.
	 *
	 * Requires an array of instantiated CommandSet objects.
	 */
	public void assignCommandSets(CommandSet[] commandSets) {
		implementation.assignCommandSets(commandSets);
		implementation.assignCommandSetsForWebView();
	}

	/**
	 * Assigns a list of command placeholders to be recognized, also for the web view.
	 *
	 * @param commandPlaceholders the command placeholders
	 */
	public void assignCommandPlaceholders(CommandPlaceholder[] commandPlaceholders) {
		implementation.assignCommandPlaceholders(commandPlaceholders);
		implementation.assignCommandPlaceholdersForWebView();
	}

	/* Constructor */
	public VuiController(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VuiController(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(LinearLayout.VERTICAL);
	}

	public int getVuiControllerID(){
		// An ID is made lazily once and kept; 0 means not yet assigned.
		if (this.vuiControllerID == 0) {
			this.vuiControllerID = View.generateViewId();
		}
		return this.vuiControllerID;
	}

	/**
	 * This constructor does not set vertical orientation, unlike the three-argument one.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public VuiController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override public void onFinishInflate() {
		super.onFinishInflate();
		if (!isInEditMode()) {
			createUiView(getContext());
		}
	}

	public void createUIViewAfterInflate(){
		if (!isInEditMode()) {
			createUiView(getContext());
			// The cast fails unless the view's context is an Activity.
			implementation.onActivityResumed((Activity) getContext());
			SessionImplementation.getSessionImplementationInstance().getAndroidCore().getGlobalGuiControl().RaiseHideSpeechBar();
		}
	}

	public void setTag(Object tag) {
		super.setTag(tag);
		if(implementation != null){
			implementation.fetchCustomAttrs();
		}
	}

	@SuppressLint("WrongCall")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (implementation != null) {
			implementation.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override public void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		if (implementation != null) {
			implementation.onDetachedFromWindow();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		UiView ui = this.uiView;
		if(ui != null){
			UiView.TouchEventOutcome outcome = ui.handleTouch(e);
			if (outcome == UiView.TouchEventOutcome.PROPAGATE) {
				return super.dispatchTouchEvent(e);
			} else {
				// Any outcome other than PROPAGATE consumes or rejects the touch without passing
				// it to children.
				return outcome == UiView.TouchEventOutcome.TRUE;
			}
		}else{
			return super.dispatchTouchEvent(e);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Touches are intercepted only while an EditText inside this layout has focus and the
		// implementation both finds a view and handles the event.
		if(super.findFocus() instanceof EditText){
			if(implementation != null){
				View current = implementation.getView(ev);
				if(current != null){
					if(implementation.onTouchEvent(ev)){
						return true;
					}
				}
			}
		}
		return false;
	}

    protected void createUiView(Context context){
	    // The wrapper is built only when the UI or correction mode is on. If the frame layout
	    // already exists, nothing is rebuilt, which keeps repeat calls from nesting wrappers.
	    if(SessionImplementation.getSessionImplementationInstance().isUiEnabled() ||  SessionImplementation.getSessionImplementationInstance().isCorrectionModeEnabled()) {
            FrameLayout frameLayout = findViewById(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_internal_framelayout_wrapper);
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
                frameLayout.setId(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_internal_framelayout_wrapper);
                LinearLayout.LayoutParams frameLayoutParams = new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setId(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_internal_linearlayout_wrapper);
            linearLayout.setOrientation(getOrientation());
            frameLayout.addView(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            //Rearrange child views
            addView(frameLayout, frameLayoutParams);
            // This runs after the wrapper is added, so the wrapper itself is among the children
            // and is skipped by the identity check.
            rearrangeChildViews(context);
            if(SessionImplementation.getSessionImplementationInstance().isUiEnabled()) {
                uiView = new UiView(context, implementation);
                frameLayout.addView(uiView._wcisContentView);
                RelativeLayout.LayoutParams wcwisUiviewParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    this.addView(uiView, wcwisUiviewParams);
                }
            }
        }
    }

	protected void rearrangeChildViews(Context context) {
		View fl = findViewById(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_internal_framelayout_wrapper);
		View ll = findViewById(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_internal_linearlayout_wrapper);
		View cl = findViewById(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_correction_layout);

		if (ll != null && ll instanceof LinearLayout) {
			ViewGroup linearLayout = (LinearLayout) ll;
			// Removing a child while indexing forward shifts the next child into slot i, so the
			// index is stepped back after each move.
			for (int i = 0; i < getChildCount(); i++) {
				//move all other child views into the inner wrapper layout
				View view = getChildAt(i);
				if(view != fl && view != uiView && view != cl){
					removeView(view);
					i--;
					linearLayout.addView(view);
					requestLayout = true;
				}
			}
		}
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		boolean handled = false;
		// While the speech UI content is visible, it sees key events before the IME and may
		// consume them.
		if(uiView!=null && uiView._wcisContentView.isVisible()) {
			handled = uiView._wcisContentView.dispatchKeyEvent(event);
			if (handled)
				return handled;
		}
		return super.dispatchKeyEventPreIme(event);
	}
}
