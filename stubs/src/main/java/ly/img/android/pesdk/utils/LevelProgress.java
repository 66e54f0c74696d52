// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.TreeSet;

/**
 * The progress of a task made of levels of steps: level 0 is the whole, each deeper level is the
 * progress within the current step of the level above it.
 */
public class LevelProgress {
    public static final MathContext mathContext = MathContext.DECIMAL64;

    public TreeSet<Level> progressLevels = new TreeSet<>();

    public class Level implements Comparable<Level> {
        public final BigDecimal step;
        public final BigDecimal stepCount;
        public final int level;

        public Level(long step, long stepCount, int level) {
            this.step = BigDecimal.valueOf(step);
            this.stepCount = BigDecimal.valueOf(Math.max(1, stepCount));
            this.level = level;
        }

        @Override
        public int compareTo(Level other) {
            return Integer.compare(level, other.level);
        }
    }

    /** The whole progress from 0 to 1. */
    public BigDecimal getProgress() {
        BigDecimal progress = BigDecimal.ZERO;
        BigDecimal scale = BigDecimal.ONE;
        for (Level level : progressLevels) {
            progress = progress.add(level.step.multiply(scale).divide(level.stepCount, mathContext));
            scale = scale.divide(level.stepCount, mathContext);
        }
        return progress.min(BigDecimal.ONE);
    }
}
