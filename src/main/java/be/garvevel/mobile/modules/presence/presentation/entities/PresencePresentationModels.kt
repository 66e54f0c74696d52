/*
 * Converts presence API response models into UI models for classes, codes, pupils and filters.
 * Each field is copied across, and lists are mapped element by element, so their order and size
 * are kept.
 */
package be.garvevel.mobile.modules.presence.presentation.entities

import be.garvevel.mobile.modules.presence.data.entities.FilterApiModel
import be.garvevel.mobile.modules.presence.data.entities.FilterOptionApiModel
import be.garvevel.mobile.modules.presence.data.entities.PresenceClassApiModel
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetClassesResponse
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetFiltersResponse
import be.garvevel.mobile.modules.presence.data.entities.PupilApiModel
import be.garvevel.mobile.modules.presence.data.entities.PupilCodeApiModel

fun PresenceGetClassesResponse.toUiModel(): GetClassesUiModel {
    return GetClassesUiModel(
        usesMyClasses,
        classes.map { it.toUiModel() })
}


fun PresenceClassApiModel.toUiModel(): ClassUiModel {
    return ClassUiModel(
        groupID,
        name,
        userCanConfirm,
        userCanRecord,
        myClass
    )
}


/**
 * The parent code goes through this same function, so a whole chain of parents is converted; a
 * missing parent stays null.
 */
fun PupilCodeApiModel.toUiModel(): CodeUiModel {
    return CodeUiModel(
        aliasID,
        code,
        codeID,
        color,
        icon,
        name,
        isAlias,
        motivation,
        saved,
        parentCode?.toUiModel(),
        false
    )
}

/**
 * The draft starts as its own copy of the saved code, so editing the draft (code or motivation)
 * leaves the saved one to compare against.
 */
fun PupilApiModel.toUiModel(): PupilUiModel {
    return PupilUiModel(
        userID,
        name,
        nameBIN,
        code.toUiModel(),
        avatarUrl,
        code.toUiModel()
    )
}

/**
 * Filter options are built inline here rather than through a separate mapper; an empty filter or
 * option list gives an empty list.
 */
fun PresenceGetFiltersResponse.toUiModel(): PresenceGetFilterUiModel {
    return PresenceGetFilterUiModel(
        filters.map {
            FilterUiModel(
                it.filterID,
                it.name,
                it.options.map { option -> FilterOptionUiModel(option.optionID, option.selected, option.value) })
        },
        isSaved
    )
}
