/*
 * Static helpers that the app calls from many places. They read the shared preference singleton
 * (session id, stored email, intro indicator, org name), pick environment hosts from an email
 * domain or a meeting host, and do small UI, resource, locale, asset and map-zoom tasks. Choosing
 * the anchor host runs resetAnchorServerBasedOnEmail, then getAnchorServerBasedOnEmail and
 * getDomainFromEmail. It then rewrites the mutable AppConstant domain and URL fields and stores a
 * host-type code. The map thumbnail zoom chains getZoomLevelForThumbnail, getZoomLevel, latRad and
 * zoom.
 */
package com.fenvidor.netsfere.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenvidor.netsfere.Analytics.GoogleAnalyticsManager;
import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.constant.AppConstant.Languages;
import com.fenvidor.netsfere.manager.AppCenterCrashListener;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.observer.LogoutRequestInitiated;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Declared abstract and holds only static members, so callers use it without creating an instance.
 */
public abstract class AppUtility
{
  private static final String TAG = "AppUtility";

  public static void showVersionInfoDialog(final Activity activity)
  {
    final AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(activity);
    View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_version_info, null);
    dialogBuilder.setView(dialogView);
    // The dialog is created before the license listener is attached, so the lambda can capture it
    // and dismiss it before it opens the license screen.
    final AlertDialog versionDialog = dialogBuilder.create();

    TextView versionName = dialogView.findViewById(R.id.version_name_text);
    versionName.setText(activity.getString(R.string.app_versionName_label,
                                           SystemUtility.getVersionName(activity)));

    TextView buildNumber = dialogView.findViewById(R.id.build_number_text);
    buildNumber.setText(activity.getString(R.string.app_buildNumber_label,
                                           SystemUtility.getVersionCode(activity)));

    TextView copyright = dialogView.findViewById(R.id.txtCopyright);
    copyright.setText(activity.getString(R.string.app_fullCopyright_label,
                                         TimeUtility.getCurrentYear()));

    View license = dialogView.findViewById(R.id.license_text);
    license.setOnClickListener((v) -> {
      versionDialog.dismiss();
      RedirectUtility.startViewLicenseScreen(activity);
    });

