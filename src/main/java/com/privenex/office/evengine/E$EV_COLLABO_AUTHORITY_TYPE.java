/*
 * A value of 0 asks to acquire collaboration rights and a value of 1 asks to release them.
 */
package com.privenex.office.evengine;

public interface E$EV_COLLABO_AUTHORITY_TYPE
{
	public static final int eEV_COLLABORATION_ACQUIRE		  = 0x00000000;  //권한 획득
	public static final int eEV_COLLABORATION_RELEASE		  = 0x00000001;  //권한 반환
}
