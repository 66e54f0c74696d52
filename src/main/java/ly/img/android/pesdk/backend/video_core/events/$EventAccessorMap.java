/*
 * Registers the video-core event accessors for the composition operation and the audio mix player
 * once, when this class is first initialized.
 */
package ly.img.android.pesdk.backend.video_core.events;

import java.util.HashMap;

import ly.img.android.pesdk.backend.decoder.sound.$AudioSourceMixPlayer_EventAccessor;
import ly.img.android.pesdk.backend.decoder.sound.AudioSourceMixPlayer;
import ly.img.android.pesdk.backend.operator.rox.$RoxVideoCompositionOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.RoxVideoCompositionOperation;

public final class $EventAccessorMap {
    public static final HashMap<Class<?>, Class<?>> classAccessorsMap;

    static {
        // Aliases the base package's map instead of building a new one, so the puts below add to
        // the same map other lookups read; a later put for the same class replaces the earlier
        // accessor.
        classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;

        classAccessorsMap.size();

/* Operator */

        classAccessorsMap.put(RoxVideoCompositionOperation.class, $RoxVideoCompositionOperation_EventAccessor.class);
/* Decoder */

        classAccessorsMap.put(AudioSourceMixPlayer.class, $AudioSourceMixPlayer_EventAccessor.class);

    }
}
