/*
 * Holds two int values, set to zero in the constructor and again by clear(). EV$BWP_CHART keeps
 * one instance for rows and one for columns.
 */
package com.privenex.office.evengine;

public class EV$BWPChartHideInfo implements Cloneable {
    final EV ev;

	public int p_sNumInfo;
	public int sCount;

	public EV$BWPChartHideInfo(final EV ev) {
		this.ev = ev;

		p_sNumInfo = 0;
		sCount = 0;
	}

	public void clear() {
		p_sNumInfo = 0;
		sCount = 0;
	}

	@Override
	protected EV$BWPChartHideInfo clone() throws CloneNotSupportedException {
		return (EV$BWPChartHideInfo)super.clone();
	}
};
