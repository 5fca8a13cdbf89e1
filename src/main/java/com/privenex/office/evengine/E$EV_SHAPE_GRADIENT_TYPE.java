package com.privenex.office.evengine;

/**
 * Gradient kinds; each has its own direction range in E$EV_SHAPE_GRADIENT_DIRECTION.
 */
public interface E$EV_SHAPE_GRADIENT_TYPE {
    public static final int eEV_GRADIENT_TYPE_INVALID     	= 0;
    public static final int eEV_GRADIENT_TYPE_LINEAR     	= 1;
    public static final int eEV_GRADIENT_TYPE_RADAR 	= 2;
    public static final int eEV_GRADIENT_TYPE_SQUARE 	= 3;
    public static final int eEV_GRADIENT_TYPE_PATH = 4; //XML에는 basic element임 ( basic = rect, circle, et...) 지원안함
    public static final int eEV_GRADIENT_TYPE_TITLE = 5; //XML에는 basic element임 ( sun , signs) 지원안함
    public static final int eEV_GRADIENT_TYPE_CONIC = 6;		//sunflower
}
