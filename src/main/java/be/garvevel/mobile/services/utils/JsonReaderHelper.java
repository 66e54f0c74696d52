/*
 * Turns a Gson JsonReader stream into grade-model objects: a projects response carrying icons,
 * grades, projects and templates, with the courses, categories, grades and options nested inside
 * them. Below the top-level method, each reader method opens its own object or array, switches on
 * field names, skips unknown fields with skipValue and closes the structure. That leaves the
 * shared reader just past the value it handled, so the methods can be chained and called
 * recursively. Control runs from getWSResponseProjects down to getGrade, getProject and
 * getTemplate, and from there to getCategory, getCategories, getCourse and getOption. Most wrapped
 * collections accept either one object or an array of objects.
 */
package be.garvevel.mobile.services.utils;

import be.albatroz.utils.JSON;
import be.garvevel.mobile.model.grades.Category;
import be.garvevel.mobile.model.grades.Course;
import be.garvevel.mobile.model.grades.Grade;
import be.garvevel.mobile.model.grades.Option;
import be.garvevel.mobile.model.grades.Project;
import be.garvevel.mobile.model.grades.Template;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Only static helpers with no fields, so all state lives in the JsonReader cursor passed between
 * them. Because of that the order of calls must match the order of the stream, and a method that
 * reads too much or too little shifts every read after it.
 */
public class JsonReaderHelper {

