/*
 * Builds the PDF bookmark tree by depth-first recursion from root handle 0. It keeps the tree in
 * mBookmarkList and returns it under "pdf-bookmark-list" in a fresh bundle.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EV$PDF_BOOKMARK_LIST_ITEM;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.data.PdfBookmarkItem;
import com.privenex.office.evengine.data.TreeNode;

import java.util.ArrayList;

/**
 * <p>
 * PDF 북마크 목록 커맨드
 * </p>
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
 * <td>"pdf-bookmark-list"</td>
 * <td>pdf bookmark tree</td>
 * </tr>
 * </table>
 * <br>
 */
public class PdfBookmarkListCommand extends EvCommand {

	private EvInterface evInterface;

	/**
	 * Null until fire runs, and replaced on every fire call.
	 */
	private ArrayList mBookmarkList;


	public PdfBookmarkListCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle params) {

		mBookmarkList = getBookmarkList(0);

		// A new bundle is returned, so the params passed in are left unchanged.
		Bundle result = new Bundle();
		result.putParcelableArrayList("pdf-bookmark-list", mBookmarkList);

		return CommandResult.withParams(result);
	}

	@Override
	public CommandResult canUse(int launchCode) {
		return super.canUse(launchCode);
	}
	
	@Override
	public CommandResult fetch() {
		return super.fetch();
	}

	@Override
	public CommandResult fetch(Bundle params) {
		return super.fetch(params);
	}

	/*----------------------------------------------------------------------------------------
     - Bookmark 정보를 가져오기 위해 Recurive 호출 함수
    ----------------------------------------------------------------------------------------*/
	private ArrayList getBookmarkList(long pItem) {

		ArrayList<TreeNode> childList = new ArrayList();

		//!< Get bookmark child list count
		int nCount =  evInterface.IGetPDFTOCCount(pItem);

		// A count of 0 or less skips the loop and returns an empty list, which ends the recursion
		// at leaves.
		for (int i = 0; i < nCount; i++) {
			EV$PDF_BOOKMARK_LIST_ITEM bookmarkItem =  evInterface.IGetPDFTOCList(pItem, i);
			TreeNode element = new TreeNode(new PdfBookmarkItem(bookmarkItem.item, bookmarkItem.szTitle, bookmarkItem.HasKids));

			// Children are fetched with this bookmark's own handle as the parent: a root entry
			// whose item is h gets its subtree from IGetPDFTOCCount(h) and IGetPDFTOCList(h, i).
			if (bookmarkItem.HasKids == true) {
				//!< Make child node recursively
				element.setChildList(getBookmarkList(bookmarkItem.item));
			}

			// Each node is added after its subtree is built, so siblings keep the engine's order.
			childList.add(element);
		}

		return childList;
	}

}
