package com.privenex.office.evengine;

/** Delimiter info struct. */
public class EV$SHEET_TEXT_DELIMITER_STATE implements Cloneable {
	
	final EV	ev;
	
	/**
	 * nMark holds bit flags, so several delimiters can be set together, for example tab plus comma
	 * gives 0x0005.
	 */
	public int	nMark;		///< Mark index. 
							/**		
	 							 enum delimiter_type
	 							{
	                                	kTab		= 0x0001,
										kSemiColon	= 0x0002,
										kComma		= 0x0004,
										kSpace		= 0x0008,
										kEtc		= 0x0010,
										kPercent	= 0x0020,
									};
			*/
	public String	chMark;	///< 텍스트 입력list에 추가 (구분 기호 user가 입력한 값)
	public boolean	bCheck;	///< 삭제선 유무
	public int		nQualifiers;///< enum delimiter_type 의 묶음 처리 부호 값
								///< ( " = double quotation marks / ' = left-handed single Quotation mark)
	
	public int nCodePage;
	
	public EV$SHEET_TEXT_DELIMITER_STATE( EV _ev )
	{
		ev = _ev;
	}
	
	void clear()
	{
		nMark = 0;
		chMark = "";
		bCheck = false;
		nQualifiers = 0;
		nCodePage = 0;
	}
	
	@Override
	protected EV$SHEET_TEXT_DELIMITER_STATE clone() throws CloneNotSupportedException
	{
		// This is a shallow copy; every field is either a primitive or a String.
		return (EV$SHEET_TEXT_DELIMITER_STATE)super.clone();
	}
}
