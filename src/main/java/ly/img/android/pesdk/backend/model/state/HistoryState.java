package ly.img.android.pesdk.backend.model.state;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * State for history save points.
 *
 */
public class HistoryState extends ImglyState {

    /**
     * One snapshot per settings class; classes missing from the map are left as they are on
     * revert.
     */
    public class SaveState {
        public HashMap<Class<? extends Settings>, Settings.SaveState> state = new HashMap<>();

        /**
         * This reverts the state which is stored here internally with all revertible settings models.
         */
        public void revertState() {
            for (Map.Entry<Class<? extends Settings>, Settings.SaveState> entry : state.entrySet()) {
                Settings settings = getStateModel(entry.getKey());
                // Settings marked not revertible keep their current values even if a snapshot
                // exists.
                if (settings.isRevertible) {
                    settings.revertState(entry.getValue());
                }
            }
        }
    }

    /**
     * Index 0 is virtual: size is the stored count plus 1, and get and removeRange shift indices
     * down by one.
     */
    public class SaveStateList extends ArrayList<SaveState> {
        @IntRange(from = 0)
        private final int level;

        public SaveStateList(@IntRange(from = 0) int level) {
            this.level = level;
        }

        @Override
        public int size() {
            return super.size() + 1;
        }

        /**
         * Position 0 is the current state of the previous level, or the initial state on level 0.
         */
        @Override
        @Nullable
        public SaveState get(int i) {
            i--;
            if (i < 0) {
                // Level 0 begins from the initial state; any higher level begins from the current
                // state of the level below.
                return level <= 0 ? initialSaveState : saveStates.get(level - 1).getCurrentState();
            }
            if (i < super.size()) {
                return super.get(i);
            }
            return null;
        }

        @Override
        public void removeRange(@IntRange(from = 1) int fromIndex, int toIndex) {
            // Takes outer indices starting at 1; outer (1, 3) removes stored entries 0 and 1.
            super.removeRange(fromIndex - 1, toIndex - 1);
        }

        @SafeVarargs
        public final void updateMissingStates(@NonNull Class<? extends Settings>... changes) {
            SaveState currentState = getCurrentState();
            for (Class<? extends Settings> type : changes) {
                // Only adds snapshots for classes not yet recorded, so values already captured are
                // kept; null snapshots are skipped.
                if (!currentState.state.containsKey(type)) {
                    Settings.SaveState currentStateSaveState = getStateModel(type).createSaveState();
                    if (currentStateSaveState != null) {
                        currentState.state.put(type, currentStateSaveState);
                    }
                }
            }
        }

        @SafeVarargs
        public final void update(@NonNull Class<? extends Settings>... changes) {
            SaveState currentState = getCurrentState();
            for (Class<? extends Settings> type : changes) {
                Settings.SaveState currentStateSaveState = getStateModel(type).createSaveState();
                // Unlike updateMissingStates, this overwrites existing entries and may store null.
                currentState.state.put(type, currentStateSaveState);
            }
        }

        /**
         * Returns the save state at the current position.
         *
         * @return the current state
         */
        @NonNull
        public SaveState getCurrentState() {
            return get(getPosition(level));
        }

        /**
         * Returns the saveState with the highest position.
         *
         * @return the latest save state
         */
        @NonNull
        public SaveState getLatestState() {
            return get(size() - 1);
        }

        /**
         * This will delete all SaveState entries after the given position.
         * Range of a position must be between 0 and the last position (covered by size);
         *
         * @param position position to delete entries after
         */
        public void deleteAfter(@IntRange(from = 0) int position) {
            int size = size();
            if (size > 0 && size >= position + 1) {
                removeRange(position + 1, size);
            }
        }

        /**
         * Saves classes info into a new SaveState.
         * A new saveState is only added to the List if one of the states differs from the current state.
         *
         * @param changes generic types to look for
         * @return the new size of the list, or -1 if nothing has been saved.
         */
        @IntRange(from = -1)
        @SafeVarargs
        public final int save(@NonNull Class<? extends Settings>... changes) {
            SaveState saveState = new SaveState();
            boolean needToSave = false;

            for (Class<? extends Settings> type : changes) {
                Settings.SaveState saveStateSaveState = getStateModel(type).createSaveState();
                saveState.state.put(type, saveStateSaveState);
            }
            SaveState currentState = this.getCurrentState();
            for (Map.Entry<Class<? extends Settings>, Settings.SaveState> set : saveState.state.entrySet()) {
                Settings.SaveState currentStateSaveState = currentState.state.get(set.getKey());
                // A class missing from the current state counts as a change, so the first save of
                // a type always creates an entry.
                if (currentStateSaveState == null || currentStateSaveState.nonEquals(set.getValue())) {
                    needToSave = true;
                    break;
                }
            }
            if (needToSave) {
                // Saving after undo drops the redo branch before appending.
                deleteAfter(getPosition(level));
                add(saveState);
                // The new size equals the outer index of the new entry, which then becomes the
                // position.
                return size();
            }
            return -1;
        }
    }

    public class HistoryLevelList extends SparseArray<SaveStateList> {
        @Override
        @NonNull
        public SaveStateList get(@IntRange(from = 0) int key) {
            // Missing levels are created and stored on first access, so this never returns null.
            SaveStateList state = super.get(key);
            if (state == null) {
                state = new SaveStateList(key);
                super.put(key, state);
            }
            return state;

        }
    }

    @NonNull
    public SparseIntArray positions = new SparseIntArray();
    public HistoryLevelList saveStates = new HistoryLevelList();
    public SaveState initialSaveState = new SaveState();

    /**
     * Returns true if the position of the level is greater than zero.
     *
     * @param level the level to check
     * @return true if can undo a state
     */
    public boolean hasUndoState(@IntRange(from = 0) int level) {
        return getPosition(level) > 0;
    }

    /**
     * Returns true if there are save states after the current position.
     *
     * @param level the level to check
     * @return true if can redo a state
     */
    public boolean hasRedoState(@IntRange(from = 0) int level) {
        // With 2 stored states, size is 3; at position 1 one redo remains.
        return saveStates.get(level).size() - 1 > getPosition(level);
    }


    /**
     * Returns the position of a history level that should be restored.
     *
     * @param level the level of the position
     * @return the position of the history
     */
    @IntRange(from = 0)
    public int getPosition(@IntRange(from = 0) int level) {
        // Clamped to 0 through size-1, so a stale position can never point past the stored
        // entries.
        return Math.min(Math.max(positions.get(level, 0), 0), saveStates.get(level).size() - 1);
    }

    /**
     * Saves classes info into the current History state.
     * If a new saveState has been created, the position of the level is updated to it.
     *
     * @param level   the history level position where to save the state
     * @param changes generic types to look for
     */
    @SafeVarargs
    public final void save(@IntRange(from = 0) int level, @NonNull Class<? extends Settings>... changes) {
        int index = saveStates.get(level).save(changes);
        if (index >= 0) {
            // -1 means nothing changed; then the position stays and no event is sent.
            positions.append(level, index);
            dispatchEvent("HistoryState.HISTORY_CREATED", false);
        }
    }
}
