/*
 * Icon set codes run contiguously from 512 to 532, so subtracting 512 gives a zero-based offset.
 */
package com.privenex.office.evengine;

public interface E$EV_CF_ICONSET_TYPE {

	/**
	 * 512 is the normal set and the named sets follow it; for example, 3Arrows is 513, offset 1.
	 */
	int eEV_eIconset_Normal		= 512;	// Standard LOs CueIcons
	int eEV_eIconset_3Arrows		= 513;
	int eEV_eIconset_3ArrowsGray	= 514;
	int eEV_eIconset_3Flags		= 515;
	int eEV_eIconset_3Signs		= 516;
	int eEV_eIconset_3Symbols		= 517;
	int eEV_eIconset_3Symbols2	= 518;
	int eEV_eIconset_3TrafficLights1 = 519;	// The Cue-Icon Set
	int eEV_eIconset_3TrafficLights2 = 520;
	int eEV_eIconset_4Arrows		= 521;
	int eEV_eIconset_4ArrowsGray	= 522;
	int eEV_eIconset_4Rating		= 523;
	int eEV_eIconset_4RedToBlack	= 524;
	int eEV_eIconset_4TrafficLights = 525;
	int eEV_eIconset_5Arrows		= 526;
	int eEV_eIconset_5ArrowsGray	= 527;
	int eEV_eIconset_5Quarters	= 528;
	int eEV_eIconset_5Rating		= 529;
	/**
	 * The three Extension sets take the last codes, 530 to 532.
	 */
	int eEV_eIconset_3Triangles_Extension	= 530;
	int eEV_eIconset_3Stars_Extension	= 531;
	int eEV_eIconset_5Boxes_Extension	= 532;

}
