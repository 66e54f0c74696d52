/*
 * Breaks a string into display lines and hands them to a WorkerSafe that draws on a worker thread.
 * invalidateSize splits the text at newlines into fixedBreaksMarker, optionally sets width to the
 * widest line, then calls calculateStops to wrap each line into width-fitting segments in
 * dynamicBreaksMarker. Both arrays hold [start, end) character ranges, ended by a row whose start
 * is -1. pushStateToWorker copies text, width, paint, segments and bounds into the WorkerSafe's
 * next buffers under its lock, and the worker calls update to move them into its safe buffers
 * before drawing.
 */
package ly.img.android.pesdk.backend.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.Arrays;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;

/**
 * Splits text into lines that fit a given width and hands the layout to a worker for drawing.
 */
@MainThread
public class TextInBoundsDrawer {

    public WorkerSafe workerSafe = new WorkerSafe();

    public TextPaint paint;
    public String text = "";
    public int width = 0;
    public Paint.FontMetrics fontMetrics;
    public int dynamicLineCount = 0;
    /**
     * Rows are [start, end) ranges of newline-separated lines; a start of -1 ends the list, and
     * the array grows by 100 rows when full.
     */
    public int[][] fixedBreaksMarker = new int[100][2];
    /**
     * Rows are [start, end) ranges of wrapped lines after calculateStops, ended by a -1 start;
     * dynamicLineCount holds their count.
     */
    public int[][] dynamicBreaksMarker = new int[100][2];
    /**
     * How far glyphs reach left of x = 0, used as the negative left edge in getRealBounds.
     */
    public int minimalHorizontalPadding = 0;

    /**
     * When false, a line with no whitespace runs on to the next space and width may grow to fit
     * it.
     */
    public boolean allowInWordBreak = true;


    @MainThread
    public TextInBoundsDrawer() {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(1000);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setHinting(Paint.HINTING_OFF);

        paint = textPaint;
        width = 0;
    }

    /**
     * Grows by 100 rows; the old row arrays are reused by reference, so the caller must replace
     * its field with the result.
     */
    @MainThread
    public static int[][] updateSplitArraySize(int[][] last) {
        int[][] next = new int[last.length + 100][2];
        System.arraycopy(last, 0, next, 0, last.length);
        return next;
    }

    /**
     * Needs fixedBreaksMarker ended by -1, as invalidateSize leaves it. Returns the largest right
     * edge among the newline-separated lines plus one pixel.
     */
    @MainThread
    public int calculateFitSize() {
        int max = 0;
        int fixedLineCount = fixedBreaksMarker.length;
        for (int lineNumber = 0; lineNumber < fixedLineCount; lineNumber++) {
            if (fixedBreaksMarker[lineNumber][0] == -1) {
                break;
            }
            Rect rect = RectRecycler.obtain();
            paint.getTextBounds(text, fixedBreaksMarker[lineNumber][0], fixedBreaksMarker[lineNumber][1], rect);

            int right = rect.right;
            RectRecycler.recycle(rect);
            max = Math.max(max, right);
        }

        return max + 1;
    }

    @SuppressWarnings("unused")
    @MainThread
    public float getLineHeight() {
        // Metrics are read from paint on the first call and reused on later calls.
        if (fontMetrics == null) {
            fontMetrics = paint.getFontMetrics();
        }
        Paint.FontMetrics fm = fontMetrics;
        return fm.bottom - fm.top;
    }

