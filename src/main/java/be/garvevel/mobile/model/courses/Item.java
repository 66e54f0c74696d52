/*
 * Holds one entry of a course tree, such as a course, a news, document, task or exercise node, or
 * an upload zone and its files. Instances are filled through setters or Gson, which the
 * SerializedName annotations use, and are passed between Android components as Parcelables. Nested
 * entries live in the children list and are parcelled recursively with the parent. Display helpers
 * turn the raw server strings and 0/1 int flags into icons, dates and localized labels. Some
 * helpers reach the Application singleton for the logged-in user, the session or the locale, so
 * the app component must be set up before they are called.
 */
package be.garvevel.mobile.model.courses;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.model.SMSCItem;
import be.garvevel.mobile.multilayout.SMSCMultiLayoutItem;
import be.garvevel.mobile.utils.IconHelper;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Most boolean attributes are stored as ints in which only 1 counts as true, so a value such as 2
 * reads as false through the is… getters. The setters always store 1 or 0.
 */
public class Item implements Parcelable, SMSCItem, SMSCMultiLayoutItem {
    /**
     * Marker itemID that getRoot() gives to the synthetic top-level item.
     */
    public static final String ROOTID = "Courses_RooT";

    /**
     * Lets Parcel rebuild items through the Item(Parcel) constructor. This includes the children
     * and any nested Item values read back by readList.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    /**
     * Orders items by userClassName using case-sensitive String.compareTo. For example, "3A" sorts
     * before "3a" and "4B".
     */
    public static final Comparator<Item> COMPARE_UPLOADZONE_USERS = new Comparator<Item>() {
        @Override
        public int compare(Item o1, Item o2) {
            return o1.getUserClassName().compareTo(o2.getUserClassName());
        }
    };
    /**
     * Restored from JSON or from a parcel. It drives the drawable, description casing and equals()
     * checks.
     */
    private ItemType type;
    /**
     * Nullable. The parcel writes a 0/1 presence byte before the long, so null survives a round
     * trip.
     */
    private Long courseID;
    private Long courseSsID;
    /**
     * 1 marks an item that can hold children, read through isCollection().
     */
    private int isCollection;
    private String title;
    private String subtitle;
    private String icon;
    private String iconUrl;
    private int bitmask;
    private String parentID;
    private String itemID;
    private String mime;
    private String name;
    private String url;
    private int nrchildren;
    private String userClassName;
    private int userID;
    private int userLT;
    private String userFullName;
    private int userSsID;
    private String uploadzoneopened;
    private String deadLineDate;
    private String uploadTijdStart;
    private String uploadTijdStop;
    private int isTeacher;
    private String filename;
    private int isnewfile;
    private List<File> files;
    private String description;
    private int notSupportediOs;
    private String detail;
    private String date;
    private String label;
    private String placement;
    private String msg;
    @SerializedName("msg_short")
    private String msgShort;
    private String avatarUrl;
    @SerializedName("uploadzone_type")
    private UploadZoneType uploadZoneType;
    private String upload_userRef;
    private int upload_allowupload;
    private String mtime;
    private String uploadername;
    private int uploaderSsID;
    private int uploaderUserID;
    private int uploaderUserLT;
    private String color;
    private int selected;
    private int hasDeadline;
    private int doDownload;
    private int isMimeIcon;
    private int allowCorrection;
    private int allowdelete;
    private int downloadAllowed;
    private String ephorus;
    private PlagiarismInfo plagiarismInfo;

    private boolean uploadAllowedAantal;
    /**
     * -1 means the number of uploads is unlimited; any other value is shown as a plural count.
     */
    private int uploadAllowedAantalNumber;
    private boolean uploadAllowedTijd;

    private boolean ephorusEnabled;
    private int numberOfChildren;
    private int hasNewChildren;

    /**
     * Not read by Gson mapping here, so it defaults to false unless set. It is parcelled as a
     * single byte.
     */
    private boolean forceOpen = false;
    /**
     * Preferred over icon when the SVG icon URL is built. It is not written to the parcel, so a
     * restored item has it null and falls back to getIcon().
     */
    private String newIcon;
    /**
     * Nullable child items. They are kept as given and not copied, so the caller's list is shared.
     */
    private List<Item> children;

