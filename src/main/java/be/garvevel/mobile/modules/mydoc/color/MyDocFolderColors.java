/*
 * Lists the folder colours a user can pick. Each constant pairs a drawable resource id, a
 * lowercase colour name string and a string resource id for its label. The three getters return
 * these values unchanged, and the declaration order fixes the order that values() returns them in.
 */
package be.garvevel.mobile.modules.mydoc.color;

import be.garvevel.mobile.R;

public enum MyDocFolderColors {

    RED(R.drawable.ic_folder_red, "red", R.string.my_doc_red),
    BROWN(R.drawable.ic_folder_brown, "brown", R.string.my_doc_brown),
    ORANGE(R.drawable.ic_folder_orange, "orange", R.string.my_doc_orange),
    GREEN(R.drawable.folder_green, "green", R.string.my_doc_green),
    YELLOW(R.drawable.folder_yellow, "yellow", R.string.my_doc_yellow),
    AQUA(R.drawable.ic_folder_aqua, "aqua", R.string.my_doc_aqua),
    BLUE(R.drawable.folder_blue, "blue", R.string.my_doc_blue),
    PINK(R.drawable.ic_folder_pink, "pink", R.string.my_doc_pink),
    PURPLE(R.drawable.ic_folder_purple, "purple", R.string.my_doc_purple),
    WHITE(R.drawable.ic_folder_white, "white", R.string.my_doc_white),
    BLACK(R.drawable.ic_folder_black, "black", R.string.my_doc_black);

    private final int drawable;
    /**
     * Plain lowercase text such as "red" for RED, unlike the other two fields, which hold resource
     * ids.
     */
    private final String newColorName;
    /**
     * A string resource id, not text, so it has to be resolved through a Context to get the label
     * that is shown.
     */
    private final int displayName;

    MyDocFolderColors(int drawable, String newColorName, int displayName) {
        this.drawable = drawable;
        this.newColorName = newColorName;
        this.displayName = displayName;
    }

    public final int getDrawable() {
        return drawable;
    }

    public final String getNewColorName() {
        return newColorName;
    }

    public final int getDisplayName() {
        return displayName;
    }
}
