/*
 * Holds the type, endpoints, angles, flags and graphic attributes of an edited object, tied to a
 * parent EV; clear() resets them in place and clone() copies them shallowly.
 */
package com.privenex.office.evengine;

import android.graphics.Point;

public class EV$POINT_INFO implements Cloneable {
	
	final EV ev;
	//	EV, SH Object info
	public int		nObjectType;
	public int 		nObjectEditInfo;
	public Point 	startPoint;
	public Point 	endPoint;
	public Point 	ptEditingStart;
	public Point 	ptEditingEnd;
	
	public int 		nRotateAngle;	// 기존 값.(회전하기 전 Object 의 각 정보때문에 필요)
	public int 		nEditingAngle;	// 에디팅 하면서 각이 수시로 바뀐다. 수정된 각 정보가 필요.
	
	
	public int 		bRotationEnabled;
	public int 		bGroupEnabled;
	public int 		nFrameId;
	
	public int 		m_nIsLineStartPointLock;
	public int 		m_nIsLineEndPointLock;
	
	
	// 속성
	public EV$GRAPHIC_ATTRIBUTE_FLAGS GrapAtt;
	
	public EV$POINT_INFO(EV parent) {
		ev = parent;
		startPoint = new Point();
		endPoint = new Point();
		ptEditingStart = new Point();
		ptEditingEnd = new Point();
		GrapAtt = new EV$GRAPHIC_ATTRIBUTE_FLAGS(ev);
	}
	
	void clear()
	{
		nObjectType = 0;
		nObjectEditInfo = 0;
		// Resetting the existing Points in place relies on the constructor having allocated them,
		// and a null here would throw.
		startPoint.set(0, 0);
		endPoint.set(0, 0);
		ptEditingStart.set(0, 0);
		ptEditingEnd.set(0, 0);
		
		nRotateAngle = 0;
		nEditingAngle = 0;
		
		bRotationEnabled = 0;
		bGroupEnabled = 0;
		nFrameId = 0;

		m_nIsLineStartPointLock = 0;
		m_nIsLineEndPointLock = 0;
		
		GrapAtt.clear(); // 속성  
	}
	
	@Override
	protected EV$POINT_INFO clone() throws CloneNotSupportedException {
	// The copy shares the four Point objects and GrapAtt with the original, so moving a point on
	// one moves it on the other.
	return (EV$POINT_INFO)super.clone();
	}
}
