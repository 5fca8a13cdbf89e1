/*
 * Numbers the languages as consecutive ints from zero, with zero meaning unknown, so a single int
 * can carry a language choice.
 */
package com.privenex.office.evengine;

public interface E$EV_SPEEL_CHECK_LANGUAGE_NUMBER {
	
    int eEV_LANG_unknown=0;

    int eEV_LANG_EN=1;

    int eEV_LANG_KR=2;

    int eEV_LANG_AR=3;

    int eEV_LANG_AZ=4;

    int eEV_LANG_BG=5;

    int eEV_LANG_CA=6;

    int eEV_LANG_CS=7;

    int eEV_LANG_DA=8;

    int eEV_LANG_DE=9;

    int eEV_LANG_EL=10;

    int eEV_LANG_ES=11;

    int eEV_LANG_EU=12;

    int eEV_LANG_FR=13;

    int eEV_LANG_GL=14;

    int eEV_LANG_HR=15;

    int eEV_LANG_HU=16;

    int eEV_LANG_IT=17;

    int eEV_LANG_LA=18;

    int eEV_LANG_LV=19;

    int eEV_LANG_NL=20;

    int eEV_LANG_PL=21;

    int eEV_LANG_PT=22;

    int eEV_LANG_RU=23;

    int eEV_LANG_SV=24;

    int eEV_LANG_TR=25;

    int eEV_LANG_UK=26;

    int eEV_LANG_IN=27;

    int eEV_LANG_PP=28;

    /**
     * This is one past the highest code, 28, so it equals the number of codes including unknown
     * and can size an array indexed by code.
     */
    int eEV_LANG_SIZE=29;

}
