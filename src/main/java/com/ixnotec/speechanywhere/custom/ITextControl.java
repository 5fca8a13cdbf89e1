package com.ixnotec.speechanywhere.custom;

public interface ITextControl {

	/**
	 * A text range given as a start offset and a character count, not an end offset.
	 */
	public class Selection {
		public Selection (int start, int length) {
			this.start = start;
			this.length = length;
		}
		public int start;
		public int length;
	}

	public String getId();

	/**
	 * <p>Returns true if the control has the keyboard focus<p>
	 */
	public boolean isFocused();

	/**
	 * <p>
	 * This setFocused method programmatically sets focus to the text control. If text is typed meanwhile, it will go into this control
	 * </p>
	 */
	public void setFocused();

	/**
	 * <p>
	 * This getSelection method returns a {@link Selection}, which defines a text segment within the the text control.
	 * </p>
	 */
	public Selection getSelection();

	/**
	 * <p>
	 * This setSelection method programmatically defines a text segment within this text control.
	 * </p>
	 * 
	 * @param selection
	 *            - the text segment to select
	 */
	public void setSelection(Selection selection);

	/**
	 * <p>
	 * This getText() method returns the text of the text control
	 * </p>
	 * 
	 * @param start
	 *            - String starting position
	 * @param length
	 *            - String character length
	 */
	public String getText(int start, int length);

	/**
	 * <p>
	 * This getTextLength method returns the current length of the text in this text control
	 * </p>
	 * 
	 */
	public int getTextLength();

	/**
	 * <p>
	 * This replaceText method replaces a text segment specified by start offset and length with new text
	 * </p>
	 * 
	 * @param start
	 *            - String starting position
	 * @param length
	 *            - String character length
	 * @param newText
	 *            - the replacement text
	 */
	public void replaceText(int start, int length, String newText);

	/**
	 * Returns the text inserted for a spoken paragraph break in this control.
	 */
	public String getParagraphFormatString();

	/**
	 * Returns the text inserted for a spoken new line in this control.
	 */
	public String getNewlineFormatString();
}
