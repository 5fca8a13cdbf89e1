package com.privenex.office.evengine;

/**
 *	개체 <handle>에 의해 선택된 자동 도형의 패턴 속성을 나타냅니다.
 *	GetProperty 사용
 */
public class EV$SHAPE_PATTERN implements Cloneable {

	final EV owner;
	
	/**
	 * The two color objects are created here, so after construction they are non-null unless a
	 * caller later assigns null.
	 */
	public EV$SHAPE_PATTERN(EV ev) {
		this.owner = ev;
		this.nPatternForeColor = new EV$COLOR_INFO(owner);
		this.nPatternBackColor = new EV$COLOR_INFO(owner);
	}

	public int nPatternType;				/**< none(0), solid(1), checker(2), grid(3), large grid(4), 3d check(5), 3d grid(6).. 생략 */
	public EV$COLOR_INFO nPatternForeColor;	/**< 패턴 배경 색 */	
	public EV$COLOR_INFO nPatternBackColor;	/**< 채우기 색상*/	
	public int nShadingPatternType;			/**< 1:체크패턴, 2:연한 가로줄, 4:연한 세로줄, 5:연한 수직 교차줄~ */
	
	/**
	 * 멤버변수를 초기화합니다.
	 */
	void clear() {
		this.nPatternType = 0;
		this.nShadingPatternType = 0;
		if(this.nPatternForeColor != null) this.nPatternForeColor.clear();
		if(this.nPatternBackColor != null) this.nPatternBackColor.clear();
	}
	
	/**
	 * Shallow copy: the clone shares nPatternForeColor and nPatternBackColor with the original, so
	 * editing a color on one changes the other.
	 */
	protected EV$SHAPE_PATTERN clone() throws CloneNotSupportedException {
		return (EV$SHAPE_PATTERN) super.clone();
	}	
}
