/*
 * Runs LoginActivity with no server. The network is given internet capability, and a listener on
 * the app's static Volley queue records every request queued. The login click must queue exactly
 * one GET whose URL uses https, points at anchor-server/resolve.php, and carries the URL-encoded
 * e-mail but not the password. Every request is cancelled right after the click.
 */
package com.fenvidor.netsfere.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.webrequestlibrary.ContentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Signing in starts with the resolve step: the login button raises the resolve event, which
 * UserAPIManager turns into a GET of resolve.php on the anchor server carrying the e-mail, queued
 * on the app's Volley queue. (No server answers: the request is taken off the queue.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginQueuesTheResolveRequestForTheEmail() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network gets internet capability before the activity is built, so any
        // connectivity check on the login path sees a connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Field queueField = ContentManager.class.getDeclaredField("mRequestQueue");
        queueField.setAccessible(true);
        // The queue sits in a private static field; get takes null because no instance is needed
        // for a static field.
        RequestQueue queue = (RequestQueue) queueField.get(null);
        List<Request<?>> queued = new ArrayList<>();
        // Attached before the activity is built, so the event fired when the click adds the
        // request is caught.
        queue.addRequestEventListener((request, event) -> {
            // Only the queued event is recorded; counting other events of the same request would
            // list it more than once.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(request);
            }
        });

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_text)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.password_text)).setText("s3cret-Pass");
        login.findViewById(R.id.login_button).performClick();
        // Cancelling every request stops the queue from going on to the network once the click has
        // queued its request.
        queue.cancelAll(request -> true);

        assertEquals(1, queued.size());
        String url = queued.get(0).getUrl();
        assertEquals(Request.Method.GET, queued.get(0).getMethod());
        assertTrue(url, url.startsWith("https://"));
        assertTrue(url, url.contains("anchor-server/resolve.php?"));
        // The @ appears as %40, which shows the address went through URL encoding.
        assertTrue(url, url.contains("email=ann%40example.com"));
        // Checks for a fragment of the password, so a partly included password also fails.
        assertTrue(url, !url.contains("s3cret"));
    }
}
