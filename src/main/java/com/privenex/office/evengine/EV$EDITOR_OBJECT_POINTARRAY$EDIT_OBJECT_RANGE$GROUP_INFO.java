package com.privenex.office.evengine;

import java.nio.IntBuffer;

/**
 * Group-related flags for the selected object, read from the engine as raw ints.
 */
public class EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$GROUP_INFO implements Cloneable {
	final EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE range;
	public int bHasMediaForGroup;						// for media control(pause, resume)
	public int isAllLineTypeForGroup; 					//컨트롤이 라인의 Group인지 확인용(컬러 support불가용)
	public int isAllImgTypeForHWPGroup;					//hwp용 컨트롤 이미지의 Group인지 확인용(수평,수정 support불가용)
	public int isSupportPictureTools;					//picture color, restore, correction, artistic 지원용
	public int hasNestedGroup;
	public int hasOnlyOneImgAtt; // 그룹 개체의 자식 개체가 이미지 한개인경우 툴바 활성화
	
	public EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$GROUP_INFO(EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE edit_object_range) {
		range = edit_object_range;
	}
	void clear() {
		bHasMediaForGroup = 0;
		isAllLineTypeForGroup = 0;
		isAllImgTypeForHWPGroup = 0;
		isSupportPictureTools = 0;
		hasNestedGroup = 0;
		hasOnlyOneImgAtt = 0; 
	}
	/**
	 * Shallow copy: only the range reference is shared with the original.
	 */
	protected EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$GROUP_INFO clone() throws CloneNotSupportedException {
		return (EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$GROUP_INFO) super.clone();
	}
	/**
	 * Reads six ints in fixed order and returns offset+6.
	 */
	int parseObjectPoint(IntBuffer data, int offset) {
		int pf_idx = offset;
		bHasMediaForGroup = data.get(pf_idx++);
		isAllLineTypeForGroup = data.get(pf_idx++);
		isAllImgTypeForHWPGroup = data.get(pf_idx++);
		isSupportPictureTools = data.get(pf_idx++);
		hasNestedGroup = data.get(pf_idx++);
		hasOnlyOneImgAtt = data.get(pf_idx++); // 그룹 개체의 자식 개체가 이미지 한개인경우 툴바 활성화
		
		return pf_idx;
	}
}
