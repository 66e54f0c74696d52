/*
 * Loads an SVG source into a SmscHeader's image and shows it with a 48f minimum collapsed height
 * when a string is given; a null string hides the image instead.
 */
package be.garvevel.mobile.ui;

import be.garvevel.extensions.BaseImagesExtKt;
import be.garvevel.mobile.ui.components.header.SmscHeader;
import be.garvevel.mobile.ui.ext.KotlinExtensionsKt;

public final class BaseSmscHeaderExtKt {
    public static final void setSvgIcon(SmscHeader smscHeader, String str) {
        if (str != null) {
            BaseImagesExtKt.loadSvg(smscHeader.getImage(), str, null);
            KotlinExtensionsKt.makeVisible(smscHeader.getImage());
            smscHeader.setMinimumCollapsedHeight(48.0f);
            return;
        }
        KotlinExtensionsKt.makeGone(smscHeader.getImage());
    }
}
