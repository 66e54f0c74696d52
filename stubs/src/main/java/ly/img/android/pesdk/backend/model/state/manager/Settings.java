// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ly.img.android.pesdk.backend.model.constant.RevertStrategy;

/**
 * A state model whose values are configuration (set before the editor opens, kept in a
 * SettingsList and parcelled with it) and may take part in undo.
 */
public abstract class Settings<E extends Enum<?>> extends StateObservable<E> implements Parcelable {
    public boolean isRevertible = true;
    private SaveState initState;

    /** Marks a field whose value takes part in undo, and how it is saved. */
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @java.lang.annotation.Target(java.lang.annotation.ElementType.FIELD)
    public @interface RevertibleField {
        RevertStrategy strategy() default RevertStrategy.PRIMITIVE;
    }

    /** Dispatches the event to this settings' listeners, not synchronously. */
    public void dispatchEvent(String eventName) {
        dispatchEvent(eventName, false);
    }

    public Settings() {
        super();
    }

    /** @deprecated the event enum is not needed. */
    @Deprecated
    public Settings(Class<E> eventEnumClass) {
        super(eventEnumClass);
    }

    public Settings(Parcel parcel) {
        super(parcel);
    }

    /**
     * A snapshot of the values of a settings object; also makes and unwraps the undo dumps of single
     * values according to their RevertStrategy.
     */
    public static class SaveState {
        public final List<Object> dumps;

        public SaveState(List<Object> dumps) {
            this.dumps = dumps;
        }

        public boolean nonEquals(SaveState other) {
            return other == null || !dumps.equals(other.dumps);
        }

        /** A settings object of a list together with its own saved state. */
        public static class SettingsListHistoryItem {
            public final Settings<?> layerSettings;
            public final SaveState saveState;

            public SettingsListHistoryItem(Settings<?> layerSettings) {
                this.layerSettings = layerSettings;
                this.saveState = layerSettings.createSaveState();
            }

            public Settings<?> getLayerSettings() {
                return layerSettings;
            }

            public SaveState getSaveState() {
                return saveState;
            }
        }

        public static Object createDumpByStrategy(Object value, RevertStrategy strategy) {
            switch (strategy) {
                case NONE:
                    return null;
                case CLONE_REVERT:
                    return value instanceof Collection ? new ArrayList<Object>((Collection<?>) value) : value;
                case SETTINGS_LIST_REVERT: {
                    List<SettingsListHistoryItem> items = new ArrayList<>();
                    if (value instanceof Collection) {
                        for (Object item : (Collection<?>) value) {
                            if (item instanceof Settings) items.add(new SettingsListHistoryItem((Settings<?>) item));
                        }
                    }
                    return items;
                }
                default:
                    return value;
            }
        }

        public static Object unwrapDumpByStrategy(Object dump, RevertStrategy strategy) {
            if (strategy == RevertStrategy.CLONE_REVERT && dump instanceof Collection) {
                return new ArrayList<Object>((Collection<?>) dump);
            }
            return dump;
        }
    }

    /** Whether any value differs from its default. */
    public boolean hasNonDefaults() {
        return false;
    }

    public SaveState createSaveState() {
        List<Object> dumps = new ArrayList<>();
        if (this instanceof ImglySettings) {
            for (ImglySettings.Value<?> value : ((ImglySettings) this).getValues()) dumps.add(value.createDump());
        }
        return new SaveState(dumps);
    }

    /** Remembers the state the editor started with. */
    public void saveInitState() {
        initState = createSaveState();
    }

    public SaveState getInitState() {
        return initState;
    }

    public void revertState(SaveState saveState) {
        if (saveState == null || !(this instanceof ImglySettings)) return;
        List<ImglySettings.Value<?>> values = ((ImglySettings) this).getValues();
        for (int i = 0; i < values.size() && i < saveState.dumps.size(); i++) {
            values.get(i).restoreDump(saveState.dumps.get(i));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
