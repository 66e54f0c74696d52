/*
 * Stores one state model per state class, created on demand by reflection and bound to this
 * holder, and can travel through a Parcel. getStateModel looks a model up under the key from
 * translateToClassKey and builds a missing one from the class that translateClass picks for the
 * product. A static initializer finds an event processor class by name, and each empty list
 * created with a product instantiates it and passes itself to init. Writing to a parcel puts
 * Settings entries into a temporary file and passes only the file. Reading restores the map, binds
 * every entry, then saves each entry's init state.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import be.garvevel.mobile.R;

import java.util.concurrent.ConcurrentHashMap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import ly.img.android.IMGLYProduct;
import ly.img.android.Sdk;

/**
 * <p>This class works as internal database for settings state models.</p>
 * <p>A state model is created on the first call of {@link #getStateModel(Class)} and the same
 * instance is returned every time the method is called again.</p>
 */
@SuppressWarnings("UnusedDeclaration")
public class SettingsList implements Parcelable, SettingsHolderInterface {
    public final IMGLYProduct product;
    /**
     * This is a ConcurrentHashMap when the list starts empty, and a plain HashMap when a map is
     * supplied or read from a parcel.
     */
    public Map<Class<? extends StateObservable<?>>, StateObservable<?>> settingsList;

    @Override
    @WorkerThread
    public IMGLYProduct getProduct() {
        return product;
    }


