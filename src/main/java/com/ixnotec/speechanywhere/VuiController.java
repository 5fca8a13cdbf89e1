package com.ixnotec.speechanywhere;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.ixnotec.speechanywhere.internal.SessionImplementation;
import com.ixnotec.speechanywhere.internal.VuiControllerImplementation;

/**
 * <p>
 * This class encapsulates a natural language understanding engine. By adding a VuiController to a view, you enable the end user to navigate the view through spoken commands.
 * It provides two main kinds of functionality: Dictation, which inserts free-text into text controls, and Navigation, which enables the user
 * to issue spoken commands that drive the application, such as "Go to next page" or "Open stocks".
 * To work with a WebView control, create the VuiController instance with the WebView control object.
 * </p>
 * <p>
 * <code>
 * public class MainCarPage extends Fragment {<br />
 * &nbsp;&nbsp;@Override<br />
 * &nbsp;&nbsp;public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {<br />
 * <br />
 * &nbsp;&nbsp;&nbsp;VuiController mainCarPageVuiController = new VuiController(webView);<br />
 * <br />
 * &nbsp;&nbsp;&nbsp;return view;<br />
 * &nbsp;&nbsp;}<br />
 * }<br />
 * </code>
 * </p>
 *
 */

public final class VuiController extends com.ixnotec.speechanywhere.internal.VuiController {
	/**
	 * <p>
	 * This synchronize method scans the view and associates speech components with form controls.
	 * </p>
	 * 
	 * <code>
	 * vuiController.synchronize();
	 * </code>
	 * 
	 */
	public void synchronize() {
		implementation.synchronize();
	}

	/**
	 * <p>
	 * This setConceptName method associates the specified view object with the supplied concept key.
	 * </p>
	 * 
	 * @param view
	 *            - the view to be associated with the concept
	 * @param concept
	 *            - the concept to associate with by the supplied view object
	 * 
	 *            <code>
	 * VuiController vuiController = (VuiController) findViewById(R.id.vuiController); vuiController.setConceptName(textView, "phoneNumber");<br />
	 * </code>
	 * 
	 */
	public void setConceptName(View view, String concept) {
		implementation.setConceptName(view, concept);
	}

	/**
	 * Associates the view with a document field id.
	 *
	 * @param view
	 *            - the view object
	 * @param conceptName
	 *            - the concept name
	 */
	public void setDocumentFieldId(View view, String conceptName) {
		implementation.setDocumentFieldId(view, conceptName);
	}

	/**
	 * <p>
	 * This enableView method enables or disables the association between the given view and a spoken command.
	 * </p>
	 * 
	 * @param view
	 *            - the view
	 * @param enabled
	 *            - enable or disable the view
	 */
	public void enableView(View view, boolean enabled) {
		implementation.enableView(view, enabled);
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
		// Programmatic construction has no XML inflation, so the speech UI view is created here
		// explicitly.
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
		// Borrows the WebView's context and the scroll view style so the controller attaches to
		// that WebView.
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
		// Used by XML inflation; createUIViewAfterInflate is not called here, unlike the
		// programmatic constructors.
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
	 *            - view attributes
	 * @param defStyle
	 *            - view style
	 * @param webView
	 *            - the WebView to attach to, or null
	 */
	public VuiController(Context context, AttributeSet attrs, int defStyle, WebView webView)
	{
		super(context, attrs, defStyle);

		// In the layout editor no session exists, so registration is skipped and implementation
		// stays null.
		if (!this.isInEditMode())
		{
			// Registers this controller with the shared session under its own id; the returned
			// object receives all later calls.
			implementation = SessionImplementation.getSessionImplementationInstance().registerVuiController(getVuiControllerID(), this, webView);
			
			// An empty language string is applied at construction time.
			setLanguage("");
		}
	}

	/**
	 * <p>
	 * This function must be called before releasing the instance of VuiController. For example, you can use it in the FragmentActivity's onDestroy() callback.
	 * <pre>
	 * <code>
	 * class MainActivity extends FragmentActivity {
	 *		private VuiController vuiController;
	 * 		@Override
	 *		protected void onCreate(Bundle savedInstanceState) {
	 *			...
	 *			vuiController = (VuiController) findViewById(R.id.vuiController);
	 * 		}
	 *
	 * 		@Override
	 * 		protected void onDestroy() {
	 *			vuiController.clear();
	 *			super.onDestroy();
	 * 		}
	 * }
	 * </code>
	 * </pre>
	 * </p>
	 *
	 */
	public void clear() {
		// Copied to a local so the null check and the call use the same reference; it is null when
		// built in edit mode.
		VuiControllerImplementation implementation = this.implementation;
		if (implementation != null) {
			implementation.clear();
		}
	}
	
}
