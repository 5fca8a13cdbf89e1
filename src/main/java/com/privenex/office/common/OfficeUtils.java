package com.privenex.office.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import java.io.File;

// The int parameters below are the document type codes used by the viewer engine.
public class OfficeUtils
{

	/**
	 * Returns the last path segment, or null when the path is null or splitting leaves nothing, as
	 * with "/". A path ending in a separator yields the segment before it, because split drops
	 * trailing empty strings.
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
	 * mutate() gives the button its own drawable state, so the gray filter does not tint other
	 * views that share the same drawable.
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

	public static boolean isSmallScreen(Context context)
	{
		// A null context gives size 0 (undefined), which is neither small nor normal, so the
		// method returns false.
		int nSize = context != null ? context.getResources().getConfiguration().screenLayout : 0;
		nSize = nSize & Configuration.SCREENLAYOUT_SIZE_MASK;
		// Normal size counts as small, so only large and extra-large layouts return false.
		if (nSize == Configuration.SCREENLAYOUT_SIZE_SMALL || nSize == Configuration.SCREENLAYOUT_SIZE_NORMAL)
			return true;
		else
			return false;
	}
	
	/**
	 * Unlike isDocumentType, this leaves out 2, which isWordProcessorType accepts.
	 */
	public static boolean isOfficeType( int type )
	{
		if( type == 3 || type == 15 || type == 32 || type == 10
		 || type == 11 || type == 19 || type == 20 )
			return true;
		else
			return false;
	}
	
	public static boolean isWordProcessorType( int nType )
	{
		if( nType == 2
		 || nType == 3 ||  nType == 15 )
			return true;
		else
			return false;
	}

	
		
	public static boolean isDocumentType(int nType){
		if(nType == 2 || nType == 3 || nType == 10 || nType == 11
		|| nType == 15 || nType == 32 || nType == 19 || nType == 20){
			return true;
		}
		return false;
	}	
	
	/**
	 * This set includes 12, which isPdfType tests, but leaves out 2 and 32.
	 */
	public static boolean isViewableType(int nType){
		
		switch ( nType ) {
		case 3:
		case 15:
		case 19:
		case 20:
		case 10:
		case 11:
		case 12:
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
		if( type == 11 || type == 20 )
			return true;
		else
			return false;
	}

	public static boolean isWordType( int nType )
	{
		if( nType == 3 || nType == 15  )
			return true;
		else
			return false;
	}
	
	public static boolean isSheetType( int nType )
	{
		if( nType == 10 || nType == 19 || nType == 32 )
			return true;
		else 
			return false;
	}	

	/**
	 * Only the first code of each word, sheet and slide pair in getFileExtension is accepted here.
	 */
	public static boolean isOfficeDocumentType(int nType)
	{
		if( nType == 3 || nType == 10 || nType == 11 )
			return true;
		else
			return false;
	}
		
	/**
	 * Unlisted codes, including 32, give an empty string rather than null.
	 */
	public static String getFileExtension(int nFileType)
	{
		String fileExtension = "";
		switch ( nFileType ){
		case 160:
			fileExtension = "txt";
			break;
		case 3:
		case 15:
			fileExtension = "word";
			break;
		case 10:
		case 19:
			fileExtension = "sheet";
			break;
		case 11:
		case 20:
			fileExtension = "slide";
			break;
		case 2:
			fileExtension = "hwp";
			break;
		case 161:
		case 162:
		case 163:
		case 164:
		case 165:
		case 169:
			fileExtension = "image";
			break;
		case 12:
			fileExtension = "pdf";
			break;
		}
		return fileExtension;
	}
	public static boolean isImageType(int nType){	
		
		switch( nType ){
			case 161:
			case 162:
			case 163:
			case 164:
			case 165:
			case 169:
				return true;
		}
		return false;
	}
	
	/**
	 * This matches the code that getFileExtension maps to "pdf".
	 */
	public static boolean isPdfType(int nType)
	{
		return nType == 12;
	}
	
	public static boolean isSlideType(int nType)
	{
		return nType == 11 || nType == 20;
	}
	
}
