/*
 * Holds one Brush, a FloatPointList of coordinates, a finished flag and a per-chunk set of
 * Callback listeners. Equality uses only points and brush; the parcel form adds the flag but
 * leaves out callbacks, so every chunk, built or unparcelled, starts with a new empty handler. A
 * static counter counts constructions.
 */
package ly.img.android.pesdk.backend.brush.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import ly.img.android.pesdk.utils.CallSet;
import ly.img.android.pesdk.utils.FloatPointList;

public class PaintChunk implements Parcelable {


    /**
     * Incremented by both constructors and never decreased here, so it counts chunks created, not
     * chunks alive.
     */
    public static long brushChunkCounter;

    public interface Callback {
        void brushChunkChanged(PaintChunk paintChunk);

        void brushChunkFinished(PaintChunk paintChunk);
    }


    public static final class CallbackHandler extends CallSet<Callback> {
        /**
         * Private, yet still callable from the enclosing PaintChunk, so only chunks create
         * handlers.
         */
        private CallbackHandler() {
        }
    }

    public CallbackHandler callbackHandler;

    /**
     * 使用的画笔
     */
    public final Brush brush;
    /**
     * 点的坐标列表
     */
    public final FloatPointList points;

    public boolean isFinished;

    public PaintChunk(Brush brush) {
        ++brushChunkCounter;
        this.brush = brush;
        this.points = new FloatPointList();
        callbackHandler = new CallbackHandler();
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PaintChunk that = (PaintChunk) o;

        // isFinished and callbackHandler are ignored, so finished and unfinished chunks with equal
        // points and brush compare equal; hashCode uses the same two fields.
        if (points != null ? !points.equals(that.points) : that.points != null) {
            return false;
        }
        return brush != null ? brush.equals(that.brush) : that.brush == null;

    }

    @Override
    public void finalize() throws Throwable {
        // Clears the listener set under the handler's own lock when the chunk is finalized,
        // dropping references to registered callbacks.
        if (callbackHandler != null) {
            callbackHandler.lock.lock();
            callbackHandler.set.clear();
            callbackHandler.lock.unlock();
        }
    }

    @Override
    public int hashCode() {
        int result = points != null ? points.hashCode() : 0;
        result = 31 * result + (brush != null ? brush.hashCode() : 0);
        return result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the first points.size floats of the backing array; with an array of length
        // 16 and size 6, six floats go out.
        dest.writeFloatArray(Arrays.copyOf(points.elementData, points.size));
        dest.writeParcelable(brush, flags);
        dest.writeByte(isFinished ? (byte) 1 : (byte) 0);
    }

    public PaintChunk(Parcel in) {
        ++brushChunkCounter;
        // Reads in write order: floats, then brush, then the flag byte, where any nonzero byte
        // means finished.
        points = new FloatPointList(in.createFloatArray());
        brush = in.readParcelable(Brush.class.getClassLoader());
        isFinished = in.readByte() != 0;
        callbackHandler = new CallbackHandler();
    }

    public static final Creator<PaintChunk> CREATOR = new Creator<PaintChunk>() {
        @Override
        public PaintChunk createFromParcel(Parcel source) {
            return new PaintChunk(source);
        }

        @Override
        public PaintChunk[] newArray(int size) {
            return new PaintChunk[size];
        }
    };
}
