/*
 * Represents one message participant built from a message detail user or a teacher, and exposes it
 * through RecipientViewModel. Much of its behaviour derives from the combined id, an
 * underscore-separated string of four parts whose second part is a one-character type. getType and
 * getTypeByCombinedId extract that type, and the background colour, the drawable and the
 * main-account check all branch on it. Equality and hashing cover all seven fields.
 */
package be.garvevel.mobile.model.messages;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.model.messages.MessageDetailUser;
import be.garvevel.mobile.model.teacher.MyTeacher;
import be.garvevel.mobile.utils.IconHelper;

import java.io.Serializable;
import java.util.Objects;

public class User implements Serializable, RecipientViewModel {

    private String id;
    private String label;
    private String schoolname;
    private String sex;
    private String iconclass;
    private String avatarurl;
    private int recipientMemberCount;

    public User() {
    }

    public User(MessageDetailUser user) {
        // Builds the id in the four-part form the type parsers expect; ssID 12, type 1, userID 345
        // and userLT 0 give "12_1_345_0", whose type is "1".
        this.id = user.getSsID() + "_" + user.getType() + "_" + user.getUserID() + "_" + user.getUserLT();
        this.label = user.getName();
        this.schoolname = null;
        this.sex = user.getSex();
        this.iconclass = user.getIconclass();
        this.avatarurl = user.getAvatarurl();
        this.recipientMemberCount = user.getRecipientMemberCount();
    }

    public User(MyTeacher teacher) {
        // The teacher's own combined id is used as is, so the type-based colour and icon apply
        // only if it follows the four-part form.
        this.id = teacher.getCombinedId();
        this.label = teacher.getName();
        this.schoolname = null;
        this.sex = null;
        this.iconclass = null;
        this.avatarurl = teacher.getUserPictureUrl();
        // A teacher counts as a single recipient and has no sex or icon class, so isWoman is
        // false.
        this.recipientMemberCount = 1;
    }

    @NonNull
    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", label='" + label + '\'' +
                ", schoolname='" + schoolname + '\'' +
                ", sex='" + sex + '\'' +
                ", iconclass='" + iconclass + '\'' +
                ", avatarurl='" + avatarurl + '\'' +
                ", recipientMemberCount=" + recipientMemberCount +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        // Every field takes part, so two Users with the same id but different labels are not
        // equal; hashCode uses the same fields to stay consistent.
        return recipientMemberCount == user.recipientMemberCount && Objects.equals(id, user.id) && Objects.equals(label, user.label) && Objects.equals(schoolname, user.schoolname) && Objects.equals(sex, user.sex) && Objects.equals(iconclass, user.iconclass) && Objects.equals(avatarurl, user.avatarurl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, label, schoolname, sex, iconclass, avatarurl, recipientMemberCount);
    }

    @Override
    public String getAvatarUrl() {
        return avatarurl;
    }

    @NonNull
    @Override
    public String getCombinedId() {
        return id;
    }

    @Nullable
    @Override
    public ColorStateList getBackgroundColor(Context context) {
        // A null type from a malformed id returns null before the switch.
        String type = getTypeByCombinedId();
        if (type == null) {
            return null;
        }
        // Type "1" is green, "2" blue and "3" orange; any other single-character type falls
        // through to null.
        switch (type) {
            case "1": {
                return ContextCompat.getColorStateList(context, R.color.message_receiver_green_fill);
            }
            case "2": {
                return ContextCompat.getColorStateList(context, R.color.message_receiver_blue_fill);
            }
            case "3": {
                return ContextCompat.getColorStateList(context, R.color.message_receiver_orange_fill);
            }
        }
        return null;
    }

    /**
     * A main account also needs the id's last character to be "0": "12_1_345_0" is one,
     * "12_1_345_2" is not.
     */
    @Override
    public boolean isUserMainAccount() {
        // An id not in the four-part form has a null type and is not a main account.
        return "1".equals(getType()) && getCombinedId().endsWith("0");
    }

    @Override
    public String getName() {
        return label;
    }

    public void setName(String label) {
        this.label = label;
    }

    @DrawableRes
    @Override
    public int getImageResource() {
        // combined id has the form ssID_type_userID_userLT
        String[] splittedId = getCombinedId().split("_");
        // split runs on the id, so the id must be non-null here; only ids with four parts and a
        // one-character type reach the switch, and all others get the default user drawable.
        if (splittedId.length == 4 && splittedId[1].length() == 1) {
            // Type "1" gives the woman drawable only when sex is "f" and otherwise breaks out to
            // the default; types "2" and "3" use the group icon chosen by iconclass, so "5_2_77_1"
            // returns that group icon.
            switch (splittedId[1]) {
                case "1": {
                    if (isWoman()) {
                        return R.drawable.woman3;
                    }
                    break;
                }
                case "2":
                case "3": {
                    return IconHelper.getGroupClassIconByName(iconclass);
                }
            }
        }
        return R.drawable.user1;
    }

    public boolean isWoman() {
        return sex != null && sex.equals("f");
    }

    @Override
    public int getRecipientMemberCount() {
        return recipientMemberCount;
    }

    @Override
    public String getSchoolName() {
        return schoolname;
    }

    public String getTypeByCombinedId() {
        // String.split drops trailing empty parts, so an id like "1_2_3_" yields three parts and a
        // null type.
        String[] splittedId = id.split("_");
        if (splittedId.length == 4 && splittedId[1].length() == 1) {
            return splittedId[1];
        }
        return null;
    }

    /**
     * Same parse as getTypeByCombinedId, but it reads the id through getCombinedId.
     */
    public String getType() {
        String[] splittedId = getCombinedId().split("_");
        if (splittedId.length == 4 && splittedId[1].length() == 1) {
            return splittedId[1];
        }
        return null;
    }
}
