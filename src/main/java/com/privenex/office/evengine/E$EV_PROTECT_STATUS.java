package com.privenex.office.evengine;

/**
 * Protection status bit flags that can be combined. Bit 0x20 is assigned below the 0x40 entry, and
 * together the values fill bits 0x01 through 0x40.
 */
public interface E$EV_PROTECT_STATUS{
	public static final int EV_EDITOR_OPENPROTECT							=	0x00000001; ///< Document opening password protection
	public static final int EV_EDITOR_OPENPASSWORD							=	0x00000002; ///< Needed document opening password input
	public static final int EV_EDITOR_EDITPROTECT							=	0x00000004; ///< Document edit password protection
	public static final int EV_EDITOR_EDITPASSWORD							=	0x00000008; ///< Needed document edit password input
	public static final int EV_EDITOR_READONLY								=	0x00000010; ///< Read only mode for user
	public static final int EV_EDITOR_EDITPASSWORD_VERIFIED					=	0x00000040; ///< Document password was verified
	
	/* -- OLE 문서일 경우, 로컬 컨트롤의 Flow가 다름.  
	 * 		 (서버 컨트롤의 EV_EDITOR_OPENPASSWORD 상태와 같이 요구,  EV_EDITOR_OPENPASSWORD 의 상태와 로컬 컨트롤의 OLE 상태값을 비교)
	 * 		-> 서버 컨트롤의 상태는 따로 보지 않고, 서버 컨트롤에서 콜백이 올 경우 로컬(서버与) OLE 문서 protect 상태를 체크하도록 한다. 	-- */
	public static final int EV_EDITOR_MS_WORD_EDITRESTRICTION				=	0x00000020; ///< protect of MS-Word, Open by ReadonlyMode에서 처리하므로 별도로 빼낸다.
}
