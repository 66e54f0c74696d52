/*
 * Holds one grade or rating result for display, built either from an ArchiveGrade or by unpacking
 * a Parcel. The Parcel constructor and writeToParcel must read and write the fields in the same
 * order, and each boxed number and the options list carries a leading presence byte. The display
 * helpers turn the raw values into text and colours. getResultFull builds "grade/max" or the short
 * rating, the two colour methods choose by percent, and the average and median strings can add a
 * localized label. Most helpers branch on isGradeType or isRatingType, which compare type with the
 * two constants.
 */
package be.garvevel.mobile.model.grades;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.model.gradebook.ArchiveGrade;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class GradesGrade implements Parcelable {

	public static String TYPE_GRADE = "grade";
	public static String TYPE_RATING = "rating";

	private Integer gradeID;
	private String title;
	private List<String> options;
	private String info;
	private String date;
	private Double classAverage;
	private Double classMedian;
	private String type;
    private Double grade;
	private Double max;
	private String ratingShort;
	private String ratingFull;
	private String headerLabel;
	private String ratingIcon;
	private Integer percent;
	private Double gradePercent;

	public GradesGrade() {}

	/**
	 * Rebuilds a grade in exactly the order writeToParcel wrote it. A presence byte of 0 means the
	 * next field was null and has no value written, so skipping or reordering any read shifts
	 * every later field.
	 */
	public GradesGrade(Parcel in) {
		if (in.readByte() == 0) {
			gradeID = null;
		}
		else {
			gradeID = in.readInt();
		}
		title = in.readString();
		// The writer only ever writes 0 or 1 here, so testing for 1 matches the other fields'
		// tests for 0.
		if (in.readByte() == 1) {
			options = new ArrayList<>();
			in.readList(options, String.class.getClassLoader());
		}
		else {
			options = null;
		}
		info = in.readString();
		date = in.readString();
		if (in.readByte() == 0) {
			classAverage = null;
		}
		else {
			classAverage = in.readDouble();
		}
		if (in.readByte() == 0) {
			classMedian = null;
		}
		else {
			classMedian = in.readDouble();
		}
		type = in.readString();
        if (in.readByte() == 0) {
            grade = null;
        }
        else {
            grade = in.readDouble();
        }
		if (in.readByte() == 0) {
			max = null;
		}
		else {
			max = in.readDouble();
		}
		ratingShort = in.readString();
		ratingFull = in.readString();
		headerLabel = in.readString();
		ratingIcon = in.readString();
		if (in.readByte() == 0) {
			percent = null;
		}
		else {
			percent = in.readInt();
		}
		if (in.readByte() == 0) {
			gradePercent = null;
		}
		else {
			gradePercent = in.readDouble();
		}
	}

	/**
	 * Android uses this to recreate grades, and arrays of them, from a Parcel.
	 */
	public static final Creator<GradesGrade> CREATOR = new Creator<GradesGrade>() {
		@Override public GradesGrade createFromParcel(Parcel in) {
			return new GradesGrade(in);
		}

		@Override public GradesGrade[] newArray(int size) {
			return new GradesGrade[size];
		}
	};

	@Override public int describeContents() {
		return 0;
	}

	public String getClassAverageString(Context context) {
		return getClassAverageString(context, true);
	}

	/**
	 * With short_text true, the localized class-average label and a space come before the
	 * one-decimal value and "%". With short_text false only the value and "%" are returned. A null
	 * classAverage gives null either way.
	 */
	public String getClassAverageString(Context context, boolean short_text) {
		if (this.classAverage != null) {
			if (short_text)
				return context.getResources().getString(R.string.GRADES_CLASS_AVERAGE) + " " + StringUtils.formatDoubleOneDecimal(this.classAverage) + "%";
			else
				return StringUtils.formatDoubleOneDecimal(this.classAverage) + "%";
		}

		return null;
	}

	public Double getClassAverage() {
		return classAverage;
	}

	public Double getClassMedian() {
		return classMedian;
	}

	public String getDate() {
		return this.date;
	}

	/**
	 * Parses date with the Joda parser from DateFormatters and reformats it with the dMMMMyyyy
	 * formatter. On any exception, such as a null date or another format, the stack trace is
	 * printed and the raw date string is returned unchanged.
	 */
	public String getDateAsString() {
		try {
			final DateTime dateTime = DateFormatters.JodaDateTimeFormat_yyyyMMdd.parseDateTime(this.date);
			return DateFormatters.dMMMMyyyy.format(dateTime.toDate());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return this.date;
	}

	/**
	 * Only rating results get a description, joined as "short - full". A null part appears as the
	 * text "null" through string concatenation.
	 */
	public String getDescription() {
		if (this.isRatingType()) {
			return this.ratingShort + " - " + this.ratingFull;
		}
		else {
			return null;
		}
	}

	public Double getGrade() {
        return this.grade;
	}

	public Integer getGradeID() {
		return this.gradeID;
	}

	public Double getGradePercent() {
		return this.gradePercent;
	}

	public String getHeaderLabel() {
		return this.headerLabel;
	}

	/**
	 * Prefixes the relative ratingIcon path with the current session's domain URL, which needs a
	 * session from the app component.
	 */
	@Nullable public String getIconUrl() {
		if (this.ratingIcon == null) return null;

		return Application.getInstance().appComponent.sessionManager().getSession().getDomainUrl() + this.ratingIcon;
	}

	public String getInfo() {
		return this.info;
	}

	public Double getMax() {
		return this.max;
	}

	public String getMedianString(Context context) {
		if (this.classMedian == null) {
			return null;
		}

		return context.getResources().getString(R.string.GRADES_MEDIAN) + " " + StringUtils.formatDoubleOneDecimal(this.classMedian) + "%";
	}

    /**
     * Same output rules as getClassAverageString, applied to classMedian. The one-argument version
     * above always includes the label.
     */
    public String getMedianString(Context context, boolean short_text) {
        if (this.classMedian == null) {
            return null;
        }

		if (short_text)
			return context.getResources().getString(R.string.GRADES_MEDIAN) + " " + StringUtils.formatDoubleOneDecimal(this.classMedian) + "%";
		else
			return StringUtils.formatDoubleOneDecimal(this.classMedian) + "%";

	}

	public List<String> getOptions() {
		return this.options;
	}

	public Integer getPercent() {
		return this.percent;
	}

	/**
	 * Grade results are coloured by percent: above 50 is green, exactly 50 is orange, below 50 is
	 * red, and a null percent falls back to green. Any non-grade result is gray. For example,
	 * percent 49 gives red.
	 */
	public int getResultColor(Context context) {
		int resultColor;

		if (this.isGradeType()) {
			if (percent != null) {
				if (percent > 50) {
					resultColor = ContextCompat.getColor(context, R.color.grades_result_green);
				}
				else if (percent == 50) {
					resultColor = ContextCompat.getColor(context, R.color.grades_result_orange);
				}
				else {
					resultColor = ContextCompat.getColor(context, R.color.grades_result_red);
				}
			} else {
				resultColor = ContextCompat.getColor(context, R.color.grades_result_green);
			}
		}
		else {
			resultColor = ContextCompat.getColor(context, R.color.grades_result_gray);
		}

		return resultColor;
	}

	/**
	 * A missing gradeID always gives "-". For grades, an empty or null formatted grade also gives
	 * "-"; otherwise grade 14 and max 20 give their one-decimal texts joined by "/". Ratings give
	 * ratingShort, or "" when it is empty. Any other type keeps "-".
	 */
	public String getResultFull() {
        String result = "-";

		if (this.gradeID == null) {
			result = "-";
		}
		else if (this.isGradeType()) {
			String resultStr = StringUtils.formatDoubleOneDecimal(this.grade);
			String maxStr = StringUtils.formatDoubleOneDecimal(this.max);

			if (resultStr == null || resultStr.isEmpty()) {
				result = "-";
			}
			else {
				result = resultStr + "/" + maxStr;
			}
		}
		else if (this.isRatingType()) {
			if (this.ratingShort != null && !this.ratingShort.isEmpty()) {
				result = this.ratingShort;
			}
			else {
				result = "";
			}
		}

        return result;
	}

	/**
	 * Only a grade whose percent is below 50 gets the failed text colour. Exactly 50, a null
	 * percent and every non-grade result use the passed colour.
	 */
	public int getResultTextColor(Context context) {
		int resultTextColor;

		if (this.isGradeType()) {
			if (percent != null) {
				if (percent > 50) {
					resultTextColor = ContextCompat.getColor(context, R.color.grades_result_text_passed);
				}
				else if (percent == 50) {
					resultTextColor = ContextCompat.getColor(context, R.color.grades_result_text_passed);
				}
				else {
					resultTextColor = ContextCompat.getColor(context, R.color.grades_result_text_failed);
				}
			} else {
				resultTextColor = ContextCompat.getColor(context, R.color.grades_result_text_passed);
			}
		}
		else {
			resultTextColor = ContextCompat.getColor(context, R.color.grades_result_text_passed);
		}

		return resultTextColor;
	}

	public String getTitle() {
		return this.title;
	}

	public String getType() {
		return this.type;
	}

	/**
	 * type must be set, because a null type throws NullPointerException here and in isRatingType.
	 */
	public boolean isGradeType() {
		return this.type.equals(GradesGrade.TYPE_GRADE);
	}

	public boolean isRatingType() {
		return this.type.equals(GradesGrade.TYPE_RATING);
	}

	/**
	 * Write order and presence bytes must match the Parcel constructor field for field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (gradeID == null) {
			dest.writeByte((byte) 0);
		}
		else {
			dest.writeByte((byte) 1);
			dest.writeInt(gradeID);
		}
		dest.writeString(title);
		if (options == null) {
			dest.writeByte((byte) 0);
		}
		else {
			dest.writeByte((byte) 1);
			dest.writeList(options);
		}
		dest.writeString(info);
		dest.writeString(date);
		if (classAverage == null) {
			dest.writeByte((byte) 0);
		}
		else {
			dest.writeByte((byte) 1);
			dest.writeDouble(classAverage);
		}
		if (classMedian == null) {
			dest.writeByte((byte) 0);
		}
		else {
			dest.writeByte((byte) 1);
			dest.writeDouble(classMedian);
		}
		dest.writeString(type);
        if (this.grade == null) {
            dest.writeByte((byte) 0);
        }
        else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.grade);
        }
		if (max == null) {
			dest.writeByte((byte) 0);
		}
		else {
			dest.writeByte((byte) 1);
			dest.writeDouble(max);
		}
		dest.writeString(ratingShort);
		dest.writeString(ratingFull);
		dest.writeString(headerLabel);
		dest.writeString(ratingIcon);
		if (percent == null) {
			dest.writeByte((byte) 0);
		}
		else {
			dest.writeByte((byte) 1);
			dest.writeInt(percent);
		}
		if (gradePercent == null) {
			dest.writeByte((byte) 0);
		}
		else {
			dest.writeByte((byte) 1);
			dest.writeDouble(gradePercent);
		}
	}

	/**
	 * An evaltype of 2 becomes a rating, and any other value becomes a grade. The archive's
	 * section becomes headerLabel. percent and gradePercent are not filled, so they stay null and
	 * the colour methods take their null branch.
	 */
	public GradesGrade(ArchiveGrade grade) {
		this.gradeID = grade.getGradeID();
		this.title = grade.getTitle();
		this.options = grade.getOptions();
		this.info = grade.getInfo();
		this.date = grade.getDate();
		this.classAverage = grade.getClassAverage();
		this.classMedian = grade.getClassMedian();
		if (grade.getEvaltype() == 2) {
			this.type = GradesGrade.TYPE_RATING;
		}
		else {
			this.type = GradesGrade.TYPE_GRADE;
		}
        this.grade = grade.getGrade();
		this.max = grade.getMax();
		this.ratingShort = grade.getRatingShort();
		this.ratingFull = grade.getRatingFull();
		this.headerLabel = grade.getSection();
		this.ratingIcon = grade.getRatingIcon();
	}

}
