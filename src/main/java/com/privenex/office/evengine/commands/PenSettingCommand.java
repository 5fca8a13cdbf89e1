/*
 * Sets up and reports the drawing pen. fire either runs an immediate erase or pen-off request, or
 * picks a pen mode from the "type" string (or the current engine mode when the string is absent).
 * It then applies width, color and transparency and turns pen drawing on. fetch reports the doc
 * type, the current pen type and whether the pen is enabled, while canUse blocks the pen based on
 * the protection status bits.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.common.OfficeUtils;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.E$EV_PEN_MODE;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

/**
 * <p>
 * 펜 설정 커맨드
 * </p>
 *
 * <b>bundle(parameter) key: value</b>
 * <table border=1>
 * <thead>
 * <tr>
 * <td><b>key</b></td>
 * <td><b>value</b></td>
 * </tr>
 * </thead>
 * <tr>
 * <td>"type"</td>
 * <td>pen type</td>
 * </tr>
 * <tr>
 * <td>"color"</td>
 * <td>pen color</td>
 * </tr>
 * <tr>
 * <td>"width"</td>
 * <td>pen width</td>
 * </tr>
 * </table>
 * <br>
 *
 * <b>bundle(result) key: value</b>
 * <table border=1>
 * <thead>
 * <tr>
 * <td><b>key</b></td>
 * <td><b>value</b></td>
 * </tr>
 * </thead>
 * <tr>
 * <td>"doc-type"</td>
 * <td>document type</td>
 * </tr>
 * <tr>
 * <td>"type"</td>
 * <td>current pen type</td>
 * </tr>
 * <tr>
 * <td>"enabled"</td>
 * <td>pen enabled</td>
 * </tr>
 * </table>
 * <br>
 */
public class PenSettingCommand extends EvCommand {

	private EvInterface evInterface;

	/**
	 * Transparency values for non-PDF documents; the _FOR_PDF pair applies when the document is a
	 * PDF.
	 */
	private final int INK_RULER_TRANSPARENCY 	= 0x0FF;	//!< 255
	private final int HIGHLIGHTER_TRANSPARENCY 	= 0x0D9;	//!< 217
	private final int INK_RULER_TRANSPARENCY_FOR_PDF 	= 100;	//!< 100
	private final int HIGHLIGHTER_TRANSPARENCY_FOR_PDF 	= 50;	//!< 50

