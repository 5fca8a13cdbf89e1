/*
 * Empty interface with no members; none of the EngineListener$ interfaces extends it.
 */
package com.privenex.office.evengine;

public interface EngineListener {
}
