/*
 * Reports whether two dashboard lists differ in item name at any index of the receiver. Items
 * beyond the receiver's length are never compared.
 */
package be.garvevel.mobile.modules.dashboard

import be.garvevel.mobile.model.DashboardItem

fun List<DashboardItem>.isInAnotherOrderAs(dashboardItems: List<DashboardItem>): Boolean {
    for ((index, dashboardItem) in withIndex()) {
        if (dashboardItem.name != dashboardItems[index].name) {
            return true
        }
    }
    return false
}
