package com.privenex.office.evengine;

/**
 * @brief Bullet의 마스크 모드
 */
public interface E$EV_BULLET_NUM_MASK {
	// Bullet의 reset 모드
	public static final int eEV_BULLET_NUM_RESET 		= 0x00000001;

	// Bullet의 startat 모드
	public static final int eEV_BULLET_NUM_STARTAT	 = 0x00000002;

	// Bullet의 color 모드
	public static final int eEV_BULLET_NUM_COLOR		 = 0x00000004;

	// Bullet의 size 모드
	public static final int eEV_BULLET_NUM_SZPCT		 = 0x00000008;

	// Bullet의 theme color 모드
	public static final int eEV_BULLET_NUM_THEME_COLOR	 = 0x00000010;

	// Word Bullet의 Indent 모드
	public static final int eEV_BULLET_WORD_INDENT	 = 0x00000020;
}
