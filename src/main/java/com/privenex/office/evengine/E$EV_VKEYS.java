package com.privenex.office.evengine;

// 가상키
public interface E$EV_VKEYS {
	/**
	 * The key combinations start at 0x1000 or above, so they stay clear of single key codes, which
	 * are all below 0x100.
	 */
	int EV_CTRL_SHIFT = 0x1001;
	int EV_CTRL_ALT	 = 0x1002;
	int EV_SHIFT_ALT = 0x1003;
	/**
	 * 0xDB, the bracket key, sits above the 0x2F block of plain keys.
	 */
	int EV_SQBRACKET = 0xDB;

	int EV_LBUTTON   = 0x01;	// Left Mouse Button
	int EV_RBUTTON   = 0x02;	// Right Mouse Button

	int EV_BACK		= 0x08;	// BACKSPACE
	int EV_TAB 	 	= 0x09;	// TAB
	int EV_LINEFEED	= 0x0A;	// LINEFEED
	int EV_RETURN	= 0x0D;	// ENTER
	int EV_SHIFT  	= 0x10; // SHIFT Key
	int EV_CONTROL	= 0x11;	// CONTROL Key
	int EV_ALT 		= 0x12;	// ALT Key
	int EV_ESCAPE	= 0x1B;	// ESC Key
	int EV_SPACE	= 0x20;	// SPACE Key
	int EV_PRIOR	= 0x21;	// PAGE UP Key
	int EV_NEXT		= 0x22;	// PAGE DOWN Key
	/**
	 * HOME is 0x24 and END is 0x23, so the order of these lines does not match the numeric order.
	 */
	int EV_HOME		= 0x24;	// HOME Key
	int EV_END		= 0x23;	// END Key
	int EV_LEFT 	= 0x25; // LEFT ARROW Key
	int EV_UP  		= 0x26;	// UP ARROW Key
	int EV_RIGHT	= 0x27;	// RIGHT ARROW Key
	int EV_DOWN   	= 0x28;	// DOWN ARROW Key
	int EV_SELECT	= 0x29;	// SELECT key
	int EV_PRINT	= 0x2A;	// PRINT key
	int EV_EXECUTE	= 0x2B;	// EXECUTE key
	int EV_SNAPSHOT	= 0x2C;	// PRINT SCREEN key
	int EV_INSERT	= 0x2D;	// INS key
	int EV_DELETE	= 0x2E;	// DEL key
	int EV_HELP	 	= 0x2F;	// HELP key

	int EV_F3 	= 0x72;	// F3 key
	int EV_F4 	= 0x73;	// F4 key
	int EV_F5 	= 0x74;	// F5 key

	int EV_SCROLL 	= 0x91;	// SCROLL LOCK key
}
