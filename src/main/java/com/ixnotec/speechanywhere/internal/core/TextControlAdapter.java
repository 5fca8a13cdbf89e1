/*
 * Abstract base for an editable text control that speech processing reads and writes. Subclasses
 * supply text access, selection, focus, undo and redo, formatting strings and field identifiers.
 * The base class keeps an immutable GUID, an Enabled flag, and a native handle created during
 * construction.
 */
package com.ixnotec.speechanywhere.internal.core;

public abstract class TextControlAdapter {

    private final String _guid;

    /**
     * Holds the handle returned by InitializeNative; getNative exposes it so other code can refer
     * to this adapter by that handle.
     */
    protected long _native;
    public boolean Enabled;

    public String GetGuid(){
        return _guid;
    }

    public long getNative(){
        return _native;
    }

    protected TextControlAdapter(String guid, boolean enabled){
        _guid = guid;

        // This runs inside the base constructor, before any subclass constructor body, so subclass
        // fields are not yet set if native code calls back into the abstract methods at this
        // point.
        _native = InitializeNative();

        Enabled = enabled;
    }

    private native long InitializeNative();

    private native void ReleaseNative(long aNative);

    abstract public boolean IsFocused();
    abstract public boolean IsAttached();
    abstract public String GetText(int position, int count);
    abstract public void SetText(int position, int count, String text);
    abstract public Selection GetSelection();
    abstract public void SetSelection(int position, int length);
    abstract public boolean IsUndoCapable();
    abstract public void Undo();
    abstract public void Redo();
    abstract public void SetFocus();
    abstract public String GetNewlineFormatString();
    abstract public String GetParagraphFormatString();
    abstract public String GetConceptName();
    abstract public String GetDocumentFieldId();

    /**
     * A mutable start and length pair; equals compares both fields, so (3,0) equals (3,0) but not
     * (3,1).
     */
    public static class Selection {
        /**
         * Start position of the selection
         */
        public int start;

        /**
         * Length of the selection
         */
        public int length;

        public Selection(int start, int length) {
            this.start  = start;
            this.length = length;
        }

        /**
         * Returns a representation of this object as a string, for debug purposes.
         */
        @Override
        public String toString() {
            return "start=" + start + ", length=" + length;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Selection)) {
                return false;
            }

            Selection other = (Selection) obj;
            return (this.start == other.start && this.length == other.length);
        }
    }
}
