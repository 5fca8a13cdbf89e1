package com.privenex.office.evengine;

@Deprecated
public class EV$AUTO_TEXT_INFO implements Cloneable {
	public static final int BORA_AUTOTEXT_ARRAY_LENGTH = 6;
	final EV ev;

	public String[] cText;
	public String[] cText2;

	/**
	 * cText gets BORA_AUTOTEXT_ARRAY_LENGTH (6) slots and cText2 gets 7; all slots stay null until
	 * clear() fills them.
	 */
	public EV$AUTO_TEXT_INFO(final EV ev) {
		this.ev = ev;

		cText = new String[BORA_AUTOTEXT_ARRAY_LENGTH];
		
		cText2 = new String[7];
	}

	void clear() {
		for (int i = 0; i < cText.length; i++) {
			cText[i] = new String();
		}
		for (int i = 0; i < cText2.length; i++) {
			cText2[i] = new String();
		}
	}

	/**
	 * super.clone() shares both arrays, so writing the copied strings into clone.cText also
	 * overwrites this object's own entries; a null entry makes new String(it) throw.
	 */
	@Override
	protected EV$AUTO_TEXT_INFO clone() throws CloneNotSupportedException {
		final EV$AUTO_TEXT_INFO clone = (EV$AUTO_TEXT_INFO) super.clone();

		int i = 0;
		for (String it : cText) {
			clone.cText[i++] = new String(it);
		}

		i = 0;
		for (String it : cText2) {
			clone.cText2[i++] = new String(it);
		}

		return clone;
	}
};
