// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.state.manager;

import ly.img.android.IMGLYProduct;

/** Something that holds settings models: a SettingsList or a StateHandler. */
public interface SettingsHolderInterface {
    IMGLYProduct getProduct();

    <StateClass extends Settings<?>> StateClass getSettingsModel(Class<StateClass> stateClass);
}
