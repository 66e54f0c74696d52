/*
 * Carries the starting-period response: a map of class names, the initial period's id and name,
 * and a nested set of permission flags. The flags are stored as ints, and only the value 1 counts
 * as allowed.
 */
package be.garvevel.mobile.model.grades;

import java.util.HashMap;

public class InitialPeriodResponseObject {

	/**
	 * Starts as an empty map, so getClassnames returns null only after setClassnames(null).
	 */
	private HashMap<String, String> classnames = new HashMap<String, String>();
	private String initialPeriod;
	private String initialPeriodName;
	private Permissions permissions;

	public InitialPeriodResponseObject() {}

	public HashMap<String, String> getClassnames() {
		return this.classnames;
	}

	public String getInitialPeriod() {
		return this.initialPeriod;
	}

	public String getInitialPeriodName() {
		return this.initialPeriodName;
	}

	public Permissions getPermissions() {
		return this.permissions;
	}

	public void setClassnames(HashMap<String, String> classnames) {
		this.classnames = classnames;
	}

	public void setInitialPeriod(String initialPeriod) {
		this.initialPeriod = initialPeriod;
	}

	public void setInitialPeriodName(String initialPeriodName) {
		this.initialPeriodName = initialPeriodName;
	}

	public void setPermissions(Permissions permissions) {
		this.permissions = permissions;
	}

	public static class Permissions {

		private int allowGrades;
		private int allowProjects;
		private int allowReports;

		public Permissions() {}

		public int getAllowGrades() {
			return this.allowGrades;
		}

		public int getAllowProjects() {
			return this.allowProjects;
		}

		public int getAllowReports() {
			return this.allowReports;
		}

		/**
		 * Driven by allowGrades. Any value other than 1, including 0 or 2, reads as not allowed.
		 */
		public boolean isEvaluationsAllowed() {
			return this.allowGrades == 1;
		}

		public boolean isProjectsAllowed() {
			return this.allowProjects == 1;
		}

		public boolean isReportsAllowed() {
			return this.allowReports == 1;
		}

		public void setAllowGrades(int allowGrades) {
			this.allowGrades = allowGrades;
		}

		public void setAllowProjects(int allowProjects) {
			this.allowProjects = allowProjects;
		}

		public void setAllowReports(int allowReports) {
			this.allowReports = allowReports;
		}

	}

}
