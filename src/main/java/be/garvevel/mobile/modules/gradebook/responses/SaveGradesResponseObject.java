/*
 * Carries the grades and slot grades returned after saving grades. The object is either built
 * empty and filled through the setters, or parsed from a JSON object. Both lists start empty, so a
 * reply lacking a key leaves that list empty rather than null.
 */
package be.garvevel.mobile.modules.gradebook.responses;

import be.garvevel.mobile.model.gradebook.Grade;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveGradesResponseObject {

    public List<Grade> grades;
    public List<Grade> slotGrades;

    public SaveGradesResponseObject() {
        grades = new ArrayList<>();
        slotGrades = new ArrayList<>();
    }

    public List<Grade> getGrades() {
        return grades;
    }

    public List<Grade> getSlotGrades() {
        return slotGrades;
    }

    /**
     * The setters replace the lists outright; a null passed in is returned as is by the getter.
     */
    public void setGrades(List<Grade> grades) {
        this.grades = grades;
    }

    public void setSlotGrades(List<Grade> slotGrades) {
        this.slotGrades = slotGrades;
    }

    /**
     * The grades and slotGrades arrays are parsed in separate try blocks. A JSONException in one
     * is printed and ends that array only, keeping the grades already added from it, and the other
     * array is still read.
     */
    public SaveGradesResponseObject(JSONObject json)  {

        grades = new ArrayList<Grade>();
        slotGrades = new ArrayList<Grade>();

        if (json.has("grades")) {

            try {
                // Each element is read as an object and turned into a Grade by Grade's JSON
                // constructor, in array order.
                JSONArray grds = json.getJSONArray("grades");

                if (grds != null) {

                    for (int i = 0; i < grds.length(); i++) {

                        JSONObject grdobj = grds.getJSONObject(i);

                        if (grdobj != null) {

                            Grade grd = new Grade(grdobj);
                            grades.add(grd);

                        }
                    }

                }
            } catch (JSONException e) {
                 e.printStackTrace();
            }
        }


        // Parsed the same way as grades, but into slotGrades.
        if (json.has("slotGrades")) {

            try {
                JSONArray grds = json.getJSONArray("slotGrades");

                if (grds != null) {

                    for (int i = 0; i < grds.length(); i++) {

                        JSONObject grdobj = grds.getJSONObject(i);

                        if (grdobj != null) {

                            Grade grd = new Grade(grdobj);
                            slotGrades.add(grd);

                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
