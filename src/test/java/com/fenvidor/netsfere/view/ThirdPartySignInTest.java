/*
 * Checks sign-in for an organisation whose users authenticate at an identity provider instead of
 * on the log-in screen. Because the WebView loads nothing, each step takes the URL the screen last
 * loaded, fetches or posts to it with fetch, pulls the page's refresh link with onward and gives
 * that link to the screen's WebViewClient. Results between screens are passed back by hand with
 * receiveResult or the activity-result registry. Success is judged by the server's session count
 * and by the private key stored on the device.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.fetch;
import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/**
 * Sign-in of an organisation with its own identity provider (getauthtype "adfs"): the log-in screen
 * opens the provider's page in ThirdPartyAuthenticateWebViewActivity, the session comes back in the
 * page's "authResponse"; logging out goes through the provider's logout page. An account whose key is
 * still wrapped under its previous password gets it back through PreviousPasswordActivity. Robolectric's WebView
 * loads no pages, so the test plays the browser engine: it fetches what the screen loads, submits
 * the provider's form as the user, and hands the page's onward link to the screen's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ThirdPartySignInTest {
    /**
     * A user of an organisation that signs in through its identity provider.
     */
    private static final String KAI = "kai@lakeside.example";

    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void signInAndLogoutGoThroughTheIdentityProvidersPages() throws Exception {
        LoginActivity login = app.logIn(KAI, "kai-secret-11").get();
        ThirdPartyAuthenticateWebViewActivity signIn = app.next(login);
        WebView view = signIn.findViewById(R.id.webview);
        // The last URL the screen loaded is the provider's sign-in page.
        String url = shadowOf(view).getLastLoadedUrl();
        // A null body makes fetch read the page, and the page must show the provider's form.
        assertTrue(fetch(url, null).contains("Sign in to Lakeside Health"));
        // A form body makes fetch submit the sign-in; the e-mail is URL-encoded, so "@" goes out
        // as %40.
        String signedIn = fetch(url, "email=" + URLEncoder.encode(KAI, "UTF-8") + "&password=kai-secret-11");
        // Handing the refresh link to the client stands in for the browser following it, which
        // ends the sign-in screen.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, onward(signedIn));

        assertTrue(signIn.isFinishing());
        // The sign-in screen's result is delivered to the log-in screen by hand, and the log-in
        // screen then starts the main screen.
        shadowOf(login).receiveResult(signIn.getIntent(), shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        MainDrawerActivity main = app.next(login);
        Store.User kai = app.server.store.userByEmail(KAI);
        assertEquals(1, app.server.sessionsOf(kai.id));
        // The private key saved on the device must match the one the server keeps for the user.
        assertEquals(kai.privateKeyHex, SharedPreferenceManager.getSharedInstance().getPrivateKey());

        app.logOut(main);
        ThirdPartyLogoutWebViewActivity logout = app.next(main);
        WebView logoutView = logout.findViewById(R.id.webview);
        String page = fetch(shadowOf(logoutView).getLastLoadedUrl(), null);
        // Following the logout page's refresh link ends the session on the server.
        shadowOf(logoutView).getWebViewClient().shouldOverrideUrlLoading(logoutView, onward(page));
        idleUntil(() -> app.server.sessionsOf(kai.id) == 0, "the end of the session");
        assertTrue(logout.isFinishing());
    }

    @Test
    public void previousPasswordKeepsTheKeyOfThePasswordSignIn() throws Exception {
        LoginActivity login = app.logIn("mia@lakeside.example", "mia-secret-13").get();
        // Waits until the log-in screen has started the sign-in page for a result.
        idleUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null, "the sign-in page");
        // This request code is kept so that the final result can later be dispatched to the log-in
        // screen's launcher.
        int request = shadowOf(login).getNextStartedActivityForResult().requestCode;
        ThirdPartyAuthenticateWebViewActivity signIn = app.next(login);
        WebView view = signIn.findViewById(R.id.webview);
        String signedIn = fetch(shadowOf(view).getLastLoadedUrl(), "email=mia%40lakeside.example&password=mia-secret-13");
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, onward(signedIn));

        // After the provider the app asks for the previous password, and the sign-in screen
        // finishes.
        PreviousPasswordActivity previous = app.next(signIn);
        assertTrue(signIn.isFinishing());
        assertEquals("mia@lakeside.example", ((TextView) previous.findViewById(R.id.email_textView)).getText().toString());
        ((TextView) previous.findViewById(R.id.password_text)).setText("mia-before-12");
        previous.findViewById(R.id.enter_button).performClick();
        ThirdPartyAuthenticateWebViewActivity keyKept = app.next(previous);
        // Both intents carry FORWARD_RESULT, so the last screen's result is meant for the log-in
        // screen.
        assertTrue((previous.getIntent().getFlags() & keyKept.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        WebView keyView = keyKept.findViewById(R.id.webview);
        shadowOf(keyView).getWebViewClient().shouldOverrideUrlLoading(keyView, onward(fetch(shadowOf(keyView).getLastLoadedUrl(), null)));

        // the result goes on to the log-in screen's request (Robolectric keeps one request code per screen class)
        login.getActivityResultRegistry().dispatchResult(request, shadowOf(keyKept).getResultCode(), shadowOf(keyKept).getResultIntent());
        app.next(login);
        Store.User mia = app.server.store.userByEmail("mia@lakeside.example");
        // The key wrapped under the previous password is what ends up stored on the device.
        assertEquals(SharedPreferenceManager.getSharedInstance().getPrivateKey(), mia.privateKeyHex);
        assertEquals(1, app.server.sessionsOf(mia.id));
    }

    /** The link a page sends the browser on to (its refresh). */
    private static String onward(String page) {
        // The group runs from "url=" up to the next double quote, so content="0;url=/next?a=1"
        // gives "/next?a=1".
        Matcher refresh = Pattern.compile("url=([^\"]+)\"").matcher(page);
        // The page is the failure message, so a page without a refresh link shows up in the
        // report.
        assertTrue(page, refresh.find());
        return refresh.group(1);
    }
}
