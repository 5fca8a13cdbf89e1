package com.privenex.office.evengine;

/**
 * 개체 <label>의 위치를 지정합니다.
 */
public class EV$SHAPE_LOCATION implements Cloneable {

	/**
	 * Every instance is bound to one EV for its whole life; clone copies this reference, so a copy
	 * shares the same owner.
	 */
	final EV owner;

	/**
	 * Both location-from fields are zeroed here although Java already defaults them to 0, so the
	 * constructor and clear() agree on a zero start.
	 */
	public EV$SHAPE_LOCATION(EV owner) {
		this.owner	= owner;
		this.nHorizontalLocationFrom = 0;
		this.nVerticalLocationFrom	= 0;
	}

	public int nUseMask;

	public float nVerticalDistance;						/**< 세로 레이블과 세로 방향의 주변 사이의 거리입니다.
																개체와 이 거리 사이에 텍스트가 자동으로 래핑됩니다.
																이 거리는 포인트 단위로 측정됩니다. */
	public float nHorizontalDistance;						/**< 수평 레이블과 인접 한 수평 텍스트의 거리입니다.
																	개체와 이 거리 사이에 텍스트가 자동으로 래핑됩니다.
																	이 거리는 포인트 단위로 측정됩니다. */

	public int nHorizontalLocationFrom;					/**< 가로 위치의 기준입니다. */
	public int nVerticalLocationFrom;					/**< 세로 위치의 기준입니다. */

	/* Horizotal */
	public short bHorizontalLocationType;					/**< rel_frame (0), absolute(1) */
	public short bHorizontalAlignment;					/**< none(0), right(1), center(2), left(3), inside(6), outside(7), inside alignment(8) */
	public short bHorizontalBookLayout;					/**< No mirroring(0, Absolute Position), mirroring(1, relative position) */
	public short bHorizontalRelative;						/**< yes(0), no(L, paragraph text area kind) */
	public float fHorizontalRelativePosition;				/**< 0.000 ~ 1.000 */

	/* Vertical */
	public short bVerticalLocationType;					/**< rel_frame (0), absolute(1) */
	public short bVerticalAlignment;						/**< None(0), top(1), center(2), bottom(3), inside(6), outside(7)*/
	public short bVerticalRelative;						/**< Yes(0), no(1, paragraph text area kind) */
	public float fVerticalRelativePosition;					/**< 0.000 ~ 1.000 */

	public short bPreset;									/**< 탭 1 : 레이블과 위치 프리셋을 지정합니다. */
	public boolean bMoveObjectWithText;						/**< 텍스트와 함께 개체를 이동 여부를 나타냅니다. */
	public boolean bLockAnchor;								/**< 이동할 때 앵커를 잠금 여부를 나타냅니다. */
	public boolean bReCalcDistance;							/**< 텍스트가 개체를 관통 할 때 개체 앵커 및 텍스트 앵커간에 상하거리를 재계산합니다 */
	public int nLocateInPage;								/**< 0 : 현재 페이지, EV_LOCATE_IN_PREV_PAGE(1) : 이전 페이지, EV_LOCATE_IN_NEXT_PAGE(2) : 다음페이지 */

	public int nVaildMask;

	public int nLockAnchor;
	public int nMoveObjectWithText;

	/**
	 * 멤버변수를 초기화합니다.
	 */
	void clear() {
		this.nVerticalDistance			= 0;
		this.nHorizontalDistance		= 0;
		this.nVerticalLocationFrom 		= 0;
		this.nHorizontalLocationFrom 	= 0;

		this.bHorizontalLocationType	= 0;
		this.bHorizontalAlignment		= 0;
		this.bHorizontalBookLayout		= 0;
		this.bHorizontalRelative		= 0;
		this.fHorizontalRelativePosition= 0;

		this.bVerticalLocationType		= 0;
		this.bVerticalAlignment			= 0;
		this.bVerticalRelative			= 0;
		this.fVerticalRelativePosition	= 0;

		this.bPreset					= 0;
		this.bMoveObjectWithText		= false;
		this.bLockAnchor				= false;
		this.bReCalcDistance			= false;
		this.nLocateInPage				= 0;

		this.nVaildMask					= 0;
		this.nLockAnchor				= 0;
		this.nMoveObjectWithText		= 0;
		this.nUseMask					= 0;
	}

	/**
	 * Shallow copy: every field here is a primitive or the shared owner, so the copy is fully
	 * independent of the original.
	 */
	protected EV$SHAPE_LOCATION clone() throws CloneNotSupportedException {
		return (EV$SHAPE_LOCATION) super.clone();
	}
}
