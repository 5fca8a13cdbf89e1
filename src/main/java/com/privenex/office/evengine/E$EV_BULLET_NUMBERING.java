/*
 * Codes choosing bullet, numbering or multi-numbering input, or deletion of the bullet or number.
 */
package com.privenex.office.evengine;

public interface E$EV_BULLET_NUMBERING {

	int eEV_BULLET_INPUT 	= 0x0000;	

	int eEV_NUMBERING_INPUT 	= 0x0001;

	int eEV_MULTINUMBERING_INPUT= 0x0002;

	int eEV_DELETE_BULLETNUMBER = 0x0003;
}
