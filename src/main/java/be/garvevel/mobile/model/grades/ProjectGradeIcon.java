/*
 * Three public string lists, descr, icon and key, that start empty and are reached as fields
 * because the class has no methods.
 */
package be.garvevel.mobile.model.grades;

import java.util.ArrayList;
import java.util.List;

public class ProjectGradeIcon {

	public List<String> descr = new ArrayList<String>();
	public List<String> icon = new ArrayList<String>();
	public List<String> key = new ArrayList<String>();

	public ProjectGradeIcon() {}

}
