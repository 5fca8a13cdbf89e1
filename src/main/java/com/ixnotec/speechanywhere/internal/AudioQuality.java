/*
 * Audio quality result: acceptable, too soft, too loud, or too noisy.
 */
package com.ixnotec.speechanywhere.internal;

public 	enum  AudioQuality {
	OK,
	tooSoft,
	tooLoud,
	tooNoisy
}
