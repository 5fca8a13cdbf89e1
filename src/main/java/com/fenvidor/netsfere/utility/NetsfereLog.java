/*
 * Thin front over android.util.Log. Each level has a variant with a suppress flag that skips the
 * call when the flag is true. The shorter variants pass false, so they always log.
 */
package com.fenvidor.netsfere.utility;

import android.util.Log;

public abstract class NetsfereLog {
  public static void w(String tag, String msg, boolean suppres) {
    if (!suppres) {
      Log.w(tag, msg);
    }
  }

  public static void d(String tag, String msg, boolean suppres) {
    if (!suppres) {
      Log.d(tag, msg);
    }
  }

  public static void v(String tag, String msg, boolean suppres) {
    if (!suppres) {
      Log.v(tag, msg);
    }
  }

  public static void e(String tag, String msg, boolean suppres) {
    if (!suppres) {
      Log.e(tag, msg);
    }
  }

  public static void i(String tag, String msg, boolean suppres) {
    if (!suppres) {
      Log.i(tag, msg);
    }
  }

  /**
   * Passes the throwable through so its stack trace is logged with the message.
   */
  public static void e(String tag, String msg, Throwable tr,boolean suppres) {
    if (!suppres) {
      Log.e(tag, msg, tr);
    }
  }

  /**
   * Delegates with suppression off, so calls through these shorter overloads always reach Log.
   */
  public static void w(String tag, String msg) {
    w(tag, msg, false);
  }

  public static void d(String tag, String msg) {
    d(tag, msg, false);
  }

  public static void v(String tag, String msg) {
    v(tag, msg, false);
  }

  public static void e(String tag, String msg) {
    e(tag, msg, false);
  }

  public static void i(String tag, String msg) {
    i(tag, msg, false);
  }

  public static void e(String tag, String msg, Throwable tr) {
    e(tag, msg, tr, false);
  }
}
