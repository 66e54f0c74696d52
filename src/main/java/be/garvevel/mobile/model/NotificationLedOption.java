/*
 * Seven fixed choices, each pairing an ARGB colour int with the string resource for its label.
 * DEFAULT and OFF both carry colour 0, so the colour alone cannot tell them apart; compare the
 * constant instead.
 */
package be.garvevel.mobile.model;

import android.graphics.Color;

import be.garvevel.mobile.R;

import java.util.Arrays;
import java.util.List;

/**
 * The notification light choices: the system default, off, or one colour. The name is what the
 * preferences store.
 */
public enum NotificationLedOption {
    DEFAULT(0, R.string.led_option_default),
    OFF(0, R.string.led_option_off),
    RED(Color.RED, R.string.led_option_red),
    GREEN(Color.GREEN, R.string.led_option_green),
    BLUE(Color.BLUE, R.string.led_option_blue),
    YELLOW(Color.YELLOW, R.string.led_option_yellow),
    WHITE(Color.WHITE, R.string.led_option_white);

    private final int color;
    private final int stringResId;

    NotificationLedOption(int color, int stringResId) {
        this.color = color;
        this.stringResId = stringResId;
    }

    public int getColor() {
        return color;
    }

    public int getStringResId() {
        return stringResId;
    }

    public static List<NotificationLedOption> getOptions() {
        // Arrays.asList gives a fixed-size list over a fresh values() array, so add and remove
        // throw UnsupportedOperationException.
        return Arrays.asList(values());
    }
}
