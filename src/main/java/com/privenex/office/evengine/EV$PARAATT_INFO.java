/*
 * Holds one set of paragraph attribute values tied to a parent EV. The constructor and clear()
 * give the same starting values: both alignments -1, first-line type 0 and line spacing 1. clear()
 * also zeroes the remaining margins, spacing, flags and sizes that it lists. clone() makes a
 * field-by-field copy that shares the parent, and toString() builds one comma-separated name and
 * value line.
 */
package com.privenex.office.evengine;

public class EV$PARAATT_INFO implements Cloneable {
	
	public EV$PARAATT_INFO(EV parent) {
		ev = parent;
		// The same four starting values are restored by clear(), so a fresh object and a cleared
		// one read alike for these fields.
		a_VAlign = -1;
		a_HAlign = -1;
		a_FirstLineType = 0;
		a_LineSpace = 1;
	}
	
	final EV ev;
	public int a_HAlign; 		
	public int a_VAlign; 		
	public double a_RightMarginValue; 
	public double a_LeftMargineValue; 	
	public int a_FirstLineType; 			
	public double a_FirstLineValue; 	
	public int a_LineSpace; 			
	public int a_MaskAtt; 			
	public int a_Flow; 			
	public int a_OutlineLevel; 
	public int a_Undo; 
	public int a_Bidi;
	// 현재 문단 속성 모음
	public int a_LineHeight; 		
	public int a_ParaBottomValue; 	
	public int a_ParaTopValue; 	
	public double a_LineSpaceValue;	
	public int a_SupressLineNum;	
	public boolean bInsertInOneLine;
	public int nWidth;
	public int nHeight;

	void clear()
	{
		a_HAlign  = -1;
		a_VAlign  = -1;
		a_RightMarginValue  = 0.0;
		a_LeftMargineValue  = 0.0;
		a_FirstLineType  = 0;
		a_FirstLineValue  = 0.0;
		a_LineSpace  = 1;
		a_MaskAtt  = 0;
		a_Flow  = 0;
		a_OutlineLevel  = 0;
		a_Undo  = 0;
		a_Bidi  = 0;
		a_LineHeight  = 0;
		a_ParaBottomValue  = 0;
		a_ParaTopValue  = 0;
		a_LineSpaceValue  = 0.0;
		bInsertInOneLine = false;
		nHeight = 0;
		nWidth = 0;
	}
	
	@Override
	protected EV$PARAATT_INFO clone() throws CloneNotSupportedException {
	return (EV$PARAATT_INFO)super.clone();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("a_FirstLineType : "); 			
		// Each value here is read through ev.paraAttInfo rather than from this object's own
		// fields, so the text shows whatever instance the parent currently holds in that field.
		sb.append(ev.paraAttInfo.a_FirstLineType);
		sb.append(", a_FirstLineValue : "); 	
		sb.append(ev.paraAttInfo.a_FirstLineValue);
		sb.append(", a_Flow : "); 	
		sb.append(ev.paraAttInfo.a_Flow);
		sb.append(", a_HAlign : "); 	
		sb.append(ev.paraAttInfo.a_HAlign);
		sb.append(", a_LeftMargineValue : "); 	
		sb.append(ev.paraAttInfo.a_LeftMargineValue);
		sb.append(", a_LineHeight : "); 	
		sb.append(ev.paraAttInfo.a_LineHeight);
		sb.append(", a_LineSpace : "); 	
		sb.append(ev.paraAttInfo.a_LineSpace);
		sb.append(", a_LineSpaceValue : "); 	
		sb.append(ev.paraAttInfo.a_LineSpaceValue);
		sb.append(", a_MaskAtt : "); 	
		sb.append(ev.paraAttInfo.a_MaskAtt);
		sb.append(", a_OutlineLevel : "); 	
		sb.append(ev.paraAttInfo.a_OutlineLevel);
		sb.append(", a_ParaBottomValue : "); 	
		sb.append(ev.paraAttInfo.a_ParaBottomValue);
		sb.append(", a_RightMarginValue : "); 	
		sb.append(ev.paraAttInfo.a_RightMarginValue);
		sb.append(", a_SupressLineNum : "); 	
		sb.append(ev.paraAttInfo.a_SupressLineNum);
		sb.append(", a_Undo : "); 	
		sb.append(ev.paraAttInfo.a_Undo);
		sb.append(", a_VAlign : "); 	
		sb.append(ev.paraAttInfo.a_VAlign); 
		sb.append(", a_Bidi : ");
		sb.append(ev.paraAttInfo.a_Bidi);

		return sb.toString();
	}
}
