/*
 * Maps short keys from the app's data to Android drawable resources so the UI can pick an icon: a
 * folder colour, a group class icon name, a file name's extension, a URL fragment, a raw drawable
 * name, a numeric reservation code or a module name. Every method is static and independent, and
 * none keeps state between calls. Each one checks its input against a fixed list in order and
 * returns the first match. When nothing matches, most methods pass the input string to
 * crashLogger().logResourceDrawableKey on the Application singleton's appComponent and return a
 * fallback icon; getIconByUrl returns null instead.
 */
package be.garvevel.mobile.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;

/**
 * Stateless holder for the lookups; all members are static, so it is never instantiated by the
 * code shown.
 */
public class IconHelper {

    /**
     * Returns a folder drawable id for a colour name, matched exactly and case-sensitively by the
     * String switch. For example, "Green" does not match "green" and yields folder_yellow. A null
     * colorName makes the String switch throw NullPointerException, so callers must pass a
     * non-null value. Unknown colours fall back silently and are never logged.
     */
    public static int getFolderIconByColor(String colorName) {
        switch (colorName) {
            case "green":
                return R.drawable.folder_green;
            case "blue":
                return R.drawable.folder_blue;
            case "grey":
                return R.drawable.grey_folder;
            case "red":
                return R.drawable.ic_folder_red;
            case "brown":
                return R.drawable.ic_folder_brown;
            case "orange":
                return R.drawable.ic_folder_orange;
            case "aqua":
                return R.drawable.ic_folder_aqua;
            case "purple":
                return R.drawable.ic_folder_purple;
            case "pink":
                return R.drawable.ic_folder_pink;
            case "white":
                return R.drawable.ic_folder_white;
            case "black":
                return R.drawable.ic_folder_black;
            // Any unlisted colour, including the empty string, lands here and gets the yellow
            // folder.
            default:
                return R.drawable.folder_yellow;
        }
    }

    /**
     * Returns a drawable id for a group class icon key, using the same exact, case-sensitive
     * matching as the colour lookup above. Unlike getFolderIconByColor, null input is handled
     * explicitly and never reaches the switch.
     */
    public static int getGroupClassIconByName(String drawableFile) {
        // This guard is needed because switching on a null String throws NullPointerException.
        // Null returns the yellow folder without logging.
        if (drawableFile == null) return R.drawable.folder_yellow;
        switch (drawableFile) {
            case "bullet_ball_green": return R.drawable.bullet_ballxl_green;
            case "bullet_ball_red": return R.drawable.bullet_ballxl_red;
            case "bullet_ball_orange": return R.drawable.bullet_ballxl_orange;
            case "bullet_ball_blue": return R.drawable.bullet_ballxl_blue;
            case "bullet_ball_pink": return R.drawable.bullet_ballxl_pink;
            case "users2": return R.drawable.users2;
            // Two keys share one icon, so both "bullet_sun" and "sun" resolve to R.drawable.sun.
            case "bullet_sun": case "sun": return R.drawable.sun;
            case "briefcase": return R.drawable.briefcase;
            case "star_green": return R.drawable.star_green;
            default:
                // Unknown keys are reported by name before falling back, so a missing mapping can
                // be found from the logged key.
                Application.getInstance().appComponent.crashLogger().logResourceDrawableKey(drawableFile);
                return R.drawable.folder_yellow;
        }
    }