    public Item() {
        // default constructor
    }

    /**
     * Returns an item with only the required fields for
     * the course root.
     *
     * @return the course root item
     */
    public static Item getRoot() {
        Item item = new Item();
        item.setItemID(Item.ROOTID);
        item.setType(ItemType.course.name());
        item.setCollection(true);
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must line up, in order and type, with a read in Item(Parcel). Adding,
        // removing or reordering a field on one side only shifts every later read.
        dest.writeValue(this.type);
        // writeLong cannot take null, so a 0x00/0x01 flag byte records whether a value follows.
        if (courseID == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeLong(this.courseID);
        }
        if (courseSsID == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeLong(this.courseSsID);
        }
        dest.writeInt(this.isCollection);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.icon);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.bitmask);
        dest.writeString(this.parentID);
        dest.writeString(this.itemID);
        dest.writeString(this.detail);
        dest.writeString(this.label);
        dest.writeString(this.placement);
        dest.writeString(this.msg);
        dest.writeString(this.msgShort);
        dest.writeString(this.date);
        dest.writeInt(this.selected);
        dest.writeString(this.name);
        dest.writeString(this.color);
        dest.writeString(this.description);
        dest.writeString(this.mime);
        dest.writeString(this.filename);
        dest.writeInt(this.doDownload);
        dest.writeString(this.mtime);
        dest.writeInt(this.isMimeIcon);
        dest.writeString(this.url);
        dest.writeInt(this.hasDeadline);
        dest.writeString(this.deadLineDate);
        // Same presence flag as for the ids, so that a null list comes back as null and not as an
        // empty list.
        if (files == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.files);
        }
        dest.writeInt(this.notSupportediOs);
        // Booleans are written as single bytes. The reader treats any non-zero byte as true.
        dest.writeByte((byte) (forceOpen ? 0x01 : 0x00));
        dest.writeValue(this.uploadZoneType);
        dest.writeInt(this.isTeacher);
        dest.writeString(this.uploadzoneopened);
        dest.writeInt(this.upload_allowupload);
        dest.writeString(this.upload_userRef);
        dest.writeString(this.userClassName);
        dest.writeInt(this.userID);
        dest.writeInt(this.userLT);
        dest.writeInt(this.userSsID);
        dest.writeString(this.avatarUrl);
        dest.writeInt(this.allowCorrection);
        dest.writeInt(this.allowdelete);
        dest.writeInt(this.downloadAllowed);
        dest.writeString(this.ephorus);
        dest.writeInt(this.isnewfile);
        dest.writeInt(this.nrchildren);
        dest.writeString(this.uploadername);
        dest.writeInt(this.uploaderSsID);
        dest.writeInt(this.uploaderUserID);
        dest.writeInt(this.uploaderUserLT);
        dest.writeString(this.userFullName);
        // Written with writeValue, so the reader must pass a class loader that can resolve the
        // concrete type.
        dest.writeValue(this.plagiarismInfo);
        dest.writeByte((byte) (uploadAllowedAantal ? 0x01 : 0x00));
        dest.writeInt(this.uploadAllowedAantalNumber);
        dest.writeByte((byte) (uploadAllowedTijd ? 0x01 : 0x00));
        dest.writeString(this.uploadTijdStart);
        dest.writeString(this.uploadTijdStop);
        dest.writeByte((byte) (ephorusEnabled ? 0x01 : 0x00));
        if (children == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            // Each child is written through writeToParcel again, so deep trees are serialized
            // recursively.
            dest.writeList(this.children);
        }
        dest.writeInt(this.numberOfChildren);
        dest.writeInt(this.hasNewChildren);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Only the presence flags decide
     * whether courseID, courseSsID, files and children are read or left null.
     */
    public Item(Parcel in) {
        this.type = (ItemType) in.readValue(ItemType.class.getClassLoader());
        if (in.readByte() == 0x00) {
            courseID = null;
        } else {
            courseID = in.readLong();
        }
        if (in.readByte() == 0x00) {
            courseSsID = null;
        } else {
            courseSsID = in.readLong();
        }
        this.isCollection = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.icon = in.readString();
        this.iconUrl = in.readString();
        this.bitmask = in.readInt();
        this.parentID = in.readString();
        this.itemID = in.readString();
        this.detail = in.readString();
        this.label = in.readString();
        this.placement = in.readString();
        this.msg = in.readString();
        this.msgShort = in.readString();
        this.date = in.readString();
        this.selected = in.readInt();
        this.name = in.readString();
        this.color = in.readString();
        this.description = in.readString();
        this.mime = in.readString();
        this.filename = in.readString();
        this.doDownload = in.readInt();
        this.mtime = in.readString();
        this.isMimeIcon = in.readInt();
        this.url = in.readString();
        this.hasDeadline = in.readInt();
        this.deadLineDate = in.readString();
        // Files are read only when the flag byte is exactly 0x01. This mirrors the writer, which
        // emits 0x01 for a non-null list.
        if (in.readByte() == 0x01) {
            files = new ArrayList<File>();
            in.readList(files, File.class.getClassLoader());
        } else {
            files = null;
        }
        this.notSupportediOs = in.readInt();
        this.forceOpen = in.readByte() != 0x00;
        this.uploadZoneType = (UploadZoneType) in.readValue(UploadZoneType.class.getClassLoader());
        this.isTeacher = in.readInt();
        this.uploadzoneopened = in.readString();
        this.upload_allowupload = in.readInt();
        this.upload_userRef = in.readString();
        this.userClassName = in.readString();
        this.userID = in.readInt();
        this.userLT = in.readInt();
        this.userSsID = in.readInt();
        this.avatarUrl = in.readString();
        this.allowCorrection = in.readInt();
        this.allowdelete = in.readInt();
        this.downloadAllowed = in.readInt();
        this.ephorus = in.readString();
        this.isnewfile = in.readInt();
        this.nrchildren = in.readInt();
        this.uploadername = in.readString();
        this.uploaderSsID = in.readInt();
        this.uploaderUserID = in.readInt();
        this.uploaderUserLT = in.readInt();
        this.userFullName = in.readString();
        this.plagiarismInfo = (PlagiarismInfo) in.readValue(PlagiarismInfo.class.getClassLoader());
        this.uploadAllowedAantal = in.readByte() != 0x00;
        this.uploadAllowedAantalNumber = in.readInt();
        this.uploadAllowedTijd = in.readByte() != 0x00;
        this.uploadTijdStart = in.readString();
        this.uploadTijdStop = in.readString();
        this.ephorusEnabled = in.readByte() != 0x00;
        if (in.readByte() == 0x01) {
            children = new ArrayList<Item>();
            // The Item class loader lets readList rebuild nested items through CREATOR.
            in.readList(children, Item.class.getClassLoader());
        } else {
            children = null;
        }
        this.numberOfChildren = in.readInt();
        this.hasNewChildren = in.readInt();
    }

    /**
     * compare the item against the given item
     *
     * @param item to compare against
     * @return true if identical
     * @desc when the item id is set only the types and item ids are compared;
     * otherwise course id, parent id and title are compared as well,
     * the type and title are skipped when they are null on this item
     */
    public boolean equals(Item item) {
        // does the types match
        if ((this.type != null) && (!this.type.equals(item.type))) return false;
        // does the id match the given id
        if (((this.itemID != null) && (item.itemID == null)) || ((this.itemID == null) && (item.itemID != null))) return false;
        // Once both items have an itemID, that id alone decides the result, and course, parent and
        // title are not checked.
        if (this.itemID != null) return this.itemID.equals(item.itemID);

        // Null courseIDs or parentIDs only match each other: one null and one set gives false.
        if (((this.courseID != null) && (item.courseID == null)) || ((this.courseID == null) && (item.courseID != null))) return false;
        if ((this.courseID != null) && (!this.courseID.equals(item.courseID))) return false;
        if (((this.parentID != null) && (item.parentID == null)) || ((this.parentID == null) && (item.parentID != null))) return false;
        if ((this.parentID != null) && (!this.parentID.equals(item.parentID))) return false;
        // does the title match the given title
        if ((this.title != null) && (!this.title.equals(item.title))) return false;
        return true;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getBitmask() {
        return bitmask;
    }

    public List<Item> getChildrenList() {
        // A missing list yields a fresh empty list. Items added to that returned list are not
        // stored on this item; use setChildrenList for that.
        return children == null ? new ArrayList<>() : children;
    }

    public String getColor() {
        return color;
    }

    public Long getCourseID() {
        return courseID;
    }

    public Long getCourseSsID() {
        return courseSsID;
    }

    public String getDate() {
        return date;
    }

    /**
     * Reparses the stored deadline with the Joda formatter and reformats it with the yyyyMMddHHmm
     * formatter. Any failure, including a null or differently shaped value, is logged and the raw
     * string is returned unchanged.
     */
    public String getDeadlineDate() {
        try {
            final DateTime dateTime;
            dateTime = DateFormatters.JodaDateTimeFormat_yyyyMMdd_HHmmss.parseDateTime(deadLineDate);
            return DateFormatters.yyyyMMddHHmm.format(dateTime.toDate());
        } catch (Exception e) {
            Timber.e(e);
        }
        return deadLineDate;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getEphorus() {
        return ephorus;
    }

    /**
     * Shows the user's full name for uploadcorrection zones and the uploader's name otherwise, in
     * bold. It then shows the date split into date and time parts. If the date does not parse, the
     * raw date string is appended instead.
     */
    public CharSequence getFileUserInformation() {
        final String name = uploadZoneType == UploadZoneType.uploadcorrection ? userFullName : uploadername;
        try {
            final Date date = DateFormatters.yyyyMMddHHmmss.parse(this.date);
            return Html.fromHtml("<b>" + name + "</b>, " + DateFormatters.yyyyMMdd.format(date) + ", "
                + DateFormatters.HHmm.format(date));
        } catch (ParseException e) {
            return Html.fromHtml("<b>" + name + "</b>, " + this.date);
        }
    }

    public String getFilename() {
        return filename;
    }

    public List<File> getFiles() {
        return files;
    }

    /**
     * Maps four folder icon names to their upload-zone drawable names. Any other value passes
     * through unchanged.
     */
    public String getIcon() {
        switch (icon) {
            case "folder_uz":
                return "uz_folder_green";
            case "folder_ephorus":
                return "uz_folder_blue";
            case "folder_uz_invisible":
                return "uz_folder_green_not_active";
            case "folder_ephorus_invisible":
                return "uz_folder_blue_not_active";
            default:
                return icon;
        }
    }

    public int getIconId() {
        // Looks up the drawable from the raw icon field, not from the name mapped by getIcon().
        return IconHelper.getMimeIconDrawableResourceId(icon);
    }

    public String getIconUrl() {
        // Normalizes an empty string to null, so callers need only a null check.
        return (iconUrl == null || iconUrl.isEmpty()) ? null : iconUrl;
    }

    @Override
    public String getId() {
        // Requires courseID to be set: a null courseID throws NullPointerException here.
        return courseID.toString();
    }

    public String getItemID() {
        return itemID;
    }

    public String getLabel() {
        return label;
    }

    public String getMime() {
        return mime;
    }

    /**
     * Returns the same mime field as getMime().
     */
    public String getMimeType() {
        return mime;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgShort() {
        return msgShort;
    }

    @Override
    public String getMultiLayoutItemDescription() {
        final StringBuilder builder = new StringBuilder();
        if (this.description != null && !this.description.isEmpty() && this.type == ItemType.course) {
            builder.append(this.description);
        }
        if(this.subtitle != null && !this.subtitle.isEmpty()) {
            if(builder.length() > 0) {
                builder.append(" • ");
            }
            builder.append(this.subtitle);
        }
        if (getType() == ItemType.course) {
            return builder.toString();
        } else {
            return builder.toString().toUpperCase();
        }
    }

    @Override
    public String getMultiLayoutItemIconUrl() {
        final String iconStr = newIcon != null && !newIcon.isEmpty() ? newIcon : getIcon();
        final String domain = Application.getInstance().appComponent.userManager().getLoggedInUser().getDomain();
        return "https://" + domain + "/smsc/svg/" + iconStr + "/" + iconStr + "_24x24.svg";
    }

    @Override
    public int getMultiLayoutItemIconId() {
        return getIconId();
    }

    @Override
    public String getMultiLayoutItemTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public int getNrchildren() {
        return nrchildren;
    }

    public int getNumberOfChildren() {
        return numberOfChildren;
    }

    public String getParentID() {
        return parentID;
    }

    public String getPlacement() {
        return placement;
    }

    public PlagiarismInfo getPlagiarismInfo() {
        return plagiarismInfo;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getTime() {
        // mtime is a numeric string. A null or non-numeric value yields 0 instead of an exception.
        long time = 0;
        try {
            time = Long.parseLong(mtime);
        } catch (Exception ignore) {
            // catch all, no need to process the exception
        }

        return time;
    }

    public String getTitle() {
        return title;
    }

    public ItemType getType() {
        return type;
    }

    public Integer getTypeDrawable() {
        // The chalkboard drawable serves as the result both for a null type and for any type not
        // listed below.
        Integer typeDrawable = R.drawable.grey_schoolbord;
        if (getType() == null) return typeDrawable;
        switch (getType()) {
            case news:
                typeDrawable = R.drawable.grey_star;
                break;
            case weblinks:
                typeDrawable = R.drawable.grey_earth;
                break;
            case documents:
                typeDrawable = R.drawable.ic_file_empty;
                break;
            case tasks:
                typeDrawable = R.drawable.grey_tasks;
                break;
            case uploadzone:
                typeDrawable = R.drawable.grey_import;
                break;
            case exercises:
                typeDrawable = R.drawable.grey_exercises;
                break;
            default:
                typeDrawable = R.drawable.grey_schoolbord;
                break;
        }

        return typeDrawable;
    }

    public int getUploadAllowedAantalNumber() {
        return uploadAllowedAantalNumber;
    }

    public String getUploadTijdStart() {
        return uploadTijdStart;
    }

    public String getUploadTijdStop() {
        return uploadTijdStop;
    }

    public UploadZoneType getUploadZoneType() {
        return uploadZoneType;
    }

    public String getUpload_userRef() {
        return upload_userRef;
    }

    public int getUploaderSsID() {
        return uploaderSsID;
    }

    public int getUploaderUserID() {
        return uploaderUserID;
    }

    public int getUploaderUserLT() {
        return uploaderUserLT;
    }

    public String getUploadername() {
        return uploadername;
    }

    /**
     * A false upload-count flag shows the closed message, whatever the number. Otherwise -1 shows
     * the unlimited text. Any other number picks the plural form by quantity and also passes that
     * number as the format argument. For example, 3 selects the quantity-3 plural with 3 filled
     * in.
     */
    public String getUploadzoneFolderCountString(Context context) {
        if (!isUploadAllowedAantal()) {
            return context.getString(R.string.SMSC_UPLOADZONE_DETAIL_CLOSED_MESSAGE_UPLOADS);
        }

        // no limitation on the number of uploads, this is uploadAllowedAantalNumber == -1
        if (uploadAllowedAantalNumber == -1) {
            return context.getString(R.string.SMSC_UPLOADZONE_DETAIL_COUNT_INFINITY);
        }

        // the number of uploads is limited, display that number
        return context.getResources().getQuantityString(R.plurals.number_of_files, uploadAllowedAantalNumber, uploadAllowedAantalNumber);
    }

    public String getUploadzoneFolderDescriptionString(Context context) {
        // Falls back to a fixed "no about" text when the subtitle is null or empty.
        if (subtitle == null || subtitle.isEmpty()) {
            return context.getString(R.string.SMSC_UPLOADZONE_DETAIL_NO_ABOUT);
        } else {
            return subtitle;
        }
    }

    /**
     * If both times parse, a localized from–to range is returned without checking
     * uploadAllowedTijd. The locale comes from the application context, not from the context that
     * is passed in.
     */
    public String getUploadzoneFolderTimeString(Context context) {
        try {
            final Date beginTime = DateFormatters.yyyyMMddHHmmss.parse(uploadTijdStart);
            final Date endTime = DateFormatters.yyyyMMddHHmmss.parse(uploadTijdStop);
            return String.format(context.getResources().getString(R.string.SMSC_UPLOADZONE_DETAIL_TIME_FROM_TO),
                DateFormatters.EEEEdMMMMyyyyHHmm(LanguageUtils.getLocale(Application.getInstance().appComponent.appContext())).format(beginTime),
                DateFormatters.EEEEdMMMMyyyyHHmm(LanguageUtils.getLocale(Application.getInstance().appComponent.appContext())).format(endTime));
        } catch (Exception e) {
            // Any parse failure, including a null time, lands here. The fallbacks are tried in
            // order: the closed text if uploadAllowedTijd is false, then the unlimited text if
            // either bound is missing, and otherwise the raw strings in the range format.
            if (!uploadAllowedTijd) {
                return context.getString(R.string.SMSC_UPLOADZONE_DETAIL_CLOSED_MESSAGE_TIME);
            } else if (uploadTijdStart == null || uploadTijdStart.isEmpty()
                || uploadTijdStop == null || uploadTijdStop.isEmpty()) {
                return context.getString(R.string.SMSC_UPLOADZONE_DETAIL_TIME_UNLIMITED);
            } else {
                return String.format(context.getResources().getString(R.string.SMSC_UPLOADZONE_DETAIL_TIME_FROM_TO),
                    uploadTijdStart, uploadTijdStop);
            }
        }
    }

    public String getUploadzoneopened() {
        return uploadzoneopened;
    }

    public String getUrl() {
        return url;
    }

    public String getUserClassName() {
        return userClassName;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public int getUserID() {
        return userID;
    }

    public int getUserLT() {
        return userLT;
    }

    public int getUserSsID() {
        return userSsID;
    }

    public boolean hasFiles() {
        // Judges file presence by a non-empty url only; the files list is not consulted.
        return !(url == null || url.isEmpty());
    }

    public boolean isAllowCorrection() {
        return allowCorrection == 1;
    }

    public boolean isAllowdelete() {
        return allowdelete == 1;
    }

    public boolean isCollection() {
        return isCollection == 1;
    }

    public boolean isDeadline() {
        return hasDeadline == 1;
    }

    public boolean isDownload() {
        return doDownload == 1;
    }

    public boolean isDownloadAllowed() {
        return downloadAllowed == 1;
    }

    public boolean isEphorusEnabled() {
        return ephorusEnabled;
    }

    public boolean isForceOpen() {
        return forceOpen;
    }

    public boolean isHasNewChildren() {
        return hasNewChildren == 1;
    }

    public boolean isIsnewfile() {
        return isnewfile == 1;
    }

    public boolean isMimeIcon() {
        return isMimeIcon == 1;
    }

    public boolean isSelected() {
        return selected == 1;
    }

    public boolean isSupported() {
        // Only a stored 0 counts as supported, so an unset field reads as supported.
        return notSupportediOs == 0;
    }

    public boolean isTeacher() {
        return isTeacher == 1;
    }

    public boolean isUploadAllowedAantal() {
        return uploadAllowedAantal;
    }

    public boolean isUploadAllowedTijd() {
        return uploadAllowedTijd;
    }

    public boolean isUploadZoneOpen() {
        // A teacher account in the current session always sees the zone as open. Other users need
        // uploadzoneopened to be exactly "open", and the check is case-sensitive.
        return Application.getInstance().appComponent.sessionManager().getSession().getAccount().isTeacher()
            || (uploadzoneopened != null && uploadzoneopened.equals("open"));
    }

    public boolean isUpload_allowupload() {
        return upload_allowupload == 1;
    }

    public void setAllowCorrection(boolean allowCorrection) {
        this.allowCorrection = allowCorrection ? 1 : 0;
    }

    public void setAllowdelete(boolean allowdelete) {
        this.allowdelete = allowdelete ? 1 : 0;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBitmask(int bitmask) {
        this.bitmask = bitmask;
    }

    public void setChildrenList(List<Item> children) {
        this.children = children;
    }

    public void setCollection(boolean collection) {
        this.isCollection = collection ? 1 : 0;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCourseID(Long courseID) {
        this.courseID = courseID;
    }

    public void setCourseSsID(Long courseSsID) {
        this.courseSsID = courseSsID;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeadline(boolean deadline) {
        this.hasDeadline = deadline ? 1 : 0;
    }

    public void setDeadlineDate(String deadlineDate) {
        this.deadLineDate = deadlineDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDownload(boolean download) {
        this.doDownload = download ? 1 : 0;
    }

    public void setDownloadAllowed(boolean downloadAllowed) {
        this.downloadAllowed = downloadAllowed ? 1 : 0;
    }

    public void setEphorus(String ephorus) {
        this.ephorus = ephorus;
    }

    public void setEphorusEnabled(boolean ephorusEnabled) {
        this.ephorusEnabled = ephorusEnabled;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public void setForceOpen(boolean forceOpen) {
        this.forceOpen = forceOpen;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsnewfile(boolean isnewfile) {
        this.isnewfile = isnewfile ? 1 : 0;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setMimeIcon(boolean mimeIcon) {
        this.isMimeIcon = mimeIcon ? 1 : 0;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgShort(String msgShort) {
        this.msgShort = msgShort;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNrchildren(int nrchildren) {
        this.nrchildren = nrchildren;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setPlagiarismInfo(PlagiarismInfo plagiarismInfo) {
        this.plagiarismInfo = plagiarismInfo;
    }

    public void setSelected(boolean selected) {
        this.selected = selected ? 1 : 0;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSupported(boolean notSupportediOs) {
        this.notSupportediOs = notSupportediOs ? 1 : 0;
    }

    public void setTeacher(boolean teacher) {
        this.isTeacher = teacher ? 1 : 0;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public void setType(String type) {
        // Enum.valueOf needs the exact constant name. An unknown name throws
        // IllegalArgumentException and null throws NullPointerException.
        this.type = ItemType.valueOf(type);
    }

    public void setUploadAllowedAantal(boolean uploadAllowedAantal) {
        this.uploadAllowedAantal = uploadAllowedAantal;
    }

    public void setUploadAllowedAantalNumber(int uploadAllowedAantalNumber) {
        this.uploadAllowedAantalNumber = uploadAllowedAantalNumber;
    }

    public void setUploadAllowedTijd(boolean uploadAllowedTijd) {
        this.uploadAllowedTijd = uploadAllowedTijd;
    }

    public void setUploadTijdStart(String uploadTijdStart) {
        this.uploadTijdStart = uploadTijdStart;
    }

    public void setUploadTijdStop(String uploadTijdStop) {
        this.uploadTijdStop = uploadTijdStop;
    }

    public void setUploadZoneType(String type) {
        // Same exact-name rule as setType(String): an unmatched value throws rather than leaving
        // the field null.
        this.uploadZoneType = UploadZoneType.valueOf(type);
    }

    public void setUpload_allowupload(boolean upload_allowupload) {
        this.upload_allowupload = upload_allowupload ? 1 : 0;
    }

    public void setUpload_userRef(String upload_userRef) {
        this.upload_userRef = upload_userRef;
    }

    public void setUploaderSsID(int uploaderSsID) {
        this.uploaderSsID = uploaderSsID;
    }

    public void setUploaderUserID(int uploaderUserID) {
        this.uploaderUserID = uploaderUserID;
    }

    public void setUploaderUserLT(int uploaderUserLT) {
        this.uploaderUserLT = uploaderUserLT;
    }

    public void setUploadername(String uploadername) {
        this.uploadername = uploadername;
    }

    public void setUploadzoneopened(String uploadzoneopened) {
        this.uploadzoneopened = uploadzoneopened;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserClassName(String userClassName) {
        this.userClassName = userClassName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserLT(int userLT) {
        this.userLT = userLT;
    }

    public void setUserSsID(int userSsID) {
        this.userSsID = userSsID;
    }
}
