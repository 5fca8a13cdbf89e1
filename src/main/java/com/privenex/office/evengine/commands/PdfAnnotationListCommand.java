/*
 * Lists PDF annotations through a listener: the constructor registers itself with the engine, fire
 * asks for the annotation count, and onPDFAnnotationCount rebuilds mAnnotationList from the engine
 * items. fetch copies whatever list was built last into the caller's bundle.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EV$PDF_ANNOT_ITEM;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener$PdfAnnotationListener;
import com.privenex.office.evengine.data.PdfAnnotationItem;

import java.util.ArrayList;

public class PdfAnnotationListCommand extends EvCommand implements EvListener$PdfAnnotationListener {

	private EvInterface evInterface;

	/**
	 * Empty until the first count callback, so fetch before that returns an empty list.
	 */
	private ArrayList mAnnotationList = new ArrayList<PdfAnnotationItem>();

	public PdfAnnotationListCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
		this.evInterface.ISetPdfAnnotListener(this);
	}

	@Override
	public CommandResult fire(Bundle params) {

		evInterface.IGetPDFAnnotationCount();

		return CommandResult.failed();
	}

	@Override
	public CommandResult fetch(Bundle params) {
		params.putParcelableArrayList("pdf-annotation-list", mAnnotationList);

		return CommandResult.withParams(params);
	}

	@Override
	public CommandResult canUse(int launchCode) {
		return super.canUse(launchCode);
	}

	@Override
	public int onPDFAnnotationCount(int nCnt) {

		// A negative count is passed back unchanged and the previous list is kept.
		if (nCnt < 0) {
			return nCnt;
		}

		//!< Clear old annotation list
		mAnnotationList.clear();
		ArrayList<EV$PDF_ANNOT_ITEM> annotationItemList = new ArrayList<EV$PDF_ANNOT_ITEM>();

		// All engine items are created first, then each is filled by its index. For a count of 3,
		// indices 0, 1 and 2 are requested and added in that order to the cleared list.
		for (int i = 0; i < nCnt; i++) {
			//!< Create empty annotation items
			EV$PDF_ANNOT_ITEM annotationItem = evInterface.EV().getNewPdfAnnotationListItem();
			annotationItemList.add(annotationItem);
		}

		for (EV$PDF_ANNOT_ITEM annotationItem : annotationItemList) {
			int idx = annotationItemList.indexOf(annotationItem);
			evInterface.IGetPDFAnnotationListItem(idx, annotationItem);
			mAnnotationList.add(
					idx,
					new PdfAnnotationItem(
							annotationItem.nPageNum,
							annotationItem.nIndex,
							annotationItem.nType,
							annotationItem.style,
							annotationItem.nSubType,
							annotationItem.left,
							annotationItem.top,
							annotationItem.right,
							annotationItem.bottom,
							annotationItem.pText,
							annotationItem.time)
			);
		}

		return nCnt;
	}

}
