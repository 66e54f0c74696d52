/*
 * Carries a shared gradebook between the gradebook list, screens and server calls. As a
 * GradebookAdapter.IGradebook it shows under the shared-gradebooks header with a pencil or eye
 * icon and no indent. As a Parcelable it can be put into an Intent or Bundle. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, with navigation as
 * a Serializable, so the two must change together.
 */
package be.garvevel.mobile.model.gradebook;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;

import java.io.Serializable;

/**
 * A gradebook another teacher shares with the user (getGradebookShared). navigation.data names
 * the model, group, class and course it opens; userId is the owner, in whose name grades are
 * saved. The whole object is sent back as an argument of getPeriods and getReports.
 */
public class SharedGradebook implements Parcelable, GradebookAdapter.IGradebook {

    private long userId;
    private String username;
    private String avatarUrl;
    private String classcourse;
    private String text;
    /**
     * Only 1 means the user may write (see isWritable); every other value is read-only.
     */
    private int writable;
    private Navigation navigation;

    /**
     * Leaves every field at its default: userId 0, writable 0 (read-only), and strings and
     * navigation null.
     */
    public SharedGradebook() {
    }

    protected SharedGradebook(Parcel in) {
        userId = in.readLong();
        username = in.readString();
        avatarUrl = in.readString();
        classcourse = in.readString();
        text = in.readString();
        writable = in.readInt();
        // readSerializable returns Object, hence the cast. A navigation written as null comes back
        // as null.
        navigation = (Navigation) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(username);
        dest.writeString(avatarUrl);
        dest.writeString(classcourse);
        dest.writeString(text);
        dest.writeInt(writable);
        dest.writeSerializable(navigation);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static field to rebuild the object from a parcel; removing or renaming
     * it breaks unparcelling.
     */
    public static final Creator<SharedGradebook> CREATOR = new Creator<SharedGradebook>() {
        @Override
        public SharedGradebook createFromParcel(Parcel in) {
            return new SharedGradebook(in);
        }

        @Override
        public SharedGradebook[] newArray(int size) {
            return new SharedGradebook[size];
        }
    };

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getClasscourse() {
        return classcourse;
    }

    /**
     * A pencil for a gradebook the user may write in, an eye for one the user may only read.
     */
    @Override
    public int getDrawableResourceId() {
        return isWritable() ? R.drawable.ic_gradebook_writable : R.drawable.eye;
    }

    @Override
    public String getHeaderTitle(Context c) {
        return c.getString(R.string.GRADEBOOK_SHARED_GRADEBOOKS);
    }

    @Override
    public int getIndentLevel() {
        // Shared gradebooks are listed flat, at indent level 0.
        return 0;
    }

    public Navigation getNavigation() {
        return navigation;
    }

    @Override
    public String getText() {
        return text;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isWritable() {
        return writable == 1;
    }

    /**
     * Serializable because writeToParcel writes it with writeSerializable. Data must be
     * Serializable too, or writing throws.
     */
    public static class Navigation implements Serializable {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data implements Serializable {
        private long modelID;
        private long groupID;
        private long classID;
        /**
         * Boxed, unlike the other ids, so the course can be null while model, group and class
         * default to 0.
         */
        private Long courseID;

        public long getClassID() {
            return classID;
        }

        public Long getCourseID() {
            return courseID;
        }

        public long getGroupID() {
            return groupID;
        }

        public long getModelID() {
            return modelID;
        }
    }
}