	public PenSettingCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}
	
	@Override
	public CommandResult fire(Bundle params) {

		boolean isPDF = true;
		if(evInterface.IGetDocType() != E$EV_DOCTYPE.eEV_DOCTYPE_PDF){
			isPDF = false;
		}

		int penType = -1;

		// The special values below match ignoring case, but convertToPenType matches exactly, so
		// "Ink" ends in normal mode.
		String strPenType = params.getString("type");
		if(strPenType != null && !strPenType.isEmpty()) {

			if(strPenType.equalsIgnoreCase("eraser-current")) {	//!< current page only

				evInterface.IInfraPenErase(evInterface.IGetConfig().nCurPage);
				return CommandResult.failed();
			} else if(strPenType.equalsIgnoreCase("eraser-all")) {		//!< request to execute immediately

				// For PDFs the pen is set back to normal mode before every annotation is removed
				// and the page redrawn.
				if(isPDF) {

					evInterface.ISetPenMode(E$EV_PEN_MODE.eEV_NORMAL_MODE, false);

					evInterface.IRemoveAllPDFAnnotation();

					evInterface.IReDraw();
				}
				else {

					evInterface.IInfraPenAllErase(true);
				}

				return CommandResult.failed();
			} else if(strPenType.equalsIgnoreCase("none")) {
				evInterface.ISetPenMode(E$EV_PEN_MODE.eEV_NORMAL_MODE, false);
				evInterface.ISetInfraPenDrawMode(0);
				return CommandResult.handledEmpty();		/// >> finish the pen
			}

			// Any other type in a PDF turns annotation display on before the pen mode is set.
			if(isPDF) {
				evInterface.IAnnotationShow(true);
			}

			penType = convertToPenType(strPenType, isPDF);
			evInterface.ISetPenMode(penType, true);
		} else {

			// With no type the current pen is kept, so only color and width change. PDFs read the
			// PDF pen mode and other documents read the pen type.
			if(isPDF) {
				penType = evInterface.IGetPDFPenMode();
			} else {
				penType = evInterface.IGetPenType();
			}
		}

		// Color is read as a long and cast to int. The default of 0 leaves the color as is, just
		// as a width of -1 leaves the size as is.
		int penColor 			= (int) params.getLong("color", 0);
		int penSize 			= params.getInt("width", -1);
		int penTransparency 	= -1;

		if(penType == E$EV_PEN_MODE.eEV_INK_MODE || penType == E$EV_PEN_MODE.eEV_LINEAR_MODE || penType == E$EV_PEN_MODE.eEV_LINE_MODE) {
			if(isPDF) {
				// In PDFs "highlighter" maps to ink mode, so the string is checked again here: a
				// PDF highlighter gets 50, while other ink and ruler pens get 100.
				penTransparency = strPenType != null && strPenType.equalsIgnoreCase("highlighter") ? HIGHLIGHTER_TRANSPARENCY_FOR_PDF : INK_RULER_TRANSPARENCY_FOR_PDF;
			} else {
				penTransparency = INK_RULER_TRANSPARENCY;
			}
		} else if(penType == E$EV_PEN_MODE.eEV_HIGHLIGHT_MODE || (!isPDF && penType == E$EV_PEN_MODE.eEV_FREEHIGHLIGHT_MODE)) {
			// Highlight mode gets 217 in any document, and free highlight only outside PDFs. Other
			// modes, such as the eraser, leave transparency at -1, so it is not set.
			penTransparency = HIGHLIGHTER_TRANSPARENCY;
		}

		// Width scaling: in PDF a type 11 pen gets +2; in documents types 5 and 11 are multiplied by 30
		// and other pens by 50, so width 3 becomes 150.
		if(penSize != -1) {

			if(isPDF) {

				if (penType == E$EV_PEN_MODE.eEV_HIGHLIGHT_MODE) {
					penSize = penSize + 2;
				}
			} else {

				if (penType == E$EV_PEN_MODE.eEV_HIGHLIGHT_MODE || penType == E$EV_PEN_MODE.eEV_FREEHIGHLIGHT_MODE) {
					penSize = penSize * 30;
				} else {
					penSize = penSize * 50;
				}
			}
			evInterface.ISetPenSize(penSize);
		}

		if(penColor != 0) {

			evInterface.ISetPenColor(penColor);
		}

		if(penTransparency != -1) {

			evInterface.ISetPenTransparency(penTransparency);
		}

		// Every path that reaches here, including a call with no type, shows pen ink and sets draw
		// mode 1.
		evInterface.ISetInfraPenShow(true);
		evInterface.ISetInfraPenDrawMode(1);

		return CommandResult.handledEmpty();
	}

	@Override
	public CommandResult fetch(Bundle params) {
		// "doc-type" is the file extension string for the engine doc type, not the numeric type.
		params.putString("doc-type", OfficeUtils.getFileExtension(evInterface.IGetDocType()));

		// The type comes from IGetPenType even for PDFs; any mode convertToCommandValue does not
		// list gives "none", and then the key is left out.
		String penType = convertToCommandValue(evInterface.IGetPenType());

		if(!penType.equalsIgnoreCase("none")) {

			params.putString("type", penType);
		}

		boolean isPdf = evInterface.IGetDocType() == E$EV_DOCTYPE.eEV_DOCTYPE_PDF ? true : false;
		boolean isPen = evInterface.IExistPenData(0, true) == 1;

		// PDFs always report enabled; other documents need existing pen data and a shown pen draw
		// frame.
		params.putBoolean("enabled", isPdf || (isPen && evInterface.IsPenDrawFrameShow()));

		return CommandResult.withParams(params);
	}

	@Override
	public CommandResult canUse(int launchCode) {

		int nDocType = evInterface.IGetDocType();
		int status = evInterface.IGetBWPProtectStatusInfo();

		// Bit 0x08 with doc types DOC, XLS or PPT, or together with 0x20, blocks the pen; without
		// 0x08, bits 0x04 and 0x20 together block it.
		if ((status & 0x08) != 0) {
			if (nDocType == E$EV_DOCTYPE.eEV_DOCTYPE_DOC || nDocType == E$EV_DOCTYPE.eEV_DOCTYPE_XLS || nDocType == E$EV_DOCTYPE.eEV_DOCTYPE_PPT) {
				return CommandResult.withResult(APIResult.FAIL_UNAVAILABLE);
			} else if ((status & 0x20) != 0) {
				return CommandResult.withResult(APIResult.FAIL_UNAVAILABLE);
			}
		} else if ((status & 0x04) != 0 && (status & 0x20) != 0) {
			return CommandResult.withResult(APIResult.FAIL_UNAVAILABLE);
		}

		// After the checks above, form lock (0x10) or 0x08 without 0x40 also blocks the pen. For
		// example, status 0x08 on a PDF passes the first test but fails here, while 0x48 gives
		// code 2.
		boolean bFormLocked = false;
		if ((status & 0x10) != 0) {
			bFormLocked = true;
		}

		boolean bFieldFillable = false;
		if ((status & 0x08) != 0 && (status & 0x40) == 0) {
			bFieldFillable =  true;
		}

		if (bFormLocked || bFieldFillable )
			return CommandResult.withResult(APIResult.FAIL_UNAVAILABLE);

		return CommandResult.withCode(2);
	}

	private String convertToCommandValue(int penType) {

		// Any mode not listed falls to "none".
		String value = "none";
		switch(penType) {
			case E$EV_PEN_MODE.eEV_NORMAL_MODE:
				value = "none";
				break;
			case E$EV_PEN_MODE.eEV_INK_MODE:
				value = "ink";
				break;
			case E$EV_PEN_MODE.eEV_ERASE_MODE:
				value = "eraser";
				break;
			case E$EV_PEN_MODE.eEV_LINEAR_MODE:
			case E$EV_PEN_MODE.eEV_LINE_MODE:
				value = "ruler";
				break;
			case E$EV_PEN_MODE.eEV_FREEHIGHLIGHT_MODE:
				value = "highlighter";
				break;
			default:
				break;
		}

		return value;
	}

	/**
	 * PDFs and other documents differ for three strings: "eraser" gives free erase versus erase,
	 * "ruler" gives line versus linear, and "highlighter" gives ink versus free highlight. Unknown
	 * strings give normal mode.
	 */
	private int convertToPenType(String strPenType, boolean isPdf) {

		int penType = E$EV_PEN_MODE.eEV_NORMAL_MODE;
		switch(strPenType) {
			case "none":
				penType = E$EV_PEN_MODE.eEV_NORMAL_MODE;
				break;
			case "ink":
				penType = E$EV_PEN_MODE.eEV_INK_MODE;
				break;
			case "eraser":
				penType = !isPdf ? E$EV_PEN_MODE.eEV_ERASE_MODE : E$EV_PEN_MODE.eEV_FREEERASE_MODE;
				break;
			case "ruler":
				penType = !isPdf ? E$EV_PEN_MODE.eEV_LINEAR_MODE : E$EV_PEN_MODE.eEV_LINE_MODE;
				break;
			case "highlighter":
				penType = !isPdf ? E$EV_PEN_MODE.eEV_FREEHIGHLIGHT_MODE : E$EV_PEN_MODE.eEV_INK_MODE;
				break;
			default:
				penType = E$EV_PEN_MODE.eEV_NORMAL_MODE;
				break;
		}
		return penType;
	}
}
