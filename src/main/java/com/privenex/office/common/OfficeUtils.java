/*
 * Static helpers that sort the engine's E$EV_DOCTYPE codes into families such as word, sheet,
 * slide, image and pdf, plus small UI helpers for button state and screen size. Each type test is
 * a fixed list of comparisons, so the sets overlap unevenly. isSheetType includes XLSM while
 * isViewableType and getFileExtension leave it out. HWP counts as a document and a word processor,
 * but not as an office or word type.
 */
package com.privenex.office.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import com.privenex.office.evengine.E$EV_DOCTYPE;

import java.io.File;

// The int parameters below are the document type codes used by the viewer engine.
public class OfficeUtils
{

	/**
	 * Returns the text after the last separator: "docs/a.doc" gives "a.doc". split drops trailing
	 * empty parts, so "docs/sub/" gives "sub", and "/" alone splits to nothing and returns null.
	 */
	public static String getFileName(String mFilePath)
	{
		if (mFilePath == null)
			return null;
		String[] temp = mFilePath.split(File.separator);
		if (temp == null)
			return null;
		if (temp.length == 0)
			return null;
		return temp[temp.length - 1];
	}

	/**
	 * Disabled buttons are dimmed to 30% alpha and tinted gray; mutate gives this button its own
	 * drawable state so the tint does not reach other views sharing the same image.
	 */
	public static void setButtonEnabled(ImageButton imgBtn,boolean enabled)
	{
		imgBtn.setEnabled(enabled);
		imgBtn.setAlpha(enabled ? 1 : 0.3f);
		Drawable draw = imgBtn.getDrawable();
		if (draw != null)
		{
			Drawable nDraw = draw.mutate();
			if (enabled)
				nDraw.clearColorFilter();
			else
				nDraw.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
		}
	}

	/**
	 * Only small and normal layouts count; large and xlarge return false, and a null context masks
	 * to undefined and also returns false.
	 */
	public static boolean isSmallScreen(Context context)
	{
		int nSize = context != null ? context.getResources().getConfiguration().screenLayout : 0;
		nSize = nSize & Configuration.SCREENLAYOUT_SIZE_MASK;
		if (nSize == Configuration.SCREENLAYOUT_SIZE_SMALL || nSize == Configuration.SCREENLAYOUT_SIZE_NORMAL)
			return true;
		else
			return false;
	}
	
	/**
	 * Unlike isDocumentType, this leaves out HWP, which isWordProcessorType accepts.
	 */
	public static boolean isOfficeType( int type )
	{
		if( type == E$EV_DOCTYPE.eEV_DOCTYPE_DOC || type == E$EV_DOCTYPE.eEV_DOCTYPE_DOCX || type == E$EV_DOCTYPE.eEV_DOCTYPE_XLSM || type == E$EV_DOCTYPE.eEV_DOCTYPE_XLS
		 || type == E$EV_DOCTYPE.eEV_DOCTYPE_PPT || type == E$EV_DOCTYPE.eEV_DOCTYPE_XLSX || type == E$EV_DOCTYPE.eEV_DOCTYPE_PPTX )
			return true;
		else
			return false;
	}
	
	/**
	 * The isWordType pair, DOC and DOCX, plus HWP.
	 */
	public static boolean isWordProcessorType( int nType )
	{
		if( nType == E$EV_DOCTYPE.eEV_DOCTYPE_HWP
		 || nType == E$EV_DOCTYPE.eEV_DOCTYPE_DOC ||  nType == E$EV_DOCTYPE.eEV_DOCTYPE_DOCX )
			return true;
		else
			return false;
	}

	
		
	/**
	 * The isOfficeType set plus HWP.
	 */
	public static boolean isDocumentType(int nType){
		if(nType == E$EV_DOCTYPE.eEV_DOCTYPE_HWP || nType == E$EV_DOCTYPE.eEV_DOCTYPE_DOC || nType == E$EV_DOCTYPE.eEV_DOCTYPE_XLS || nType == E$EV_DOCTYPE.eEV_DOCTYPE_PPT
		|| nType == E$EV_DOCTYPE.eEV_DOCTYPE_DOCX || nType == E$EV_DOCTYPE.eEV_DOCTYPE_XLSM || nType == E$EV_DOCTYPE.eEV_DOCTYPE_XLSX || nType == E$EV_DOCTYPE.eEV_DOCTYPE_PPTX){
			return true;
		}
		return false;
	}	
	
	/**
	 * This set includes PDF, which isPdfType tests, but leaves out HWP and XLSM.
	 */
	public static boolean isViewableType(int nType){
		
		switch ( nType ) {
		case E$EV_DOCTYPE.eEV_DOCTYPE_DOC:
		case E$EV_DOCTYPE.eEV_DOCTYPE_DOCX:
		case E$EV_DOCTYPE.eEV_DOCTYPE_XLSX:
		case E$EV_DOCTYPE.eEV_DOCTYPE_PPTX:
		case E$EV_DOCTYPE.eEV_DOCTYPE_XLS:
		case E$EV_DOCTYPE.eEV_DOCTYPE_PPT:
		case E$EV_DOCTYPE.eEV_DOCTYPE_PDF:
			return true;
		}
		return false;
	}

