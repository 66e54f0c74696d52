/*
 * Holds one signed-in account's identity, profile flags, OAuth and PKCE values and app settings,
 * and moves it between Android components as a Parcel or by Java serialization. Three numbers,
 * ssID, userID and userLT, identify an account: compareUser matches on them and
 * getGarvevelUniqueID joins them into a key. Several getters derive display values instead of
 * returning a field, such as splitting the name into title and subtitle or mapping the backend
 * language to a locale. writeToParcel and the Parcel constructor must stay field for field in the
 * same order, because values are read back by position.
 */
package be.garvevel.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.common.LanguageUtils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

public class User implements Parcelable, Serializable {
    private long ssID;
    private long userID;
    private long userLT;
    private String domain;
    private String username;
    private String email;
    private String name;
    private String schoolName;
    private String language;
    private boolean isTeacher;
    private boolean isPupil;
    private boolean isMailAddressValid;
    private boolean notification;
    private boolean eula;
    private UserConfig config;
    private int unReadMessageCount;
    private String pinCode;
    private String avatarUrl;
    private boolean askUserInput;
    /**
     * Kept as epoch milliseconds; the getter and setter convert to and from Date.
     */
    private long lastLoggedInDate;
    private String accessToken;     // Oauth 2.0 access token
    private String refreshToken;    // Oauth 2.0 refresh token
    private String identifier;
    private String codeVerifier;    // PKCE code verifier
    private String appLanguage;     // The user's app language; null falls back to the default app language

    /**
     * Starts as unknown so a freshly built User has no null sex; the Parcel path replaces it with
     * whatever value was written.
     */
    private Gender sex = Gender.unknown;
    private VersionWarning versionWarning;

    /**
     * Android calls this to rebuild a User from a Parcel, and it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {

        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Newest login first: for times 200 and 100, Long.compare gives 1 and negation makes it -1, so
     * 200 sorts ahead.
     */
    public static final Comparator<User> COMPARE_LAST_LOGGED_IN_DATE = (user, t1) -> -Long.compare(user.lastLoggedInDate, t1.lastLoggedInDate);

    public User() {
    }

    /**
     * Denies only pupils whose userLT is 1; teachers, and pupils with any other userLT, are
     * allowed.
     */
    public boolean allowMyDocumentsAttachments() {
        return !(isPupil() && getUserLT() == 1);
    }

