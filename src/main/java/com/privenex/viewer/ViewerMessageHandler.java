/*
 * Receives messages on the given looper and turns each msg.what code into a call on the viewer's
 * listener, a viewer state change or a popup. Listener callbacks take their data from arg1, arg2
 * and obj, and are skipped when the viewer has no listener. The two password codes and the open
 * and save confirmation codes first ask the listener, and only when it returns false does the
 * viewer show its own dialog. Codes matched by no case are ignored.
 */
package com.privenex.viewer;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privenex.viewer.AnnotationData;
import com.privenex.viewer.popover.PasswordPopup;

class ViewerMessageHandler extends Handler {
    final DocumentViewer viewer;

    ViewerMessageHandler(DocumentViewer documentViewer, Looper looper) {
        super(looper);
        this.viewer = documentViewer;
    }

    /**
     * Dispatch is split over nested switches; every branch returns except the two password cases,
     * which break out to the shared popup code at the end.
     */
    @Override
    public void handleMessage(Message msg) {
        AnnotationData annoData;
        // Assigned only on the two password paths; the definite-assignment check accepts the tail
        // because every other path returns first.
        PasswordPopup passwordPopup;
        int passwordMode;
        switch (msg.what) {
            case 536870917:
                if (this.viewer.viewerListener != null) {
                    this.viewer.viewerListener.onTotalLoadComplete();
                    return;
                }
                return;
            case 536870918:
                if (this.viewer.viewerListener != null) {
                    this.viewer.viewerListener.onTerminate();
                    return;
                }
                return;
            case 536870919:
                if (this.viewer.viewerListener != null) {
                    this.viewer.viewerListener.onCloseDocument();
                    return;
                }
                return;
            case 536870920:
                if (this.viewer.viewerListener != null) {
                    this.viewer.viewerListener.onDestroyedComplete();
                    return;
                }
                return;
            case 536870921:
                if (this.viewer.viewerListener != null) {
                    this.viewer.viewerListener.onPageMove(msg.arg1, msg.arg2);
                    return;
                }
                return;
            case 536870922:
                if (this.viewer.viewerListener != null) {
                    // msg.obj must be a byte array here and in the PDF export case; a different
                    // type throws ClassCastException.
                    this.viewer.viewerListener.onSaveDocumentComplete(msg.arg1, (byte[]) msg.obj);
                    return;
                }
                return;
            case 536870925:
                if (this.viewer.viewerListener != null) {
                    this.viewer.viewerListener.onSearchResult(msg.arg1);
                    return;
                }
                return;
            case 536870928:
                if (this.viewer.viewerListener != null) {
                    this.viewer.viewerListener.onLicenseCheckFail(msg.arg1, msg.arg2);
                    return;
                }
                return;
            case 536870929:
                if (this.viewer.viewerListener != null) {
                    // arg1 and the Bitmap in obj are passed through unchanged.
                    this.viewer.viewerListener.onThumbnail(msg.arg1, (Bitmap) msg.obj);
                    return;
                }
                return;
            case 536870930:
                if (this.viewer.viewerListener != null) {
                    this.viewer.viewerListener.onExportPDFComplete(msg.arg1, (byte[]) msg.obj);
                    return;
                }
                return;
            case 536870932:
                if (this.viewer.viewerListener != null) {
                    // obj must be the String handed to onHyperLinkTouched.
                    this.viewer.viewerListener.onHyperLinkTouched((String) msg.obj);
                    return;
                }
                return;
            case 536870933:
                if (this.viewer.viewerListener != null) {
                    // obj is an AnnotationData whose edges become a Rect; e.g. left 10, top 20,
                    // right 110, bottom 40 gives a 100 by 20 rectangle.
                    annoData = (AnnotationData) msg.obj;
                    this.viewer.viewerListener.onTextSelected(annoData.text, new Rect(annoData.left, annoData.top, annoData.right, annoData.bottom));
                    return;
                }
                return;
            case 268435456:
                // The only case that acts without a listener: arg1 goes straight to setViewState.
                this.viewer.setViewState(msg.arg1);
                return;
            default:
                // Codes not matched above are tried here, and again in the innermost switch below.
                switch (msg.what) {
                    case 536870912:
                        if (this.viewer.viewerListener != null) {
                            this.viewer.viewerListener.onLoadComplete();
                            return;
                        }
                        return;
                    case 536870913:
                        if (this.viewer.viewerListener != null) {
                            this.viewer.viewerListener.onLoadFail(msg.arg1);
                            return;
                        }
                        return;
                    case 536870914:
                        // The popup is built only when a listener exists and declines by returning
                        // false; a null listener or a true result means no popup. Mode 1 here and
                        // mode 2 below are carried to the shared tail.
                        if (this.viewer.viewerListener != null && !this.viewer.viewerListener.onNeedPassword(1)) {
                            passwordPopup = new PasswordPopup(this.viewer.context, this.viewer.getPopupTheme(this.viewer.docType));
                            passwordMode = 1;
                            break;
                        } else {
                            return;
                        }
                    case 536870915:
                        if (this.viewer.viewerListener != null && !this.viewer.viewerListener.onNeedPassword(2)) {
                            passwordPopup = new PasswordPopup(this.viewer.context, this.viewer.getPopupTheme(this.viewer.docType));
                            passwordMode = 2;
                            break;
                        } else {
                            return;
                        }
                    case 536870916:
                        // A listener returning false lets the viewer show its load error dialog
                        // with the code from arg1; with no listener nothing is shown.
                        if (this.viewer.viewerListener != null && !this.viewer.viewerListener.onNeedOpenConfirmation(msg.arg1)) {
                            DocumentViewer.showLoadErrorDialog(this.viewer, msg.arg1);
                            return;
                        }
                        return;
                    default:
                        switch (msg.what) {
                            case 536870927:
                                // Same pattern for save confirmation: the listener is always asked
                                // with 0, and false shows the viewer's save-changes dialog.
                                if (this.viewer.viewerListener != null && !this.viewer.viewerListener.onNeedSaveConfirmation(0)) {
                                    DocumentViewer.showSaveChangesDialog(this.viewer, 0);
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                }
        }
        // Reached only from the two password cases; the popup gets the mode and the document's
        // path, name and bytes plus the doc view's temp path before it is shown.
        passwordPopup.showPasswordDialog(passwordMode, this.viewer.document.path, this.viewer.document.name, this.viewer.document.bytes, this.viewer.docView.getTempPath());
        passwordPopup.show();
    }
}
