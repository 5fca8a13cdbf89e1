/*
 * Describes one border line: whether it exists, its color, spacing, widths, line and art styles,
 * and a theme-color flag. clear() resets every field to zero or false, and clone() copies the
 * fields.
 */
package com.privenex.office.evengine;

public class EV$BORDERLINE implements Cloneable {
	final EV ev;

	public boolean bExist;
	public int nColor;
	public int nSpace;
	public int nArtWidth;
	public int nWidthPrefix;
	public int nLineStyle;
	public int nArtStyle;
	public boolean bIsColorTheme;

	public EV$BORDERLINE(EV ev) {
		this.ev = ev;
	}

	void clear() {
		bExist = false;
		nColor = 0;
		nSpace = 0;
		nArtWidth = 0;
		nWidthPrefix = 0;
		nLineStyle = 0;
		nArtStyle = 0;
		bIsColorTheme = false;
	}

	@Override
	protected EV$BORDERLINE clone() throws CloneNotSupportedException {
		return (EV$BORDERLINE)super.clone();
	}
};
