/*
 * Keeps the ribbon state for one document and turns selection codes into ribbon commands. That
 * state is the document type, the last accepted tab code, the selection size, the view mode and
 * the disabled flag. Each send method builds an Android Message whose what is 0 to 4: update, show
 * modal, hide modal, show contextual or hide contextual. RibbonHandler posts it, and later calls
 * dispatchMessage on the handler's thread, which invokes the ribbon and the registered listeners.
 * Both observers share these package fields and drive the sends. With a null ribbon, dispatch
 * skips the ribbon calls, but update messages still reach the listeners.
 */
package app.ribbon.contextual;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Message;

import com.privenex.office.evengine.E$EV_CARET_FRAME_TYPE;
import com.privenex.office.evengine.EV$CARET_INFO;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polariswidget.ribbon.RibbonUpdatable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observer;

public class RibbonContextManager {
	String documentType;
	boolean headerFooterVisible;
	boolean disabled;
	/**
	 * Holds the last tab code accepted by selectContextualTab; the constructor sets it to 1 for
	 * sheets and 0 otherwise.
	 */
	int currentType = 0;
	int viewMode;
	int objectType;
	private RibbonUpdatable ribbon;
	/**
	 * Only the width and height of this rectangle matter; see isSelectionChanged.
	 */
	private Rect selectionRect = new Rect();
	
	/**
	 * Listeners receive every update command, whether the ribbon is present or not.
	 */
	private ArrayList listeners = new ArrayList();
	private Observer editorObserver = new EditorUpdateObserver(this);
	/**
	 * RibbonHandler uses Handler's no-argument constructor, so the manager must be constructed on
	 * a thread that has a Looper, and every dispatch runs on that thread.
	 */
	private RibbonHandler handler = new RibbonHandler(this);
	private Observer eventObserver = new ToolbarEventObserver(this);
	
	void sendShowContextual(String tabId) {
		// While the pen tab is active, ids starting with "qat" are dropped. For example, "qatCell"
		// is discarded but "contextualTable" is still queued.
		if (this.ribbon != null && "pen".equalsIgnoreCase(this.ribbon.getActiveTabId()) && !tabId.isEmpty() && tabId.startsWith("qat")) {
			return;
		} else {
			Message message = new Message();
			message.what = 3;
			message.obj = tabId;
			handler.sendMessage(message);
		}
	}
	
	/**
	 * The result is true when a contextual tab is showing and the object type is at most 0, or at
	 * most 1 for sheets. For example, a sheet with objectType 1 and a contextual tab showing gives
	 * true, so callers hide that tab.
	 */
	private boolean isLevelShown(int objectType) {
		boolean sheetMode = this.documentType.equalsIgnoreCase("sheet");
		return this.ribbon.isContextualShowing() && objectType <= (sheetMode ? 1 : 0);
	}
	
	/**
	 * Maps the caret's frame type to a tab code. Cell text yields 1 in a sheet and 135 elsewhere,
	 * and unlisted frame types leave the code at 0.
	 */
	static int caretTabCode(RibbonContextManager manager) {
		int tabCode = 0;
		EV$CARET_INFO caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
		
		switch(caretInfo.nFrameType) {
		case E$EV_CARET_FRAME_TYPE.BASIC_TEXT:
		case E$EV_CARET_FRAME_TYPE.FOOTNOTE_TEXT:
		case E$EV_CARET_FRAME_TYPE.HEADER_TEXT:
		case E$EV_CARET_FRAME_TYPE.FOOTER_TEXT:
			tabCode = 132;
			break;
		case E$EV_CARET_FRAME_TYPE.SHAPE_TEXT:
			tabCode = 133;
			break;
		case E$EV_CARET_FRAME_TYPE.TEXTBOX_TEXT:
			tabCode = 134;
			break;
		case E$EV_CARET_FRAME_TYPE.CELL_TEXT:
			if ("sheet".equalsIgnoreCase(manager.documentType)) {
				tabCode = 1;
			} else {
				tabCode = 135;
			}
			break;
		case E$EV_CARET_FRAME_TYPE.ENDNOTE_TEXT:
			tabCode = 132;
			break;
		case E$EV_CARET_FRAME_TYPE.MEMO_TEXT:
			tabCode = 136;
			break;
		default:
			
		}
		
		return tabCode;
	}
	
