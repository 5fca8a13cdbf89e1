package com.privenex.office.evengine;

/**
 * Holds 9 bullet levels in BulletItemInfo, one object per level, all created in the constructor.
 */
public class EV$BULLET_TYPE implements Cloneable {
	final EV ev;

	public int nCurBulletDepth;
	public int nCurOutlineNumer;
	public EV$BULLET_TYPE$BULLETITEM_INFO[] BulletItemInfo;
	public int nHwpNumberingType;

	public EV$BULLET_TYPE(final EV ev) {
		this.ev = ev;

		BulletItemInfo = new EV$BULLET_TYPE$BULLETITEM_INFO[9];

		for (int i = 0; i < BulletItemInfo.length; i++) {
			// Passes this because each level reads ev through its owning bullet type.
			BulletItemInfo[i] = new EV$BULLET_TYPE$BULLETITEM_INFO(this);
		}
	}

	void clear() {
		nCurBulletDepth = 0;
		nCurOutlineNumer = 0;

		if ( BulletItemInfo != null ) {
			for ( final EV$BULLET_TYPE$BULLETITEM_INFO it : BulletItemInfo ) {
				it.clear();
			}
		}

		nHwpNumberingType = 0;
	}

	/**
	 * Gives the copy its own level array and writes a deep copy of each level into it, so the
	 * original's array keeps pointing at its own levels.
	 */
	@Override
	protected EV$BULLET_TYPE clone() throws CloneNotSupportedException {
		EV$BULLET_TYPE clone = (EV$BULLET_TYPE)super.clone();
		clone.BulletItemInfo = new EV$BULLET_TYPE$BULLETITEM_INFO[BulletItemInfo.length];

		for (int i = 0; i < BulletItemInfo.length; i++) {
			clone.BulletItemInfo[i] = BulletItemInfo[i].clone();
		}

		return clone;
	}
};
