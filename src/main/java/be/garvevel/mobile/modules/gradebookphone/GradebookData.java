/*
 * Holds one lazily created shared instance whose public models list callers read and assign
 * directly.
 */
package be.garvevel.mobile.modules.gradebookphone;

import be.garvevel.mobile.model.gradebook.Model;

import java.util.List;

public class GradebookData {
	public static GradebookData instance;

	public List<Model> models;

	private GradebookData() {

	}

	public static GradebookData getInstance() {
		if (instance == null) {
			instance = new GradebookData();
		}

		return instance;
	}
}