    @Override
    public <StateClass extends Settings<?>> StateClass getSettingsModel(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    @NonNull
    public synchronized <StateClass extends StateObservable<?>> StateClass getStateModel(@NonNull Class<StateClass> stateClass) {
        Class<StateClass> stateClassImpl = (Class<StateClass>) StateHandler
                .translateClass(product, stateClass);
        Class keyStateClass = StateHandler.translateToClassKey(stateClass);

        StateClass state = (StateClass) settingsList.get(keyStateClass);
        if (state == null) {
            try {
                Constructor<StateClass> constructor;
                try {
                    constructor = stateClassImpl.getConstructor();
                } catch (Exception e) {
                    throw new RuntimeException("StateClass: \"" + stateClassImpl + "\" has no default constructor");
                }

                // The new instance goes into the map before onBind. A state that asks for models
                // while binding, even its own class, therefore gets this same instance through the
                // reentrant monitor and not a second one.
                state = constructor.newInstance();
                settingsList.put(keyStateClass, state);
                state.onBind(this);

                // Only Settings save an init state, and only after they have been bound.
                if (state instanceof Settings) {
                    ((Settings) state).saveInitState();
                }
            } catch (Exception e) {
                // Every failure is wrapped here, including the missing-constructor exception
                // thrown above, so callers get a RuntimeException whose cause chain holds the
                // reason.
                throw new RuntimeException("Error while instance settings class", e);
            }
        }
        return state;
    }

    /** Kotlin index access: {@code settingsList[LoadSettings::class]}. */
    public <StateClass extends StateObservable<?>> StateClass get(@NonNull kotlin.reflect.KClass<StateClass> stateClass) {
        // Turns the Kotlin class reference into its Java class and uses the same lookup and
        // creation path.
        return getStateModel(kotlin.jvm.JvmClassMappingKt.getJavaClass(stateClass));
    }

    /**
     * The class that containts the event processor
     */
    public static final Class<? extends EventHandlerInterface> EVENT_PROCESSOR_CLASS;

    /*
     * Go through all possible package names to find our event processor
     */
    static {
        // Package of the PE.SDK module and package of the application
        String containerClasses[] = new String[] { Sdk.getResources().getString(R.string.imgly_pesdk_module_package),
                Sdk.getContext().getPackageName()};

        Class<? extends EventHandlerInterface> eventProcessorClass = null;
        try {
            // The module package is tried before the application package. The first one that holds
            // a class named IMGLYEvents wins, and a miss is only printed.
            for (String path : new String[] { containerClasses[0], containerClasses[1] }) {
                try {
                    eventProcessorClass = (Class<? extends EventHandlerInterface>) Class.forName(path + ".IMGLYEvents");
                    break;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // If neither package has the class, class initialization fails with this exception.
            // The finally block still runs, because the final field must be assigned on every
            // path.
            if (eventProcessorClass == null) {
                throw new RuntimeException("Could not find class \"" + containerClasses[0] + ".PESDKEvents\" \n" +
                        "Please add \"proguardFiles getDefaultProguardFile('proguard-android.txt'), 'proguard-rules.pro'\" to your build config" +
                        " and try again.\nIf this is not working add \"-keep " + containerClasses[0] + ".PESDKEvents\" to your proguard rules");
            }
        } finally {
            EVENT_PROCESSOR_CLASS = eventProcessorClass;
        }
    }

    @Deprecated
    public SettingsList() {
        // Falls back to the PESDK product.
        this(IMGLYProduct.PESDK);
    }

    /**
     * Creates an empty settings list and lets the event processor initialize it.
     */
    public SettingsList(IMGLYProduct product) {
        this.product = product;
        settingsList = new ConcurrentHashMap<Class<? extends StateObservable<?>>, StateObservable<?>>();

        try {

            // The processor is built through its one-argument StateHandler constructor with null
            // and then given this list through init. Reflective failures are only printed, and the
            // list stays as it was constructed.
            EventHandlerInterface handlerInstance = EVENT_PROCESSOR_CLASS
                    .getConstructor(StateHandler.class).newInstance(new Object[] { null });
            handlerInstance.init(this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the given map as it is, without binding its entries or saving their init states.
     */
    public SettingsList(IMGLYProduct product,
            HashMap<Class<? extends StateObservable<?>>, StateObservable<?>> settingsList) {
        this.product = product;
        this.settingsList = settingsList;
    }

    /**
     * Leaves the constructor and parses the parcelable data into the settingsList
     *
     * @param in the Parcelable object from {@link #writeToParcel(Parcel, int)}
     */
    public SettingsList(Parcel in) {
        // Reads in the same order writeToParcel wrote: the product first, then the dump file.
        product = (IMGLYProduct) in.readSerializable();

        Parcel source = Parcel.obtain();
        FileInputStream str = null;

        try {
            File file = (File) in.readSerializable();
            str = new FileInputStream(file);

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            int nRead;
            // Copies the whole file into memory in 16384-byte chunks before unmarshalling it.
            byte[] data = new byte[16384];

            while ((nRead = str.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, nRead);
            }

            buffer.flush();
            byte[] byteArray = buffer.toByteArray();
            source.unmarshall(byteArray, 0, byteArray.length);
            // unmarshall leaves the read position at the end of the data, so without this rewind
            // readInt would read past it.
            source.setDataPosition(0); // This is extremely important!

            // refill settingsList
            int size = source.readInt();
            Map map = new HashMap<Class<StateObservable>, Settings>(size);
            while (size-- > 0) {
                // Each entry is a serialized class followed by its parcelable, read with that
                // class's loader. A null class is skipped and no parcelable is read for it.
                Class<? extends StateObservable> clazz = (Class<StateObservable>) source.readSerializable();
                if (clazz != null) {
                    map.put(clazz, (Settings) source.readParcelable(clazz.getClassLoader()));
                }
            }
            settingsList = new HashMap<Class<? extends StateObservable<?>>, StateObservable<?>>(map);

            for (Object val : map.values()) {
                ((StateObservable) val).onBind(this);
            }
            // All entries are bound in the pass above, so each init state is saved only after the
            // whole list is bound.
            for (Object val : map.values()) {
                if (val instanceof Settings) {
                    ((Settings) val).saveInitState();
                }
            }

            str.close();
        } catch (IOException e) {
            e.printStackTrace();
            // After a read failure, the stream is closed and the list starts empty, while the
            // product read earlier is kept.
            if (str != null) {
                try {
                    str.close();
                } catch (IOException ignored) {

                }
            }
            settingsList = new HashMap<Class<? extends StateObservable<?>>, StateObservable<?>>();

        }

        // The scratch parcel is recycled on both the success path and the IOException path.
        source.recycle();
    }

    /**
     * Make this class writable
     *
     * @param dest the Parcel to write the product and the settings dump file into
     * @param flag flags passed on to the written settings
     */
    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // Writes the product, then marshals the entries into a separate parcel whose bytes go to a
        // temporary file. Only the File object is written into dest, so dest stays small however
        // many settings exist.
        dest.writeSerializable(product);

        Parcel source = Parcel.obtain();

        source.writeInt(settingsList.size());
        for (Map.Entry<Class<? extends StateObservable<?>>, StateObservable<?>> val : settingsList.entrySet()) {
            // Only Settings values with a non-null key are written, so other state models are not
            // carried through the parcel.
            if (val.getValue() instanceof Settings) {
                if (val.getKey() != null) {
                    source.writeSerializable(val.getKey());
                    source.writeParcelable((Settings) val.getValue(), flag);
                }
            }
        }
        final byte[] byteArray = source.marshall();
        try {
            // deleteOnExit marks the file for removal when the virtual machine exits. If creating
            // or writing the file fails, the error is printed and no file is written to dest.
            File tempFile = File.createTempFile("settingsFile", "dump");
            tempFile.deleteOnExit();
            OutputStream out = new BufferedOutputStream(new FileOutputStream(tempFile));

            out.write(byteArray);
            out.close();
            dest.writeSerializable(tempFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        source.recycle();
    }

    /**
     * @return always 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Object generation
     */
    public static final Creator<SettingsList> CREATOR = new Creator<SettingsList>() {
        @Override
        public SettingsList createFromParcel(Parcel in) {
            // Hands the whole parcel to the Parcel constructor, which reads back the product and
            // the dump file.
            return new SettingsList(in);
        }

        @Override
        public SettingsList[] newArray(int size) {
            return new SettingsList[size];
        }
    };
}
