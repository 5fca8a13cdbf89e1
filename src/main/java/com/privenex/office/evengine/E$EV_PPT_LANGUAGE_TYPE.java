package com.privenex.office.evengine;

/**
 * 
 * <dl>
 * <dt><b>PO 컴포넌트 Language Type Enum</b></dt>
 * <dd>1. PPT 언어변경.</dd>
 * <li>eEV_PPT_LANGUAGE_KOREA: 한국어</li>
 * <li>eEV_PPT_LANGUAGE_USA: 영어</li>
 * </dl>
 */
public interface E$EV_PPT_LANGUAGE_TYPE
{
    /** 한국어  */
    public final int eEV_PPT_LANGUAGE_KOREA   = 0;
    /** 영어  */
    public final int eEV_PPT_LANGUAGE_USA  = 1;
}
