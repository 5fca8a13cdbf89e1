/*
 * The single callback receives a saved status, the written data as a ByteBuffer, and a password
 * string.
 */
package com.privenex.office.evengine;

import java.nio.ByteBuffer;

/**
 * Callback of a print job when the document has been written for printing.
 */
public interface EvListener$PrintListener extends EvListener {
	void OnSaveDoc(int nSaved, ByteBuffer outStream, String password);
}
