/*
 * Navigates to a PDF annotation passed as the "pdf-annotation-item" parcelable. It sets the
 * annotation pen mode to 0 and calls IGotoAnnotation with the item's type, page, index and bounds.
 * It then turns annotation display on if IGetPDFAnnotationShow reports it off. A missing item
 * returns FAIL_UNAVAILABLE.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.data.PdfAnnotationItem;
import com.branovex.polarisviewersdk.api.APIResult;

public class MovePdfAnnotationCommand extends EvCommand {
	private EvInterface evInterface;
	
	public MovePdfAnnotationCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}
	
	@Override
	public CommandResult fire(Bundle params) {
		PdfAnnotationItem data = params.getParcelable("pdf-annotation-item");
		if(data == null) {
			return CommandResult.withResult(APIResult.FAIL_UNAVAILABLE);
		} else {
			evInterface.ISetPDFAnnotationPenMode(0);
			evInterface.IGotoAnnotation(0, data.getType(), data.getPageNumber(), data.getIndex(), data.getLeft(), data.getTop(), data.getRight(), data.getBottom(), false);
			if(evInterface.IGetPDFAnnotationShow() == false) {
				evInterface.IAnnotationShow(true);
			}
		}
		
		return CommandResult.failed();
	}

}
