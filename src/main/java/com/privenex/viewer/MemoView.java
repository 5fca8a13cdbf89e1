/*
 * Lets the user read, create, step through and save document memos and comments by driving the
 * engine interface. Most calls fill an EV$MEMO_CMD_DATA object and pass it to IMemoCommand with a
 * numeric command, while PDF and sheet documents use their own annotation and comment calls. init
 * must supply the engine before any memo method runs, and setDocType sets both visibility and the
 * branch each method takes. Taps reach the engine only in mode 2, and text is shown in a lazily
 * created MemoDialog that is given this view. Sheet comment stepping relies on markCommentUpdated
 * being called while the engine call runs.
 */
package com.privenex.viewer;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.privenex.office.common.OfficeUtils;
import com.privenex.office.evengine.EV$MEMO_CMD_DATA;
import com.privenex.office.evengine.EV$SHEET_INFO;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.E$EV_HID_ACTION;
import com.privenex.office.evengine.E$EV_KEY_TYPE;
import com.privenex.office.evengine.EvInterface;

public class MemoView extends AppCompatImageView implements
        E$EV_DOCTYPE, MemoListener, E$EV_HID_ACTION, E$EV_KEY_TYPE {
    /**
     * Touch mode: onTouchEvent acts only when it is 2. It starts at 0, setModeVisible sets it and
     * resetMode puts it back to 0.
     */
    private int mode = 0;
    /**
     * Starts as NONE; setDocType sets it and every method branches on it, so setDocType should run
     * before use.
     */
    int docType = eEV_DOCTYPE_NONE;

    /**
     * May stay null; every use checks for null before changing the owner's view state.
     */
    private ViewerHolder viewer = null;
    /**
     * Set by init; methods use it without a null check, so init must run before any memo call or
     * any touch in mode 2.
     */
    private EvInterface evInterface = null;

    /**
     * Created on first need by openMemoDialog, newMemo or onTouchEvent, then reused.
     */
    MemoDialog memoDialog = null;

    /**
     * Cleared just before a sheet comment step and set by markCommentUpdated; if it is true after
     * the step, no text is taken.
     */
    private boolean commentUpdated = false;

    public MemoView(Context context) {
        super(context);
    }

    public MemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sends command 9 and then 6 on the engine's data object for memoId and returns that object;
     * getMemoText uses the same sequence but returns only the text.
     */
    public EV$MEMO_CMD_DATA getMemoData (int memoId) {
        EV$MEMO_CMD_DATA data = evInterface.getMemoCmdData();
        data.nMemoId = memoId;
        evInterface.IMemoCommand(9, data);
        evInterface.IMemoCommand(6, data);
        return data;
    }

    /**
     * Sheets always report 0; other types ask the engine for its current memo id.
     */
    public int getSelectedMemoId () {
        if (OfficeUtils.isSheetType(docType))   return 0;
        return getCurrentMemoId();
    }

    public String getMemoText(int memoId) {
        EV$MEMO_CMD_DATA data = evInterface.getMemoCmdData();
        data.nMemoId = memoId;
        evInterface.IMemoCommand(9, data);
        evInterface.IMemoCommand(6, data);
        return data.strMemo;
    }

    /**
     * Sends only command 9 for memoId; deleteMemo sends the same command with -1.
     */
    public void selectMemo(int memoId) {
        EV$MEMO_CMD_DATA data = evInterface.getMemoCmdData();
        data.nMemoId = memoId;
        evInterface.IMemoCommand(9, data);
    }

    /**
     * Creates the dialog on first use, then shows the given comment for memoId with the current
     * document type.
     */
    public void openMemoDialog(String comment, long memoId) {
        if (memoDialog == null)
            memoDialog = new MemoDialog(getContext(), this);
        memoDialog.show(comment, memoId, docType);
    }

    /**
     * Shows the shared dialog with no text for memoId, creating it on first use.
     */
    public void newMemo(String comment, long memoId) {
        if (memoDialog == null)
            memoDialog = new MemoDialog(getContext(), this);

        memoDialog.show(null, memoId, docType);
    }

    public void release() {
        // DOC and DOCX clear the selection on release, the other types only hide the dialog.
        if (docType == eEV_DOCTYPE_DOC || docType == eEV_DOCTYPE_DOCX)
            deleteMemo();

        if (memoDialog != null)
            memoDialog.hide();
    }

    /**
     * Only word and slide types clear the selection here; sheets, PDF and other types are left as
     * they are.
     */
    public void clearMemoIfNeeded() {
        if (OfficeUtils.isWordType(docType) || OfficeUtils.isSlideType(docType))
            deleteMemo();
    }

    public void resetMode() {
        mode = 0;
    }

    /**
     * Shows the view for the seven listed document types and removes it for any other type, NONE
     * included.
     */
    public void setDocType(int type) {
        docType = type;
        switch (docType){
            case 	eEV_DOCTYPE_DOC:
            case 	eEV_DOCTYPE_DOCX:
            case 	eEV_DOCTYPE_XLSX:
            case 	eEV_DOCTYPE_PPTX:
            case 	eEV_DOCTYPE_XLS:
            case 	eEV_DOCTYPE_PPT:
            case 	eEV_DOCTYPE_PDF:
                setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    public void init(EvInterface evInterface, ViewerHolder viewer) {
        this.evInterface = evInterface;
        this.viewer = viewer;
    }

    /**
     * Visible only when mode is 2 and visible is true; mode 2 with false, or any other mode, gives
     * GONE.
     */
    public void setModeVisible(int mode, boolean visible) {
        this.mode = mode;
        setVisibility((mode == 2 && visible) ? VISIBLE : GONE);
    }

    /**
     * Office types other than sheets send command 1 with bShow set on cleared data. PDF turns
     * annotation display on instead. Sheets and other types change nothing.
     */
    public void showMemoMode() {
        if( OfficeUtils.isOfficeType(docType)  && !OfficeUtils.isSheetType(docType)) {
            EV$MEMO_CMD_DATA data = evInterface.getMemoCmdData();
            data.clear();
            data.bShow = true;

            evInterface.IMemoCommand(1, data);
        } else if(OfficeUtils.isPdfType(docType)) {
            evInterface.IAnnotationShow(true);
        }
    }

    /**
     * Sheets return a fixed -1 here and a fixed 1 from getNextMemoId; other types read the id the
     * engine puts in the data after command 13.
     */
    public int getPrevMemoId() {
        if (OfficeUtils.isSheetType(docType)) {
            return -1;
        } else {
            EV$MEMO_CMD_DATA data = evInterface.getMemoCmdData();
            evInterface.IMemoCommand(13, data);
            return data.nMemoId;
        }
    }

    public int getNextMemoId() {
        if (OfficeUtils.isSheetType(docType)) {
            return 1;
        } else {
            EV$MEMO_CMD_DATA data = evInterface.getMemoCmdData();
            evInterface.IMemoCommand(14, data);
            return data.nMemoId;
        }
    }

    /**
     * Command 8 fills the id; the move methods treat -1 from here as no current memo and stop.
     */
    public int getCurrentMemoId() {
        EV$MEMO_CMD_DATA currMemoData = evInterface.getMemoCmdData();
        evInterface.IMemoCommand(8, currMemoData);
        return currMemoData.nMemoId;
    }

    public String getCommentText() {
        return evInterface.IGetCommentText();
    }

    /**
     * For sheets the engine steps the comment itself. If markCommentUpdated is not called during
     * IGetPrevCommentText, the new text is returned with id 0; otherwise the method falls through
     * to id -1. For other types it returns -1 when command 13 gives the current id, when there is
     * no current memo, or when command 10 after command 8 yields -1. Otherwise it reads the
     * current id again, sends 14 if that is -1 or 10 if not, sends 12, and returns the resulting
     * id with its text.
     */
    public MemoInfo moveToPrevMemo() {
        MemoInfo memoInfo = new MemoInfo(this);
        if (OfficeUtils.isSheetType(docType)) {
            commentUpdated = false;
            evInterface.IGetPrevCommentText();

            if (!commentUpdated) {
                memoInfo.text = evInterface.IGetCommentText();
                memoInfo.memoId = 0;
                return memoInfo;
            }
        }
        else {
            EV$MEMO_CMD_DATA memo = evInterface.getMemoCmdData();
            evInterface.IMemoCommand(13, memo);
            // Example: command 13 gives 4 while the current memo is 4, so the id would not change
            // and -1 is returned with no text set.
            if (memo.nMemoId == getCurrentMemoId() || getCurrentMemoId() == -1) {
                memoInfo.memoId = -1;
                return memoInfo;
            }

            memo = evInterface.getMemoCmdData();
            evInterface.IMemoCommand(8, memo);
            evInterface.IMemoCommand(10, memo);
            if (memo.nMemoId == -1) {
                memoInfo.memoId = -1;
                return memoInfo;
            }

            memo = evInterface.getMemoCmdData();
            evInterface.IMemoCommand(8, memo);
            if (memo.nMemoId == -1) {
                evInterface.IMemoCommand(14, memo);
            } else {
                evInterface.IMemoCommand(10, memo);
            }

            evInterface.IMemoCommand(12, memo);

            memoInfo.memoId = memo.nMemoId;
            memoInfo.text = getMemoText(memoInfo.memoId);
            return memoInfo;
        }
        memoInfo.memoId = -1;
        return memoInfo;
    }

    /**
     * Mirrors moveToPrevMemo, with commands 14 and 11 in place of 13 and 10, and 13 as the
     * fallback when the current id reads -1.
     */
    public MemoInfo moveToNextMemo() {
        MemoInfo memoInfo = new MemoInfo(this);

        if (OfficeUtils.isSheetType(docType)) {
            commentUpdated = false;
            evInterface.IGetNextCommentText();

            if (!commentUpdated) {
                memoInfo.text = evInterface.IGetCommentText();
                memoInfo.memoId = 0;
                return memoInfo;
            }
        }
        else {
            EV$MEMO_CMD_DATA memo = evInterface.getMemoCmdData();
            evInterface.IMemoCommand(14, memo);
            if(memo.nMemoId == getCurrentMemoId() || getCurrentMemoId() == -1) {
                memoInfo.memoId = -1;
                return memoInfo;
            }

            memo = evInterface.getMemoCmdData();
            evInterface.IMemoCommand(8, memo);
            evInterface.IMemoCommand(11, memo);
            if (memo.nMemoId == -1) {
                memoInfo.memoId = -1;
                return memoInfo;
            }

            memo = evInterface.getMemoCmdData();
            evInterface.IMemoCommand(8, memo);
            if(memo.nMemoId == -1) {
                evInterface.IMemoCommand(13, memo);
            } else {
                evInterface.IMemoCommand(11, memo);
            }

            evInterface.IMemoCommand(12, memo);

            memoInfo.memoId = memo.nMemoId;
            memoInfo.text = getMemoText(memoInfo.memoId);
            return memoInfo;
        }
        memoInfo.memoId = -1;
        return memoInfo;
    }

    public void saveMemo(String text, long memoId) {
        // For types other than PDF and sheets the passed memoId is replaced by the engine's current
        // memo id.
        if (docType != eEV_DOCTYPE_PDF && !OfficeUtils.isSheetType(docType)) {
            memoId = getCurrentMemoId();
        }

        if (docType == eEV_DOCTYPE_PDF) {
            // A PDF saves through the PDF annotation call with a fixed colour argument.
            evInterface.IModifyPDFAnnotation(memoId, text, 0xFFFFFF00, 0);
        } else if(OfficeUtils.isSheetType(docType)) {
            evInterface.ISheetInsertCommentText(text);
        } else {
            EV$MEMO_CMD_DATA memo = evInterface.getMemoCmdData();
            memo.strMemo = text;
            // Narrowed to int for the memo command; the PDF call above takes the long as it is.
            memo.nMemoId = (int) memoId;
            evInterface.IMemoCommand(3, memo);
            memo.clear();
        }

        // Whichever path saved, an attached viewer's owner is put back to view state 0.
        if (viewer != null)
            viewer.owner.setViewState(0);
    }

    /**
     * Sends command 9 with id -1 and clears the data, then resets an attached owner to view state
     * 0; release and clearMemoIfNeeded are its only callers.
     */
    private void deleteMemo () {
        EV$MEMO_CMD_DATA data = evInterface.getMemoCmdData();
        data.nMemoId = -1;
        evInterface.IMemoCommand(9, data);
        data.clear();

        if (viewer != null)
            viewer.owner.setViewState(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Outside mode 2 it returns false, so the touch goes on to other views. In mode 2 it consumes
     * every event but acts only on a single-pointer ACTION_UP. It sends the tap to the engine and
     * then, for non-sheets or a sheet with no comment text, creates a memo, sticky note or sheet
     * comment, and opens the dialog for non-PDF types.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != 2) {
            return false;
        }
        int clickX = (int)event.getX();
        int clickY = (int)event.getY();

        // Down and move events are consumed so that the gesture's ACTION_UP still arrives here.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }

        performClick();

        // A release with more than one pointer counts as handled but does nothing more.
        if (event.getPointerCount() > 1) {
            return true;
        }

        // On a sheet whose protect flag is set no click is sent; the current comment is shown directly
        boolean showExistingComment = false;
        if (OfficeUtils.isSheetType(docType)) {
            EV$SHEET_INFO sheetInfo = evInterface.EV().getSheetInfo();
            evInterface.IGetSheetInfo(sheetInfo, evInterface.IGetCurrentSheetIndex());
            showExistingComment = sheetInfo.bProtectSheet != 0;
        }

        String comment = null;
        boolean shouldFetchComment = true;

        if (!showExistingComment) {
            // Sends a press and, except for a PDF, a release at the tap point so the engine
            // hit-tests what lies under it.
            evInterface.IHIDAction(eEV_HID_ACTION_DOWN, clickX, clickY, eEV_KEY_PRESS, 0, 0);
            if (docType != eEV_DOCTYPE_PDF)
                evInterface.IHIDAction(eEV_HID_ACTION_UP, clickX, clickY, eEV_KEY_RELEASE, 0, 0);

            // A sheet that already has comment text skips creation, so shouldFetchComment stays
            // true and that text is read below.
            if (!OfficeUtils.isSheetType(docType) || evInterface.IGetCommentText() == null) {
                if (docType == eEV_DOCTYPE_PDF) {
                    evInterface.ICreatePDFStickyNote(clickX, clickY);
                } else if (OfficeUtils.isSheetType(docType)) {
                    evInterface.ISheetInsertCommentText(null);
                } else {
                    final EV$MEMO_CMD_DATA memo = evInterface.getMemoCmdData();
                    memo.clear();
                    memo.bShow = true;

                    evInterface.IMemoCommand(1, memo);

                    memo.szAuthor = "";
                    memo.strMemo = "";
                    // Slides pass the tap point with command 19; other office types use command 2
                    // without a position.
                    if (OfficeUtils.isSlideType(docType)) {
                        memo.nXPos = clickX;
                        memo.nYPos = clickY;
                        evInterface.IMemoCommand(19, memo);
                    } else {
                        evInterface.IMemoCommand(2, memo);
                    }
                }

                // PDF and sheets never fetch text after creating. Other types skip fetching only
                // when command 8 reports a current memo, and the dialog then opens with null text.
                if (docType == eEV_DOCTYPE_PDF || OfficeUtils.isSheetType(docType)) {
                    shouldFetchComment = false;
                } else {
                    EV$MEMO_CMD_DATA currMemoData = evInterface.getMemoCmdData();
                    evInterface.IMemoCommand(8, currMemoData);
                    if (currMemoData.nMemoId != -1) {
                        shouldFetchComment = false;
                    }
                }
            }
        }

        // Example: a non-sheet document where command 8 still gives -1 returns here without a
        // dialog, while a protected or already commented sheet reads its text for the dialog.
        if (shouldFetchComment) {
            if (!OfficeUtils.isSheetType(docType))
                return true;
            comment = this.evInterface.IGetCommentText();
        }

        // PDF never opens the dialog here. For other types the dialog gets id -1, and when a
        // viewer is attached the owner's UI handler is sent a message with a fixed what code and
        // arg1 0.
        if (docType != eEV_DOCTYPE_PDF) {
            if (memoDialog == null)
                memoDialog = new MemoDialog(getContext(), this);

            memoDialog.show(comment, -1L, docType);

            if (viewer != null) {
                Message message = new Message();
                message.what = 268435456;
                message.arg1 = 0;
                viewer.owner.uiHandler.sendMessage(message);
            }

        }
        return true;
    }

    /**
     * Only a call made during IGetPrevCommentText or IGetNextCommentText changes a move's result,
     * since each move clears the flag just before that call and reads it just after.
     */
    public void markCommentUpdated() {
        commentUpdated = true;
    }
}
