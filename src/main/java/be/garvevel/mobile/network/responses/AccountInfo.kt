/*
 * Plain immutable value holding one user's account details: identity and contact fields, school,
 * teacher and pupil flags, a UserConfig, consent and prompt flags, version warnings and an avatar
 * URL.
 */
package be.garvevel.mobile.network.responses

import be.garvevel.mobile.model.UserConfig

data class AccountInfo(
    val name: String,
    val username: String,
    val sex: String,
    val schoolName: String,
    val userID: Long,
    val userLT: Long,
    val ssID: Long,
    val email: String,
    val isTeacher: Boolean,
    val isPupil: Boolean,
    val isMailAddressValid: Boolean,
    val config: UserConfig,
    val eula: Boolean,
    val askUserInput: Boolean,
    val notification: Boolean,
    val versionWarnings: List<VersionWarningResponse>,
    val avatarUrl: String
)
