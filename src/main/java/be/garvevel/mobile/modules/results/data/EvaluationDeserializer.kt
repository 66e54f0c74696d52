/*
 * Builds an Evaluation from a JSON object, reading plain string fields directly and handing nested
 * objects to the supplied Gson. The details object becomes one of three EvaluationDetails
 * subclasses, picked by the type field.
 */
package be.garvevel.mobile.modules.results.data

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class EvaluationDeserializer(
    private val gson: Gson
) : JsonDeserializer<Evaluation> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Evaluation {
        // The details subtype depends on the evaluation type; unknown types get no details.
        val details = if (json.asJsonObject.has("details")) {
            // Once details is present, type is needed here; if it is absent, get returns null and
            // asString throws.
            json.asJsonObject.get("details").let { detailsJson ->
                json.asJsonObject.get("type").asString.let { type ->
                    when (type) {
                        "normal" -> gson.fromJson(detailsJson, EvaluationDetails.NormalEvaluationDetails::class.java)
                        "project-with-rubrics" -> gson.fromJson(detailsJson, EvaluationDetails.ProjectWithRubricsEvaluationDetails::class.java)
                        "project" -> gson.fromJson(detailsJson, EvaluationDetails.ProjectEvaluationDetails::class.java)
                        else -> null
                    }
                }
            }
        } else {
            // No details key gives null, just like an unknown type.
            null
        }
        // Every other field is required; a missing key makes get return null and the call throws.
        return Evaluation(
            json.asJsonObject.get("identifier").asString,
            json.asJsonObject.get("type").asString,
            json.asJsonObject.get("name").asString,
            gson.fromJson(json.asJsonObject.get("graphic"), EvaluationGraphic::class.java),
            json.asJsonObject.get("date").asString,
            json.asJsonObject.get("courses").asJsonArray.map {
                // Each element must be a JSON object, or asJsonObject throws.
                gson.fromJson(it.asJsonObject, Course::class.java)
            },
            gson.fromJson(json.asJsonObject.get("period"), Period::class.java),
            json.asJsonObject.get("feedback").asJsonArray.map {
                // Keeps the JSON array order; an empty array gives an empty list.
                gson.fromJson(it.asJsonObject, EvaluationFeedback::class.java)
            },
            details
        )
    }
}
