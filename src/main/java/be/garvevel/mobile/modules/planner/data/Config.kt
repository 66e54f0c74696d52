/*
 * Bundles goal selector locations, main user, capabilities and labels into one read-only value.
 */
package be.garvevel.mobile.modules.planner.data

data class Config(
    val goalSelectorLocations: ConfigGoalSelectorLocations,
    val currentMainUser: ConfigUser,
    val capabilities: ConfigCapabilities,
    val labels: ConfigLabels
)
