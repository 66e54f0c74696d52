/*
 * Holds the three string identifiers of a notification user and carries them across Android
 * parcels; getGarvevelUniqueID joins them into one key.
 */
package be.garvevel.mobile.common.model.notifications;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationUser implements Parcelable {
	public String userID;
	public String userLT;
	public String ssID;

	public NotificationUser() {}

	public NotificationUser(String userID, String userLT, String ssID) {
		this.userID = userID;
		this.userLT = userLT;
		this.ssID = ssID;
	}

	/**
	 * Joins as ssID_userID_userLT, so "12", "5" and "3" give "12_5_3"; a null field appears as the
	 * text "null" under Java string concatenation.
	 */
	public String getGarvevelUniqueID() {
		return ssID + '_' + userID + '_' + userLT;
	}

	public String getSsID() {
		return ssID;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserLT() {
		return userLT;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The Parcel constructor reads the strings back in this same order, so the two must change
	 * together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userID);
		dest.writeString(userLT);
		dest.writeString(ssID);
	}

	public NotificationUser(Parcel in) {
		userID = in.readString();
		userLT = in.readString();
		ssID = in.readString();
	}

	public static final Creator<NotificationUser> CREATOR = new Creator<NotificationUser>() {
		@Override
		public NotificationUser createFromParcel(Parcel in) {
			return new NotificationUser(in);
		}

		@Override
		public NotificationUser[] newArray(int size) {
			return new NotificationUser[size];
		}
	};
}
