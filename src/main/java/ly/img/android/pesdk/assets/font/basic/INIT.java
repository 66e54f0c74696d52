/*
 * Registers font assets in the FontAsset map of the AssetConfig settings model, with all the work
 * done inside the INIT constructor. Each entry pairs a font id with the path of a .ttf or .otf
 * file under fonts/. The last six entries give new ids to files that other ids already name, so
 * one file can back several ids. Nothing is returned; the only effect is on the map held by the
 * settings.
 */
package ly.img.android.pesdk.assets.font.basic;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.linker.ConfigMap;

public final class INIT {

    /**
     * Reads the AssetConfig model from the given holder and fills its font map in place, so
     * constructing an INIT is what performs the registration.
     */
    public INIT(SettingsHolderInterface settingsInterface) {
        AssetConfig assetConfig = settingsInterface.getSettingsModel(AssetConfig.class);
        // getAssetMap is asked for the FontAsset class, so every add below goes into the map kept
        // for font assets.
        ConfigMap<FontAsset> fontList = assetConfig.getAssetMap(FontAsset.class);

        // Each FontAsset takes the id first and the file path second; here the id equals the file
        // name without extension, e.g. imgly_font_lobster maps to fonts/imgly_font_lobster.otf.
        fontList.add(new FontAsset(
                "imgly_font_aleo_bold",
                "fonts/imgly_font_aleo_bold.otf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_ostrich_sans_black",
                "fonts/imgly_font_ostrich_sans_black.otf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_amaticsc",
                "fonts/imgly_font_amaticsc.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_sancreek",
                "fonts/imgly_font_sancreek.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_kumar_one_outline",
                "fonts/imgly_font_kumar_one_outline.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_fira_sans_regular",
                "fonts/imgly_font_fira_sans_regular.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_nixie_one",
                "fonts/imgly_font_nixie_one.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_lobster",
                "fonts/imgly_font_lobster.otf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_molle",
                "fonts/imgly_font_molle.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_ostrich_sans_bold",
                "fonts/imgly_font_ostrich_sans_bold.otf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_oswald_semi_bold",
                "fonts/imgly_font_oswald_semi_bold.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_codystar",
                "fonts/imgly_font_codystar.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_poppins",
                "fonts/imgly_font_poppins.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_trash_hand",
                "fonts/imgly_font_trash_hand.ttf"
        ));

        fontList.add(new FontAsset(
                "imgly_font_imgly_font_archivo_black",
                "fonts/imgly_font_archivo_black.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_carter_one",
                "fonts/imgly_font_carter_one.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_krona_one",
                "fonts/imgly_font_krona_one.ttf"
        ));

        fontList.add(new FontAsset(
                "imgly_font_monoton",
                "fonts/imgly_font_monoton.ttf"
        ));

        fontList.add(new FontAsset(
                "imgly_font_notable",
                "fonts/imgly_font_notable.ttf"
        ));

        fontList.add(new FontAsset(
                "imgly_font_palanquin_dark_semi_bold",
                "fonts/imgly_font_palanquin_dark_semi_bold.ttf"
        ));

        fontList.add(new FontAsset(
                "imgly_font_stint_ultra_expanded",
                "fonts/imgly_font_stint_ultra_expanded.ttf"
        ));

        fontList.add(new FontAsset(
                "imgly_font_yeseva_one",
                "fonts/imgly_font_yeseva_one.ttf"
        ));

        // Last entry in this group; every entry after it points at a file whose name differs from
        // its id.
        fontList.add(new FontAsset(
                "imgly_font_vt323",
                "fonts/imgly_font_vt323.ttf"
        ));


        // Font ids that reuse other font files
        fontList.add(new FontAsset(
                "imgly_font_bernier_regular",
                "fonts/imgly_font_sancreek.ttf"
        ));
        // For example, imgly_font_cheque_regular resolves to the same file as
        // imgly_font_kumar_one_outline, so both ids name one font file.
        fontList.add(new FontAsset(
                "imgly_font_cheque_regular",
                "fonts/imgly_font_kumar_one_outline.ttf"

        ));
        // This path is not among the files this class registers under their own names; it matches
        // the file that the shared font list registers as imgly_font_permanent_marker.
        fontList.add(new FontAsset(
                "imgly_font_gagalin_regular",
                "fonts/imgly_font_permanent_marker.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_hagin_caps_thin",
                "fonts/imgly_font_nixie_one.ttf"
        ));
        fontList.add(new FontAsset(
                "imgly_font_nexa_script",
                "fonts/imgly_font_molle.ttf"
        ));
        // The final alias maps imgly_font_perfograma onto the file of imgly_font_codystar.
        fontList.add(new FontAsset(
                "imgly_font_perfograma",
                "fonts/imgly_font_codystar.ttf"
        ));

    }
}
