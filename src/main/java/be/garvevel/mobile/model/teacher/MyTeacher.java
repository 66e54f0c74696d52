/*
 * Holds one teacher's identity, picture address, courses and class-mentor flag as a serializable
 * value. It also builds two derived strings: a combined id from the underscore-separated user
 * identifier, and a bullet-separated line of course names.
 */
package be.garvevel.mobile.model.teacher;

import be.garvevel.mobile.common.utils.StringUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class MyTeacher implements Serializable {

    private String userIdentifier;
    private String name;
    private String userPictureUrl;
    private List<Course> courses;
    private boolean isClassMentor;

    /**
     * Splits the identifier on "_" and inserts "1" after the first part, so "a_b_c" becomes
     * "a_1_b_c". It needs at least three parts, and any parts after the third are dropped.
     */
    public String getCombinedId() {
        List<String> strings = Arrays.asList(userIdentifier.split("_"));
        return StringUtils.join(Arrays.asList(strings.get(0), "1", strings.get(1), strings.get(2)), "_");
    }

    public List<Course> getCourses() {
        return courses;
    }

    /**
     * Uses the courses argument, not the field, and places each course by its indexOf position.
     * For "Mentor" with courses A and B it gives "Mentor • A • B". With only A it gives "Mentor •
     * A".
     */
    public String getDescription(String classMentorDescription, List<Course> courses) {
        StringBuilder sb = new StringBuilder().append(classMentorDescription);
        for(Course course : courses) {
            if(courses.indexOf(course) == courses.size() - 1) {
                // A single course is both the first and the last, so the separator after the
                // mentor text is added here instead of in the first-course branch.
                if(courses.size() == 1 && classMentorDescription != null && !classMentorDescription.isEmpty()) {
                    sb.append(" \u2022 ").append(course.getName());
                } else {
                    sb.append(course.getName());
                }
            } else {
                if(courses.indexOf(course) == 0 && classMentorDescription != null && !classMentorDescription.isEmpty()) {
                    sb.append(" \u2022 ");
                }
                sb.append(course.getName()).append(" \u2022 ");
            }
        }
        return sb.toString();
    }

    public String getName() {
        return name;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public String getUserPictureUrl() {
        return userPictureUrl;
    }

    public boolean isClassMentor() {
        return isClassMentor;
    }

    public void setClassMentor(boolean classMentor) {
        isClassMentor = classMentor;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public void setUserPictureUrl(String userPictureUrl) {
        this.userPictureUrl = userPictureUrl;
    }
}
