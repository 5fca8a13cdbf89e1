/*
 * Enumerates the viewer variants a build can target; ViewerSdkHelper reads the build's choice from
 * BuildConfig.COMPANY.
 */
package com.privenex.office.engine;

public enum ViewerCompany {
  DEFAULT_SDK_VIEWER,				//0
  POLARIS_VIEWER_TRIAL,			//1
  ASDEQLABS,						//2
  CISCO,							//3
  FIXMO_VIEWER,                   //4
  GOLDMANSACHS,					//5
  INFOCUS,						//6
  JISU_VIEWER,                    //7
  MOBILITYLAB_VIEWER,             //8
  SAMSUNG_DS,     				//9
  SKT_TOKTOK,                     //10
  SOOSANINC,                      //11 
  SYNCHRONOSS_VIEWER,				//12
  SYSMOSOFT,                      //13
  /**
   * Kept last, so its ordinal, 14, equals the number of real entries before it.
   */
  END_OF_LIST,                    //14
}
