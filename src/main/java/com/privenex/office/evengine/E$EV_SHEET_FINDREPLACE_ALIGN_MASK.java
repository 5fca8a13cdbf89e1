package com.privenex.office.evengine;

/** Sheet의 Find/Replace기능 관련 Align Mask */
public interface E$EV_SHEET_FINDREPLACE_ALIGN_MASK {
    /** Horizontal align*/
    int EV_FIND_AILGN_HORIANON      = 0x01;
    /** Vertical align */
    int EV_FIND_AILGN_VERTICAL      = 0x02;
    /** Indent */
    int EV_FIND_AILGN_INDENT        = 0x04;
    /** Uniform distribution */
    int EV_FIND_AILGN_UNIFORMLY     = 0x08;
    /** Rotation */
    int EV_FIND_AILGN_ROTATION      = 0x10;
    /** Wrap Text */
    int EV_FIND_AILGN_WRAP          = 0x20;
    /** Shrink to fit */
    int EV_FIND_AILGN_SHRINKTOFIT   = 0x40;
    /** Merge cell */
    int EV_FIND_AILGN_MARGE         = 0x80;
    /** Reading order */
    int EV_FIND_AILGN_READORDER     = 0x100;
}
