/*
 * Declares a single-method callback set, reachable through the common EvListener type.
 */
package com.privenex.office.evengine;

/**
 * Receives the encrypted activation data the engine produces for the licence server.
 */
public interface EvListener$LicenseKeyListener extends EvListener {
	void OnGetEncryptedData(String encryptedData);
}