	static boolean isCaretVisible(RibbonContextManager manager) {
		
		EV$CARET_INFO caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
		// A null caret info counts as no caret, and only a bCaret value of exactly 1 counts as
		// visible.
		return caretInfo != null && caretInfo.bCaret == 1;
	}
	
	static boolean isTableCellSelected(RibbonContextManager manager) {
		int cellStatus = EvInterface.getInterface().IGetBWPCellStatusInfo();
		// The result is true only when bit 0x800 is set and bit 0x10000 is clear. For example,
		// 0x800 gives true and 0x10800 gives false.
		return (cellStatus & 0x800) != 0 && (0x10000 & cellStatus) == 0;
	}
	
	static boolean isSupportedDocument(RibbonContextManager manager) {
		// A null type is unsupported, as are pdf and image; the editor observer handles those two
		// separately.
		return manager.documentType != null && (manager.documentType.equalsIgnoreCase("word") || manager.documentType.equalsIgnoreCase("slide") || manager.documentType.equalsIgnoreCase("sheet") || manager.documentType.equalsIgnoreCase("text"));
	}
	
	static void sendHideModal(RibbonContextManager manager) {
		Message message = new Message();
		message.what = 2;
		manager.handler.sendMessage(message);
	}

	/**
	 * Runs later on the handler thread. Checking disabled again here drops messages that were
	 * queued before setDisabled(true).
	 */
	static void dispatchMessage(RibbonContextManager manager, Message msg) {
		if (!manager.disabled) {
			switch (msg.what) {
			case 0:
				String commandID = (String) msg.obj;
				if (manager.ribbon != null) {
					manager.ribbon.update(commandID);
					// After a "home" update, a follow-up quick-access id is also pushed to the
					// ribbon, chosen by document type.
					if (commandID.equalsIgnoreCase("home")) {
						if ("sheet".equalsIgnoreCase(manager.documentType)) {
							manager.ribbon.update("qatCell");
						} else if ("slide".equalsIgnoreCase(manager.documentType)) {
							manager.ribbon.update("qatNone");
						} else if ("pdf".equalsIgnoreCase(manager.documentType)) {
							manager.ribbon.update("qatViewMode");
						} else {
							manager.ribbon.update("qatCaret");
						}
					}
				}

				// The listeners get the same command string as the ribbon, including "home", but
				// not the follow-up qat ids.
				Iterator iterator = manager.listeners.iterator();
				while (iterator.hasNext()) {
					RibbonUpdatable listener = (RibbonUpdatable) iterator.next();
					listener.update((String) msg.obj);
				}
				break;
			case 1:
				if (manager.ribbon != null) {
					manager.ribbon.showModal((String) msg.obj);
				}
				break;
			case 2:
				if (manager.ribbon != null) {
					manager.ribbon.hideModal();
				}
				break;
			case 3:
				if (manager.ribbon != null) {
					manager.ribbon.showContextual((String) msg.obj);
				}
				break;
			case 4:
				if (manager.ribbon != null) {
					manager.ribbon.hideContextual();
				}
				break;
			default:
			}
		}
	}
	
	static void setSelectionRect(RibbonContextManager manager, Point start, Point end) {
		manager.selectionRect.set(start.x, start.y,
				end.x, end.y);
	}
	
	/**
	 * Builds a rectangle from the new corners and compares only its size with the stored one,
	 * ignoring position.
	 */
	static boolean isSelectionChanged(RibbonContextManager manager, Point start, Point end) {
		Rect frameRect = new Rect(start.x, start.y, end.x, end.y);
		return manager.selectionRect.width() != frameRect.width() || manager.selectionRect.height() != frameRect.height();
	}
	
	/**
	 * Only sheets start at tab code 1; every other type, including null, starts at 0.
	 */
	public RibbonContextManager(RibbonUpdatable ribbon, String documentType) {
		this.ribbon = ribbon;
		if ("sheet".equalsIgnoreCase(documentType)) {
			this.currentType = 1;
		} else {
			this.currentType = 0;
		}
		this.documentType = documentType;
	}
	
