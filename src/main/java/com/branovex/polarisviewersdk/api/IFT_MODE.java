/*
 * Marks whether a secure-file transfer passed to ISecureFile callbacks is a read or a save.
 */
package com.branovex.polarisviewersdk.api;

public enum IFT_MODE {
	READ,
	SAVE,
}
