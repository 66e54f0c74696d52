/*
 * Sets the UI theme setting to the default mobile editor style as soon as an instance is
 * constructed with a settings holder.
 */
package ly.img.android.pesdk.ui;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;

public class INIT
{
    public INIT(SettingsHolderInterface settingsHolderInterface)
    {

        UiConfigTheme uiConfigTheme = settingsHolderInterface.getSettingsModel(UiConfigTheme.class);
        uiConfigTheme.setTheme(R.style.PESDKMobileUIDefaultTheme);
    }
}
