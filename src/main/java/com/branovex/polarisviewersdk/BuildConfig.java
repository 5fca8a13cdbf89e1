package com.branovex.polarisviewersdk;

import com.privenex.office.engine.ViewerCompany;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.branovex.polarisviewersdk";
  public static final boolean useLicense = true;
  public static final boolean minimizeFontList = false;
  public static final boolean useCRMark = false;
  public static final boolean usePolarisUI = false;
  public static final boolean usePolarisUIDrawing = false;
  public static final boolean LOG = false;
  public static final boolean useVideoPlayInMemoryOpen = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "StandardNoUI";
  public static final ViewerCompany COMPANY = ViewerCompany.DEFAULT_SDK_VIEWER;
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "5.0.9";
  public static final String FLAVOR_company = "Standard";
  public static final String FLAVOR_ui = "NoUI";
}
