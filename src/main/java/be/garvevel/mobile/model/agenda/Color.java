/*
 * Holds an agenda item's border, background and text colour strings and maps the background string
 * to an oval drawable. The class is Parcelable and writes and reads its three strings in the same
 * order.
 */
package be.garvevel.mobile.model.agenda;

import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.R;

public class Color implements Parcelable
{
	private String border;
	private String background;
	private String text;

	/**
	 * @return the oval drawable id matching the background colour
	 */
	public int getOvalResId()
	{
		// Switching on a null String throws NullPointerException, so null is handled here first.
		if(background == null)	return R.drawable.oval_zilver;
		// Uses an exact, case-sensitive string match on the background. A value written another
		// way, such as uppercase hex or with no leading '#', falls to the default oval_zilver.
		switch(background)
		{
			case "#d0d0d0":	return R.drawable.oval_zilver;
			case "#1a1a1a":	return R.drawable.oval_grafiet;
			case "#3c3c3c":	return R.drawable.oval_lood;
			case "#828282":	return R.drawable.oval_staal;
			case "#d7baf3":	return R.drawable.oval_lavendel;
			case "#582884":	return R.drawable.oval_violet;
			case "#3c1b5c":	return R.drawable.oval_purper;
			case "#7e004a":	return R.drawable.oval_fluweel;
			case "#ce017a":	return R.drawable.oval_rodebosbes;
			case "#fda3d8":	return R.drawable.oval_babyroos;
			case "#ff0097":	return R.drawable.oval_magenta;
			case "#6a1414":	return R.drawable.oval_bordeaux;
			case "#b31616":	return R.drawable.oval_robijn;
			case "#ff0000":	return R.drawable.oval_vermiljoen;
			case "#852a06":	return R.drawable.oval_aarde;
			case "#d33d02":	return R.drawable.oval_koper;
			case "#ff520e":	return R.drawable.oval_appelsien;
			case "#fcb78d":	return R.drawable.oval_mandarijn;
			case "#806601":	return R.drawable.oval_donkergoud;
			case "#c09a03":	return R.drawable.oval_oker;
			case "#ffcc00":	return R.drawable.oval_banaan;
			case "#fee996":	return R.drawable.oval_vanille;
			case "#efabab":	return R.drawable.oval_watermeloen;
			case "#115805":	return R.drawable.oval_ruccola;
			case "#3d990f":	return R.drawable.oval_augurk;
			case "#57d31a":	return R.drawable.oval_kiwi;
			case "#abef89":	return R.drawable.oval_munt;
			case "#9dd2f8":	return R.drawable.oval_zeilen;
			case "#1a96f1":	return R.drawable.oval_hemel;
			case "#123783":	return R.drawable.oval_koningsblauw;
			case "#9559cd":	return R.drawable.oval_lila;
			case "#275fd2":	return R.drawable.oval_ultramarijn;
			default:		return R.drawable.oval_zilver;
		}
	}



	public String getBackground()
	{
		return background;
	}

	public String getBorder()
	{
		return border;
	}

	public String getText()
	{
		return text;
	}

	public void setBackground(String background)
	{
		this.background = background;
	}

	public void setBorder(String border)
	{
		this.border = border;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public Color() {}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The field order here must match the order the Parcel constructor reads them: border,
		// then background, then text.
		dest.writeString(border);
		dest.writeString(background);
		dest.writeString(text);
	}

	public Color(Parcel in) {
		border = in.readString();
		background = in.readString();
		text = in.readString();
	}

	/**
	 * Android uses this creator to rebuild Color instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<Color> CREATOR = new Parcelable.Creator<Color>() {
		@Override
		public Color createFromParcel(Parcel source) {
			return new Color(source);
		}

		@Override
		public Color[] newArray(int size) {
			return new Color[size];
		}
	};
}
