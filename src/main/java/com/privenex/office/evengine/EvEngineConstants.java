/*
 * Adds no constants of its own. Each nested interface inherits all of its E$ counterpart's
 * constants, so both names reach the same values.
 */
package com.privenex.office.evengine;

/**
 * Engine constant sets under the names views implement (EvEngineConstants.EV_DOCTYPE, ...); each
 * is the matching E$ set.
 */
public interface EvEngineConstants {

	interface EV_DOCTYPE extends E$EV_DOCTYPE {
	}

	interface EV_PEN_MODE extends E$EV_PEN_MODE {
	}
}