    /**
     * Picks a drawable from the file name's extension by testing suffixes in order and loading the
     * first match through ContextCompat. Only the text after the last dot matters as long as it
     * equals a listed suffix exactly. For example, "Report.DOCX" lowercases to "report.docx": it
     * fails ".doc" because it ends in "x", then matches ".docx". The name must not be null,
     * because toLowerCase is called on it directly.
     */
    public static Drawable getIconByFileName(Context context, String name) {
        // Lowercasing first makes every suffix test case-insensitive, since all the listed
        // suffixes are lowercase.
        name = name.toLowerCase();
        int resID;
        // Each branch uses endsWith with the leading dot, so "file.docx" does not match ".doc" and
        // "archive.jpeg" does not match ".jpe". The order of the branches therefore only matters
        // where two suffixes are fully equal.
        if (name.endsWith(".exe")) {
            resID = R.drawable.mime_bin_exe;
        } else if (name.endsWith(".xlm")) {
            resID = R.drawable.mime_calc_xlm;
        } else if (name.endsWith(".xls") || name.endsWith(".xlsm")) {
            resID = R.drawable.mime_calc_xls;
        } else if (name.endsWith(".xlsx")) {
            resID = R.drawable.mime_calc_xlsx;
        } else if (name.endsWith(".xlt")) {
            resID = R.drawable.mime_calc_xltx;
        } else if (name.endsWith(".gif")) {
            resID = R.drawable.mime_img_gif;
        } else if (name.endsWith(".jpe")) {
            resID = R.drawable.mime_img_jpe;
        } else if (name.endsWith(".jpeg")) {
            resID = R.drawable.mime_img_jpeg;
        } else if (name.endsWith(".jpg")) {
            resID = R.drawable.mime_img_jpg;
        } else if (name.endsWith(".png")) {
            resID = R.drawable.mime_img_png;
        } else if (name.endsWith(".pdf")) {
            resID = R.drawable.mime_pdf;
        } else if (name.endsWith(".odp")) {
            resID = R.drawable.mime_pres_odp;
        } else if (name.endsWith(".pps")) {
            resID = R.drawable.mime_pres_pps;
        } else if (name.endsWith(".ppsx")) {
            resID = R.drawable.mime_pres_ppsx;
        } else if (name.endsWith(".ppt")) {
            resID = R.drawable.mime_pres_ppt;
        } else if (name.endsWith(".pptx")) {
            resID = R.drawable.mime_pres_pptx;
        } else if (name.endsWith(".mp3")) {
            resID = R.drawable.mime_sound_mp3;
        } else if (name.endsWith(".doc")) {
            resID = R.drawable.mime_text_doc;
        } else if (name.endsWith(".docx")) {
            resID = R.drawable.mime_text_docx;
        } else if (name.endsWith(".txt")) {
            resID = R.drawable.mime_text_txt;
        } else if (name.endsWith(".rtf")) {
            resID = R.drawable.mime_text_rtf;
        } else if (name.endsWith(".avi")) {
            resID = R.drawable.mime_video_avi;
        } else if (name.endsWith(".mov")) {
            resID = R.drawable.mime_video_mov;
        } else if (name.endsWith(".mpe")) {
            resID = R.drawable.mime_video_mpe;
        } else if (name.endsWith(".mpeg")) {
            resID = R.drawable.mime_video_mpeg;
        } else if (name.endsWith(".wmv")) {
            resID = R.drawable.mime_video_wmv;
        } else if (name.endsWith(".m4a") || name.endsWith(".mp4")) {
            resID = R.drawable.mime_video_m4a;
        } else if (name.endsWith(".html")) {
            resID = R.drawable.mime_web_html;
        } else if (name.endsWith(".rar")) {
            resID = R.drawable.mime_zip_rar;
        } else if (name.endsWith(".zip")) {
            resID = R.drawable.mime_zip_zip;
        } else if (name.endsWith(".ttf")) {
            resID = R.drawable.mime_ttf;
        } else if (name.endsWith(".dotx")) {
            resID = R.drawable.mime_text_dotx;
        } else if (name.endsWith(".odt")) {
            resID = R.drawable.mime_text_odt;
        } else if (name.endsWith(".psd")) {
            resID = R.drawable.mime_img_psd;
        } else if (name.endsWith(".htm")) {
            resID = R.drawable.mime_data_htm;
        } else if (name.endsWith(".pages")) {
            resID = R.drawable.mime_text_pages;
        } else if (name.endsWith(".ods")) {
            resID = R.drawable.mime_calc_ods;
        } else if (name.endsWith(".bmp")) {
            resID = R.drawable.mime_img_bmp;
        } else if (name.endsWith(".dotx")) {
            resID = R.drawable.mime_text_dotx;
        } else if (name.endsWith(".pub")) {
            resID = R.drawable.mime_notebook_pub;
        } else if (name.endsWith(".gif")) {
            resID = R.drawable.mime_img_gif;
        } else if (name.endsWith(".wav")) {
            resID = R.drawable.mime_sound_wav;
        } else {
            resID = R.drawable.mime_unknown;
            Application.getInstance().appComponent.crashLogger().logResourceDrawableKey(name);
        }
        // The id is always one of the drawables assigned above, so the lookup is never given 0
        // here.
        return ContextCompat.getDrawable(context, resID);
    }

