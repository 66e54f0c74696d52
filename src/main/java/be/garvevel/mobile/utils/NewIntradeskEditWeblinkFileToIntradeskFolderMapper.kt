/*
 * Declares a class whose only member is an empty companion object.
 */
package be.garvevel.mobile.utils

class NewIntradeskEditWeblinkFileToIntradeskFolderMapper {

    companion object
}
