/*
 * The constants are lowercase, so name() and valueOf() use exactly these spellings.
 */
package be.garvevel.widget.audio;

/**
 * Where AudioRecorder stands: ready to record, recording, a recording finished, played back, or
 * paused while playing.
 */
public enum AudioRecorderStatus {
  start,
  recording,
  finished,
  playing,
  playingPaused
}