    /**
     * Chooses a drawable by searching the URL for known substrings with contains, which is
     * case-sensitive. Most types are accepted in both a hyphen form and an underscore form, such
     * as "pdf-..." style "calc-csv_" and "calc_csv_". Because contains matches anywhere in the
     * string, the first branch whose text occurs anywhere in the URL wins. A longer key must
     * therefore be tested before any shorter key it contains. Returns null, after logging the URL,
     * when nothing matches, so callers must handle a null Drawable. The url must not be null.
     */
    public static Drawable getIconByUrl(Context context, String url) {
        int mime;
        // Keys end with "_", which keeps near-twins apart. For example, "img_jpeg_x" does not
        // contain "img_jpe_", and "text_docx_" does not contain "text_doc_".
        if (url.contains("ascii_")) {
            mime = R.drawable.mime_ascii;
        } else if (url.contains("bin-exe_") || url.contains("bin_exe_")) {
            mime = R.drawable.mime_bin_exe;
        } else if (url.contains("bin-msi_") || url.contains("bin_msi_")) {
            mime = R.drawable.mime_bin_msi;
        } else if (url.contains("calc-csv_") || url.contains("calc_csv_")) {
            mime = R.drawable.mime_calc_csv;
        } else if (url.contains("calc-numbers_") || url.contains("calc_numbers_")) {
            mime = R.drawable.mime_calc_numbers;
        } else if (url.contains("calc-ods_") || url.contains("calc_ods_")) {
            mime = R.drawable.mime_calc_ods;
        } else if (url.contains("calc-xlm_") || url.contains("calc_xlm_")) {
            mime = R.drawable.mime_calc_xlm;
        } else if (url.contains("calc-xls_") || url.contains("calc_xls_") || url.contains("calc-xlsx_") || url.contains("calc_xlsx_")) {
            mime = R.drawable.mime_calc_xls;
        } else if (url.contains("calc-xlt_") || url.contains("calc_xlt_") || url.contains("calc-xltx_") || url.contains("calc_xltx_")) {
            mime = R.drawable.mime_calc_xltx;
        } else if (url.contains("calc-xlw_") || url.contains("calc_xlw_")) {
            mime = R.drawable.mime_calc_xlw;
        } else if (url.contains("data-css_") || url.contains("data_css_")) {
            mime = R.drawable.mime_data_css;
        } else if (url.contains("data-eml_") || url.contains("data_eml_")) {
            mime = R.drawable.mime_data_eml;
        } else if (url.contains("data-htm_") || url.contains("data_htm_")) {
            mime = R.drawable.mime_data_htm;
        } else if (url.contains("data-mdb_") || url.contains("data_mdb_")) {
            mime = R.drawable.mime_data_mdb;
        } else if (url.contains("data-mht_") || url.contains("data_mht_") || url.contains("data-mhtml_") || url.contains("data_mhtml_")) {
            mime = R.drawable.mime_data_mht;
        } else if (url.contains("data-nws_") || url.contains("data_nws_")) {
            mime = R.drawable.mime_data_nws;
        } else if (url.contains("data-xml_") || url.contains("data_xml_")) {
            mime = R.drawable.mime_data_xml;
        } else if (url.contains("folder_uz_invisible") || url.contains("uz_folder_green_not_active")) {
            mime = R.drawable.folder_uz_invisible;
        } else if (url.contains("folder_uz") || url.contains("uz_folder_green")) {
            mime = R.drawable.folder_uz;
        } else if (url.contains("uz_folder_blue_not_active")) {
            mime = R.drawable.uz_folder_blue_not_active;
        } else if (url.contains("uz_folder_blue")) {
            mime = R.drawable.uz_folder_blue;
        } else if (url.contains("folder_")) {
            mime = R.drawable.folder_yellow;
        } else if (url.contains("ibooks_")) {
            mime = R.drawable.mime_ibook;
        } else if (url.contains("img-bmp_") || url.contains("img_bmp_")) {
            mime = R.drawable.mime_img_bmp;
        } else if (url.contains("img-gif_") || url.contains("img_gif_")) {
            mime = R.drawable.mime_img_gif;
        } else if (url.contains("img-jpe_") || url.contains("img_jpe_")) {
            mime = R.drawable.mime_img_jpe;
        } else if (url.contains("img-jpeg_") || url.contains("img_jpeg_")) {
            mime = R.drawable.mime_img_jpeg;
        } else if (url.contains("img-jpg_") || url.contains("img_jpg_")) {
            mime = R.drawable.mime_img_jpg;
        } else if (url.contains("img-png_") || url.contains("img_png_")) {
            mime = R.drawable.mime_img_png;
        } else if (url.contains("img-psd_") || url.contains("img_psd_")) {
            mime = R.drawable.mime_img_psd;
        } else if (url.contains("img-tif_") || url.contains("img_tif_")) {
            mime = R.drawable.mime_img_tif;
        } else if (url.contains("img-tiff_") || url.contains("img_tiff_")) {
            mime = R.drawable.mime_img_tiff;
        } else if (url.contains("notebook-pub_") || url.contains("notebook_pub_")) {
            mime = R.drawable.mime_notebook_pub;
        } else if (url.contains("notebook_")) {
            mime = R.drawable.mime_notebook;
        } else if (url.contains("pdf_")) {
            mime = R.drawable.mime_pdf;
        } else if (url.contains("pres-key_") || url.contains("pres_key_")) {
            mime = R.drawable.mime_pres_key;
        } else if (url.contains("pres-odp_") || url.contains("pres_odp_")) {
            mime = R.drawable.mime_pres_odp;
        } else if (url.contains("pres-pot_") || url.contains("pres_pot_")) {
            mime = R.drawable.mime_pres_pot;
        } else if (url.contains("pres-potx_") || url.contains("pres_potx_")) {
            mime = R.drawable.mime_pres_potx;
        } else if (url.contains("pres-pps_") || url.contains("pres_pps_")) {
            mime = R.drawable.mime_pres_pps;
        } else if (url.contains("pres-ppsx_") || url.contains("pres_ppsx_")) {
            mime = R.drawable.mime_pres_ppsx;
        } else if (url.contains("pres-ppt_") || url.contains("pres_ppt_")) {
            mime = R.drawable.mime_pres_ppt;
        } else if (url.contains("pres-pptx_") || url.contains("pres_pptx_")) {
            mime = R.drawable.mime_pres_pptx;
        } else if (url.contains("sound-mp3_") || url.contains("sound_mp3_")) {
            mime = R.drawable.mime_sound_mp3;
        } else if (url.contains("sound-ram_") || url.contains("sound_ram_")) {
            mime = R.drawable.mime_sound_ram;
        } else if (url.contains("sound-wav_") || url.contains("sound_wav_")) {
            mime = R.drawable.mime_sound_wav;
        } else if (url.contains("text-doc_") || url.contains("text_doc_")) {
            mime = R.drawable.mime_text_doc;
        } else if (url.contains("text-docm_") || url.contains("text_docm_")) {
            mime = R.drawable.mime_text_docm;
        } else if (url.contains("text-docx_") || url.contains("text_docx_")) {
            mime = R.drawable.mime_text_docx;
        } else if (url.contains("text-dot_") || url.contains("text_dot_")) {
            mime = R.drawable.mime_text_dot;
        } else if (url.contains("text-dotm_") || url.contains("text_dotm_")) {
            mime = R.drawable.mime_text_dotm;
        } else if (url.contains("text-dotx_") || url.contains("text_dotx_")) {
            mime = R.drawable.mime_text_dotx;
        } else if (url.contains("text-odt_") || url.contains("text_odt_")) {
            mime = R.drawable.mime_text_odt;
        } else if (url.contains("text-pages_") || url.contains("text_pages_")) {
            mime = R.drawable.mime_text_pages;
        } else if (url.contains("text-rtf_") || url.contains("text_rtf_")) {
            mime = R.drawable.mime_text_rtf;
        } else if (url.contains("text-txt_") || url.contains("text_txt_")) {
            mime = R.drawable.mime_text_txt;
        } else if (url.contains("ttf_")) {
            mime = R.drawable.mime_ttf;
        } else if (url.contains("video-avi_") || url.contains("video_avi_")) {
            mime = R.drawable.mime_video_avi;
        } else if (url.contains("video-mov_") || url.contains("video_mov_")) {
            mime = R.drawable.mime_video_mov;
        } else if (url.contains("video-mpe_") || url.contains("video_mpe_")) {
            mime = R.drawable.mime_video_mpe;
        } else if (url.contains("video-mpeg_") || url.contains("video_mpeg_")) {
            mime = R.drawable.mime_video_mpeg;
        } else if (url.contains("video-mpg_") || url.contains("video_mpg_")) {
            mime = R.drawable.mime_video_mpg;
        } else if (url.contains("video-wma_") || url.contains("video_wma_")) {
            mime = R.drawable.mime_video_wma;
        } else if (url.contains("video-wmv_") || url.contains("video_wmv_")) {
            mime = R.drawable.mime_video_wmv;
        } else if (url.contains("web-html_") || url.contains("web_html_")) {
            mime = R.drawable.mime_web_html;
        } else if (url.contains("zip-gz_") || url.contains("zip_gz_")) {
            mime = R.drawable.mime_zip_gz;
        } else if (url.contains("zip-rar_") || url.contains("zip_rar_")) {
            mime = R.drawable.mime_zip_rar;
        } else if (url.contains("zip-tar_") || url.contains("zip_tar_")) {
            mime = R.drawable.mime_zip_tar;
        } else if (url.contains("zip-zip_") || url.contains("zip_zip_")) {
            mime = R.drawable.mime_zip_zip;
        } else {
            // 0 marks "no match", because 0 is never a valid Android resource id.
            mime = 0;
        }
        // Only a real resource id is resolved into a Drawable.
        if (mime != 0) {
            return ContextCompat.getDrawable(context, mime);
        }
        // This is reached only on a miss. The whole URL is logged as the key.
        Application.getInstance().appComponent.crashLogger().logResourceDrawableKey(url);
        return null;
    }
    