    versionDialog.show();
  }

  /**
   * Compares the current version name with the given one, field by field, up to the given position.
   * Returns true if the number of version fields differs or any compared field differs.
   * @param context
   *          the context of the application
   * @param comparedVersion
   *          the second version to be compared
   * @param position
   *          number of leading version fields to be compared
   * @return true if the version names are different
   */
  private static boolean isVersionNameDifferent(Context context, String comparedVersion, int position)
  {
    String currentVersion = SystemUtility.getVersionName(context);

    String[] currentVersionFields = currentVersion.split("\\.");
    String[] comparedVersionFields = comparedVersion.split("\\.");

    // A different field count counts as different at once, even if the leading fields match: "3.4"
    // against "3.4.1" gives true.
    if (currentVersionFields.length != comparedVersionFields.length) {

      return true;
    }

    // Only the first position fields are compared, so with position 2 "3.4.1" against "3.4.0"
    // gives false, while "3.5.0" gives true.
    int maxLength = Math.min(position, currentVersionFields.length);
    for (int i = 0; i < maxLength; i++) {
      if (!currentVersionFields[i].equals(comparedVersionFields[i])) {

        return true;
      }
    }
    return false;
  }

  public static boolean canShowFeatureIntroScreens(Context context)
  {
    if (!AppConstant.FEATURE_INTRO_SLIDES_PRESENT) {
      return false;
    }
    String prefVersionName = SharedPreferenceManager.getSharedInstance().getIntroIndicator();
    // Intro screens show when no version was stored, or when the major or minor field of the
    // stored version differs from the running one. This only applies when the feature flag is on.
    return (TextUtils.isEmpty(prefVersionName)) || isVersionNameDifferent(context, prefVersionName, 2);
  }

  public static boolean isLoggedIn()
  {
    String sessionID = SharedPreferenceManager.getSharedInstance().getSessionID();
    return !TextUtils.isEmpty(sessionID);
  }

  public static void logout(Context context)
  {
    // The logout event is raised here only when the third-party auth helper did not take over the
    // logout with a redirect.
    if (!ThirdPartyAuthHelper.INSTANCE.redirectForLogoutIfNeeded(context)) {
      LogoutRequestInitiated.INSTANCE.raise();
    }
  }

  public static ArrayList getMessageModels(MessageModel messageModel)
  {
    ArrayList<MessageModel> messageModels = new ArrayList<>();
    messageModels.add(messageModel);
    return messageModels;
  }

  public static int convertDpToPixel(int dp, Context context)
  {
    // Zero returns early without touching the context.
    if (dp == 0) {
      return 0;
    }
    Resources resources = context.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    // Adding 0.5 before truncation rounds positive results to the nearest pixel. For example, 10
    // dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
    return (int) (dp * metrics.density + 0.5F);
  }

  public static float getFloatResource(Resources resources, int resourceId)
  {
    TypedValue resourceOutValue = new TypedValue();
    resources.getValue(resourceId, resourceOutValue, true);
    return resourceOutValue.getFloat();
  }

  public static boolean isUriAUrl(Uri uri)
  {
    // Any scheme that starts with "http", in any case, passes, so both http and https URIs count
    // as URLs.
    return (uri != null) && (uri.getScheme() != null) && (uri.getScheme().toLowerCase().startsWith("http"));
  }

  public static String getUrlForGetAPIRequest(Map params)
  {
    if (params == null) {
      return null;
    }
    try {
      // Produces "?k1=v1&k2=v2" in the map's iteration order. Only values are URL-encoded, keys
      // are not, and an empty map yields just "?". For example, {"a":"x y"} becomes "?a=x+y".
      StringBuffer stringBuffer = new StringBuffer("?");
      int paramCount = 0;
      for (Object o : params.keySet()) {
        String key = (String) o;
        String value = URLEncoder.encode(params.get(key).toString(), "UTF-8");
        if (paramCount++ == 0) {
          stringBuffer.append(key + "=" + value);
        } else {
          stringBuffer.append("&" + key + "=" + value);
        }
      }
      return stringBuffer.toString();
    } catch (UnsupportedEncodingException e) {
      NetsfereLog.e(TAG,
                    "could not get query string for URL, UnsupportedEncodingException:" + e.getMessage(),
                    e,
                    false);
    } catch (Exception e) {
      // Any other exception, such as one from a null value or a non-String key, is logged here
      // too, and the method then returns "" instead of null.
      NetsfereLog.e(TAG, "could not get query string for URL, Exception:" + e.getMessage(), e, false);
    }
    return "";
  }

  public static boolean isNoNetwork(Context context)
  {
    if (!SystemUtility.isNetworkConnected()) {

      // Besides returning true, the offline case shows an info dialog, so callers should not show
      // their own message as well.
      DialogUtility.showInfoMessage(context, R.string.noNetwork_alertText);

      return true;
    }
    return false;
  }

  public static String getSMSFallbackName(long value)
  {

    Context context = AppDelegate.getAppContext();
    String[] keys = context.getResources().getStringArray(R.array.smsFallback_delay_names);
    String[] storedValues = context.getResources().getStringArray(R.array.smsFallback_delay_values);

    int i;
    int key = 0;
    // The names and values arrays are parallel. The last index whose value equals the argument
    // wins, and if none matches, the name at index 0 is returned.
    for (i = 0; i < storedValues.length; i++) {
      if (Integer.valueOf(storedValues[i]) == value) {
        key = i;
      }
    }
    return keys[key];
  }

  public static boolean isActivationOrResetCodeValid(String activationOrResetCode)
  {

    String pattern = "[0-9]*";

    // Valid only when the code is exactly six characters and all of them are digits; null or empty
    // fails.
    if (TextUtils.isEmpty(activationOrResetCode) || activationOrResetCode.length() != 6
        || !Pattern.compile(pattern).matcher(activationOrResetCode).matches()) {
      return false;
    }
    return true;
  }

  public static int getStringByName(String name, Context context)
  {
    Resources resources = context.getResources();
    // getIdentifier returns 0 when no string resource has that name; getStringResByName swaps that
    // 0 for a caller-supplied default.
    return resources.getIdentifier(name, "string", context.getPackageName());
  }

  public static int getStringResByName(Context context, String name, int defaultValue)
  {
    int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
    if (id == 0) {
      return defaultValue;
    }
    return id;
  }

  static String getDomainFromEmail(final String email)
  {
    if (email != null) {
      String[] split = email.split("@");
      // Exactly one "@" is required: "a@b@c" splits into three parts and "a@" into one, since
      // trailing empty parts are dropped, and both give null.
      if (split.length == 2) {
        return split[1];
      }
    }
    return null;
  }

  private static String getAnchorServerBasedOnEmail(final String email)
  {
    String emailDomain = getDomainFromEmail(email);
    if (emailDomain == null) {
      NetsfereLog.d(TAG, "Invalid email address", false);
      // An email without a usable domain falls back to the prod anchor host.
      return "anchor.prod-host.example";
    }
    if (emailDomain.endsWith("dev-mail.example")) {
      return "anchor.dev-host.example";
    }
    if (emailDomain.endsWith("test-mail.example")) {
      return "anchor.test-host.example";
    }
    return "anchor.prod-host.example";
  }

  public static String getMeetingPointHost()
  {
    String email = SharedPreferenceManager.getSharedInstance().getEmailId();
    String emailDomain = getDomainFromEmail(email);
    if (emailDomain == null) {
      NetsfereLog.d(TAG, "Invalid email address: " + email, false);
      return "meet.example";
    }
    // The checks are suffix matches on the email domain, and any domain that is neither dev nor
    // test maps to the prod meeting host.
    if (emailDomain.endsWith("dev-mail.example")) {
      return "devmeet.example";
    }
    if (emailDomain.endsWith("test-mail.example")) {
      return "testmeet.example";
    }
    return "meet.example";
  }

  public static String getAnchorServerBasedOnSecureMeetHost(final String secureMeetHostName)
  {
    NetsfereLog.d(TAG, "Secure Meet host name : " + secureMeetHostName, false);
    if (secureMeetHostName == null) {
      NetsfereLog.d(TAG, "Invalid Secure meet host name", false);
      return "anchor.prod-host.example";
    }
    if (secureMeetHostName.endsWith("dev-host.example")) {
      return "anchor.dev-host.example";
    }
    if (secureMeetHostName.endsWith("test-host.example")) {
      return "anchor.test-host.example";
    }
    return "anchor.prod-host.example";
  }

  static String getAnchorServerBasedOnMeetingPointHost(final String meetingPointHost)
  {
    if (meetingPointHost == null) {
      NetsfereLog.d(TAG, "Invalid Meeting point host name", false);
      return AppConstant.ANCHOR_BASE_DOMAIN;
    }
    // Prod is matched exactly, dev and test by suffix. Null or unknown hosts keep whatever anchor
    // domain is currently set rather than choosing one.
    if (meetingPointHost.equals("meet.example")) {
      return "anchor.prod-host.example";
    }
    if (meetingPointHost.endsWith("devmeet.example")) {
      return "anchor.dev-host.example";
    }
    if (meetingPointHost.endsWith("testmeet.example")) {
      return "anchor.test-host.example";
    }
    return AppConstant.ANCHOR_BASE_DOMAIN;
  }

  static String getAnchorServerBasedOnTeamMeetingPointHost(final String meetingPointHost)
  {
    if (meetingPointHost == null) {
      NetsfereLog.d(TAG, "Invalid Team Meeting point host name", false);
      return AppConstant.ANCHOR_BASE_DOMAIN;
    }
    // Same scheme as the meeting-point mapping, but for team hosts.
    if (meetingPointHost.equals("team.example")) {
      return "anchor.prod-host.example";
    }
    if (meetingPointHost.endsWith("devteam.example")) {
      return "anchor.dev-host.example";
    }
    if (meetingPointHost.endsWith("testteam.example")) {
      return "anchor.test-host.example";
    }
    return AppConstant.ANCHOR_BASE_DOMAIN;
  }

  private static void resetAnchorServerRelatedConstants(final String anchorDomainName)
  {
    AppConstant.ANCHOR_BASE_DOMAIN = anchorDomainName;
    AppConstant.ANCHOR_BASE_URL = "https://" + AppConstant.ANCHOR_BASE_DOMAIN + "/";
    AppConstant.ANCHOR_SERVER_BASE_URL = AppConstant.ANCHOR_BASE_URL + "7/anchor-server/";
  }

  public static void resetAnchorServerBasedOnEmail(final String email)
  {
    String anchorServerDomainName = getAnchorServerBasedOnEmail(email);
    NetsfereLog.d(TAG, "Anchor Server : " + anchorServerDomainName, false);
    resetAnchorServerRelatedConstants(anchorServerDomainName);
    // The host-type code is stored after the constants are set, from the same resolved host name.
    setTargetHostSystemType(anchorServerDomainName);
  }

  private static void setTargetHostSystemType(final String anchorServer)
  {
    if (anchorServer == null) {
      return;
    }
    // Only the three known anchor hosts store a code (dev 1, test 2, prod 0); any other string
    // leaves the stored value unchanged.
    switch (anchorServer) {
      case "anchor.dev-host.example":
        SharedPreferenceManager.getSharedInstance().setTargetHostSystemType(1);
        break;
      case "anchor.test-host.example":
        SharedPreferenceManager.getSharedInstance().setTargetHostSystemType(2);
        break;
      case "anchor.prod-host.example":
        SharedPreferenceManager.getSharedInstance().setTargetHostSystemType(0);
        break;
    }
  }

  @Nullable
  public static String getSupportedLanguage()
  {
    Locale locale = Locale.getDefault();
    String deviceLanguage = locale.getLanguage();
    // Returns the first supported entry, exactly as listed, whose language matches the device
    // language. It returns null when none matches, and the intro-slide path then uses English.
    for (int i = 0; i < AppConstant.SUPPORTED_EXTRA_LANGUAGES.length; i++) {
      String supportedLang = AppConstant.SUPPORTED_EXTRA_LANGUAGES[i];
      if (deviceLanguage.equals(new Locale(supportedLang).getLanguage())) {
        return supportedLang;
      }
    }
    return null;
  }

  public static String getDeviceLanguage()
  {
    Locale locale = Locale.getDefault();
    String deviceLanguage = locale.getLanguage();
    // Generic German, Dutch and Spanish map to their regional variants, and every other device
    // language maps to generic English.
    if (deviceLanguage.equals(Languages.GERMAN_GENERIC.getValue())) {
      return Languages.GERMAN_GERMANY.getValue();
    } else if (deviceLanguage.equals(Languages.DUTCH_GENERIC.getValue())) {
      return Languages.DUTCH_NETHERLANDS.getValue();
    } else if (deviceLanguage.equals(Languages.SPANISH_GENERIC.getValue())) {
      return Languages.SPANISH_SPAIN.getValue();
    } else {
      return Languages.ENGLISH_GENERIC.getValue();
    }
  }

  private static String getLocalizedFeatureIntroSlidesPath()
  {
    String path = "feature-intro/";
    String supportedLanguage = getSupportedLanguage();

    final String directory;
    if (supportedLanguage == null) {
      directory = Languages.ENGLISH_GENERIC.getValue();
    } else {
      directory = supportedLanguage;
    }
    return path + directory;
  }

  public static boolean hasFeatureIntroSlides(Context context)
  {
    List fileNames = AppUtility.getSlidesFileNames(context);
    return fileNames.size() > 0;
  }

  public static List getSlidesFileNames(Context context)
  {
    String featureIntroLocalizedPath = getLocalizedFeatureIntroSlidesPath();
    List filteredKeywords = new ArrayList<String>();
    AssetManager assetManager = context.getAssets();
    try {
      // Entries without a dot are taken as slide folders, each pointing to its own index.html.
      // Sorting by name fixes the slide order, and a listing failure yields an empty list.
      String[] keywords = assetManager.list(featureIntroLocalizedPath);
      Arrays.sort(keywords);
      for (String k : keywords) {
        if (!k.contains(".")) {
          filteredKeywords.add(featureIntroLocalizedPath + "/" + k + "/index.html");
        }
      }
    } catch (IOException e) {
      NetsfereLog.e(TAG, e.getMessage(), e, false);
    }
    return filteredKeywords;
  }

  public static void setupUserDetailsToAnalyticsManager()
  {
    // Analytics gets the stored email and org name only while a session id exists.
    if (isLoggedIn()) {
      GoogleAnalyticsManager.getInstance()
                            .setUserDetails(SharedPreferenceManager.getSharedInstance()
                                                                   .getEmailId(),
                                            SharedPreferenceManager.getSharedInstance()
                                                                   .getOrgName());
    }
  }

  public static int getZoomLevelForThumbnail(LatLngBounds bounds)
  {
    // The thumbnail is fitted into a 500 by 400 pixel box, and the fractional zoom is truncated to
    // an int.
    double maxWidthPixel = 500.0;
    double maxHeightPixel = 400.0;
    double zoomLevel = getZoomLevel(bounds, maxWidthPixel, maxHeightPixel);
    return (int) zoomLevel;
  }

  public static Map getLocaleTimeZone()
  {
    Locale locale = Locale.getDefault();
    String language = locale.getLanguage();
    TimeZone tz = TimeZone.getDefault();
    String timezone = tz.getID();

    // The map holds two entries: "locale" with the device language code and "timeZone" with the
    // default time zone id.
    Map localeTimeZoneMap = new HashMap();
    localeTimeZoneMap.put("locale", language);
    localeTimeZoneMap.put("timeZone", timezone);
    return localeTimeZoneMap;
  }

  private static double getZoomLevel(LatLngBounds bounds, double maxWidthPixel, double maxHeightPixel)
  {
    double WORLD_WIDTH_PIXEL = 256.0;
    double WORLD_HEIGHT_PIXEL = 256.0;
    double MAX_ZOOM = 21;

    LatLng neBound = bounds.northeast;
    LatLng swBound = bounds.southwest;
    // Latitude span is measured in Mercator projection units as a fraction of the full map height,
    // not in plain degrees.
    double boundsDiffRatioLat = (latRad(neBound.latitude) - latRad(swBound.latitude)) / Math.PI;

    double lng = neBound.longitude - swBound.longitude;
    // A negative longitude span means the bounds cross the antimeridian. For example, sw 170 and
    // ne -170 give -340, which becomes 20, a fraction of 20/360.
    double boundsDiffRatioLng = ((lng < 0) ? (lng + 360) : lng) / 360.0;

    double latZoom = zoom(maxHeightPixel, WORLD_HEIGHT_PIXEL, boundsDiffRatioLat);
    double lngZoom = zoom(maxWidthPixel, WORLD_WIDTH_PIXEL, boundsDiffRatioLng);

    // With a zero span the fraction is 0, so zoom returns infinity and the result is capped at 21.
    // In this way a single-point bound gets the closest zoom.
    return Math.min(Math.min(latZoom, lngZoom), MAX_ZOOM);
  }

  private static double latRad(double lat)
  {
    double sinVar = Math.sin(lat * Math.PI / 180);
    // Half of ln((1+sin)/(1-sin)) is the Mercator y for that latitude; clamping to ±π keeps the
    // poles finite.
    double radX2 = Math.log((1 + sinVar) / (1 - sinVar)) / 2;
    return Math.max(Math.min(radX2, Math.PI), -Math.PI) / 2;
  }

  private static double zoom(double mapPx, double worldPx, double fraction)
  {
    final double LN2 = .693147180559945309417;
    // Takes the floor of log2 of the ratio between the map size and the span in world pixels. For
    // example, 500 px over 256 with fraction 20/360 gives about 35.16, log2 about 5.13, so the
    // zoom is 5.
    return Math.floor(Math.log(mapPx / worldPx / fraction) / LN2);
  }

  public static void setupCrashDebugInfo(final String key, final String value)
  {
    AppCenterCrashListener.setAppCenterUserId();

    setupUserDetailsToAnalyticsManager();
  }


}
