package com.privenex.office.evengine;

/**
 * Common type of the engine callback sets. The sets themselves are the EvListener$* interfaces,
 * as EngineListener's are the EngineListener$* ones.
 */
public interface EvListener {
}