    /**
     * Resolves a drawable id from its resource name at runtime with Resources.getIdentifier in the
     * app's own package, returning 0 from that call when no drawable has that name. For example,
     * "mime_pdf" returns the same id as R.drawable.mime_pdf. For "folder", the lookup fails unless
     * a drawable with that exact name exists, and the special case below then maps it to
     * folder_yellow. The result is never 0: null and unknown names both end at mime_unknown.
     */
    public static int getMimeIconDrawableResourceId(String mimeIcon) {
        // Null skips the lookup and the logging entirely and goes straight to the generic icon.
        if (mimeIcon != null) {
            // This uses the application context from the singleton, so the method needs no Context
            // parameter and works only after Application has been created.
            Context cx = Application.getInstance().getApplicationContext();
            int res = cx.getResources().getIdentifier(mimeIcon, "drawable", cx.getPackageName());
            if (res != 0) {
                return res;
            }
            // "folder" and "mime_folder" are aliases for the yellow folder, tried only after the
            // direct name lookup has failed.
            if (mimeIcon.equals("folder") || mimeIcon.equals("mime_folder")) {
                return R.drawable.folder_yellow;
            }
            // A non-null name that neither resolves nor is a folder alias is logged before falling
            // through to mime_unknown.
            Application.getInstance().appComponent.crashLogger().logResourceDrawableKey(mimeIcon);
        }
        return R.drawable.mime_unknown;
    }

