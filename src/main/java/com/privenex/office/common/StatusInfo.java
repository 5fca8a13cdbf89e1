/*
 * Holds status text fields; each starts as a placeholder except title, which starts null.
 */
package com.privenex.office.common;

public class StatusInfo {
	public String summary = "no data";
	public String description = " no data";
	public String detail = "no data";
	public String title;

	public StatusInfo(LicenseManager owner) {
	}
}
