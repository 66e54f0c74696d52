/*
 * Holds the folder navigation stack and the file list shown now.
 */
package be.garvevel.mobile.modules.upload

import be.garvevel.mobile.network.services.MyDocFile

data class Content(val folderStack: Map<MyDocFile, List<MyDocFile>>, val files: List<MyDocFile>) : UiState()
