/*
 * Registers a second set of font assets in the FontAsset map of the AssetConfig settings model,
 * again doing all the work inside the INIT constructor. The first seven entries name their own
 * files; the last three reuse three of those files under other ids. The permanent marker file
 * registered here is also the target of an alias in the basic font list.
 */
package ly.img.android.pesdk.assets.font.shared;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.linker.ConfigMap;

public final class INIT {

    public INIT(SettingsHolderInterface settingsInterface) {
        AssetConfig assetConfig = settingsInterface.getSettingsModel(AssetConfig.class);
        // Uses the same lookup as the basic list: the FontAsset map of the holder's AssetConfig.
        ConfigMap<FontAsset> fontList = assetConfig.getAssetMap(FontAsset.class);

        // Shared assets
        fontList.add(new FontAsset(
                "imgly_font_open_sans_bold",
                "fonts/imgly_font_open_sans_bold.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_bungee_inline",
                "fonts/imgly_font_bungee_inline.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_campton_bold",
                "fonts/imgly_font_campton_bold.otf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_galano_grotesque_bold",
                "fonts/imgly_font_galano_grotesque_bold.otf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_permanent_marker",
                "fonts/imgly_font_permanent_marker.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_roboto_black_italic",
                "fonts/imgly_font_roboto_black_italic.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_roboto_light_italic",
                "fonts/imgly_font_roboto_light_italic.ttf"
        ));

        // Font ids that reuse other font files
        fontList.add(new FontAsset(
                "imgly_font_intro_inline",
                "fonts/imgly_font_bungee_inline.ttf"
        ));

        // This alias and the next point at the black and light italic files listed above, so each
        // of those two files backs two ids.
        fontList.add(new FontAsset(
                "imgly_font_panton_black_italic_caps",
                "fonts/imgly_font_roboto_black_italic.ttf"

        ));
        fontList.add(new FontAsset(
                "imgly_font_panton_light_italic_caps",
                "fonts/imgly_font_roboto_light_italic.ttf"
        ));
    }
}