    /**
     * For each newline-separated line, repeatedly finds the longest prefix of the remainder whose
     * measured right edge is at most width, moves the break back to just after a whitespace if one
     * exists, stores the segment and continues from the break.
     */
    @MainThread
    public void calculateStops() {

        dynamicLineCount = 0;
        int fixedLineCount = fixedBreaksMarker.length;
        int dynamicLines = 0;
        for (int lineNumber = 0; lineNumber < fixedLineCount; lineNumber++) {
            if (fixedBreaksMarker[lineNumber][0] == -1) {
                break;
            }
            int breakPointer = fixedBreaksMarker[lineNumber][1];
            int lastBreakPointer = fixedBreaksMarker[lineNumber][0];

            // An empty line from two adjacent newlines is kept as an empty segment so it still
            // takes a line of height.
            if (lastBreakPointer == breakPointer) {
                if (dynamicLines >= dynamicBreaksMarker.length) {
                    dynamicBreaksMarker = updateSplitArraySize(dynamicBreaksMarker);
                }
                dynamicBreaksMarker[dynamicLines][0] = lastBreakPointer;
                dynamicBreaksMarker[dynamicLines][1] = breakPointer;
                dynamicLines++;
                continue;
            }

            while (lastBreakPointer < breakPointer) {
                String part = text;
                int startOffset = lastBreakPointer;
                int end = breakPointer;

                // binary search for the longest part that fits into the width
                int m = end - startOffset;
                // The search range runs from 0 to twice the remainder length, so the first probe
                // is the whole remainder; if that fits, reachedEnd is set at once. Example: 10
                // chars left and 6 fit: probe 10 is too wide, n = m = 9; 4 fits, k = 5; 7 is too
                // wide, n = m = 6; 5 fits, k = 6; 6 fits, k = 7 > n, so m = 6.
                int n = m << 1;
                int k = 0;
                boolean reachedEnd = false;
                while (k <= n) {
                    // Shift binds looser than subtraction, so this is (n - k) / 2 + k.
                    int l = (n - k >> 1) + k;


                    int subStringEndIndex = startOffset + l;
                    Rect rect = RectRecycler.obtain();

                    paint.getTextBounds(part, startOffset, subStringEndIndex, rect);


                    int right = rect.right;

                    RectRecycler.recycle(rect);

                    // Too wide: lengths above l - 1 are excluded, and m tracks that bound, which
                    // ends as the longest fitting length.
                    if (width < right) {
                        n = l - 1;
                        m = n;
                    } else if (width > right) {
                        k = l + 1;
                        if (subStringEndIndex >= end) {
                            reachedEnd = true;
                            break;
                        }
                    } else {
                        m = l;
                        break;
                    }
                }

                int stop;
                if (reachedEnd) {
                    stop = end;
                } else if (m < 1) {
                    stop = startOffset + 1;
                } else {
                    stop = m + startOffset;
                    if (stop > part.length()) {
                        stop = part.length();
                    } else {

                        boolean foundWhitespace = false;
                        // Scans back for whitespace, stopping before the first two characters of
                        // the segment; the break goes after the whitespace, which stays on this
                        // line and is dropped when drawing.
                        for (int checkIndex = stop - 1; checkIndex > startOffset + 1; checkIndex--) {
                            String char_at_check = new StringBuilder("").append(part.charAt(checkIndex))
                                    .toString();
                            if (char_at_check.trim().isEmpty()) {
                                stop = checkIndex + 1;
                                foundWhitespace = true;
                                break;
                            }
                        }
                        // without in-word breaks the line runs on to the next space
                        if (!foundWhitespace && !allowInWordBreak) {
                            // Moves stop to just past the next space, or to the line end if none
                            // follows.
                            while (stop < end) {
                                if (part.charAt(stop) == ' ') {
                                    stop++;
                                    break;
                                }
                                stop++;
                            }
                            stop = Math.min(stop, end);
                        }
                    }
                }

                if (dynamicLines >= dynamicBreaksMarker.length) {
                    dynamicBreaksMarker = updateSplitArraySize(dynamicBreaksMarker);
                }
                dynamicBreaksMarker[dynamicLines][0] = startOffset;
                dynamicBreaksMarker[dynamicLines][1] = stop;
                dynamicLines++;

                lastBreakPointer = stop;
            }

        }
        dynamicLineCount = dynamicLines;
        if (dynamicLines >= dynamicBreaksMarker.length) {
            dynamicBreaksMarker = updateSplitArraySize(dynamicBreaksMarker);
        }
        // Terminator row for readers of dynamicBreaksMarker; the grow before it keeps room for
        // this row.
        dynamicBreaksMarker[dynamicLines][0] = -1;

        Rect rect = RectRecycler.obtain();
        int rLeft = 0;
        int max = 0;
        for (int index = 0, dynamicBreaksMarkerLength = dynamicBreaksMarker.length;
             index < dynamicBreaksMarkerLength; index++) {
            if (dynamicBreaksMarker[index][0] == -1) {
                break;
            }
            paint.getTextBounds(text, dynamicBreaksMarker[index][0], dynamicBreaksMarker[index][1], rect);

            max = Math.max(max, rect.right);
            // A negative left bound means a glyph reaches left of the origin; the largest such
            // overhang becomes the horizontal padding.
            rLeft = Math.max(rLeft, -rect.left);
        }
        if (!allowInWordBreak) {
            // Without in-word breaks a segment can be wider than width, so width is raised to the
            // widest segment.
            width = Math.max(max, width);
        }
        RectRecycler.recycle(rect);
        minimalHorizontalPadding = Math.max(0, rLeft);
    }

