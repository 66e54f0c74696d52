/*
 * Drives a dialog that records a voice note from the microphone into one fixed cache file, plays
 * it back and hands it to an AudioRecorderListener on OK. A single mImgRecord button steps through
 * the AudioRecorderStatus states start, recording, finished, playing and playingPaused, and
 * changeStatus keeps the icons in step. While recording or playing, a background thread posts a
 * tick to the UI thread every 100 ms. Each tick advances the timer and lights the ten volume bars.
 * Amplitudes sampled during recording are stored by millisecond offset and replayed during
 * playback. showAudioRecorderDialog must run before any other method that touches the views.
 */
package be.garvevel.widget.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.widget.dialogs.DialogHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioRecorder {
    /**
     * One shared path, so each new recording overwrites the last one and deleteAudio removes it.
     * Application.getInstance() must be available when this class is initialised.
     */
    public static final String filePath = Application.getInstance().getCacheDir().getAbsolutePath() + "/audio.m4a";
    public Activity mActivity;
    public AudioRecorderListener mListener;
    public List<View> mVolumeIndicators = new ArrayList<>();
    public MediaRecorder mRecorder;
    public MediaPlayer mPlayer;
    public TextView mTxtTimer;
    public ImageView mImgRecord;
    public Button mBtnStopRecording;
    public int mCurrentSeconds = 0;
    /**
     * Elapsed time in 100 ms steps since the current recording or playback started; it is also the
     * key into mAudioAmplitudes.
     */
    public long mMilliseconds = 0;
    /**
     * Length of the recording in whole seconds, set when recording stops.
     */
    public int mTotalSeconds = 0;
    public AudioRecorderStatus mAudioRecorderStatus = AudioRecorderStatus.start;
    public Thread thread;
    /**
     * Bar count (0 to 10) for each 100 ms offset, filled while recording and read back during
     * playback.
     */
    public Map<Long, Integer> mAudioAmplitudes = new HashMap<Long, Integer>();

    public AudioRecorder(Activity activity, AudioRecorderListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * Any exception is caught and dropped, and the boolean that File.delete returns is not
     * checked.
     */
    public static void deleteAudio() {
        try {
            new File(filePath).delete();
        } catch (Exception e) {
        }
    }

    public final void changeStatus(AudioRecorderStatus status) {
        // The state is stored before the views change, so later clicks read the new state. The
        // playing and playingPaused states change only the icon and leave visibility as the
        // finished state set it.
        mAudioRecorderStatus = status;
        switch (status) {
            case start:
                mImgRecord.setImageResource(R.drawable.ui_audio_record_red);
                mBtnStopRecording.setVisibility(View.GONE);
                mImgRecord.setVisibility(View.VISIBLE);
                break;
            case recording:
                mImgRecord.setImageResource(R.drawable.ui_audio_pause_red);
                mBtnStopRecording.setVisibility(View.VISIBLE);
                mImgRecord.setVisibility(View.GONE);
                break;
            case finished:
                mImgRecord.setImageResource(R.drawable.ui_audio_play_blue);
                mBtnStopRecording.setVisibility(View.GONE);
                mImgRecord.setVisibility(View.VISIBLE);
                break;
            case playing:
                mImgRecord.setImageResource(R.drawable.ui_audio_pause_blue);
                break;
            case playingPaused:
                mImgRecord.setImageResource(R.drawable.ui_audio_play_blue);
                break;
        }
    }

    public final String convertSecondsToTimeString(int seconds) {
        // Minutes wrap at 60 and hours are dropped, so 125 s gives "02:05" and 3725 s also gives
        // "02:05".
        int sec = seconds % 60;
        int min = (seconds / 60) % 60;
        String timeString = "";
        timeString += min < 10 ? "0" + min : min;
        timeString += ":";
        timeString += sec < 10 ? "0" + sec : sec;
        return timeString;
    }

    public final String getTimerText() {
        if (mAudioRecorderStatus == AudioRecorderStatus.playing) {
            // Shows elapsed and total time, such as "00:07 / 00:12". If ticking overshoots the
            // total, the elapsed part is clamped to the total.
            if (mCurrentSeconds <= mTotalSeconds) {
                return convertSecondsToTimeString(mCurrentSeconds) + " / " + convertSecondsToTimeString(mTotalSeconds);
            } else {
                return convertSecondsToTimeString(mTotalSeconds) + " / " + convertSecondsToTimeString(mTotalSeconds);
            }
        } else {
            // Every other state shows only the elapsed time.
            return convertSecondsToTimeString(mCurrentSeconds);
        }
    }

    @SuppressLint("InflateParams")
    public void showAudioRecorderDialog() {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.popup_upload_zone_record_audio, null);
        mTxtTimer = linearLayout.findViewById(R.id.txt_timer);
        mImgRecord = linearLayout.findViewById(R.id.img_record);
        mBtnStopRecording = linearLayout.findViewById(R.id.btn_stop_recording);

        mBtnStopRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The thread stops first so that no later tick reads the recorder after release.
                // The elapsed seconds then become the total length.
                stopThread();
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
                mTotalSeconds = mCurrentSeconds;
                changeStatus(AudioRecorderStatus.finished);
            }
        });
        // There are exactly ten bars, and the tick loop indexes them 0 to 9.
        mVolumeIndicators.add(linearLayout.findViewById(R.id.audio_volume_indicator_1));
        mVolumeIndicators.add(linearLayout.findViewById(R.id.audio_volume_indicator_2));
        mVolumeIndicators.add(linearLayout.findViewById(R.id.audio_volume_indicator_3));
        mVolumeIndicators.add(linearLayout.findViewById(R.id.audio_volume_indicator_4));
        mVolumeIndicators.add(linearLayout.findViewById(R.id.audio_volume_indicator_5));
        mVolumeIndicators.add(linearLayout.findViewById(R.id.audio_volume_indicator_6));
        mVolumeIndicators.add(linearLayout.findViewById(R.id.audio_volume_indicator_7));
        mVolumeIndicators.add(linearLayout.findViewById(R.id.audio_volume_indicator_8));
        mVolumeIndicators.add(linearLayout.findViewById(R.id.audio_volume_indicator_9));
        mVolumeIndicators.add(linearLayout.findViewById(R.id.audio_volume_indicator_10));

        mImgRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mAudioRecorderStatus) {
                    case start:
                        // Old amplitudes are cleared because the keys restart at 100 ms for the
                        // new take.
                        mAudioAmplitudes.clear();
                        mRecorder = new MediaRecorder();
                        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        mRecorder.setOutputFile(filePath);
                        // AMR-NB audio inside an MPEG-4 container, written to the shared cache
                        // path.
                        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                        try {
                            mRecorder.prepare();
                        } catch (IOException e) {
                            // If prepare fails, the recorder is released and the state stays
                            // start, so another tap retries.
                            mRecorder.release();
                            mRecorder = null;
                            break;
                        }
                        mRecorder.start();
                        changeStatus(AudioRecorderStatus.recording);
                        mCurrentSeconds = 0;
                        mMilliseconds = 0;
                        mTotalSeconds = 0;
                        startThread();
                        break;
                    case recording:
                        stopThread();
                        mRecorder.stop();
                        mRecorder.release();
                        mRecorder = null;
                        mTotalSeconds = mCurrentSeconds;
                        changeStatus(AudioRecorderStatus.finished);
                        break;
                    case finished:
                        // Plays the file. On completion the state returns to finished, the ticks
                        // stop and the timer snaps to the total if ticking lagged behind.
                        mPlayer = new MediaPlayer();
                        try {
                            mPlayer.setDataSource(filePath);
                            mPlayer.prepare();
                            mPlayer.start();
                            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mPlayer.release();
                                    mPlayer = null;
                                    changeStatus(AudioRecorderStatus.finished);
                                    stopThread();
                                    if (mCurrentSeconds != mTotalSeconds) {
                                        mCurrentSeconds = mTotalSeconds;
                                        mTxtTimer.setText(getTimerText());
                                    }
                                }
                            });
                        } catch (IOException e) {
                        }
                        // An IOException above leaves nothing done there, and the code from here
                        // still switches to playing.
                        changeStatus(AudioRecorderStatus.playing);
                        // Playback restarts the counters, so amplitude lookups replay the keys
                        // from 100 ms upward; mTotalSeconds is kept for the "elapsed / total"
                        // text.
                        mCurrentSeconds = 0;
                        mMilliseconds = 0;
                        startThread();
                        break;
                    case playing:
                        mPlayer.pause();
                        changeStatus(AudioRecorderStatus.playingPaused);
                        stopThread();
                        break;
                    case playingPaused:
                        // Resuming keeps mMilliseconds, so amplitude lookups continue from where
                        // the pause left them.
                        mPlayer.start();
                        changeStatus(AudioRecorderStatus.playing);
                        startThread();
                        break;
                }
            }
        });

        // This is a plain listener called from the positive button's own click handler below. That
        // lets the error branch leave the dialog open, which a listener passed to
        // setPositiveButton would not, since the dialog would close.
        final DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // When recording is done, the file is handed over; if playback is running,
                        // the player is released first.
                        if (mAudioRecorderStatus == AudioRecorderStatus.finished) {
                            stopThread();
                            mListener.onAudioRecorded(new File(filePath), "audio.m4a");
                            dialogInterface.dismiss();
                        } else if (mAudioRecorderStatus == AudioRecorderStatus.playing) {
                            mPlayer.release();
                            mPlayer = null;
                            changeStatus(AudioRecorderStatus.finished);
                            stopThread();
                            mListener.onAudioRecorded(new File(filePath), "audio.m4a");
                            dialogInterface.dismiss();
                        } else {
                            // Reached in the start and recording states and while playback is
                            // paused; an error is shown and the recorder dialog stays open.
                            DialogHelper.showBasicDialog(mActivity,
                                    0,
                                    mActivity.getString(R.string.error_message),
                                    mActivity.getString(R.string.SMSC_UPLOADZONE_MAKE_VOICE_RECORDING),
                                    mActivity.getString(android.R.string.ok),
                                    null,
                                    null,
                                    true,
                                    null);
                        }
                    }
                };
        // Not cancelable, so the back key and touches outside cannot close it; only the two
        // buttons can.
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).setTitle(mActivity.getString(R.string.SMSC_UPLOADZONE_MAKE_VOICE_RECORDING))
                .setView(linearLayout)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel stops any active recorder or player, then deletes the file so no
                        // recording is left in the cache.
                        if (mAudioRecorderStatus != AudioRecorderStatus.start) {
                            if (mRecorder != null) {
                                mRecorder.stop();
                                mRecorder.release();
                                mRecorder = null;
                                mTotalSeconds = mCurrentSeconds;
                                changeStatus(AudioRecorderStatus.finished);
                            }
                            if (mPlayer != null) {
                                mPlayer.release();
                                mPlayer = null;
                                changeStatus(AudioRecorderStatus.finished);
                            }
                        }
                        stopThread();
                        deleteAudio();
                        dialogInterface.dismiss();
                    }

                })
                .show();
        // The button exists only after show(). Replacing its click listener means OK no longer
        // closes the dialog automatically; positiveListener decides when it closes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    public final void startThread() {
        // The timer text is refreshed at once so it shows the reset value before the first tick.
        mTxtTimer.setText(getTimerText());
        // Only one ticking thread runs at a time, and any older one is interrupted.
        if (thread != null) {
            stopThread();
        }
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // An interrupt during sleep throws InterruptedException, which ends the
                        // loop through the catch below.
                        Thread.sleep(100);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!Thread.interrupted()) {
                                    // Every tenth tick adds one second, so mMilliseconds 3000
                                    // means 3 s.
                                    mMilliseconds += 100;
                                    if (mMilliseconds % 1000 == 0) {
                                        mCurrentSeconds++;
                                        mTxtTimer.setText(getTimerText());
                                    }

                                    int amplitude;
                                    if (mRecorder != null) {
                                        // getMaxAmplitude gives the peak since the previous call,
                                        // scaled to bars. For example, 4096 gives 5 bars, and
                                        // anything from about 8192 upward gives 10 after the cap.
                                        amplitude = (int) ((mRecorder.getMaxAmplitude() / 8191.75) * 10);
                                        if (amplitude > 10) {
                                            amplitude = 10;
                                        }
                                        mAudioAmplitudes.put(mMilliseconds, amplitude);
                                    } else {
                                        // During playback, the bar count recorded at the same
                                        // offset is reused; an offset with no entry shows no bars.
                                        Integer value = mAudioAmplitudes.get(mMilliseconds);
                                        amplitude = value != null ? value : 0;
                                    }
                                    for (int i = 0; i < 10; i++) {
                                        View indicator = mVolumeIndicators.get(i);
                                        // Bars below the count turn blue and the rest grey.
                                        if (i < amplitude) {
                                            indicator.setBackgroundResource(R.drawable.rectangle_rounded_blue);
                                        } else {
                                            indicator.setBackgroundResource(R.drawable.rectangle_rounded_grey);
                                        }
                                    }
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        thread.start();
    }

    public final void stopThread() {
        // Nulling the field lets startThread tell that no ticker is running. Ticks already posted
        // to the UI thread are not removed.
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    /**
     * Called with the cache file and the fixed name "audio.m4a" when OK is pressed after a
     * recording.
     */
    public interface AudioRecorderListener {
        void onAudioRecorded(File file, String filename);
    }
}
