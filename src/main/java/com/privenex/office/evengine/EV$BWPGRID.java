/*
 * Grid settings: show and snap flags plus the gap size. clear() turns both flags off and zeroes
 * the gap.
 */
package com.privenex.office.evengine;

public class EV$BWPGRID implements Cloneable {
	final EV ev;

	public boolean bShow;
	public boolean bSnap;
	public int nGapHimetric; // gap(HIMETRIC)

	public EV$BWPGRID(EV ev) {
		this.ev = ev;
	}

	void clear() {
		bShow = false;
		bSnap = false;
		nGapHimetric = 0;
	}

	@Override
	protected EV$BWPGRID clone() throws CloneNotSupportedException {
		return (EV$BWPGRID)super.clone();
	}
};
