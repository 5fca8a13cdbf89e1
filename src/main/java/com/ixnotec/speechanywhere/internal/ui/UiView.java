package com.ixnotec.speechanywhere.internal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.ixnotec.speechanywhere.internal.Logger;
import com.ixnotec.speechanywhere.internal.SDKResources;
import com.ixnotec.speechanywhere.internal.VuiControllerImplementation;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * Root layout that hosts the speech bar and the WCIS content, and renders a UiState snapshot onto
 * them.
 */
public class UiView extends RelativeLayout {

	public enum TouchEventOutcome {
		PROPAGATE,
		TRUE,
		FALSE
	}

	private Context _context;
	public SpeechKeyboardContentView _speechKeyboardContentView;
	public WCISContentView _wcisContentView;
	VuiControllerImplementation _vuiControllerImplementation;

	private void showAlertDialog(String title, String message, String htmlMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(_context);		
		builder.setMessage(message);		
		builder.setTitle(title);
		builder.setIcon(this._context.getResources().getDrawable(SDKResources.getInstance(_context).drawable.com_ixnotec_speechanywhere_flame, _context.getTheme()));
		builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {				
			}
		});
		builder.show();
	}
	
	private void requestAndroidPermission(List permissions) {
		// Needs a context that is an Activity, otherwise the cast fails. Request code 1 is used
		// for every request.
		ActivityCompat.requestPermissions(((Activity)_context),  (String[])permissions.toArray(new String[permissions.size()]), 1);
	}

	public UiView(Context context, VuiControllerImplementation vuiControllerImplementation) {
		super(context);
		_context = context;
        _vuiControllerImplementation = vuiControllerImplementation;
		_speechKeyboardContentView = new SpeechKeyboardContentView(context, vuiControllerImplementation);
		_wcisContentView = new WCISContentView(context, this);
		this.addView(_speechKeyboardContentView);
		_speechKeyboardContentView.setVisibility(View.GONE);
		_wcisContentView.hide();
	}

	/**
	 * Must run on the UI thread. It consumes the pending queues in state, so each message,
	 * permission request, view load and bridge event takes effect once.
	 */
	void apply(UiState state) {

		if ( state._speechBarVisible ) {
			_speechKeyboardContentView.setVisibility(View.VISIBLE);
		} else {
			_speechKeyboardContentView.setVisibility(View.GONE);
		}
		_speechKeyboardContentView.updateGUI(state);

		for (UiState.Message message : (List<UiState.Message>)state._pendingMessages) {
			showAlertDialog(message._title, message._message, message._htmlMessage);
		}
		// Cleared after the loop, so messages added while this runs on another thread could be
		// dropped.
		state._pendingMessages.clear();
		
		if (!state._pendingPermissions.isEmpty()) {
			requestAndroidPermission(state._pendingPermissions);
			state._pendingPermissions.clear();
		}

		// Visibility is set before a pending URL is loaded, so a show-view request opens the
		// browser and loads in the same pass.
		if( state._wcisOpen)
			_wcisContentView.show(_context);
		else
			_wcisContentView.hide();

		UiState.ShowViewOperation viewop = state._pendingShowViewOperation;
		if ( viewop != null ) {
			_wcisContentView.loadUrl(viewop._wcisUrl);
			state._pendingShowViewOperation = null;
		}

		if (!state._pendingCookies.isEmpty()) {
            for(HttpCookie cookie : (List<HttpCookie>)state._pendingCookies) {
                CookieManager cookieManager = CookieManager.getInstance();
                // Example: name "a", value "b", domain "x.org" gives "a=b; domain=x.org", stored
                // under the domain as URL.
                String CookieStr = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
                cookieManager.setCookie(cookie.getDomain(), CookieStr);
                Logger.i("GUI", "Set cookie for WCIS: name=[" +  cookie.getName() + "], domain=[" + cookie.getDomain() + "]");
            }
            state._pendingCookies = new ArrayList();
        }

		for (UiState.BridgeEvent bridgeEvent : (List<UiState.BridgeEvent>) state._pendingBridgeEvents) {
			_wcisContentView.onBridgeEvent(bridgeEvent._actionId, bridgeEvent._details);
		}
		state._pendingBridgeEvents.clear();
	}

	public void clearWcis() {
		_wcisContentView.clear();

	}

	public void updateKeyboardButton() {
		_speechKeyboardContentView.updateKeyboardButton();
	}

	/// overriding on Touch has hand-shake semantics:
	///  return TRUE to state that you consumed the event and no other controller or child view should look at it
	///  return FALSE to state that the event did not occur inside you and other controllers/children views must be checked for consumption
	///  return PROPAGATE to state that the event occurred inside you, but the event is not consumed,
	///    so the rest of the view chain gets checked for consumption

	public TouchEventOutcome handleTouch(MotionEvent touchEvent){

		// Offer the touch to the speech bar first, then to the WCIS view

		TouchEventOutcome speechBarOutcome = _speechKeyboardContentView.handleTouch(touchEvent);
		// Any decision other than PROPAGATE from the speech bar ends handling before WCIS sees the
		// touch.
		if(  speechBarOutcome != TouchEventOutcome.PROPAGATE )
			return speechBarOutcome;

		TouchEventOutcome wcisOutcome = _wcisContentView.handleTouch(touchEvent);
		if ( wcisOutcome != TouchEventOutcome.PROPAGATE )
			return wcisOutcome;

		return TouchEventOutcome.PROPAGATE; // return PROPAGATE because it was not processed by us
	}

    public boolean isKeyboardOpen() {
        return _vuiControllerImplementation.isKeyboardOpen();
    }

    public void hideKeyboard(){
        _vuiControllerImplementation.hideSoftKeyboard();
    }

    public void showKeyboard(){
        _vuiControllerImplementation.showSoftKeyboard();
    }
}