	/**
	 * Returns false only for codes without a case, which leaves the caller's currentType
	 * unchanged. Most cases queue a contextual tab and then, at the end, their qat id, so the
	 * contextual tab is processed first. Codes 20 and 96, and code 0 outside the slide case,
	 * return early with no qat id.
	 */
	boolean selectContextualTab(int tabCode, int objectType) {
		String tabId = "";

		switch (tabCode) {
		case 0: {
			boolean levelShown = isLevelShown(objectType);
			if (levelShown) {
				sendHideContextual();
				// For case 0, only slides get the qatNone toolbar after hiding. Other types return
				// right after queuing the hide.
				if (documentType.equalsIgnoreCase("slide")) {
					sendUpdate("");
					tabId = "qatNone";
				} else {
					return true;
				}
			} else {
				sendUpdate("");
				return true;
			}
			break;
		}
		case 1: {
			boolean levelShown = isLevelShown(objectType);
			if (levelShown) {
				sendHideContextual();
				if (documentType.equalsIgnoreCase("sheet")) {
					sendUpdate("");
				}
			} else {
				sendUpdate("");
			}
			// For code 1, whichever branch ran, processing always ends by showing qatCell.
			tabId = "qatCell";
			break;
		}
		case 2:
		case 4:
		case 27:
		case 119:
			tabId = "qatCellMark";
			sendShowContextual("contextualTable");
			break;
		case 3: {
			sendHideContextual();
			tabId = "qatTextMark";
			break;
		}
		case 5:
		case 120:
			tabId = "qatImage";
			sendShowContextual("contextualImage");
			break;
		case 6:
			tabId = "qatShape";
			sendShowContextual("contextualShape");
			break;
		case 7:
			tabId = "qatTextBox";
			sendShowContextual("contextualShape");
			break;
		case 8:
		case 117:
			tabId = "qatChart";
			sendShowContextual("contextualChart");
			break;
		case 9:
			tabId = "qatShape";
			sendShowContextual("contextualShape");
			break;
		case 10:
			tabId = "qatGroup";
			sendShowContextual("contextualGroup");
			break;
		case 18:
		case 19:
		case 15:
		case 114:
		case 115:
		case 116:
		case 196:
			tabId = "qatShape";
			sendShowContextual("contextualShape");
			break;
		case 16:
			tabId = "qatVideo";
			sendShowContextual("contextualVideo");
			break;
		case 25:
			tabId = "qatImage";
			sendShowContextual("contextualImage");
			break;
		case 21:
			tabId = "qatAudio";
			sendShowContextual("contextualAudio");
			break;
		case 20:
			// Code 20 only triggers a "review" update; no contextual tab and no qat id are shown.
			sendUpdate("review");
			return true;
		case 96:
			// Code 96 shows the shape contextual tab but leaves the quick-access toolbar
			// untouched.
			sendShowContextual("contextualShape");
			return true;
		case 113:
			tabId = "qatMultiple";
			sendShowContextual("contextualMultiple");
			break;
		case 131:// table selection
			tabId = "qatMultiCell";
			sendShowContextual("contextualTable");
			break;
		case 132:
			boolean levelShown = isLevelShown(objectType);
			if (levelShown) {
				sendHideContextual();
			} else {
				sendUpdate("");
			}
			tabId = "qatCaret";
			break;
		case 133:
			tabId = "qatTextBox";
			sendShowContextual("contextualShape");
			break;
		case 134:
			tabId = "qatTextBox";
			sendShowContextual("contextualShape");
			break;
		case 135:// table text
			tabId = "qatTableTextCaret";
			sendShowContextual("contextualTable");
			break;
		case 129:
			tabId = "qatVideo";
			sendShowContextual("contextualVideo");
			break;
		case 512:
			tabId = "qatShape";
			sendShowContextual("contextualShape");
			break;
		default:
			return false;
		}

		// This message is queued after any contextual or hide message from the cases above, so the
		// handler applies it last.
		sendShowContextual(tabId);

		return true;
	}
	
	public void sendUpdate(String commandID) {
		Message message = new Message();
		message.what = 0;
		message.obj = commandID;
		handler.sendMessage(message);
	}

	public Observer getEditorObserver() {
		return editorObserver;
	}
	
	public Observer getEventObserver() {
		return eventObserver;
	}
	
	public void addListener(RibbonUpdatable listener) {
		listeners.add(listener);
	}
	
	private void sendHideContextual() {
		Message message = new Message();
		message.what = 4;
		handler.sendMessage(message);
	}
	
	static void sendShowModal(RibbonContextManager manager, String context) {
		Message message = new Message();
		message.what = 1;
		message.obj = context;
		manager.handler.sendMessage(message);
	}
	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}
	
	/**
	 * Takes effect both for new observer events and for messages already waiting in the handler
	 * queue.
	 */
	public void setDisabled(boolean disable) {
		this.disabled = disable;
	}
}
