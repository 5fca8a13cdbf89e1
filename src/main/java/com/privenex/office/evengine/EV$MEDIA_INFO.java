/*
 * Holds media playback settings: nine flags plus volume and trim start and end times as ints.
 * clear() sets every flag false and every int to zero, the same values a new instance starts with.
 * clone() is a field-by-field copy.
 */
package com.privenex.office.evengine;

public class EV$MEDIA_INFO implements Cloneable
{
	final EV ev;

	public EV$MEDIA_INFO(EV env)	{ ev = env;}	

	public boolean bAutoStartPlay;
	public boolean bFullScreen;
	public boolean bMute;
	public boolean bLoop;
	public boolean bRewind;
	public boolean bPlayAcrossSlides;
	public boolean bBackgroundAudioPlay;
	public boolean bHideDuringShow;
	public boolean bHideWhileNotPlaying;
	public int nTrimVolume;
	public int nTrimEndTime;
	public int nTrimStartTime;

	void clear()
	{
		bAutoStartPlay = false;
		bFullScreen = false;
		bMute = false;
		bLoop = false;
		bRewind = false;
		bPlayAcrossSlides = false;
		bBackgroundAudioPlay = false;
		bHideDuringShow = false;
		bHideWhileNotPlaying = false;
		nTrimVolume = 0;
		nTrimEndTime = 0;
		nTrimStartTime = 0;
	}
	
	@Override
	protected EV$MEDIA_INFO clone() throws CloneNotSupportedException
	{
		return (EV$MEDIA_INFO)super.clone();
	}

}
