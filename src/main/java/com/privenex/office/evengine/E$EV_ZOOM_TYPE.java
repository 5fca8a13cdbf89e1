package com.privenex.office.evengine;

/**
 * Region zoom uses a region passed in with the request.
 */
public interface E$EV_ZOOM_TYPE {
	int eEV_ZOOM_NORMAL = 0;			//	Normal Zoom
	int eEV_ZOOM_REGION = 1;		//	입력받은 region에 zoom 처리
}
