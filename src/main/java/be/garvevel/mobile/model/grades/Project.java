/*
 * A serializable project record with count, details, id, maximum, teacher and template id. All
 * fields are reached through plain getters and setters.
 */
package be.garvevel.mobile.model.grades;

import java.io.Serializable;

public class Project implements Serializable {

	/**
	 * Starts at 0, and max is held as text rather than a number.
	 */
	private int count = 0;
	private String details;
	private Long id;
	private String max;
	private String teacher;
	private Long templateId;

	public Project() {}

	public int getCount() {
		return this.count;
	}

	public String getDetails() {
		return this.details;
	}

	public Long getId() {
		return this.id;
	}

	public String getMax() {
		return this.max;
	}

	public String getTeacher() {
		return this.teacher;
	}

	public Long getTemplateId() {
		return this.templateId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

}
