/*
 * Consecutive int codes, not bit flags, that name which fill, line, effect, text or table-shade
 * color slot a value applies to; zero means none.
 */
package com.privenex.office.evengine;

public interface E$EV_SPUIT_TYPE {
	
    int eEV_SPUIT_NONE=0;

    int eEV_SPUIT_FILL_SOLID_COLOR=0x1;

    /**
     * The ten gradient slots run from 0x2 to 0xB, so slot n is this value plus n; for example,
     * slot 3 gives 0x5.
     */
    int eEV_SPUIT_FILL_GRADIENT_COLOR_0=0x2;

    int eEV_SPUIT_FILL_GRADIENT_COLOR_1=0x3;

    int eEV_SPUIT_FILL_GRADIENT_COLOR_2=0x4;

    int eEV_SPUIT_FILL_GRADIENT_COLOR_3=0x5;

    int eEV_SPUIT_FILL_GRADIENT_COLOR_4=0x6;

    int eEV_SPUIT_FILL_GRADIENT_COLOR_5=0x7;

    int eEV_SPUIT_FILL_GRADIENT_COLOR_6=0x8;

    int eEV_SPUIT_FILL_GRADIENT_COLOR_7=0x9;

    int eEV_SPUIT_FILL_GRADIENT_COLOR_8=0xA;

    int eEV_SPUIT_FILL_GRADIENT_COLOR_9=0xB;

    int eEV_SPUIT_FILL_PATTERN_FORECOLOR=0xC;

    int eEV_SPUIT_FILL_PATTERN_BACKCOLOR=0xD;

    int eEV_SPUIT_LINE_SOLID_COLOR=0xE;

    int eEV_SPUIT_EFFECT_SHADOW_COLOR=0xF;

    int eEV_SPUIT_EFFECT_NEON_COLOR=0x10;

    int eEV_SPUIT_TEXT_SOLID_COLOR=0x11;

    int eEV_SPUIT_TABLE_SHADE_COLOR=0x12;

}
