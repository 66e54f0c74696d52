/*
 * Holds one graded evaluation for display: its score, course, date and icon, plus optional extra
 * info, and is passed between components as a Parcelable. Display helpers derive a localized date
 * string and a score text. They also pick a dark or red colour from grade against max, a local
 * icon by evaluation type, and a remote icon URL built from the current session's domain. Writing
 * and reading the parcel share one fixed field order, including the nested EvalInfo.
 */
package be.garvevel.mobile.model.lvs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;

import java.text.ParseException;
import java.util.Locale;

public class Eval extends BaseItem {

    public static final Parcelable.Creator<Eval> CREATOR = new Parcelable.Creator<Eval>() {
        @Override
        public Eval createFromParcel(Parcel in) {
            return new Eval(in);
        }

        @Override
        public Eval[] newArray(int size) {
            return new Eval[size];
        }
    };
    /**
     * These are the values compared against evalType; getIconDrawable switches on the same numbers
     * 0 and 1.
     */
    public static int TYPE_EVALUATION = 0;
    public static int TYPE_PROJECT = 1;
    private int gradeID;
    private int skoreClassID;
    private int low;
    private int periodID;
    private int teacherID;
    private int id;
    private int max;
    private int courseID;
    private int evalType;
    /**
     * Grade, average and median are kept as text; grade may use a comma as decimal separator,
     * which getScoreColor handles.
     */
    private String median;
    private String grade;
    private String iconName;
    private String date;
    private String title;
    private String schoolyear;
    private String avg;
    private String courseName;
    private EvalInfo evalInfo;
    private String formattedDate;

    public Eval() {
    }

    public Eval(Parcel in) {
        id = in.readInt();
        gradeID = in.readInt();
        skoreClassID = in.readInt();
        grade = in.readString();
        iconName = in.readString();
        date = in.readString();
        periodID = in.readInt();
        courseID = in.readInt();
        courseName = in.readString();
        title = in.readString();
        // readValue pairs with writeValue in writeToParcel, so a null evalInfo comes back as null.
        evalInfo = (EvalInfo) in.readValue(EvalInfo.class.getClassLoader());
        formattedDate = in.readString();
        low = in.readInt();
        schoolyear = in.readString();
        max = in.readInt();
        avg = in.readString();
        median = in.readString();
        teacherID = in.readInt();
        evalType = in.readInt();
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * Reparses the raw date with the DateFormatters.yyyyMMdd parser and reformats it with the app
     * locale's EEEEdMMMMyyyy formatter. If parsing fails, the preformatted string is returned
     * instead.
     */
    public String getDateAsString() {
        try {
            Locale locale = LanguageUtils.getLocale(Application.getInstance().appComponent.appContext());
            return DateFormatters.EEEEdMMMMyyyy(locale).format(DateFormatters.yyyyMMdd.parse(date));
        } catch (ParseException e) {
            return formattedDate;
        }
    }

    public EvalInfo getEvalInfo() {
        return evalInfo;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    /**
     * Plain concatenation, so grade "7,5" with max 10 gives "7,5/10".
     */
    public String getScore() {
        return grade + "/" + max;
    }

    public int getScoreColor(Context context) {
        int colorCode;
        try {
            // The comma becomes a dot before parsing. A ratio above one half is dark, anything
            // else is red: "7,5" of 10 gives 0.75 and black_262626, while "5" of 10 gives exactly
            // 0.5 and red. An unparseable or null grade lands in the catch and is red as well.
            double result = Double.parseDouble(grade.replace(",", "."));
            if ((result / max) > 0.5)
                colorCode = R.color.black_262626;
            else
                colorCode = R.color.red;
        } catch (Exception e) {
            colorCode = R.color.red;
        }
        return ContextCompat.getColor(context, colorCode);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(gradeID);
        dest.writeInt(skoreClassID);
        dest.writeString(grade);
        dest.writeString(iconName);
        dest.writeString(date);
        dest.writeInt(periodID);
        dest.writeInt(courseID);
        dest.writeString(courseName);
        dest.writeString(title);
        dest.writeValue(evalInfo);
        dest.writeString(formattedDate);
        dest.writeInt(low);
        dest.writeString(schoolyear);
        dest.writeInt(max);
        dest.writeString(avg);
        dest.writeString(median);
        dest.writeInt(teacherID);
        dest.writeInt(evalType);
    }

    public void setEvalInfo(EvalInfo evalInfo) {
        this.evalInfo = evalInfo;
    }

    /**
     * Evaluations (0) and unknown types get the green icon, and projects (1) get the blue one.
     */
    public Drawable getIconDrawable(Context context) {
        switch (evalType) {
            case 0:
                return ContextCompat.getDrawable(context, R.drawable.document_plain_pulse_green);
            case 1:
                return ContextCompat.getDrawable(context, R.drawable.document_plain_pulse_blue);
            default:
                return ContextCompat.getDrawable(context, R.drawable.document_plain_pulse_green);
        }
    }

    /**
     * Returns null without an icon name; otherwise it appends the name under /Gradebook/Main/ on
     * the session's domain URL, so this needs a current session.
     */
    @Nullable public String getIconUrl() {
        if (iconName == null || iconName.isEmpty()) return null;
        return Application.getInstance().appComponent.sessionManager().getSession().getDomainUrl()
                + "/Gradebook/Main/" + iconName;
    }
}
