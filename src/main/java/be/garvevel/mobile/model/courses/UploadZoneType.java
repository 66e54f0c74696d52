/*
 * Each upload zone entry is exactly one of these three kinds.
 */
package be.garvevel.mobile.model.courses;

/**
 * Kind of an upload zone entry: a folder, a file a pupil handed in, or a teacher's correction.
 */
public enum UploadZoneType {
    uploadfolder,
    uploadfile,
    uploadcorrection
}
