/*
 * Plain holder of identifiers, strings and URLs, read through getters and passed between Android
 * components as a Parcelable. Only gradeID has a setter, so the other fields get values through
 * the Parcel constructor or through code that writes fields without setters. writeToParcel and
 * Link(Parcel) must stay in lockstep: a Parcel is positional, so any field added, removed or moved
 * in one must be matched in the other.
 */
package be.garvevel.mobile.model.home;

import android.os.Parcel;
import android.os.Parcelable;

public class Link implements Parcelable
{
    private String msgID;
    private String module;
    private long fileID;
    private String parentID;
    private String date;
    private String uniqueID;
    private long classId;
    private long gradeID;
    private long periodId;
    private long courseSsID;
    /**
     * classID and classId are two separate fields, each with its own getter and its own parcel
     * slot; changing one never changes the other.
     */
    private long classID;
    private long pupilID;

    private long courseID;
    private String itemID;
    private String itemTitle;
    private String openUrl;
    private long itemType;

    private String downloadUrl;

    public long getClassID()
    {
        return classID;
    }

    public long getClassId()
    {
        return classId;
    }

    public long getCourseID()
    {
        return courseID;
    }

    public long getCourseSsID()
    {
        return courseSsID;
    }

    public String getDate()
    {
        return date;
    }

    public String getDownloadUrl()
    {
        return downloadUrl;
    }

    public long getFileID()
    {
        return fileID;
    }

    public long getGradeID()
    {
        return gradeID;
    }

    public String getItemID()
    {
        return itemID;
    }

    public String getItemTitle()
    {
        return itemTitle;
    }

    public long getItemType()
    {
        return itemType;
    }

    public String getModule()
    {
        return module;
    }

    public String getMsgID()
    {
        return msgID;
    }

    public String getOpenUrl()
    {
        return openUrl;
    }

    public String getParentID()
    {
        return parentID;
    }

    public long getPeriodId()
    {
        return periodId;
    }

    public long getPupilID()
    {
        return pupilID;
    }

    public String getUniqueID()
    {
        return uniqueID;
    }

    public void setGradeID(long gradeID)
    {
        this.gradeID = gradeID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order fixes the parcel layout and differs from the declaration order (module
        // goes before msgID, and classID and pupilID come last); the Parcel constructor reads in
        // exactly this sequence.
        dest.writeString(this.module);
        dest.writeString(this.msgID);
        dest.writeLong(this.fileID);
        dest.writeString(this.parentID);
        dest.writeString(this.date);
        dest.writeString(this.uniqueID);

        dest.writeLong(this.gradeID);
        dest.writeLong(this.classId);
        dest.writeLong(this.periodId);

        // writeString accepts null, so unset string fields come back as null, while unset long
        // fields travel as 0.
        dest.writeString(this.downloadUrl);

        dest.writeLong(this.courseSsID);
        dest.writeLong(this.courseID);
        dest.writeString(this.itemID);

        dest.writeString(this.itemTitle);
        dest.writeString(this.openUrl);
        dest.writeLong(this.itemType);

        dest.writeLong(this.classID);
        dest.writeLong(this.pupilID);
    }

    /**
     * Used by Android to rebuild a Link from a Parcel and to allocate typed arrays, for example
     * when a Link nested in another Parcelable is read back with readValue.
     */
    public static final Creator<Link> CREATOR = new Creator<Link>()
    {
        public Link createFromParcel(Parcel source)
        {
            return new Link(source);
        }

        public Link[] newArray(int size)
        {
            return new Link[size];
        }
    };

    public Link()
    {
    }

    /**
     * Reads in the same order writeToParcel wrote; any mismatch would shift every later value, for
     * example a long read from where a string was written.
     */
    public Link(Parcel in)
    {
        this.module = in.readString();
        this.msgID = in.readString();
        this.fileID = in.readLong();
        this.parentID = in.readString();
        this.date = in.readString();
        this.uniqueID = in.readString();

        this.gradeID = in.readLong();
        this.classId = in.readLong();
        this.periodId = in.readLong();

        this.downloadUrl = in.readString();

        this.courseSsID = in.readLong();
        this.courseID = in.readLong();
        this.itemID = in.readString();

        this.itemTitle = in.readString();
        this.openUrl = in.readString();
        this.itemType = in.readLong();

        this.classID = in.readLong();
        this.pupilID = in.readLong();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
