/*
 * Binds an externally supplied ITextControl to the adapter framework. While attached, the focus,
 * selection and text calls go straight to that control. When detached, they fall back to the
 * inherited CacheableTextControlAdapter behaviour, and the constructor registers a
 * TextControlAdapterCache with the base class. Identity is the control's id: the guid is "tca_"
 * plus the id, and attachToYourCustomControl rebinds only a control reporting that same id. The
 * concept name and document field id start empty. They change through the plain setters, or
 * through the try-setters, which match the stored control by reference.
 */
package com.ixnotec.speechanywhere.internal;

import com.ixnotec.speechanywhere.custom.ITextControl;

public class CustomControlAdapter extends CacheableTextControlAdapter {

    /**
     * Captured once in the constructor and used for reattach matching, even after _customControl
     * has been replaced.
     */
    private String _customControlId;
    private ITextControl _customControl;
    private boolean _attached;
    private String _concept;
    private String _documentFieldId;
    private String _paragraphFormatString;
    private String _newlineFormatString;

    /**
     * A control with id "notes" gets the guid "tca_notes".
     */
    public static CustomControlAdapter createAdapter(ITextControl customControl, boolean requiresPermission) {
        String guid = "tca_" + customControl.getId();
        return new CustomControlAdapter(customControl, guid, requiresPermission);
    }

    protected CustomControlAdapter(ITextControl customControl, String guid, boolean requiresPermission) {
        super(guid, requiresPermission);

        Logger.i("Android", "CustomControlAdapter constructor: guid=" + guid + ", customControl=" + customControl.toString()
                + ", id=" + customControl.getId() + ", enabled=" + requiresPermission);

        this._customControl = customControl;
        this._customControlId = customControl.getId();
        // A new adapter starts attached to the control it was built from.
        this._attached = true;
        this._concept = "";
        this._documentFieldId = "";
        this._paragraphFormatString = _customControl.getParagraphFormatString();
        this._newlineFormatString = _customControl.getNewlineFormatString();

        // Null or empty formats from the control fall back to real newline characters, so the
        // getters below never return null or empty strings.
        if (_paragraphFormatString == null || _paragraphFormatString.isEmpty())
            _paragraphFormatString = "\n\n";
        if (_newlineFormatString == null || _newlineFormatString.isEmpty())
            _newlineFormatString = "\n";
        addCache(new TextControlAdapterCache(this));
    }

    public boolean attachToYourCustomControl(ITextControl customControl) {

        Logger.t("Android", toString() + "my id is " + _customControlId + ", ITextControl.getId()=" + customControl.getId());

        // The match is by id with equals, so a different instance with the same id replaces the
        // stored control.
        if (customControl.getId().equals(_customControlId)) {
            // found the _customControl
            Logger.i("Android", toString() + "found its view by id=" + _customControlId + ": it is " + customControl.toString());
            _customControl = customControl;
            _attached = true;
            // The control and flag are set before the event is raised, so listeners already see
            // the adapter attached.
            raiseOnAttached();
            return true;
        }

        return false;
    }

    public void detach() {
        // The event is raised while the flag is still true, and only then is the adapter marked
        // detached.
        raiseOnDetached();
        _attached = false;
    }

    @Override
    public boolean IsAttached() {
        return _attached;
    }

    @Override
    public void SetFocus() {
        if (IsAttached()) {
            _customControl.setFocused();
        } else {
            super.SetFocus();
        }
    }

    @Override
    public boolean IsFocused() {
        return IsAttached() ? _customControl.isFocused() : super.IsFocused();
    }

    @Override
    public Selection GetSelection() {
        // Converts the control's ITextControl.Selection into the adapter's Selection type, reading
        // getSelection twice.
        return IsAttached() ? new Selection(_customControl.getSelection().start, _customControl.getSelection().length) : super.GetSelection();
    }

    @Override
    public void SetSelection(int start, int length) {
        if (IsAttached()) {
            _customControl.setSelection(new ITextControl.Selection(start, length));
        } else {
            super.SetSelection(start, length);
        }
    }

    @Override
    public String GetText(int start, int length) {
        return IsAttached() ? _customControl.getText(start, length) : super.GetText(start, length);
    }

    @Override
    public void SetText(int start, int length, String newText) {
        if (IsAttached()) {
            // Replaces length characters starting at start with newText in the control itself.
            _customControl.replaceText(start, length, newText);
        } else {
            super.SetText(start, length, newText);
        }
    }

    @Override
    public void Undo() {
        // Undo and Redo always go to the base class, even while attached, and IsUndoCapable
        // reports false.
        super.Undo();
    }

    @Override
    public void Redo() {
        super.Redo();
    }

    @Override
    public String GetConceptName() {
        return _concept;
    }

    @Override
    public String GetDocumentFieldId() {
        return _documentFieldId;
    }

    @Override
    public String GetNewlineFormatString() {
        return _newlineFormatString;
    }

    @Override
    public String GetParagraphFormatString() {
        return _paragraphFormatString;
    }

    @Override
    public boolean IsUndoCapable() {
        return false;
    }

    /**
     * Unlike attachToYourCustomControl, this only sets the flag: it neither raises the attached
     * event nor swaps the control.
     */
    public void attach() { // reattach to the control
        _attached = true;
    }

    public ITextControl getITextControl() {
        return _customControl;
    }

    /**
     * Set the concept name.
     *
     * @param concept Name of the concept.
     */
    public void setConceptName(String concept) {
        _concept = concept;
    }

    /**
     * Set the document field id of the control
     *
     * @param documentFieldId Document field id.
     */
    public void setDocumentFieldId(String documentFieldId) {
        _documentFieldId = documentFieldId;
    }

    public boolean trySetConceptName(ITextControl customControl, String concept) {
        // Compares by reference, not by id as attachToYourCustomControl does.
        if (_customControl == customControl) {
            setConceptName(concept);
            return true;
        }

        return false;
    }

    public boolean trySetDocumentFieldId(ITextControl customControl, String documentFieldId) {
        if (_customControl == customControl) {
            setDocumentFieldId(documentFieldId);
            return true;
        }

        return false;
    }

}
