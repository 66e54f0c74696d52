/*
 * The constant names are kept lowercase so that they equal the RPC's kind names.
 */
package be.garvevel.mobile.model.courses;

/**
 * Kind of a course item as the Courses RPC names it.
 */
public enum ItemType {
    course,
    news,
    conference,
    tests,
    documents,
    weblinks,
    exercises,
    uploadzone,
    tasks
}
