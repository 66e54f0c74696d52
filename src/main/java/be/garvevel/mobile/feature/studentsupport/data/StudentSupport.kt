/*
 * Holds one student support entry; data-class equality compares all seven properties.
 */
package be.garvevel.mobile.feature.studentsupport.data

data class StudentSupport(
    val id: String,
    val name: String,
    val description: String,
    val icon: String,
    val link: String,
    val cleanLink: String,
    val isVisible: Boolean
)
