/*
 * Captures 16-bit mono PCM from the microphone on its own thread, driven by start and stop
 * messages that startRecording and stopRecording put on a queue. While idle the thread blocks on
 * the queue. While recording it checks for a stop message between reads and hands each filled
 * buffer to the AndroidSdkRecorder. Failures to open the microphone, read errors and unexpected
 * exceptions are reported through OnRecorderError. The constructor starts the thread at once, and
 * if an exception ends the thread, the next startRecording starts a new one.
 */
package com.ixnotec.speechanywhere.internal.core;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.concurrent.LinkedBlockingQueue;

public class RawAudioRecorder {
  private static final int START_RECORDER_MSG_ID = 1;
  private static final int STOP_RECORDER_MSG_ID = 2;
  private static final int DEFAULT_BUFFER_SIZE = 6400;
  private static final int DEFAULT_READ_SIZE = 3200;
  private static final int ONE_SPEEX_FRAME_IN_SHORTS = 320;
  private int _sampleRateInHz;
  private AudioRecord _audioRecord;
  private volatile Thread _recorderThread;
  private AndroidSdkRecorder _androidSdkRecorder;
  private LinkedBlockingQueue<Integer> _messageQueue;

  public RawAudioRecorder(AndroidSdkRecorder androidSdkRecorder, int sampleRateInHz) {
    _androidSdkRecorder = androidSdkRecorder;
    _messageQueue = new LinkedBlockingQueue<Integer>();
    _sampleRateInHz = sampleRateInHz;
    startRecorderThread();
  }

  private void startRecorderThread() {
    _recorderThread = new Thread(new Runnable() {
      public void run() {
        recorderThreadProc();
      }
    });

    _recorderThread.start();
  }

  private void recorderThreadProc() {
    // The same array is reused for every read and passed whole to OnRawAudioData, so its length
    // stays DEFAULT_READ_SIZE even when a read returns fewer shorts.
    short[] shortBuffer = new short[DEFAULT_READ_SIZE];
    // 0 means idle and waiting for a start message; 1 means the AudioRecord is open and being
    // read.
    int recorderState = 0;

    try {
      while (true) {

        if (recorderState == 0) {
          // take blocks until a message arrives, so an idle recorder uses no CPU; a stop message
          // received while idle is consumed and has no effect.
          Integer msgId = _messageQueue.take();
          if (msgId == START_RECORDER_MSG_ID) {
            // If initAudio fails, the error is reported and the thread waits for the next start.
            if (!initAudio()) {
              _androidSdkRecorder.OnRecorderError();
              continue;
            }
            _audioRecord.startRecording();
            recorderState = 1;
          }
        }

        if (recorderState != 0) {
          // poll does not block, so reading goes on when nothing is queued; a message other than
          // stop, such as a second start, is consumed and ignored here.
          Integer msgId = _messageQueue.poll();
          if (msgId != null && msgId == STOP_RECORDER_MSG_ID) {
            stopAudio();
            // go back to waiting for the next start message
            recorderState = 0;
            continue;
          }
        } else {
          continue;
        }

        int shortsRead = _audioRecord.read(shortBuffer, 0, DEFAULT_READ_SIZE);

        // On a read error the recorder is released and the state goes back to idle, so the next
        // loop iteration waits for a fresh start message.
        if (shortsRead == AudioRecord.ERROR_INVALID_OPERATION
            || shortsRead == AudioRecord.ERROR_BAD_VALUE) {

          stopAudio();
          _androidSdkRecorder.OnRecorderError();
          recorderState = 0;
        }

        if (shortsRead != 0) {
          _androidSdkRecorder.OnRawAudioData(shortBuffer);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Clearing the field is what lets startRecording see that the thread has ended and start a
      // new one.
      _recorderThread = null;
      _androidSdkRecorder.OnRecorderError();
    }
  }

  private void stopAudio() {
    // The null check lets stop run when the recorder was never opened or was already released by
    // an error path.
    if (_audioRecord != null) {
      _audioRecord.stop();
      _audioRecord.release();
      _audioRecord = null;
    }
  }

  private boolean initAudio() {
    try {
      int minSize = AudioRecord.getMinBufferSize(_sampleRateInHz, AudioFormat.CHANNEL_IN_MONO,
          AudioFormat.ENCODING_PCM_16BIT);

      // The buffer size is at least DEFAULT_BUFFER_SIZE; for example, a platform minimum of 3840
      // becomes 6400, while 8192 stays 8192.
      minSize = Math.max(DEFAULT_BUFFER_SIZE, minSize);

      if (minSize == AudioRecord.ERROR || minSize == AudioRecord.ERROR_BAD_VALUE) {
        return false;
      }

      _audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, _sampleRateInHz,
          AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minSize);

      // Construction can return an object that is not initialized, so the state is checked, and a
      // failed instance is released so the microphone is not held.
      if (_audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
        return true;
      }

      _audioRecord.release();
      _audioRecord = null;

      return false;

    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  public boolean startRecording() {

    // True only after the recorder thread has ended because of an error.
    if (_recorderThread == null) {
      startRecorderThread();
    }

    try {
      // A true result means only that the start message was queued; if the microphone cannot be
      // opened, that is reported later through OnRecorderError from the recorder thread.
      _messageQueue.add(START_RECORDER_MSG_ID);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  public void stopRecording() {

    try {
      // The stop takes effect only at the recorder thread's next check between reads, so one more
      // buffer may still be delivered after this call.
      _messageQueue.add(STOP_RECORDER_MSG_ID);
    } catch (Exception e1) {
      e1.printStackTrace();
    }
  }
}
