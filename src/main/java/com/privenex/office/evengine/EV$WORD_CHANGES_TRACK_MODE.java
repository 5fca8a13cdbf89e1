/*
 * Holds the track-changes switch and review display mode. clear resets both to off and zero, and
 * clone is a plain field copy that shares the engine reference.
 */
package com.privenex.office.evengine;

public class EV$WORD_CHANGES_TRACK_MODE implements Cloneable {
	final EV engine;
	public boolean bTrackEnabled;	///< track changes on/off	
	public int nReviewMode;		///< display tracked changes
	
	public EV$WORD_CHANGES_TRACK_MODE(EV engine_) {		
		engine = engine_;
	}
	
	void clear(){								
		bTrackEnabled = false;
		nReviewMode = 0;
	}
	@Override
	protected EV$WORD_CHANGES_TRACK_MODE clone() throws CloneNotSupportedException	{
		return (EV$WORD_CHANGES_TRACK_MODE)super.clone();
	}
}