    @MainThread
    @NonNull
    public synchronized MultiRect getRealBounds(MultiRect out) {
        // Spans from the left overhang to width horizontally and one line height per wrapped line
        // vertically.
        out.set(
                -minimalHorizontalPadding,
                0,
                width,
                dynamicLineCount * getLineHeight()
        );

        return out;
    }

    /**
     * Splits the text at each newline into [start, end) ranges that exclude the newline itself.
     * Example: "ab\n\ncd" gives [0,2], [3,3], [4,6], then -1. A trailing newline adds no empty
     * last line, and empty text gives only the terminator. With force, width becomes the fit size
     * of the widest line before wrapping.
     */
    @MainThread
    public final void invalidateSize(boolean force) {
        int lineStartingPoint = 0;
        int lineNumber = 0;
        for (int iterator_pos = 0; iterator_pos < text.length(); iterator_pos++) {
            char iter = text.charAt(iterator_pos);

            if (iter == '\n') {
                if (lineNumber >= fixedBreaksMarker.length) {
                    fixedBreaksMarker = updateSplitArraySize(fixedBreaksMarker);
                }
                fixedBreaksMarker[lineNumber][0] = lineStartingPoint;
                fixedBreaksMarker[lineNumber][1] = iterator_pos;
                lineStartingPoint = iterator_pos + 1;

                lineNumber++;
            }
        }
        if (lineStartingPoint < text.length()) {
            if (lineNumber >= fixedBreaksMarker.length) {
                fixedBreaksMarker = updateSplitArraySize(fixedBreaksMarker);
            }
            fixedBreaksMarker[lineNumber][0] = lineStartingPoint;
            fixedBreaksMarker[lineNumber][1] = text.length();
            lineNumber++;
        }
        if (lineNumber >= fixedBreaksMarker.length) {
            fixedBreaksMarker = updateSplitArraySize(fixedBreaksMarker);
        }
        fixedBreaksMarker[lineNumber][0] = -1;


        if (force) {
            this.width = calculateFitSize();
        }

        calculateStops();
    }

    @MainThread
    public void pushStateToWorker() {
        // The bounds rect is pooled and recycled after pushUnsafeState has copied its values.
        MultiRect textRect = MultiRect.obtain();
        getRealBounds(textRect);

        workerSafe.pushUnsafeState(text, width, paint, dynamicBreaksMarker, textRect);

        textRect.recycle();
    }

    @SuppressWarnings("WeakerAccess")
    @WorkerThread
    public static class WorkerSafe {

        /**
         * A fair lock shared by pushUnsafeState on the main thread and update on the worker; next
         * fields are written only under it.
         */
        public final Lock lock = new ReentrantLock(true);
        public final MultiRect nextBounds = MultiRect.permanent(), safeBounds = MultiRect.permanent();
        public int[][] nextDynamicBreaksMarker = new int[100][2], safeDynamicBreaksMarker = new int[100][2];

        public TextPaint
                nextPaint = new TextPaint(),
                safePaint = new TextPaint();
        public String nextText = null, safeText = null;
        public int nextWidth = 0, safeWidth = 0;
        /**
         * Volatile so update can see a pending push without taking the lock.
         */
        public volatile boolean hasNewData = false;
        public Path path = new Path();


