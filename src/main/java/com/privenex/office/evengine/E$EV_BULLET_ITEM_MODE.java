package com.privenex.office.evengine;

/**
 * @brief Bullet Item Mode
 */
public interface E$EV_BULLET_ITEM_MODE {
	/**
	 * Same ordering as the matching EV_BULLET_NUMBERING input codes 0 to 2.
	 */
	int EV_BULLET_ITEM_BULLET = 0;
	int EV_BULLET_ITEM_NUMBER = 1;
	int EV_BULLET_ITEM_MULTINUMBER = 2;
}
