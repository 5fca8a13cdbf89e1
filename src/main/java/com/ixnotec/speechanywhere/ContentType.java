/*
 * Lists the screens that Session.showForm can be asked to show.
 */
package com.ixnotec.speechanywhere;

public enum ContentType
{
	Default,
	VoiceCommands,
	EndUserHelp,
	AutoTexts,
	AddWord;
}
