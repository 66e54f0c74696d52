/*
 * One row of the project grades list, built in one of two ways. fromGrade fills a result row from
 * a course Grade. The Category constructor fills a heading row with only id, title, number and
 * indent. The items and options lists start empty, and their getters replace a null list with a
 * new empty one, so readers get a non-null list even after a setter stored null.
 */
package be.garvevel.mobile.model.grades;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectGrade implements Serializable {

	private long courseId;
	private String courseName;
	private Long id;
	private int indent;
	private String info;
	private List<String> items = new ArrayList<String>();
	private String number;
	private List<Option> options = new ArrayList<Option>();
	private String projectDetailsTeacher;
	private Long projectId;
	private String projectMax;
	private String title;
	private String value;
	private String valueType;

	public ProjectGrade() {}

	/**
	 * A course's project result as one row of the project grades list: the grade's own values,
	 * its project's teacher and maximum for the header, and the course for the row type.
	 */
	public static ProjectGrade fromGrade(Grade grade, Course course) {
		ProjectGrade projectGrade = new ProjectGrade();
		projectGrade.id = grade.getId();
		// courseId is a primitive long, so a null course id is stored as 0.
		projectGrade.courseId = course.getId() != null ? course.getId() : 0;
		projectGrade.courseName = course.getLabel();
		projectGrade.projectId = grade.getProjectId();
		projectGrade.projectDetailsTeacher = grade.getTeacher();
		// The "0.##" pattern drops trailing zeros and keeps at most two decimals: 20.0 becomes
		// "20" and 7.5 becomes "7.5". A missing max becomes "".
		projectGrade.projectMax = grade.getMax() != null ? new java.text.DecimalFormat("0.##").format(grade.getMax()) : "";
		projectGrade.title = grade.getTitle();
		projectGrade.info = grade.getInfo();
		// Null lists from the grade are replaced with empty ones, keeping the non-null rule the
		// getters also enforce.
		projectGrade.items = grade.getItems() != null ? grade.getItems() : new ArrayList<String>();
		projectGrade.options = grade.getOptions() != null ? grade.getOptions() : new ArrayList<Option>();
		projectGrade.value = grade.getValue();
		projectGrade.valueType = grade.getValueType();
		return projectGrade;
	}

	public long getCourseId() {
		return this.courseId;
	}

	public String getCourseName() {
		return this.courseName;
	}

	public Long getId() {
		return this.id;
	}

	public int getIndent() {
		return this.indent;
	}

	public String getInfo() {
		return this.info;
	}

	public List<String> getItems() {
		// setItems can store null, so the list is recreated lazily and kept in the field.
		if (this.items == null) {
			this.items = new ArrayList<String>();
		}

		return this.items;
	}

	public String getNumber() {
		return this.number;
	}

	public List<Option> getOptions() {
		// Same lazy recreation as getItems, for setOptions(null).
		if (this.options == null) {
			this.options = new ArrayList<Option>();
		}

		return this.options;
	}

	public String getProjectDetailsTeacher() {
		return this.projectDetailsTeacher;
	}

	public Long getProjectId() {
		return this.projectId;
	}

	public String getProjectMax() {
		return this.projectMax;
	}

	public String getTitle() {
		return this.title;
	}

	public String getValue() {
		return this.value;
	}

	public String getValueType() {
		return this.valueType;
	}

	public void setCourseId(long courseId) {
		this.courseId = courseId;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIndent(int indent) {
		this.indent = indent;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setItems(List<String> items) {
		this.items = items;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOptions(List<Option> options) {
		this.options = options;
	}

	public void setProjectDetailsTeacher(String projectDetailsTeacher) {
		this.projectDetailsTeacher = projectDetailsTeacher;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public void setProjectMax(String projectMax) {
		this.projectMax = projectMax;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	/**
	 * A heading row from a category. Course fields, value and project data stay at their defaults,
	 * and the lists stay empty.
	 */
	public ProjectGrade(Category category) {
		this.id = category.getId();
		this.title = category.getDescription();
		this.number = category.getNumber();
		this.indent = category.getIndentlevel();
	}

}