	/**
	 * The types that take the pen: word, sheet and slide. The viewer blocks the pen for hwp, pdf,
	 * txt and image documents.
	 */
	public static boolean supportsDrawing(int nType)
	{
		return isWordType(nType) || isSheetType(nType) || isSlideType(nType);
	}

	public static boolean isPresentationType( int type )
	{
		if( type == E$EV_DOCTYPE.eEV_DOCTYPE_PPT || type == E$EV_DOCTYPE.eEV_DOCTYPE_PPTX )
			return true;
		else
			return false;
	}

	public static boolean isWordType( int nType )
	{
		if( nType == E$EV_DOCTYPE.eEV_DOCTYPE_DOC || nType == E$EV_DOCTYPE.eEV_DOCTYPE_DOCX  )
			return true;
		else
			return false;
	}
	
	/**
	 * Includes XLSM, which isViewableType and getFileExtension do not.
	 */
	public static boolean isSheetType( int nType )
	{
		if( nType == E$EV_DOCTYPE.eEV_DOCTYPE_XLS || nType == E$EV_DOCTYPE.eEV_DOCTYPE_XLSX || nType == E$EV_DOCTYPE.eEV_DOCTYPE_XLSM )
			return true;
		else 
			return false;
	}	

	/**
	 * Only the older binary formats DOC, XLS and PPT; DOCX, XLSX and PPTX return false.
	 */
	public static boolean isOfficeDocumentType(int nType)
	{
		if( nType == E$EV_DOCTYPE.eEV_DOCTYPE_DOC || nType == E$EV_DOCTYPE.eEV_DOCTYPE_XLS || nType == E$EV_DOCTYPE.eEV_DOCTYPE_PPT )
			return true;
		else
			return false;
	}
		
	/**
	 * Unlisted codes, including XLSM, give an empty string rather than null.
	 */
	public static String getFileExtension(int nFileType)
	{
		// Office types map to a family name rather than a file suffix: DOC and DOCX both give
		// "word", and the six image codes give "image".
		String fileExtension = "";
		switch ( nFileType ){
		case E$EV_DOCTYPE.eEV_DOCTYPE_TXT:
			fileExtension = "txt";
			break;
		case E$EV_DOCTYPE.eEV_DOCTYPE_DOC:
		case E$EV_DOCTYPE.eEV_DOCTYPE_DOCX:
			fileExtension = "word";
			break;
		case E$EV_DOCTYPE.eEV_DOCTYPE_XLS:
		case E$EV_DOCTYPE.eEV_DOCTYPE_XLSX:
			fileExtension = "sheet";
			break;
		case E$EV_DOCTYPE.eEV_DOCTYPE_PPT:
		case E$EV_DOCTYPE.eEV_DOCTYPE_PPTX:
			fileExtension = "slide";
			break;
		case E$EV_DOCTYPE.eEV_DOCTYPE_HWP:
			fileExtension = "hwp";
			break;
		case E$EV_DOCTYPE.eEV_DOCTYPE_BMP:
		case E$EV_DOCTYPE.eEV_DOCTYPE_JPG:
		case E$EV_DOCTYPE.eEV_DOCTYPE_JPEG:
		case E$EV_DOCTYPE.eEV_DOCTYPE_PNG:
		case E$EV_DOCTYPE.eEV_DOCTYPE_GIF:
		case E$EV_DOCTYPE.eEV_DOCTYPE_TIF:
			fileExtension = "image";
			break;
		case E$EV_DOCTYPE.eEV_DOCTYPE_PDF:
			fileExtension = "pdf";
			break;
		}
		return fileExtension;
	}
	/**
	 * The same six codes that getFileExtension maps to "image".
	 */
	public static boolean isImageType(int nType){	
		
		switch( nType ){
			case E$EV_DOCTYPE.eEV_DOCTYPE_BMP:
			case E$EV_DOCTYPE.eEV_DOCTYPE_JPG:
			case E$EV_DOCTYPE.eEV_DOCTYPE_JPEG:
			case E$EV_DOCTYPE.eEV_DOCTYPE_PNG:
			case E$EV_DOCTYPE.eEV_DOCTYPE_GIF:
			case E$EV_DOCTYPE.eEV_DOCTYPE_TIF:
				return true;
		}
		return false;
	}
	
	public static boolean isPdfType(int nType)
	{
		return nType == E$EV_DOCTYPE.eEV_DOCTYPE_PDF;
	}
	
	public static boolean isSlideType(int nType)
	{
		return nType == E$EV_DOCTYPE.eEV_DOCTYPE_PPT || nType == E$EV_DOCTYPE.eEV_DOCTYPE_PPTX;
	}
	
}
