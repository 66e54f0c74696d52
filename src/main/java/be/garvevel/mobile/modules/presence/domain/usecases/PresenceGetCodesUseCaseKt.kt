/*
 * Turns the API's nested code list into one flat list of pupil codes. Each main code comes first,
 * then its aliases, and the input order is kept, so an empty input gives an empty list. Aliases
 * reuse their main code's color and icon and hold a reference to that same main entry. Every entry
 * starts unsaved and with no motivation.
 */
@file:JvmName("PresenceGetCodesUseCaseKt")

package be.garvevel.mobile.modules.presence.domain.usecases

import be.garvevel.mobile.modules.presence.data.entities.CodeApiModel
import be.garvevel.mobile.modules.presence.data.entities.PupilCodeApiModel

// Flattens each code and its aliases into one list; aliases point back to their main code.
fun codeApiModelListToPupilCodeApiModelList(codes: List<CodeApiModel>): List<PupilCodeApiModel> {
    val pupilCodeApiModelList = mutableListOf<PupilCodeApiModel>()
    codes.forEach { codeApiModel ->
        val mainCode = PupilCodeApiModel(
            codeID = codeApiModel.codeID,
            code = codeApiModel.code,
            name = codeApiModel.name,
            color = codeApiModel.color,
            aliasID = null,
            isAlias = false,
            motivation = null,
            saved = false,
            icon = codeApiModel.icon,
            parentCode = null
        )
        pupilCodeApiModelList.add(mainCode)

        // A null alias list adds nothing. For example, a code with two aliases yields three
        // entries: the main code, then each alias.
        codeApiModel.alias?.forEach { codeAliasApiModel ->
            val aliasCode = PupilCodeApiModel(
                codeID = codeAliasApiModel.aliasID,
                code = codeAliasApiModel.code,
                name = codeAliasApiModel.name,
                color = codeApiModel.color,
                aliasID = codeAliasApiModel.aliasID,
                isAlias = true,
                motivation = null,
                saved = false,
                icon = codeApiModel.icon,
                parentCode = mainCode
            )
            pupilCodeApiModelList.add(aliasCode)
        }
    }
    return pupilCodeApiModelList
}
