/*
 * Wraps one shared OkHttp client whose cookie jar is backed by a java.net CookieManager, so
 * cookies set by responses are sent on later calls. Callers start from getRequestBuilder, pick GET
 * or POST, add headers, build the request, then pass it to createCall and may stop it with
 * cancelCall. setClientTimeout replaces the client with a copy that keeps the cookie jar, so calls
 * created earlier keep their old timeouts. setCookieStore seeds a single cookie from another
 * store.
 */
package com.ixnotec.speechanywhere.internal.utils;

import com.ixnotec.speechanywhere.internal.Logger;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AndroidHttpClient {
    CookieManager cookieManager;
    private OkHttpClient okHttpClient = null;
    /**
     * Holds the lazily created instance that getInstance hands out.
     */
    public static AndroidHttpClient androidHttpClient;

    private AndroidHttpClient() {
        cookieManager = new CookieManager();
        JavaNetCookieJar javaNetCookieJar = new JavaNetCookieJar(cookieManager);
        // The default build sets only a 5 second connect timeout; read and write keep OkHttp's
        // defaults.
        this.okHttpClient = new OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS).cookieJar(javaNetCookieJar).build();
    }

    /**
     * Synchronized so that concurrent first calls create only one client and cookie manager.
     */
    public static synchronized AndroidHttpClient getInstance() {
        if (androidHttpClient == null) {
            androidHttpClient = new AndroidHttpClient();
        }
        return androidHttpClient;
    }

    public void setClientTimeout(int timeOutForProgressDialog) {
        // One value drives all three timeouts; for example, 30000 gives 30 seconds each for
        // connect, read and write.
        this.okHttpClient = this.okHttpClient.newBuilder().connectTimeout(timeOutForProgressDialog, TimeUnit.MILLISECONDS).readTimeout(timeOutForProgressDialog, TimeUnit.MILLISECONDS).writeTimeout(timeOutForProgressDialog, TimeUnit.MILLISECONDS).build();
    }

    public CookieStore getCookieStore() {
        return cookieManager.getCookieStore();
    }

    public void setCookieStore(CookieStore cookieStore) {
        // cookie values are session credentials, so only their count is logged
        Logger.i("AndroidHttpClient", "setCookieStore = " + cookieStore.getCookies().size() + " cookie(s)");
        // Only the first cookie of the given store is used: its value is copied under the name
        // SERVERID, with that cookie's domain and path, and any other cookies are ignored.
        if (cookieStore.getCookies() != null && cookieStore.getCookies().size() > 0 && cookieStore.getCookies().get(0).getDomain() != null) {
            HttpCookie setCookie = new HttpCookie("SERVERID", cookieStore.getCookies().get(0).getValue());
            setCookie.setDomain(cookieStore.getCookies().get(0).getDomain());
            setCookie.setPath(cookieStore.getCookies().get(0).getPath());
            cookieManager.getCookieStore().add(URI.create(cookieStore.getCookies().get(0).getDomain()), setCookie);
        }
        Logger.i("AndroidHttpClient", "cookieManager.getCookieStore() >>> " + cookieManager.getCookieStore().getCookies().size() + " cookie(s)");
    }

    public void clearCookieStore() {
        // Empties the shared store, so the next calls go out without cookies.
        cookieManager.getCookieStore().removeAll();
    }

    public Request.Builder getRequestBuilder(String url) {
        return new Request.Builder().url(url);
    }

    public Request.Builder setGetRequest(Request.Builder builder) {
        return builder.get();
    }

    public Request.Builder setPostRequest(Request.Builder builder, String requestData, String contentType) {
        // The charset is appended to the given type, so "application/json" becomes
        // "application/json;charset=utf-8"; a malformed type makes MediaType.get throw.
        RequestBody body = RequestBody.create(requestData, MediaType.get(contentType + ";charset=utf-8"));
        return builder.post(body);
    }
    public Request.Builder setHeader(Request.Builder builder, String name,  String data) {
        // addHeader keeps earlier values of the same name instead of replacing them.
        return builder.addHeader(name, data);
    }

    public Request createOkHttpRequest(Request.Builder builder) {
        return builder.build();
    }

    public Call createCall(Request okHttpRequest) {
        // Returns an unstarted call; the caller runs it with execute or enqueue.
        return this.okHttpClient.newCall(okHttpRequest);
    }

    public void cancelCall(Call call) {
        call.cancel();
    }

    public OkHttpClient getOkHttpClient() {
        return this.okHttpClient;
    }
}