    /**
     * The reader must already be inside the top-level object, because the loop starts with hasNext
     * and nextName and never calls beginObject. It also never calls endObject, so the caller
     * closes that object. Only the "document" member is read and all other top-level members are
     * skipped. The returned WSResponseProjects is filled in place through its getters, so any list
     * the constructor did not create would fail on the first add.
     */
    public static WSResponseProjects getWSResponseProjects(JsonReader reader){
        WSResponseProjects o = new WSResponseProjects();
        while (JSON.hasNext(reader)) {
            String name = JSON.nextName(reader);
            switch (name) {
                // "document" is opened without peeking first, so its value is expected to be an
                // object. The members inside it are read into the response's four groups.
                case "document":
                    try {
                        reader.beginObject();
                    } catch (IOException e) {
                    }
                    // Loops over the members of "document" until hasNext reports the closing
                    // brace. A case that handles its value must consume all of it, or the next
                    // nextName would land on a value instead of a name.
                    while (JSON.hasNext(reader)) {
                        String n = JSON.nextName(reader);
                        switch (n) {
                            // base64Icons is entered only when it is an object. Any other value,
                            // such as null, a string or an array, is skipped whole in the else
                            // branch, so the document loop stays aligned.
                            case "base64Icons":
                                if (JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)) {
                                    try {
                                        reader.beginObject();
                                    } catch (IOException e) {
                                    }
                                    while (JSON.hasNext(reader)) {
                                        switch (JSON.nextName(reader)) {
                                            // key, icon and descr follow one pattern: an array of
                                            // strings or one bare string, appended in stream order
                                            // to the matching list. For example "key": ["a","b"]
                                            // adds two entries and "key": "a" adds one. The three
                                            // lists are filled separately, so their sizes depend
                                            // only on the input.
                                            case "key":
                                                if (JSON.peek(reader).equals(JsonToken.BEGIN_ARRAY)) {
                                                    try {
                                                        reader.beginArray();
                                                    } catch (IOException e) {
                                                    }
                                                    // hasNext turns false at the array's closing
                                                    // bracket, and endArray then consumes that bracket.
                                                    // Without endArray the next nextName call would meet
                                                    // a bracket instead of a name.
                                                    while (JSON.hasNext(reader)) {
                                                        o.getBase64Icons().key.add(JSON.getString(reader));
                                                    }
                                                    try {
                                                        reader.endArray();
                                                    } catch (IOException e) {
                                                    }
                                                } else {
                                                    o.getBase64Icons().key.add(JSON.getString(reader));
                                                }
                                                break;
                                            case "icon":
                                                if (JSON.peek(reader).equals(JsonToken.BEGIN_ARRAY)) {
                                                    try {
                                                        reader.beginArray();
                                                    } catch (IOException e) {
                                                    }
                                                    while (JSON.hasNext(reader)) {
                                                        o.getBase64Icons().icon.add(JSON.getString(reader));
                                                    }
                                                    try {
                                                        reader.endArray();
                                                    } catch (IOException e) {
                                                    }
                                                } else {
                                                    o.getBase64Icons().icon.add(JSON.getString(reader));
                                                }
                                                break;
                                            case "descr":
                                                if (JSON.peek(reader).equals(JsonToken.BEGIN_ARRAY)) {
                                                    try {
                                                        reader.beginArray();
                                                    } catch (IOException e) {
                                                    }
                                                    while (JSON.hasNext(reader)) {
                                                        o.getBase64Icons().descr.add(JSON.getString(reader));
                                                    }
                                                    try {
                                                        reader.endArray();
                                                    } catch (IOException e) {
                                                    }
                                                } else {
                                                    o.getBase64Icons().descr.add(JSON.getString(reader));
                                                }
                                                break;
                                            // Unknown fields inside base64Icons are skipped whole,
                                            // so nested values cannot be mistaken for names.
                                            default:
                                                try {
                                                    reader.skipValue();
                                                } catch (IOException e) {
                                                }
                                                break;
                                        }
                                    }
                                    // Closes the base64Icons object after its loop, so the next
                                    // member of "document" can be read.
                                    try {
                                        reader.endObject();
                                    } catch (IOException e) {
                                    }
                                } else {
                                    try {
                                        reader.skipValue();
                                    } catch (IOException e) {
                                    }
                                }
                                break;

                            // "grades" is an object wrapping one or more "grade" members. Any
                            // other member of the wrapper is skipped, and a non-object "grades"
                            // value is skipped in the else branch.
                            case "grades":
                                if (JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)) {
                                    try {
                                        reader.beginObject();
                                    } catch (IOException e) {
                                    }
                                    while (JSON.hasNext(reader)) {
                                        if(JSON.nextName(reader).equals("grade")){
                                            // a single element comes as an object, several as an array
                                            if( JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)){
                                                o.getGrades().add(getGrade(reader));
                                            }else{
                                                if( JSON.peek(reader).equals(JsonToken.BEGIN_ARRAY)) {
                                                    // Grades from an array go into a local list first
                                                    // and are appended after the array closes. Order is
                                                    // kept, so if the wrapper holds both a single
                                                    // "grade" object and later a "grade" array, the
                                                    // array's grades come after the single one.
                                                    List<Grade> grades = new ArrayList<>();
                                                    try {
                                                        reader.beginArray();
                                                    } catch (IOException e) {
                                                    }
                                                    while (JSON.hasNext(reader)) {
                                                        grades.add(getGrade(reader));
                                                    }
                                                    try {
                                                        reader.endArray();
                                                    } catch (IOException e) {
                                                    }
                                                    o.getGrades().addAll(grades);
                                                }
                                            }
                                        }else{
                                            try {
                                                reader.skipValue();
                                            } catch (IOException e) {
                                            }
                                        }
                                    }
                                    try {
                                        reader.endObject();
                                    } catch (IOException e) {
                                    }
                                } else {
                                    try {
                                        reader.skipValue();
                                    } catch (IOException e) {
                                    }
                                }
                                break;

                            // "projects" uses the same shape as "grades": a wrapper object whose
                            // "project" member is one object or an array, each element parsed by
                            // getProject.
                            case "projects":
                                if (JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)) {
                                    try {
                                        reader.beginObject();
                                    } catch (IOException e) {
                                    }
                                    while (JSON.hasNext(reader)) {
                                        if(JSON.nextName(reader).equals("project")){
                                            if( JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)){
                                                o.getProjects().add(getProject(reader));
                                            }else{
                                                if( JSON.peek(reader).equals(JsonToken.BEGIN_ARRAY)) {
                                                    // Collected locally and appended once the array is
                                                    // closed, keeping stream order after any projects
                                                    // already added.
                                                    List<Project> projects = new ArrayList<>();
                                                    try {
                                                        reader.beginArray();
                                                    } catch (IOException e) {
                                                    }
                                                    while (JSON.hasNext(reader)) {
                                                        projects.add(getProject(reader));
                                                    }
                                                    try {
                                                        reader.endArray();
                                                    } catch (IOException e) {
                                                    }
                                                    o.getProjects().addAll(projects);
                                                }
                                            }
                                        }else{
                                            try {
                                                reader.skipValue();
                                            } catch (IOException e) {
                                            }
                                        }
                                    }
                                    try {
                                        reader.endObject();
                                    } catch (IOException e) {
                                    }
                                } else {
                                    try {
                                        reader.skipValue();
                                    } catch (IOException e) {
                                    }
                                }
                                break;

