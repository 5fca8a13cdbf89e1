/*
 * Plain holder pairing an attachment's name and path with its raw bytes.
 */
package com.privenex.viewer.model;

public class Attachment {
	public String name;
	public String path;
	public byte[] bytes;
}
