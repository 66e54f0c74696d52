/*
 * An entry shown on the dashboard through SMSCDashboardItem: title, description and dateDescript
 * become the dashboard title, subtitle and footnote, and the icon comes from IconHelper, keyed by
 * the module string. The entry can carry a nested Link and is passed between Android components as
 * a Parcelable. Every public string constant is lowercase, which matches setModule lowercasing
 * what it stores. writeToParcel and Pns(Parcel) must keep the same field order.
 */
package be.garvevel.mobile.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.ImageViewType;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardItem;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.TextViewImageData;
import be.garvevel.mobile.utils.IconHelper;

public class Pns implements Parcelable, SMSCDashboardItem
{
    public static final String UPLOADZONE         = "uploadzone";
    public static final String AGENDA_TASK_ALERT  = "agenda_task_alert";
    public static final String AGENDA_TEST_ALERT  = "agenda_test_alert";
    public static final String AGENDA_MATERIAL_ALERT = "agenda_material_alert";
    public static final String AGENDA_TASK        = "agenda_task";
    public static final String AGENDA_SUBJECT     = "agenda_subject";
    public static final String AGENDA_TEST        = "agenda_test";
    public static final String LVS                = "lvs";
    public static final String SKORE              = "skore";
    public static final String NEWS               = "news";
    public static final String DOCS               = "docs";
    public static final String MESSAGES           = "messages";
    public static final String PRINTING_CENTER    = "printingcenter";
    public static final String WEBLINKS           = "weblinks";

    private String id;
    private String pnsID;
    private String title;
    private String description;
    private String dateDescript;
    /**
     * Stored as an int, 1 or 0; isRead treats only 1 as read, and setRead writes 1 or 0.
     */
    private int    read;
    private String module;
    private String color;

    private Link link;
    private String dateTime;

    public Pns()
    {
    }

    public Pns(Parcel in)
    {
        this.id = in.readString();
        this.pnsID = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.dateDescript = in.readString();
        this.read = in.readInt();
        this.module = in.readString();
        this.color = in.readString();

        // readValue uses the type tag that writeValue stored, so a null link comes back as null;
        // the Link class loader lets the Parcel locate Link's CREATOR.
        this.link = (Link) in.readValue(Link.class.getClassLoader());
    }

    public String getColor()
    {
        return color;
    }

    @Override public String getDashboardFootnote()
    {
        return dateDescript;
    }

    /**
     * The icon follows the module string, lowercased when it was stored through setModule; the
     * result is whatever IconHelper returns for that string.
     */
    @Override public Integer getDashboardImageResource()
    {
        return IconHelper.getResourceIdByModule(getModule());
    }

    @Override public String getDashboardImageURL()
    {
        return null;
    }

    @Override public String getDashboardSubtitle()
    {
        return description;
    }

    @Override public TextViewImageData getDashboardTextviewImage()
    {
        return null;
    }

    @Override public String getDashboardTitle()
    {
        return title;
    }

    public String getDateDescript()
    {
        return dateDescript;
    }

    public String getDateTime()
    {
        return dateTime;
    }

    public String getDescription()
    {
        return description;
    }

    public String getId()
    {
        return id;
    }

    /**
     * Pairs with getDashboardImageResource, which is the only image getter here that returns a
     * value; the URL getter and the text-image getter both return null.
     */
    @Override public ImageViewType getImageViewType()
    {
        return ImageViewType.IMAGE_RESOURCE;
    }

    public Link getLink()
    {
        return link;
    }

    public String getModule()
    {
        return module;
    }

    public String getPnsID()
    {
        return pnsID;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isRead()
    {
        return read == 1;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public void setDateDescript(String dateDescript)
    {
        this.dateDescript = dateDescript;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setLink(Link link)
    {
        this.link = link;
    }

    public void setModule(String moduleName)
    {
        // Lowercased on entry, so "NEWS" is stored as "news", the same form as the constants
        // above; a null moduleName throws NullPointerException.
        this.module = moduleName.toLowerCase();
    }

    public void setPnsID(String pnsID)
    {
        this.pnsID = pnsID;
    }

    public void setRead(boolean read)
    {
        this.read = read ? 1 : 0;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Layout: five strings, the read int, then two more strings in field order, and finally the
     * link through writeValue, which tags the type and allows null; Pns(Parcel) reads everything
     * back in this same order.
     */
    @Override public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.id);
        dest.writeString(this.pnsID);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.dateDescript);
        dest.writeInt(this.read);
        dest.writeString(this.module);
        dest.writeString(this.color);

        dest.writeValue(this.link);
    }

    public static final Creator<Pns> CREATOR = new Creator<Pns>()
    {
        public Pns createFromParcel(Parcel source)
        {
            return new Pns(source);
        }

        public Pns[] newArray(int size)
        {
            return new Pns[size];
        }
    };

    @Override public int describeContents()
    {
        return 0;
    }
}
