/*
 * Single-bit int flags selecting which border properties find/replace matches. Bits 0x01 to 0x20
 * cover style, and bits 0x40 to 0x800 cover color, for the same six edges in the same order.
 */
package com.privenex.office.evengine;

/** Sheet의 Find/Replace기능 관련 Border Mask */
public interface E$EV_SHEET_FINDREPLACE_BORDER_MASK {
    int EV_FIND_BORDER_STYLE_TOP                = 0x01;
    int EV_FIND_BORDER_STYLE_BOTTOM             = 0x02;
    int EV_FIND_BORDER_STYLE_LEFT               = 0x04;
    int EV_FIND_BORDER_STYLE_RIGHT              = 0x08;
    int EV_FIND_BORDER_STYLE_UPDIAGONAL         = 0x10;
    int EV_FIND_BORDER_STYLE_DOWNDIAGONAL       = 0x20;
    /**
     * Each color flag is its style flag shifted left by six; for example, TOP 0x01 << 6 = 0x40.
     * Masking with 0xFC0 keeps only color bits, and masking with 0x3F keeps only style bits.
     */
    int EV_FIND_BORDER_COLOR_TOP                = 0x40;//64
    int EV_FIND_BORDER_COLOR_BOTTOM             = 0x80;//128
    int EV_FIND_BORDER_COLOR_LEFT               = 0x100;//256
    int EV_FIND_BORDER_COLOR_RIGHT              = 0x200;//512
    int EV_FIND_BORDER_COLOR_UPDIAGONAL         = 0x400;//1024
    int EV_FIND_BORDER_COLOR_DOWNDIAGONAL       = 0x800;//2048
}
