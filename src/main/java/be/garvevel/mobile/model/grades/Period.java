/*
 * Describes a selectable period row, shown through ITextIcon as its label plus an icon that
 * depends on whether it is an evaluation period. Class and period numbers are not stored apart:
 * they are parsed from the underscore-separated id. newPeriod copies a period while choosing its
 * evaluation flag.
 */
package be.garvevel.mobile.model.grades;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.ITextIcon;

import java.io.Serializable;

public class Period implements Serializable, ITextIcon {

	private boolean evaluationPeriod;
	private boolean header = false;
	private String id;
	private String label;
	private String labelHeader;
	private int open;

	public Period() {}

	/**
	 * Copies every field except evaluationPeriod, which is taken from the argument instead.
	 */
	public static Period newPeriod (Period period, boolean evaluationPeriod) {
		Period nweperiod = new Period();
		nweperiod.id = period.id;
		nweperiod.label = period.label;
		nweperiod.header = period.header;
		nweperiod.open = period.open;
		nweperiod.labelHeader = period.labelHeader;
		nweperiod.evaluationPeriod = evaluationPeriod;
		return nweperiod;
	}

	/**
	 * Reads the second underscore-separated part of id; "p_12_5" gives 12. An id with fewer parts
	 * throws ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
	 */
	public int getClassId() {
		return Integer.valueOf(this.id.split("_")[1]);
	}

	public String getId() {
		return this.id;
	}

	public String getLabel() {
		return this.label;
	}

	public String getLabelHeader() {
		return this.labelHeader;
	}

	/**
	 * Reads the third part, so "p_12_5" gives 5, with the same exceptions as getClassId.
	 */
	public int getPeriodId() {
		return Integer.valueOf(this.id.split("_")[2]);
	}

	public boolean isEvaluationPeriod() {
		return this.evaluationPeriod;
	}

	public boolean isHeader() {
		return this.header;
	}

	public boolean isOpen() {
		return this.open == 1;
	}

	public void setEvaluationPeriod(boolean evaluationPeriod) {
		this.evaluationPeriod = evaluationPeriod;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLabelHeader(String labelHeader) {
		this.labelHeader = labelHeader;
	}

	// Constructor to convert LVS Period to Grades Period
	public Period(be.garvevel.mobile.model.lvs.Period period, int classGroupID) {
		// Builds the "p_<class>_<period>" id that getClassId and getPeriodId parse back. open and
		// evaluationPeriod keep their defaults, so the period reads as closed and gets the green
		// icon.
		this.id = "p_" + classGroupID + "_" + period.getId();
		this.label = period.getName();
		this.header = false;
	}

	@Override public Drawable getIcon (Context context) {
		if (this.evaluationPeriod) {
			return ContextCompat.getDrawable(context, R.drawable.document_plain_pulse_blue);
		}
		else {
			return ContextCompat.getDrawable(context, R.drawable.document_plain_pulse_green);
		}
	}

	@Override
	public String getText() {
		return this.label;
	}
}