    /**
     * Matches on the three identifiers only; profile, tokens and settings are ignored, and the
     * argument must be non-null.
     */
    public boolean compareUser(User user) {
        return compareUser(user.ssID, user.userID, user.userLT);
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * The fallback is computed on each call and never stored, so after setAppLanguage(null) the
     * result follows the app default again.
     */
    public String getAppLanguage() {
        return appLanguage == null ? LanguageUtils.appLanguage() : appLanguage;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCodeVerifier() {
        return codeVerifier;
    }

    public UserConfig getConfig() {
        return this.config;
    }

    public String getDomain() {
        return domain;
    }

    public String getEmail() {
        return email;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Builds a new Date on each call, so changing the returned object does not alter this user.
     */
    public Date getLastLoggedInDate() {
        return new Date(lastLoggedInDate);
    }

    /**
     * Only the exact backend code "fra" maps to "fr"; any other value, including null, yields
     * "nl".
     */
    public String getLocaleFromBackend() {
        if (language != null && language.equals("fra")) {
            return "fr";
        } else {
            return "nl";
        }
    }

    public String getName() {
        return name;
    }

    /**
     * With userLT 0 the school name is shown. Otherwise a name like "Last, First" splits on
     * comma-space into two parts and "First" is returned; a name with no separator or with more
     * parts, such as "A, B, C", falls back to the school name.
     */
    public String getNameSubTitle() {
        if (getUserLT() == 0) {
            return getSchoolName();
        } else {
            String[] userNameArray = getName().split(", ");
            if (userNameArray.length == 2) {
                return userNameArray[1];
            } else {
                return getSchoolName();
            }
        }
    }

    /**
     * Mirror of getNameSubTitle: userLT 0, or a name that does not split into exactly two parts,
     * returns the whole name; otherwise the part before the comma, e.g. "Last" from "Last, First".
     */
    public String getNameTitle() {
        if (getUserLT() == 0) {
            return getName();
        } else {
            String[] userNameArray = getName().split(", ");
            if (userNameArray.length == 2) {
                return userNameArray[0];
            } else {
                return getName();
            }
        }
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public Gender getSex() {
        return this.sex;
    }

    /**
     * Joins the same three identifiers compareUser uses with underscores, e.g. ssID 12, userID
     * 345, userLT 1 gives "12_345_1".
     */
    public String getGarvevelUniqueID() {
        return ssID + "_" + userID + "_" + userLT;
    }

    public long getSsID() {
        return ssID;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public long getUserID() {
        return userID;
    }

    public long getUserLT() {
        return userLT;
    }

    public String getUsername() {
        return username;
    }

    public VersionWarning getVersionWarning() {
        return versionWarning;
    }

    /**
     * A PIN of only whitespace counts as no PIN.
     */
    public boolean hasPinCode() {
        return pinCode != null && pinCode.trim().length() > 0;
    }

    /**
     * Checks only that both tokens are present, not whether they are still accepted.
     */
    public boolean hasValidOAuthTokens() {
        return accessToken != null && refreshToken != null;
    }

    public boolean isAskUserInput() {
        return askUserInput;
    }

    public boolean isEula() {
        return eula;
    }

    public boolean isMailAddressValid() {
        return isMailAddressValid;
    }

    public boolean isNotification() {
        return notification;
    }

    public boolean isPupil() {
        return isPupil;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public void setAppLanguage(String language) {
        appLanguage = language;
    }

    public void setAskUserInput(boolean askUserInput) {
        this.askUserInput = askUserInput;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCodeVerifier(String verifier) {
        codeVerifier = verifier;
    }

    public void setConfig(UserConfig config) {
        this.config = config;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEula(boolean eula) {
        this.eula = eula;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * The date must be non-null; only its millisecond value is kept, so later changes to the
     * passed Date have no effect.
     */
    public void setLastLoggedInDate(Date date) {
        this.lastLoggedInDate = date.getTime();
    }

    public void setMailAddressValid(boolean mailAddressValid) {
        isMailAddressValid = mailAddressValid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setPupil(boolean pupil) {
        isPupil = pupil;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSex(Gender sex) {
        this.sex = sex;
    }

    public void setSsID(long ssID) {
        this.ssID = ssID;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserLT(long userLT) {
        this.userLT = userLT;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVersionWarning(VersionWarning versionWarning) {
        this.versionWarning = versionWarning;
    }

    /**
     * Field order here is the wire format: the Parcel constructor reads the same fields in the
     * same order, so adding, removing or reordering a field means changing both. Booleans go out
     * as one byte each, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userID);
        dest.writeLong(this.userLT);
        dest.writeLong(this.ssID);
        dest.writeString(this.domain);
        dest.writeString(this.username);
        dest.writeString(this.email);
        dest.writeString(this.name);
        // writeValue records the value's type along with it, so readValue can restore it, null
        // included.
        dest.writeValue(this.sex);
        dest.writeString(this.schoolName);
        dest.writeString(this.language);
        dest.writeByte((byte) (this.isTeacher ? 1 : 0));
        dest.writeByte((byte) (this.isPupil ? 1 : 0));
        dest.writeByte((byte) (this.isMailAddressValid ? 1 : 0));
        dest.writeByte((byte) (this.notification ? 1 : 0));
        dest.writeByte((byte) (this.eula ? 1 : 0));
        dest.writeValue(this.config);
        dest.writeInt(this.unReadMessageCount);
        dest.writeString(this.pinCode);
        dest.writeString(this.avatarUrl);
        dest.writeByte((byte) (this.askUserInput ? 1 : 0));
        dest.writeLong(this.lastLoggedInDate);
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
        dest.writeString(this.identifier);
        dest.writeString(this.codeVerifier);
        dest.writeString(this.appLanguage);
        dest.writeValue(this.versionWarning);
    }

    /**
     * All three identifiers must match; none alone is treated as identifying an account.
     */
    public boolean compareUser(long ssID, long userID, long userLT) {
        return this.userID == userID && this.userLT == userLT && this.ssID == ssID;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; one mismatch shifts every later
     * read onto the wrong data.
     */
    public User(Parcel in) {
        this.userID = in.readLong();
        this.userLT = in.readLong();
        this.ssID = in.readLong();
        this.domain = in.readString();
        this.username = in.readString();
        this.email = in.readString();
        this.name = in.readString();
        // Each type's class loader is passed so readValue can rebuild the object.
        this.sex = (Gender) in.readValue(Gender.class.getClassLoader());
        this.schoolName = in.readString();
        this.language = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written.
        this.isTeacher = in.readByte() != 0;
        this.isPupil = in.readByte() != 0;
        this.isMailAddressValid = in.readByte() != 0;
        this.notification = in.readByte() != 0;
        this.eula = in.readByte() != 0;
        this.config = (UserConfig) in.readValue(UserConfig.class.getClassLoader());
        this.unReadMessageCount = in.readInt();
        this.pinCode = in.readString();
        this.avatarUrl = in.readString();
        this.askUserInput = in.readByte() != 0;
        this.lastLoggedInDate = in.readLong();
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
        this.identifier = in.readString();
        this.codeVerifier = in.readString();
        this.appLanguage = in.readString();
        this.versionWarning = (VersionWarning) in.readValue(VersionWarning.class.getClassLoader());
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