        @WorkerThread
        public void draw(Canvas targetCanvas, boolean safeText) {
            String text = this.safeText;
            if (text == null) {
                text = "";
            }

            float startX;
            switch (safePaint.getTextAlign()) {
                case LEFT:
                    startX = 0;
                    break;
                case CENTER:
                    // Integer division, so an odd width centers half a pixel left.
                    startX = safeWidth / 2;
                    break;
                case RIGHT:
                    startX = safeWidth;
                    break;
                default:
                    throw new RuntimeException("Paint has not Align align");
            }

            float startY = 0;
            Paint.FontMetrics fm = safePaint.getFontMetrics();

            float height = fm.bottom - fm.top;
            for (int i2 = 0, dynamicBreaksMarkerLength = safeDynamicBreaksMarker.length;
                 i2 < dynamicBreaksMarkerLength; i2++) {
                if (safeDynamicBreaksMarker[i2][0] == -1) {
                    break;
                }
                int start = Math.max(safeDynamicBreaksMarker[i2][0], 0);
                int end = Math.min(safeDynamicBreaksMarker[i2][1], text.length());

                // skip a trailing whitespace or control character
                if (end > 1 && text.charAt(end - 1) <= ' ') {
                    end--;
                }

                if (i2 == 0) {
                    // The first baseline is moved down by the font's top so glyphs start at y = 0;
                    // every segment, even an empty one, then moves down one line height.
                    startY -= safePaint.getFontMetrics().top;
                }
                if (end > start) {
                    if (safeText) {
                        targetCanvas.drawText(text, start, end, startX, startY, safePaint);
                    } else {
                        safePaint.getTextPath(text, start, end, startX, startY, path);
                        targetCanvas.drawPath(path, safePaint);
                    }
                }

                startY += height;
            }

        }

        @WorkerThread
        public MultiRect obtainRealRectWithBounds() {
            // Returns a pooled rect copied from safeBounds and widened on all sides by a fifth of
            // the line height.
            MultiRect out = MultiRect.obtain();
            out.set(safeBounds);
            Paint.FontMetrics fm = safePaint.getFontMetrics();

            float height = fm.bottom - fm.top;
            out.addMargin(height / 5);
            return out;
        }

        @WorkerThread
        public WorkerSafe update() {
            // Without new data this returns at once and keeps the previous safe state.
            if (hasNewData) {
                lock.lock();
                safeText = nextText;
                safeWidth = nextWidth;
                safePaint.set(nextPaint);
                safeBounds.set(nextBounds);

                int arrayLength = nextDynamicBreaksMarker.length;
                // A grown array gets a new array; row values are always copied, so no row is shared
                // with the next buffer.
                if (arrayLength != safeDynamicBreaksMarker.length) {
                    safeDynamicBreaksMarker = new int[arrayLength][2];
                }
                for (int i = 0; i < arrayLength; i++) {
                    System.arraycopy(nextDynamicBreaksMarker[i], 0, safeDynamicBreaksMarker[i], 0, 2);
                }
                hasNewData = false;

                lock.unlock();
            }
            return this;
        }

        @MainThread
        private void pushUnsafeState(String nextText, int nextWidth, TextPaint paint, int[][] nextDynamicBreaksMarker, MultiRect bounds) {
            // Text is stored by reference; paint, bounds and segment rows are copied into this
            // object's own instances, so the caller may keep changing its own afterwards.
            lock.lock();
            this.nextText = nextText;
            this.nextWidth = nextWidth;
            this.nextPaint.set(paint);
            nextBounds.set(bounds);

            int arrayLength = nextDynamicBreaksMarker.length;
            if (arrayLength != this.nextDynamicBreaksMarker.length) {
                // A new array with its own rows, not the caller's.
                this.nextDynamicBreaksMarker = new int[arrayLength][2];
            }
            for (int i = 0; i < arrayLength; i++) {
                System.arraycopy(nextDynamicBreaksMarker[i], 0, this.nextDynamicBreaksMarker[i], 0, 2);
            }


            // Set last, still under the lock, so update never copies a partly written state.
            hasNewData = true;
            lock.unlock();
        }
    }
}
