package com.ixnotec.speechanywhere.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.ixnotec.speechanywhere.internal.CustomVuiControllerImplementation;
import com.ixnotec.speechanywhere.internal.SessionImplementation;

import java.util.List;

public final class VuiController extends com.ixnotec.speechanywhere.internal.VuiController {

	/**
	 * The cast assumes registration returned a CustomVuiControllerImplementation; any other type
	 * throws a ClassCastException.
	 */
	public void synchronize(List<Object> objects) {
		((CustomVuiControllerImplementation) implementation).synchronize(objects);
	}

	public void setConceptName(Object object, String concept) {
		implementation.setConceptName(object, concept);
	}
	
	/**
	 * Associates the object with the given concept name.
	 *
	 * @param object
	 *            - the object
	 * @param conceptName
	 *            - the concept name
	 */
	public void setDocumentFieldId(Object object, String conceptName) {
		// This goes to setConceptName, so a document field id and a concept name are handled the
		// same way for custom controls.
		implementation.setConceptName(object, conceptName);
	}
	
	/**
	 * Tells the implementation which custom text control now has focus, so recognized text goes to
	 * it.
	 */
	public void controlGotFocus(ITextControl object) {
		((CustomVuiControllerImplementation) implementation).controlGotFocus(object);
	}

	/**
	 * <p>
	 * This constructor creates a VuiController instance using the given Context.
	 * </p>
	 * 
	 * @param context
	 *            - UI state from the specified component
	 */
	public VuiController(Context context) {
		// Programmatic construction has no inflation step, so the speech UI view is built here.
		this(context, (AttributeSet) null);
		createUIViewAfterInflate();
	}

	/**
	 * <p>
	 * This constructor creates a VuiController instance using the given WebView.
	 * </p>
	 * 
	 * @param webView
	 *            - the WebView to attach to
	 */
	public VuiController(WebView webView) {
		this(webView.getContext(), (AttributeSet) null, android.R.attr.scrollViewStyle, webView);
		createUIViewAfterInflate();
	}

	/**
	 * <p>
	 * This constructor is invoked when the component is inflated and creates a VuiController with a given style and attributes
	 * </p>
	 * 
	 * @param context
	 *            - UI state from the specified component
	 * @param attrs
	 *            - view attributes
	 */
	public VuiController(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.scrollViewStyle, null);
	}

	/**
	 * <p>
	 * This constructor creates a VuiController with a given style, attributes, and WebView
	 * </p>
	 * 
	 * @param context
	 *            - UI state from the specified component
	 * @param attrs
	 *            - attributes of the XML tag that is inflating the view
	 * @param defStyle
	 *            - the resource identifier of the style for this component
	 * @param webView
	 *            - the WebView to attach to, or null
	 */
	public VuiController(Context context, AttributeSet attrs, int defStyle, WebView webView)
	{
		// Unlike the standard controller, no language is set after registration.
		super(context, attrs, defStyle);

		if (!this.isInEditMode())
		{
			// Skipped in the layout editor, where implementation stays null.
			implementation = SessionImplementation.getSessionImplementationInstance().registerVuiController(getVuiControllerID(), this, webView);
		}
	}

}
