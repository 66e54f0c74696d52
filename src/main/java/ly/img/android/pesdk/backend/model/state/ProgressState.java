package ly.img.android.pesdk.backend.model.state;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.utils.LevelProgress;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * This class uses to share information about the export process
 */
public class ProgressState extends ImglyState {
    public AtomicBoolean exportRunning = new AtomicBoolean(false);
    public AtomicBoolean loadingDataRunning = new AtomicBoolean(false);
    public LevelProgress levelProgress = new LevelProgress();

    public OnResultSaveProgress onResultSaveProgressCallback = null;

    /**
     * Forwards the current progress to the listener on the main thread; the callback is read when
     * it runs, so a listener cleared meanwhile is not called.
     */
    public ThreadUtils.MainThreadRunnable updateProgressCallback = new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
            if (onResultSaveProgressCallback != null) {
                onResultSaveProgressCallback.onResultSaveProgress(getExportProgress());
            }
        }
    };


    public interface OnResultSaveProgress {
        /**
         * Progress of the image saving process in percentage normalised between 0 - 1
         */
        void onResultSaveProgress(float progress);
    }

    /**
     * Indicates if an export is running.
     *
     * @return {@code true} while an export is running
     */
    public boolean isExportRunning() {
        return exportRunning.get();
    }

    /**
     * Returns the current export progress.
     */
    public float getExportProgress() {
        // Reads under the same monitor as setExportProgress, so a half-built level set is never
        // seen.
        synchronized (levelProgress) {
            return levelProgress.getProgress().floatValue();
        }
    }

    /**
     * Set the export progress with the structure for multiple levels and one active step.
     *
     * @param level    the progress level; stored levels above it are dropped.
     * @param stepSize the number of steps of this level
     * @param step     the current step that is finished. The progress will be step / stepSize.
     */
    public void setExportProgress(int level, long stepSize, long step) {
        synchronized (levelProgress) {
            // Levels deeper than the given one are dropped, so starting a new step at a level
            // resets the finer progress below it.
            LevelProgress.Level newLevel = levelProgress.new Level(step, stepSize, level);
            TreeSet<LevelProgress.Level> newLevels = new TreeSet<>(levelProgress.progressLevels);
            ArrayList<LevelProgress.Level> removableLevel = new ArrayList<>();
            boolean update = true;

            // The progress at an equal level is only replaced when the new step/stepSize ratio is
            // strictly greater; an equal or smaller ratio keeps all stored levels, so progress
            // never moves backwards. Example: stored 3/10 at level 1, new 2/10 is ignored, new
            // 4/10 replaces it.
            for (LevelProgress.Level currentLevel : newLevels) {
                if (currentLevel.level > level) {
                    removableLevel.add(currentLevel);
                } else if (currentLevel.level == level) {
                    BigDecimal oldLevelProgress = (currentLevel.step).divide(currentLevel.stepCount, LevelProgress.mathContext);
                    BigDecimal newLevelProgress = (newLevel.step).divide(newLevel.stepCount, LevelProgress.mathContext);
                    BigDecimal greaterStep = oldLevelProgress.max(newLevelProgress);
                    if (greaterStep.equals(newLevelProgress) && !greaterStep.equals(oldLevelProgress)) {
                        removableLevel.add(currentLevel);
                    } else {
                        // The new step is not ahead of the stored one, keep the current levels
                        update = false;
                        break;
                    }
                }
            }
            if (update) {
                newLevels.removeAll(removableLevel);
                newLevels.add(newLevel);

                // A copied set is swapped in rather than edited in place, so the stored set is
                // never changed while being iterated.
                levelProgress.progressLevels = newLevels;
            }
        }

        // The event and callback are fired even when the update was rejected, outside the lock.
        dispatchEvent("ProgressState.EXPORT_PROGRESS", false);
        if (onResultSaveProgressCallback != null) {
            ThreadUtils.runOnMainThread(updateProgressCallback);
        }
    }
}
