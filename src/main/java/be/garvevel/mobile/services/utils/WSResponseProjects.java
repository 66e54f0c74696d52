/*
 * Serializable holder for a projects reply: templates, projects, grades and a ProjectGradeIcon.
 * The lists start empty rather than null, and getCourses flattens the courses of every template
 * into one list after stamping each course with its template's title and ID.
 */
package be.garvevel.mobile.services.utils;

import be.garvevel.mobile.model.grades.Course;
import be.garvevel.mobile.model.grades.Grade;
import be.garvevel.mobile.model.grades.Project;
import be.garvevel.mobile.model.grades.ProjectGradeIcon;
import be.garvevel.mobile.model.grades.Template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WSResponseProjects implements Serializable {

    private List<Template> templates = new ArrayList<>();
    private List<Project> projects = new ArrayList<>();
    private List<Grade> grades = new ArrayList<>();
    private ProjectGradeIcon base64Icons = new ProjectGradeIcon();

    public ProjectGradeIcon getBase64Icons() {
        return base64Icons;
    }

    public List<Course> getCourses() {
        List<Course> courses = new ArrayList<>();

        // Writes onto the Course objects held by the templates, so repeated calls set the same
        // values again.
        for (Template template : getTemplates()) {
            for (Course course : template.getCourses()) {
                course.setTemplateTitle(template.getTitle());
                course.setTemplateId(template.getId());
            }
            // addAll copies references, so the returned list is new but its courses are shared
            // with the templates; no templates gives an empty list.
            courses.addAll(template.getCourses());
        }
        return courses;
    }

    public List<Grade> getGrades() {
        return grades;
    }

    public List<Project> getProjects() {
        return projects;
    }

    public List<Template> getTemplates() {
        return templates;
    }

    public void setBase64Icons(ProjectGradeIcon base64Icons) {
        this.base64Icons = base64Icons;
    }

    public void setGrades(List<Grade> grades) {
        this.grades = grades;
    }

    public void setProjects(List<Project> projects) {
        this.projects = projects;
    }

    /**
     * Passing null replaces the empty default, and getCourses then throws when it iterates.
     */
    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }

    @Override
    public String toString() {
        // Leaves base64Icons out of the text.
        return "WSResponseProjects" + '\n' +
                "------------------" + '\n' +
                "templates: " + templates + '\n' +
                "projects: " + projects + '\n' +
                "grades: " + grades + '\n';
    }
}
