/*
 * Callbacks for showing, hiding and clearing a view, displaying messages, cookie updates for a
 * URL, and numbered bridge events.
 */
package com.ixnotec.speechanywhere.internal.core;

import java.net.CookieStore;

public interface WcisEventListener {
  void OnClear();

  void OnSetCookie(String url, CookieStore cookieStore);

  void OnHideView();

  void OnDisplay(String message);

  void OnShowView(String uri, String html, String options);

  void OnBridgeEvent(int event, String message);
}