    /**
     * Maps an integer reservation code to a drawable through an exact switch. The codes are
     * grouped in blocks: 101–105, 201–212, 301–311, 401–411, 501–505 and 601–605 plus 612–622. Any
     * other value, including 0 or a negative number, is logged as "reservation_" followed by the
     * number and gets house_blue. For example, 999 logs "reservation_999".
     */
    public static int getReservationDrawableResourceId(int pos) {
        switch (pos) {
            case 503:
                return R.drawable.cable_usb_vga_hdmi;
            case 504:
                return R.drawable.speaker_hifi;
            case 505:
                return R.drawable.theatre;
            case 201:
                return R.drawable.laptop_black;
            case 202:
                return R.drawable.workstation_black;
            case 203:
                return R.drawable.printer5;
            case 204:
                return R.drawable.camera2;
            case 205:
                return R.drawable.camcorder;
            case 206:
                return R.drawable.presentation_screen_piechart;
            case 207:
                return R.drawable.headset;
            case 208:
                return R.drawable.transistor_radio;
            case 209:
                return R.drawable.cd;
            case 210:
                return R.drawable.film;
            case 211:
                return R.drawable.violin;
            case 212:
                return R.drawable.beamer;
            case 613:
                return R.drawable.house_yellow;
            case 612:
                return R.drawable.house_green;
            case 615:
                return R.drawable.house_grey;
            case 614:
                return R.drawable.house_red;
            case 616:
                return R.drawable.soccer_field;
            case 617:
                return R.drawable.basketbal_field;
            case 618:
                return R.drawable.bycicle_orange;
            case 619:
                return R.drawable.traffic_cone;
            case 620:
                return R.drawable.spoon_fork;
            case 621:
                return R.drawable.coffee_cup;
            case 622:
                return R.drawable.bankcard;
            case 401:
                return R.drawable.apple;
            case 402:
                return R.drawable.banana;
            case 403:
                return R.drawable.die;
            case 404:
                return R.drawable.basketball;
            case 405:
                return R.drawable.bullet_ball_red;
            case 406:
                return R.drawable.bullet_ball_grey;
            case 407:
                return R.drawable.bullet_ball_green;
            case 408:
                return R.drawable.bullet_ball_blue;
            case 409:
                return R.drawable.bullet_ball_yellow;
            case 410:
                return R.drawable.gamepad;
            case 411:
                return R.drawable.tablet;
            case 101:
                return R.drawable.house_blue;
            case 102:
                return R.drawable.flatbuilding;
            case 103:
                return R.drawable.compasses;
            case 104:
                return R.drawable.compress;
            case 105:
                return R.drawable.hammer2;
            case 501:
                return R.drawable.trolley;
            case 502:
                return R.drawable.suitcase_grey;
            case 301:
                return R.drawable.potion_yellow;
            case 302:
                return R.drawable.palette2;
            case 303:
                return R.drawable.smartphone;
            case 304:
                return R.drawable.medical_bag;
            case 305:
                return R.drawable.schoolbord;
            case 306:
                return R.drawable.book_blue;
            case 307:
                return R.drawable.books;
            case 308:
                return R.drawable.calculator;
            case 309:
                return R.drawable.drawing_utensils;
            case 310:
                return R.drawable.megaphone;
            case 311:
                return R.drawable.car_monovolume_orange;
            case 601:
                return R.drawable.classroom_blue;
            case 602:
                return R.drawable.classroom_green;
            case 603:
                return R.drawable.classroom_yellow;
            case 604:
                return R.drawable.classroom_red;
            case 605:
                return R.drawable.classroom_grey;
            // House_blue is also the icon for code 101, so an unknown code looks the same as 101
            // on screen. Only the log tells the two apart.
            default:
                Application.getInstance().appComponent.crashLogger().logResourceDrawableKey("reservation_" + pos);
                return R.drawable.house_blue;
        }
    }

