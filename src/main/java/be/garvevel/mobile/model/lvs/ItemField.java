/*
 * Models one form field whose raw string value is read according to its type: option ids for
 * radio, select and check, a JSON array of attachments for attach, epoch seconds for date, HTML
 * for textarea, and plain text otherwise. getValuesList, getRealValue and isVisible each switch on
 * type to pick the right reading, and the private lookups resolve ids against options. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so a new field must go
 * at the same position in both.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import be.garvevel.mobile.common.DateFormatters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemField implements Parcelable {

    public static final String TYPE_TITLE = "title";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_TEXT_AREA = "textarea";
    public static final String TYPE_SELECT = "select";
    public static final String TYPE_RADIO = "radio";
    public static final String TYPE_CHECK = "check";
    public static final String TYPE_DATE = "date";
    public static final String TYPE_ATTACH = "attach";

    public static final Creator<ItemField> CREATOR = new Creator<ItemField>() {
        @Override
        public ItemField createFromParcel(Parcel in) {
            return new ItemField(in);
        }

        @Override
        public ItemField[] newArray(int size) {
            return new ItemField[size];
        }
    };
    private int id;
    private String label;
    private String type;
    private String defaultvalue;
    private String tooltip;
    private int mandatory;
    private List<ItemFieldOption> options;
    private String value;
    /**
     * Visibility flag from the data, counted as set only when it equals 1.
     */
    private int isVisible;

    public ItemField() {
        options = new ArrayList<>();
    }

    public ItemField(Parcel in) {
        id = in.readInt();
        label = in.readString();
        type = in.readString();
        defaultvalue = in.readString();
        tooltip = in.readString();
        mandatory = in.readInt();
        // A leading 0x01 byte means a list follows; any other byte restores options as null.
        if (in.readByte() == 0x01) {
            options = new ArrayList<>();
            in.readList(options, ItemFieldOption.class.getClassLoader());
        } else {
            options = null;
        }
        value = in.readString();
        isVisible = in.readInt();
    }

    /**
     * Resolves the single option id held in value: value "4" returns the value of the option with
     * id 4, or the raw "4" when no option matches. An empty or null value gives "", and a
     * non-numeric value makes parseInt throw NumberFormatException. It iterates options, so
     * options must be non-null whenever value is set.
     */
    private String getValueFromAnOption() {
        if (value != null && !value.isEmpty()) {
            int val = Integer.parseInt(value);

            for (ItemFieldOption option : options) {
                if (option.getId() == val) {
                    return option.getValue();
                }
            }

            return value;
        }

        return "";
    }

    /**
     * Resolves comma-separated ids: "2,7" yields the values of options 2 then 7. Unmatched ids are
     * dropped rather than kept raw. Pieces are parsed as they are, so "2, 7" makes parseInt throw
     * on " 7".
     */
    private List<String> getValuesFromOptions() {
        List<String> valuesList = new ArrayList<>();

        if (value != null && !value.isEmpty()) {
            String[] valuesArray = value.split(",");

            for (String aValuesArray : valuesArray) {
                int val = Integer.parseInt(aValuesArray);

                for (ItemFieldOption option : options) {
                    if (option.getId() == val) {
                        valuesList.add(option.getValue());
                    }
                }
            }
        }

        return valuesList;
    }

    /**
     * Never returns null: a null result or any exception while parsing value yields an empty list,
     * which isVisible relies on for attach fields.
     */
    public List<Attachment> getAttachments() {
        try {
            List<Attachment> attachments = Attachment.jsonArrayToList(value);

            return (attachments == null) ? new ArrayList<>() : attachments;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public String getDefaultvalue() {
        return defaultvalue;
    }

    public int getId() {
        return id;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public String getLabel() {
        return label;
    }

    public int getMandatory() {
        return mandatory;
    }

    public List<ItemFieldOption> getOptions() {
        return options;
    }

    public CharSequence getRealValue() {
        switch (type) {
            // Date takes milliseconds, so the stored seconds are multiplied by 1000; a null or
            // non-numeric value throws NumberFormatException. A null type makes this String switch
            // throw NullPointerException.
            case TYPE_DATE:
                // value holds a unix timestamp in seconds
                Date date = new Date(Long.parseLong(value) * 1000);
                SimpleDateFormat simpleDateFormat = DateFormatters.dMMMMyyyy;

                return simpleDateFormat.format(date);
            case TYPE_ATTACH:
                List<Attachment> attachments = Attachment.jsonArrayToList(value);
                // Shows the first attachment's label, or the raw value when the array is empty;
                // parse exceptions are not caught in this branch.
                return attachments.size() > 0 ? attachments.get(0).getLabel() : value;
            case TYPE_TEXT_AREA:
                // Html.fromHtml returns a styled Spanned, which is why the method returns
                // CharSequence.
                return Html.fromHtml(value);
            case TYPE_TEXT:
            default:
                return value;
        }
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setDefaultvalue(String defaultvalue) {
        this.defaultvalue = defaultvalue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMandatory(int mandatory) {
        this.mandatory = mandatory;
    }

    public void setOptions(List<ItemFieldOption> options) {
        this.options = options;
    }

    /**
     * Title fields follow only the flag. Attach fields ignore the flag and show when at least one
     * attachment parses. Every other type needs the flag at 1 and a non-empty value.
     */
    public boolean isVisible() {
        switch (type) {
            case TYPE_TITLE:
                return isVisible == 1;
            case TYPE_ATTACH:
                return !getAttachments().isEmpty();
            default:
                return isVisible == 1 && value != null && !value.isEmpty();
        }
    }

    public void setTooltip(String title) {
        this.tooltip = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Radio and select give a one-element list, holding "" when nothing is chosen. Check gives the
     * resolved values of all chosen ids, possibly none. Any other type gives an empty list.
     */
    public List<String> getValuesList() {
        List<String> valuesList = new ArrayList<>();

        switch (type) {
            case TYPE_RADIO:
            case TYPE_SELECT:
                valuesList.add(getValueFromAnOption());
                break;
            case TYPE_CHECK:
                valuesList = getValuesFromOptions();
                break;
            default:
                break;
        }

        return valuesList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(label);
        dest.writeString(type);
        dest.writeString(defaultvalue);
        dest.writeString(tooltip);
        dest.writeInt(mandatory);
        // The marker byte lets the reader tell a null options list from an empty one.
        if (options == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(options);
        }
        dest.writeString(value);
        dest.writeInt(isVisible);
    }
}
