/*
 * Fetches leerplan structures from the goal service and decorates every node of each returned tree
 * in place before returning the list. Each result's children are formatted using that result's
 * leerplan type. The format pass walks the tree, gives each node an icon name by its type and, for
 * the known types, builds a LeerplanMetadata from the node's raw metadata map. That map holds Gson
 * LinkedTreeMap and ArrayList values, so each field is cast by hand.
 */
package be.garvevel.mobile.modules.goal

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import com.google.gson.internal.LinkedTreeMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GoalRepositoryImpl @Inject constructor(
    private val service: GoalService
): GoalRepository {

    /**
     * Recursive and returns nothing: it mutates the given nodes and all their descendants, and an
     * empty list ends the recursion.
     */
    private fun format(leerplanType: String?, children: List<LeerplanLevel>) {
        // The header shown above the tokens of goal-type nodes. Unknown plan types give null, so
        // there is no header; for example, 'leerplannen-go-lager' gives 'Leerlijn'.
        val globalPrefix = when(leerplanType) {
            "doelenboek-ovsg-lager", "leerplannen-ovsg", "doelenboek-ovsg-kleuters", "leergebiedoverschrijdend-ovsg" -> "Leeftijdsfase"
            "rooms-katholieke-godsdienst", "islamitische-godsdienst", "leerplannen-go-lager", "leerplannen-go-kleuters", "orthodoxe-godsdienst" -> "Leerlijn"
            "niet-confessionele-zedenleer" -> "Procesdoelen"
            else -> null
        }

        // Children are formatted before the node itself, but each node reads only its own metadata
        // and the plan type, so the order does not change the result.
        children.forEach { child ->
            format(leerplanType, child.children)

            // Any unlisted type gets warning_red, as does a subgoal-global node with an unlisted
            // parentType. For subgoal-global, parentType must be a String; for example,
            // 'uitbreiding' gives target_lpd_dots_border_sub.
            when (child.type) {
                "goal-knowledge", "uitbreiding" ->
                    child.iconName = "target_lpd_dots_border"

                "goal-skill", "basisgeletterdheid" ->
                    child.iconName = "target_lpd_cross_green"
                "goal", "normaal-doel" ->
                    child.iconName = "target_lpd_redsoft"
                "subgoal-platform" ->
                    child.iconName = "target_lpd_arrow_yellow"

                "subgoal-global" -> when (child.metadata["parentType"] as String) {
                    "basisgeletterdheid" -> child.iconName = "target_lpd_cross_green_sub"
                    "normaal-doel" -> child.iconName = "target_lpd_redsoft_sub"
                    "uitbreiding" -> child.iconName = "target_lpd_dots_border_sub"
                    else -> child.iconName = "warning_red"
                }
                else ->
                    child.iconName = "warning_red"
            }

            // Types matched by neither branch keep their existing metadataObject.
            when (child.type) {
                "goal", "goal-skill", "goal-knowledge" -> {
                    // A missing tokens list leaves this empty. The name and value of each entry
                    // are read with toString, and the value is lowercased before it is matched.
                    val tokens: ArrayList<Token> = ArrayList()

                    (child.metadata["tokens"] as ArrayList<*>?)?.forEach { item ->
                        val t = item as LinkedTreeMap<*, *>
                        var name = t["name"].toString()
                        val value = t["value"].toString().lowercase()
                        // Unmatched plans or values fall back to silver. For example, plan
                        // 'leerplannen-go-kleuters' with the value 'Bereiken' lowercases to
                        // 'bereiken' and gives pink.
                        val color = when(leerplanType) {
                            "doelenboek-ovsg-lager", "leerplannen-ovsg", "doelenboek-ovsg-kleuters" -> when(value) {
                                "aanzet" -> "green"
                                "verder werken" -> "blue"
                                "systematisch" -> "purple"
                                else -> "silver"
                            }
                            "leerplannen-go-lager", "leerplannen-go-kleuters" -> when(value) {
                                "aanzet" -> "green"
                                "herhalen" -> "blue"
                                "bereiken" -> "pink"
                                else -> "silver"
                            }
                            "leergebiedoverschrijdend-ovsg" -> when(value) {
                                "aanwezig" -> "purple"
                                else -> "silver"
                            }
                            "rooms-katholieke-godsdienst" -> when(value) {
                                "kern" -> "orange"
                                "uitbreiding" -> "purple"
                                else -> "silver"
                            }
                            "niet-confessionele-zedenleer" -> when(value) {
                                "pd1 - autonomie" -> "red"
                                "pd2 - moreel denken" -> "yellow"
                                "pd3 - humaniseren" -> "green"
                                "pd4 - verantwoordelijkheid" -> "blue"
                                "pd5 - zingeving" -> "lavender"
                                else -> "silver"
                            }
                            "islamitische-godsdienst", "orthodoxe-godsdienst" -> when(value) {
                                "1", "2", "3", "4", "5", "6" -> "orange"
                                else -> "silver"
                            }
                            else -> "silver"
                        }

                        // Only OVSG and GO plans get a marker before the name. For example, the
                        // value 'herhalen' under 'leerplannen-go-lager' turns the name 'Tellen'
                        // into '↑↓ Tellen'.
                        name = when(leerplanType) {
                            "doelenboek-ovsg-lager", "leerplannen-ovsg", "doelenboek-ovsg-kleuters" -> when(value) {
                                "aanzet" -> "• $name"
                                "verder werken" -> "↑↓ $name"
                                "systematisch" -> "•• $name"
                                else -> name
                            }
                            "leerplannen-go-lager", "leerplannen-go-kleuters" -> when(value) {
                                "aanzet" -> "• $name"
                                "herhalen" -> "↑↓ $name"
                                "bereiken" -> "•• $name"
                                else -> name
                            }
                            else -> name
                        }

                        tokens.add(Token(name, color))
                    }

                    // Goal-type nodes get no teachers or school labels. isDeprecated must be a
                    // Boolean, and prefix is stringified, so a missing prefix becomes the text
                    // 'null'.
                    child.metadataObject = LeerplanMetadata(
                        prefix = child.metadata["prefix"].toString(),
                        tokens = tokens,
                        tokenHeader = globalPrefix,
                        teachers = null,
                        schoolLabelTokens = null,
                        isDeprecated = child.metadata["isDeprecated"] as Boolean
                    )
                }

                "normaal-doel", "basisgeletterdheid", "uitbreiding", "subgoal-platform", "subgoal-global" -> {
                    val tokens: ArrayList<Token> = ArrayList()

                    // id and isVisible must be present, but only text and color are used
                    (child.metadata["globalLabels"] as ArrayList<*>?)?.forEach { item ->
                        val t = item as LinkedTreeMap<*, *>
                        val name = t["id"] as String
                        val text = t["text"] as String
                        val color = t["color"] as String
                        val isVisible = t["isVisible"] as Boolean

                        tokens.add(Token(text, color))
                    }

                    // Every list in the platformLabels map is flattened into one token list, in
                    // the map's insertion order.
                    val metadata: ArrayList<Token> = ArrayList()

                    (child.metadata["platformLabels"] as LinkedTreeMap<*, *>?)?.values?.forEach { labels ->
                        (labels as ArrayList<*>).forEach { item ->
                            val label = item as LinkedTreeMap<*, *>
                            val name = label["id"] as String
                            val text = label["text"] as String
                            val color = label["color"] as String
                            val isVisible = label["isVisible"] as Boolean

                            metadata.add(Token(text, color))
                        }
                    }

                    // Each grantee under each teachers entry adds a silver token with its name, so
                    // a name granted under several entries appears several times.
                    val teachers: ArrayList<Token> = ArrayList()
                    (child.metadata["teachers"] as LinkedTreeMap<*, *>?)?.values?.forEach { lesson ->
                        ((lesson as LinkedTreeMap<*, *>)["grantees"] as ArrayList<*>).forEach { grantee ->
                            val student = grantee as LinkedTreeMap<*, *>
                            val userIdentifier = student["userIdentifier"] as String
                            val name = student["name"] as String
                            teachers.add(Token(name, "silver"))
                        }
                    }

                    // These nodes use a fixed localized header from the string resources instead
                    // of the plan-based header.
                    child.metadataObject = LeerplanMetadata(
                        prefix = child.metadata["prefix"].toString(),
                        tokens = tokens,
                        tokenHeader = Application.getInstance().getString(R.string.planner_goal_connection_go),
                        teachers = teachers,
                        schoolLabelTokens = metadata,
                        isDeprecated = child.metadata["isDeprecated"] as Boolean
                    )
                }
            }
        }
    }

    override suspend fun getLeerplanStructures(
        appIdentifier: String?,
        branchCode: String?,
        goalSelections: List<GoalSelection>
    ): List<LeerplanStructure> {
        val results = service.getLeerplanStructures(appIdentifier, branchCode, GetGoalsRequestBody(goalSelections, true))
        // Each result is formatted with its own config's leerplanType, so results with different
        // plan types follow their own rules.
        results.forEach { result -> format(result.config.leerplanType, result.children) }
        return results
    }
}