    /**
     * Chooses an icon for a module name. It lowercases the name, then tests an ordered chain that
     * mixes exact equals checks with substring contains checks, and the first hit wins. For
     * example, "CourseNews" becomes "coursenews" and matches exactly, giving news. A value like
     * "mytests" matches contains("tests") and gets preferences. The module must not be null.
     */
    public static int getResourceIdByModule(String module) {
        module = module.toLowerCase();
        // Piechart is the starting value. It is kept only by the survey/enquetes branch, because
        // every other branch overwrites it.
        int resourceId = R.drawable.piechart;

        if (module.equals("messages")) {
            resourceId = R.drawable.messages;
        } else if (module.equals("intradesk")) {
            resourceId = R.drawable.intradesk;
        } else if (module.equals("weblinks")) {
            resourceId = R.drawable.earth_location;
        } else if (module.equals("skore")) {
            resourceId = R.drawable.gradebook;
        } else if (module.equals("coursenews") || module.equals("news")) {
            resourceId = R.drawable.news;
        } else if (module.equals("uploadzone")) {
            resourceId = R.drawable.uploadzone;
        } else if (module.contains("agenda")) {
            resourceId = R.drawable.address_book2;
        } else if (module.contains("exercises")) {
            resourceId = R.drawable.exercises_default;
        } else if (module.contains("tests")) {
            resourceId = R.drawable.preferences;
        } else if (module.contains("wiki")) {
            resourceId = R.drawable.pencil3;
        } else if (module.contains("forum")) {
            resourceId = R.drawable.message;
        } else if (module.contains("tasks")) {
            resourceId = R.drawable.tasks;
        } else if (module.contains("docs")) {
            resourceId = R.drawable.document;
        } else if (module.contains("lpaths")) {
            resourceId = R.drawable.step;
        } else if (module.equals("cooperate")) {
            resourceId = R.drawable.handshake;
        } else if (module.equals("documents")) {
            resourceId = R.drawable.document;
        } else if (module.equals("survey") || module.equals("enquetes")) {
            // surveys keep the default pie chart icon
        } else if (module.equals("portfolio")) {
            resourceId = R.drawable.folder2_blue;
        } else if (module.equals("photos")) {
            resourceId = R.drawable.camera2;
        } else if (module.equals("lvs")) {
            resourceId = R.drawable.lvs_icon_human;
        } else if (module.equals("printingcenter")) {
            resourceId = R.drawable.printer5;
        } else {
            Application.getInstance().appComponent.crashLogger().logResourceDrawableKey(module);
            resourceId = R.drawable.mime_unknown;
        }
        return resourceId;
    }
    
}
