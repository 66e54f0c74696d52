/*
 * Models one evaluation: its titles, course, period, maximum score, category, publication time,
 * cumulation flags and, for rating-type evaluations, a scale of rating symbols. Several flags keep
 * their serialized form as an int or a "1"/"0" string, and boolean accessors and setters translate
 * them. containsMember tests a pupil against an explicit class-member list for virtual
 * evaluations, and against the pupil's course list otherwise. The copy constructor goes through
 * fromEval. The period constructor builds a new evaluation with a maximum of 10 that is counted
 * and not public.
 */
package be.garvevel.mobile.model.gradebook;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.model.gradebook.projects.Rating;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class Evaluation implements Serializable {

    /**
     * These are the values of evaltype. Only EVAL_TYPE_RATINGS is tested here, by isRatingType.
     */
    public static final Long EVAL_TYPE_GRADES = 1L;
    public static final Long EVAL_TYPE_RATINGS = 2L;

    private String catDescr;
    private String catID;
    private List<String> cumulCol = new ArrayList<>();
    private String cumulate;
    private String cumulateGlobal;
    private String columnName;
    private String component;
    private Long componentID;
    private Long courseID;
    private String coursename;
    private int count;
    private String date;
    private Long evaltype;
    private String formula;
    private String formulaString;
    /**
     * The JSON key "public" is a Java keyword, so it maps to isPublic. Only the value 1 means
     * public.
     */
    @SerializedName("public")
    private int isPublic;
    @SerializedName("publicdatetime")
    private String publicDateTime;
    private List<ClassMember> membersByClass;
    private Float max;
    private Long periodID;
    private Long refID;
    @SerializedName("short")
    private String shortTitle;
    private String title;
    private int virtual;
    private List<Rating> scaleSymbols = new ArrayList<>();

    public Evaluation() {
    }

    /**
     * For a virtual evaluation, membership comes only from membersByClass, and a null list means
     * no pupil belongs. Otherwise the pupil belongs when any of its course ids equals courseID.
     * That path unboxes courseID, so courseID must be set whenever the pupil has courses.
     */
    public boolean containsMember(Pupil pupil) {
        if (isVirtual()) {
            if (membersByClass != null) {
                for (ClassMember member : membersByClass) {
                    // A member matches only when both its id and its class id equal the pupil's id
                    // and source class. A matching id in another class does not count.
                    if (member.getId() == pupil.getPupilId().longValue() && member
                            .getClassID() == pupil.getSourceClass().longValue()) {
                        return true;
                    }
                }
            }
            return false;
        }

        for (Long id : pupil.getCourses()) {
            if (id.longValue() == courseID.longValue()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Copies all fields of the given evaluation. scaleSymbols and membersByClass end up shared by
     * reference between the two objects.
     */
    public void fromEval(Evaluation evaluation) {
        refID = evaluation.refID;
        formula = evaluation.formula;
        formulaString = evaluation.formulaString;
        title = evaluation.title;
        shortTitle = evaluation.shortTitle;
        date = evaluation.date;
        componentID = evaluation.componentID;
        component = evaluation.component;
        courseID = evaluation.courseID;
        coursename = evaluation.coursename;
        isPublic = evaluation.isPublic;
        publicDateTime = evaluation.publicDateTime;
        periodID = evaluation.periodID;
        max = evaluation.max;
        catID = evaluation.catID;
        catDescr = evaluation.catDescr;
        evaltype = evaluation.evaltype;
        cumulate = evaluation.cumulate;
        cumulateGlobal = evaluation.cumulateGlobal;
        // addAll appends to this object's own list instead of taking the other list, so the two
        // evaluations do not share cumulCol. On a fresh copy the list starts empty and ends up
        // equal to the source's list.
        cumulCol.addAll(evaluation.cumulCol);
        virtual = evaluation.virtual;
        count = evaluation.count;
        columnName = evaluation.columnName;
        scaleSymbols = evaluation.scaleSymbols;
        membersByClass = evaluation.membersByClass;
    }

    public String getCategoryDescription() {
        return catDescr;
    }

    /**
     * catID is kept as a string. A non-numeric value yields null, and so does a null value,
     * because Long.parseLong(null) throws NumberFormatException.
     */
    public Long getCategoryId() {
        try {
            return Long.parseLong(catID);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getColumnName() {
        return columnName;
    }

    public String getComponent() {
        return component;
    }

    public Long getComponentId() {
        return componentID;
    }

    public Long getCourseId() {
        return courseID;
    }

    public String getCourseName() {
        return coursename;
    }

    public List<String> getCumulCol() {
        return cumulCol;
    }

    public String getDate() {
        return date;
    }

    /**
     * Parses date with the yyyyMMdd formatter and re-formats it with the long weekday-and-month
     * formatter in the app's locale. When parsing fails, the raw string is returned.
     */
    public String getDateAsString() {

        try {
            Date date = DateFormatters.yyyyMMdd.parse(this.date);
            return DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(Application.getInstance().appComponent.appContext())).format(date);
        } catch (ParseException e) {
            // unparsable dates are shown as they are
        }
        return this.date;
    }

    public Long getEvalType() {
        return evaltype;
    }

    public String getFormula() {
        return formula;
    }

    public String getFormulaString() {
        return formulaString;
    }

    public Float getMax() {
        return max;
    }

    /**
     * Prefixes a slash to max, formatted by formatFloatOneDecimal, for display after a score.
     */
    public String getMaxString() {
        return "/" + StringUtils.formatFloatOneDecimal(max);
    }

    public Long getPeriodId() {
        return periodID;
    }

    public String getPublicDateTime() {
        return publicDateTime;
    }

    /**
     * Returns null for a null or empty value and for text the formatter cannot parse.
     */
    public Date getPublicDateTimeAsDate() {
        if(publicDateTime != null && !publicDateTime.isEmpty()) {
            try {
                return DateFormatters.yyyyMMddTHHmmss.parse(this.publicDateTime);
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Tries three Joda patterns in turn: local date-time with a T separator, the same with a
     * numeric zone offset, then date with hours and minutes separated by a space. The first
     * pattern that parses wins. For example, a value ending in a +0100 offset fails the first
     * pattern and is read by the second. If all three fail, the method returns null.
     */
    public DateTime getPublicDateTimeAsDateTime(){
        if(getPublicDateTime() == null || getPublicDateTime().isEmpty())
            return null;

        DateTime date;
        try {
            date = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").parseDateTime(getPublicDateTime());
        } catch (Exception e1){
            try {
                date = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").parseDateTime(getPublicDateTime());
            } catch (Exception e2){
                try {
                    date = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").parseDateTime(getPublicDateTime());
                } catch (Exception e3){
                    return null;
                }
            }
        }
        return date;
    }

    /**
     * Returns no image unless the evaluation is public and its publication time parses. A
     * publication time later than now gives the clock icon, and one now or earlier gives the eye
     * icon.
     */
    public Drawable getPublicDateTimeImage(){
        if(!isPublic() || getPublicDateTimeAsDate() == null){
            return null;
        }
        Drawable image;
        if(getPublicDateTimeAsDate().after(new Date())){
            image = ContextCompat.getDrawable(Application.getInstance(), R.drawable.clock);
        } else {
            image = ContextCompat.getDrawable(Application.getInstance(), R.drawable.eye);
        }
        return image;
    }

    /**
     * average is truncated toward zero, and each rating's min and max are truncated too. Bounds
     * are inclusive, and the first rating in list order wins. For example, 7.9 becomes 7 and
     * matches a rating with min 7 and max 8. Returns null when the scale or the average is null or
     * when nothing matches.
     */
    public Rating getRatingAverage(Float average) {
        if (scaleSymbols != null && average != null) {
            int value = average.intValue();
            for (Rating rating : scaleSymbols) {
                if (value >= rating.getMin().intValue() && value <= rating.getMax().intValue()) {
                    return rating;
                }
            }
        }

        return null;
    }

    /**
     * Looks up the scale value of the first rating whose symbol equals the given one exactly, case
     * included. Returns null when nothing matches.
     */
    public Integer getRatingValue(String symbol) {
        if (scaleSymbols != null && symbol != null) {
            for (Rating rating : scaleSymbols) {
                if (rating.getSymbol().equals(symbol)) {
                    return rating.getScaleValue();
                }
            }
        }

        return null;
    }

    public Long getRefId() {
        return refID;
    }

    public List<Rating> getScaleSymbols() {
        return scaleSymbols;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCount() {
        return count == 1;
    }

    /**
     * Only the string "1" counts as true. Null or any other text reads as false.
     */
    public boolean isCumulate() {
        return cumulate != null && cumulate.equals("1");
    }

    public boolean isCumulateGlobal() {
        return cumulateGlobal != null && cumulateGlobal.equals("1");
    }

    public boolean isPublic() {
        return isPublic == 1;
    }

    public boolean isRatingType() {
        return evaltype != null && evaltype.equals(EVAL_TYPE_RATINGS);
    }

    public boolean isVirtual() {
        return virtual == 1;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setComponentId(Long componentID) {
        this.componentID = componentID;
    }

    public void setCount(boolean count) {
        this.count = count ? 1 : 0;
    }

    public void setCourseId(Long courseID) {
        this.courseID = courseID;
    }

    public void setCourseName(String coursename) {
        this.coursename = coursename;
    }

    public void setCumulCol(List<String> cumulCol) {
        this.cumulCol = cumulCol;
    }

    public void setCumulate(boolean cumulate) {
        this.cumulate = cumulate ? "1" : "0";
    }

    public void setCumulateGlobal(boolean cumulateGlobal) {
        this.cumulateGlobal = cumulateGlobal ? "1" : "0";
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEvaltype(Long evaltype) {
        this.evaltype = evaltype;
    }

    public void setFormulaString(String formulaString) {
        this.formulaString = formulaString;
    }

    public void setMax(Float max) {
        this.max = max;
    }

    public void setPeriodId(Long periodID) {
        this.periodID = periodID;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic ? 1 : 0;
    }

    public void setPublicDateTime(String publicDateTime) {
        this.publicDateTime = publicDateTime;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual ? 1 : 0;
    }

    /**
     * Field initializers run before fromEval, so cumulCol is a new empty list when the copy
     * appends the source's entries.
     */
    public Evaluation(final Evaluation evaluation) {
        fromEval(evaluation);
    }

    /**
     * A new evaluation for a period starts with a maximum of 10, counts, and is not public. All
     * other fields stay null or at their initial values.
     */
    public Evaluation(final Long periodId) {
        max = 10.0F;
        periodID = periodId;

        setCount(true);
        setPublic(false);
    }

}