                            // "templates" repeats the same shape with "template". Each element
                            // goes to getTemplate, which also reads that template's courses and
                            // categories, so this one step can build a deep tree.
                            case "templates":
                                if (JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)) {
                                    try {
                                        reader.beginObject();
                                    } catch (IOException e) {
                                    }
                                    while (JSON.hasNext(reader)) {
                                        if(JSON.nextName(reader).equals("template")){
                                            if( JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)){
                                                o.getTemplates().add(getTemplate(reader));
                                            }else{
                                                if( JSON.peek(reader).equals(JsonToken.BEGIN_ARRAY)) {
                                                    // Same collect-then-append pattern as grades and
                                                    // projects.
                                                    List<Template> templates = new ArrayList<>();
                                                    try {
                                                        reader.beginArray();
                                                    } catch (IOException e) {
                                                    }
                                                    while (JSON.hasNext(reader)) {
                                                        templates.add(getTemplate(reader));
                                                    }
                                                    try {
                                                        reader.endArray();
                                                    } catch (IOException e) {
                                                    }
                                                    o.getTemplates().addAll(templates);
                                                }
                                            }
                                        }else{
                                            try {
                                                reader.skipValue();
                                            } catch (IOException e) {
                                            }
                                        }
                                    }
                                    try {
                                        reader.endObject();
                                    } catch (IOException e) {
                                    }
                                } else {
                                    try {
                                        reader.skipValue();
                                    } catch (IOException e) {
                                    }
                                }
                                break;

                            // Unknown members of "document" are skipped whole, so new fields on
                            // the wire do not break parsing.
                            default:
                                try {
                                    reader.skipValue();
                                } catch (IOException e) {
                                }
                                break;
                        }
                    }
                    // Closes the "document" object opened at the start of this case, returning the
                    // cursor to the top-level object's level.
                    try {
                        reader.endObject();
                    } catch (IOException e) {
                    }
                    break;
                // Top-level members other than "document" are skipped, so only that one member
                // feeds the response.
                default:
                    try {
                        reader.skipValue();
                    } catch (IOException e) {
                    }
                    break;
            }
        }
        return o;
    }

    /**
     * Reads one template, starting at its opening brace and ending just after its closing brace.
     * Fields may come in any order. A repeated title or templateID overwrites the earlier value,
     * while repeated lists keep appending.
     */
    public static Template getTemplate(JsonReader reader){
        Template o = new Template();
        try {
            reader.beginObject();
        } catch (IOException e) {
        }
        while (JSON.hasNext(reader)) {
            String name = JSON.nextName(reader);
            switch (name) {
                // "globals" and "categories" share one shape, an object wrapping "category" as one
                // object or an array, but they fill two separate lists on the template.
                case "globals":
                    if( JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)){
                        try {
                            reader.beginObject();
                        } catch (IOException e) {
                        }
                        while (JSON.hasNext(reader))  {
                            // A single "category" object goes through getCategory. An array goes
                            // through getCategories, which opens and closes the array itself, so
                            // no beginArray is called here.
                            if(JSON.nextName(reader).equals("category")){
                                if( JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)){
                                    o.getGlobals().add(getCategory(reader));
                                }else{
                                    if( JSON.peek(reader).equals(JsonToken.BEGIN_ARRAY)) {
                                        o.getGlobals().addAll(
                                                getCategories(reader)
                                        );
                                    }
                                }
                            }else{
                                try {
                                    reader.skipValue();
                                } catch (IOException e) {
                                }
                            }
                        }
                        try {
                            reader.endObject();
                        } catch (IOException e) {
                        }
                    }else{
                        try {
                            reader.skipValue();
                        } catch (IOException e) {
                        }
                    }
                    break;

                // "courses" is opened without a peek, so it is expected to be an object. Its
                // "course" member is either one course object or an array of them.
                case "courses":
                    try {
                        reader.beginObject();
                    } catch (IOException e) {
                    }
                    while (JSON.hasNext(reader)) {
                        if(JSON.nextName(reader).equals("course")){
                            if( JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)){
                                o.getCourses().add(getCourse(reader));
                            }else{
                                if( JSON.peek(reader).equals(JsonToken.BEGIN_ARRAY)) {
                                    // Courses from an array are gathered and appended after
                                    // endArray, after any course added earlier from a single
                                    // object.
                                    List<Course> courses = new ArrayList<>();
                                    try {
                                        reader.beginArray();
                                    } catch (IOException e) {
                                    }
                                    while (JSON.hasNext(reader)) {
                                        courses.add(getCourse(reader));
                                    }
                                    try {
                                        reader.endArray();
                                    } catch (IOException e) {
                                    }
                                    o.getCourses().addAll(courses);
                                }
                            }
                        }else{
                            try {
                                reader.skipValue();
                            } catch (IOException e) {
                            }
                        }
                    }
                    try {
                        reader.endObject();
                    } catch (IOException e) {
                    }
                    break;
                // Same handling as "globals", but the categories land in the template's own
                // categories list.
                case "categories":
                    if( JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)){
                        try {
                            reader.beginObject();
                        } catch (IOException e) {
                        }
                        while (JSON.hasNext(reader)) {
                            if(JSON.nextName(reader).equals("category")){
                                if( JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)){
                                    o.getCategories().add(getCategory(reader));
                                }else{
                                    if( JSON.peek(reader).equals(JsonToken.BEGIN_ARRAY)) {
                                        o.getCategories().addAll(
                                                getCategories(reader)
                                        );
                                    }
                                }
                            }else{
                                try {
                                    reader.skipValue();
                                } catch (IOException e) {
                                }
                            }
                        }
                        try {
                            reader.endObject();
                        } catch (IOException e) {
                        }
                    }else{
                        try {
                            reader.skipValue();
                        } catch (IOException e) {
                        }
                    }
                    break;
                // "details" is opened without a peek. Only its "title" is kept; every other detail
                // field is skipped.
                case "details":
                    try {
                        reader.beginObject();
                    } catch (IOException e) {
                    }
                    while (JSON.hasNext(reader)) {
                        if (JSON.nextName(reader).equals("title")) {
                            o.setTitle(JSON.getString(reader));
                        } else {
                            try {
                                reader.skipValue();
                            } catch (IOException e) {
                            }
                        }
                    }
                    try {
                        reader.endObject();
                    } catch (IOException e) {
                    }
                    break;
                // The template id comes only from _attributes.templateID, read as a long; other
                // attributes are skipped.
                case "_attributes":
                    try {
                        reader.beginObject();
                    } catch (IOException e) {
                    }
                    while (JSON.hasNext(reader)) {
                        if (JSON.nextName(reader).equals("templateID")) {
                            o.setId(JSON.getLong(reader));
                        } else {
                            try {
                                reader.skipValue();
                            } catch (IOException e) {
                            }
                        }
                    }
                    try {
                        reader.endObject();
                    } catch (IOException e) {
                    }
                    break;
                default:
                    try {
                        reader.skipValue();
                    } catch (IOException e) {
                    }
                    break;
            }
        }
        // Closes the template object, so the caller's loop continues at the next sibling or at the
        // end of the array.
        try {
            reader.endObject();
        } catch (IOException e) {
        }
        return o;
    }

    /**
     * Expects the reader on an array's opening bracket and reads every element as a category. It
     * returns a new list in stream order, which is empty for []. Both getTemplate and
     * getCategory's "children" call it, and because getCategory calls back into it, nested arrays
     * recurse to whatever depth the input has.
     */
    public static List<Category> getCategories(JsonReader reader){
        List<Category> o = new ArrayList();
        try {
            reader.beginArray();
        } catch (IOException e) {
        }
        while (JSON.hasNext(reader)){
            o.add(getCategory(reader));
        }
        try {
            reader.endArray();
        } catch (IOException e) {
        }
        return o;
    }

    /**
     * Reads one category object. Through "children" it calls itself or getCategories, so a subtree
     * is read fully before the parent's next field. For example, a category whose children hold
     * two categories, each with one child, builds a tree of five Category objects.
     */
    public static Category getCategory(JsonReader reader){
        Category o = new Category();
        try {
            reader.beginObject();
        } catch (IOException e) {
        }
        while (JSON.hasNext(reader)) {
            String name = JSON.nextName(reader);
            switch (name) {
                // "children" is opened without a peek and wraps "category" as one object or an
                // array, like globals in a template.
                case "children":
                    try {
                        reader.beginObject();
                    } catch (IOException e) {
                    }
                    while (JSON.hasNext(reader)) {
                        if(JSON.nextName(reader).equals("category")){
                            if( JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)){
                                o.getChildren().add(getCategory(reader));
                            }else{
                                if( JSON.peek(reader).equals(JsonToken.BEGIN_ARRAY)) {
                                    o.getChildren().addAll(
                                            getCategories(reader)
                                    );
                                }
                            }
                        }else{
                            try {
                                reader.skipValue();
                            } catch (IOException e) {
                            }
                        }
                    }
                    try {
                        reader.endObject();
                    } catch (IOException e) {
                    }
                    break;
                // The category's ids and layout data sit in _attributes. indentlevel is read as an
                // int, number as a string, categoryID becomes the id and courseID the course link.
                // Any other attribute is skipped.
                case "_attributes":
                    try {
                        reader.beginObject();
                    } catch (IOException e) {
                    }
                    while (JSON.hasNext(reader)) {
                        switch (JSON.nextName(reader)){
                            case "indentlevel": o.setIndentlevel(JSON.getInt(reader)); break;
                            case "number": o.setNumber(JSON.getString(reader)); break;
                            case "categoryID": o.setId(JSON.getLong(reader)); break;
                            case "courseID": o.setCourseId(JSON.getLong(reader)); break;
                            default:
                                try {
                                    reader.skipValue();
                                } catch (IOException e) {
                                }
                                break;
                        }
                    }
                    try {
                        reader.endObject();
                    } catch (IOException e) {
                    }
                    break;
                // description is a direct string member of the category, not an attribute.
                case "description":
                    o.setDescription(JSON.getString(reader));
                    break;
                default:
                    try {
                        reader.skipValue();
                    } catch (IOException e) {
                    }
                    break;
            }
        }
        // Closes the category object; the recursive calls above rely on this to hand the cursor
        // back at the right level.
        try {
            reader.endObject();
        } catch (IOException e) {
        }
        return o;
    }

    /**
     * Reads one course object. The id can come from a top-level courseID or from
     * _attributes.courseID; both call setId, so whichever appears later in the stream wins. label
     * and _text both set the label the same way. teachers and results are opened without a peek,
     * so they are expected to be arrays.
     */
    public static Course getCourse(JsonReader reader){
        Course o = new Course();
        try {
            reader.beginObject();
        } catch (IOException e) {
        }
        while (JSON.hasNext(reader)) {
            String name = JSON.nextName(reader);
            switch (name) {
                // Each array element is read as a string and appended to the teachers list in
                // order.
                case "teachers":
                    try {
                        reader.beginArray();
                    } catch (IOException e) {
                    }
                    while (JSON.hasNext(reader)) {
                        o.getTeachers().add(JSON.getString(reader));
                    }
                    try {
                        reader.endArray();
                    } catch (IOException e) {
                    }
                    break;
                // Each element of results is a grade object parsed by getGrade, so a course
                // carries its own grades directly.
                case "results":
                    try {
                        reader.beginArray();
                    } catch (IOException e) {
                    }
                    while (JSON.hasNext(reader)) {
                        o.getResults().add(getGrade(reader));
                    }
                    try {
                        reader.endArray();
                    } catch (IOException e) {
                    }
                    break;
                // Only courseID is taken from the attributes; everything else there is skipped.
                case "_attributes":
                    try {
                        reader.beginObject();
                    } catch (IOException e) {
                    }
                    while (JSON.hasNext(reader)) {
                        name = JSON.nextName(reader);
                        switch (name) {
                            case "courseID":
                                o.setId(JSON.getLong(reader));
                                break;
                            default:
                                try {
                                    reader.skipValue();
                                } catch (IOException e) {
                                }
                                break;
                        }
                    }
                    try {
                        reader.endObject();
                    } catch (IOException e) {
                    }
                    break;
                case "courseID":
                    o.setId(JSON.getLong(reader));
                    break;
                // count is read as an int through the JSON helper.
                case "count":
                    o.setCount(JSON.getInt(reader));
                    break;
                // "label" falls through to "_text", so either key sets the label. If both appear,
                // the later one stays.
                case "label":
                case "_text":
                    o.setLabel(JSON.getString(reader));
                    break;
                // visible is stored here as the raw string, unlike Option, which turns its visible
                // field into a Boolean.
                case "visible":
                    o.setVisible(JSON.getString(reader));
                    break;
                case "type":
                    o.setType(JSON.getString(reader));
                    break;
                default:
                    try {
                        reader.skipValue();
                    } catch (IOException e) {
                    }
                    break;
            }
        }
        try {
            reader.endObject();
        } catch (IOException e) {
        }
        return o;
    }

    /**
     * Reads one grade object. Its displayed value can come from "_text" or from "value", as a
     * plain string or as an object with _text and a type attribute; the last of these read wins.
     * grade and max are floats. The ids under _attributes link the grade to a category, a course
     * and a project.
     */
    public static Grade getGrade(JsonReader reader){
        Grade o = new Grade();
        try {
            reader.beginObject();
        } catch (IOException e) {
        }
        while (JSON.hasNext(reader)) {
            String name = JSON.nextName(reader);
            switch (name) {
                case "teacher": o.setTeacher(JSON.getString(reader)); break;
                case "options":
                    // "options" may be an object wrapping "option" or a bare array of options; any
                    // other value is skipped.
                    if (JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)) {
                        try {
                            reader.beginObject();
                        } catch (IOException e) {
                        }
                        while (JSON.hasNext(reader)) {
                            if (JSON.nextName(reader).equals("option")) {
                                // a single option comes as an object, several as an array
                                if (JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)) {
                                    o.getOptions().add(getOption(reader));
                                } else if (JSON.peek(reader).equals(JsonToken.BEGIN_ARRAY)) {
                                    // Options from an array are gathered and appended after the
                                    // array closes, after any single option added earlier.
                                    List<Option> options = new ArrayList<>();
                                    try {
                                        reader.beginArray();
                                    } catch (IOException e) {
                                    }
                                    while (JSON.hasNext(reader)) {
                                        options.add(getOption(reader));
                                    }
                                    try {
                                        reader.endArray();
                                    } catch (IOException e) {
                                    }
                                    o.getOptions().addAll(options);
                                }
                            } else {
                                try {
                                    reader.skipValue();
                                } catch (IOException e) {
                                }
                            }
                        }
                        try {
                            reader.endObject();
                        } catch (IOException e) {
                        }
                    } else if (JSON.peek(reader).equals(JsonToken.BEGIN_ARRAY)) {
                        try {
                            reader.beginArray();
                        } catch (IOException e) {
                        }
                        while (JSON.hasNext(reader)) {
                            o.getOptions().add(getOption(reader));
                        }
                        try {
                            reader.endArray();
                        } catch (IOException e) {
                        }
                    } else {
                        try {
                            reader.skipValue();
                        } catch (IOException e) {
                        }
                    }
                    break;
                case "date":
                    o.setDate(JSON.getString(reader));
                    break;
                // grade and max are both read through getFloat, so the score and its maximum are
                // numbers here, while Project keeps its max as a string.
                case "grade":
                    o.setGrade(JSON.getFloat(reader));
                    break;
                case "info": o.setInfo(JSON.getString(reader)); break;
                // A "_text" member sets the same value field as "value" does. If both are present,
                // the later one in the stream wins.
                case "_text":
                    o.setValue(JSON.getString(reader));
                    break;
                // items may be a plain array of strings, or an object whose "item" is an array of
                // strings or one string. Any other form is skipped. For example {"item":"x"} adds
                // one item and {"item":["x","y"]} adds two.
                case "items":
                    if (JSON.peek(reader).equals(JsonToken.BEGIN_ARRAY)) {
                        try {
                            reader.beginArray();
                        } catch (IOException e) {
                        }
                        while (JSON.hasNext(reader)) {
                            o.getItems().add(JSON.getString(reader));
                        }
                        try {
                            reader.endArray();
                        } catch (IOException e) {
                        }
                    } else {
                        if (JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)) {
                            try {
                                reader.beginObject();
                            } catch (IOException e) {
                            }
                            while (JSON.hasNext(reader)) {
                                if (JSON.nextName(reader).equals("item")) {
                                    // Inside the wrapper, an "item" array is appended element by
                                    // element, and a single string is appended as one item.
                                    if ( JSON.peek(reader).equals(JsonToken.BEGIN_ARRAY)) {
                                        try {
                                            reader.beginArray();
                                        } catch (IOException e) {
                                        }
                                        while (JSON.hasNext(reader)) {
                                            o.getItems().add(JSON.getString(reader));
                                        }
                                        try {
                                            reader.endArray();
                                        } catch (IOException e) {
                                        }
                                    } else if (JSON.peek(reader).equals(JsonToken.STRING)) {
                                        o.getItems().add(JSON.getString(reader));
                                    }
                                } else {
                                    try {
                                        reader.skipValue();
                                    } catch (IOException e) {
                                    }
                                }
                            }
                            try {
                                reader.endObject();
                            } catch (IOException e) {
                            }
                        } else {
                            try {
                                reader.skipValue();
                            } catch (IOException e) {
                            }
                        }
                    }
                    break;
                case "max":
                    o.setMax(JSON.getFloat(reader));
                    break;
                case "title": o.setTitle(JSON.getString(reader)); break;
                // The value is first read as a string, and a non-null result is stored as is. When
                // getString gives null, the code then checks for an object, where _text becomes
                // the value and _attributes.type becomes the value type. For example
                // {"_text":"A","_attributes":{"type":"letter"}} sets value "A" and value type
                // "letter".
                case "value":
                    String value = JSON.getString(reader);
                    if ( value!=null){
                        o.setValue( value);
                    }else{
                        if (JSON.peek(reader).equals(JsonToken.BEGIN_OBJECT)) {
                            try {
                                reader.beginObject();
                            } catch (IOException e) {
                            }
                            while (JSON.hasNext(reader)) {
                                // Reusing name is harmless because the outer switch has already
                                // chosen this case.
                                name = JSON.nextName(reader);
                                switch (name) {
                                    case "_text":
                                        o.setValue(JSON.getString(reader));
                                        break;
                                    case "_attributes":
                                        try {
                                            reader.beginObject();
                                        } catch (IOException e) {
                                        }
                                        // Only "type" is kept from the value's attributes; other
                                        // attributes are skipped.
                                        while (JSON.hasNext(reader)) {
                                            if ( JSON.nextName(reader).equals("type")) {
                                                o.setValueType( JSON.getString(reader));
                                            }else{
                                                try {
                                                    reader.skipValue();
                                                } catch (IOException e) {
                                                }
                                            }
                                        }
                                        try {
                                            reader.endObject();
                                        } catch (IOException e) {
                                        }
                                        break;
                                    default:
                                        try {
                                            reader.skipValue();
                                        } catch (IOException e) {
                                        }
                                        break;
                                }
                            }
                            // Closes the value object, matching the beginObject above.
                            try {
                                reader.endObject();
                            } catch (IOException e) {
                            }
                        }
                    }
                    break;
                case "gradeID":
                    o.setId(JSON.getLong(reader));
                    break;
                // The grade's links to its category, course and project come from _attributes,
                // each read as a long.
                case "_attributes":
                    try {
                        reader.beginObject();
                    } catch (IOException e) {
                    }
                    while (JSON.hasNext(reader)) {
                        name = JSON.nextName(reader);
                        switch (name) {
                            case "categoryID": o.setCategoryId(JSON.getLong(reader)); break;
                            case "courseID": o.setCourseId(JSON.getLong(reader)); break;
                            case "projectID": o.setProjectId(JSON.getLong(reader)); break;
                            // "type" falls through to default, so the grade-level type attribute
                            // is skipped and not stored. The value type comes only from the value
                            // object's attributes.
                            case "type":
                            default:
                                try {
                                    reader.skipValue();
                                } catch (IOException e) {
                                }
                                break;
                        }
                    }
                    try {
                        reader.endObject();
                    } catch (IOException e) {
                    }
                    break;
                // teacherID is read as a long, separately from the teacher name string.
                case "teacherID":
                    o.setTeacherId(JSON.getLong(reader));
                    break;
                default:
                    try {
                        reader.skipValue();
                    } catch (IOException e) {
                    }
                    break;
            }
        }
        // Closes the grade object, so the caller's array loop or field loop continues in line.
        try {
            reader.endObject();
        } catch (IOException e) {
        }
        return o;
    }

    /**
     * Reads one option object. The option text comes from "option" or "short", which share one
     * case, so the later key wins. The description comes from "descr", and visible is turned into
     * a Boolean.
     */
    public static Option getOption(JsonReader reader){
        Option o = new Option();
        try {
            reader.beginObject();
        } catch (IOException e) {
        }
        while (JSON.hasNext(reader)) {
            String name = JSON.nextName(reader);
            switch (name) {
                case "descr": o.setDescription(JSON.getString(reader)); break;
                case "option":
                case "short": o.setOption(JSON.getString(reader)); break;
                // visible accepts several encodings. A boolean is taken as is. A string is
                // "yes"/"no" in any case, otherwise Boolean.parseBoolean, so only "true" in any
                // case gives true. A number is true when it is above zero, and null is consumed
                // and left false. For example "Yes" gives true, "1" as a string gives false, 1
                // gives true and "" stays false.
                case "visible":
                    Boolean vis = false;
                    try{
                        // This block uses the reader's own peek and next methods, so their
                        // IOException lands in the catch below instead of inside the JSON helper.
                        if( reader.peek().equals(JsonToken.BOOLEAN)){
                            vis = reader.nextBoolean();
                        }else  if( reader.peek().equals(JsonToken.STRING) ) {
                            String s = reader.nextString();
                            if (s!= null && s.length() > 0 ) {
                                if (s.toLowerCase().equals("yes")) {
                                    vis = true;
                                } else {
                                    if (s.toLowerCase().equals("no")) {
                                        vis = false;
                                    } else {
                                        vis = Boolean.parseBoolean(s);
                                    }
                                }
                            }
                        }else if( reader.peek().equals(JsonToken.NUMBER)){
                            // A number is read with nextInt and compared with zero, so 2 gives
                            // true and 0 or -1 gives false.
                            vis = reader.nextInt()>0;
                        }else if( reader.peek().equals(JsonToken.NULL)){
                            reader.nextNull();
                        }
                    }catch (IOException e){
                    }finally {
                        // The finally block always stores a visibility, false when no branch set
                        // one, so the option never keeps an unset value after this field.
                        o.setVisible(vis);
                    }
                    break;
                default:
                    try {
                        reader.skipValue();
                    } catch (IOException e) {
                    }
                    break;
            }
        }
        try {
            reader.endObject();
        } catch (IOException e) {
        }
        return o;
    }

    /**
     * Reads one project object. details, teacher and max are kept as strings. _attributes gives
     * the project id and the id of the template it uses, which links the project to a template
     * read elsewhere in the response.
     */
    public static Project getProject(JsonReader reader){
        Project o = new Project();
        try {
            reader.beginObject();
        } catch (IOException e) {
        }
        while (JSON.hasNext(reader)) {
            String name = JSON.nextName(reader);
            switch (name) {
                case "details":
                    o.setDetails(JSON.getString(reader));
                    break;
                case "teacher":
                    o.setTeacher(JSON.getString(reader));
                    break;
                case "max":
                    o.setMax(JSON.getString(reader));
                    break;
                // Only projectID and templateID are read from the attributes, both as longs;
                // others are skipped.
                case "_attributes":
                    try {
                        reader.beginObject();
                    } catch (IOException e) {
                    }
                    while (JSON.hasNext(reader)) {
                        name = JSON.nextName(reader);
                        switch (name) {
                            case "projectID":
                                o.setId(JSON.getLong(reader));
                                break;
                            case "templateID":
                                o.setTemplateId(JSON.getLong(reader));
                                break;
                            default:
                                try {
                                    reader.skipValue();
                                } catch (IOException e) {
                                }
                                break;
                        }
                    }
                    try {
                        reader.endObject();
                    } catch (IOException e) {
                    }
                    break;
                default:
                    try {
                        reader.skipValue();
                    } catch (IOException e) {
                    }
                    break;
            }
        }
        // Closes the project object, so the projects loop in getWSResponseProjects resumes at the
        // next element.
        try {
            reader.endObject();
        } catch (IOException e) {
        }
        return o;
    }
}
