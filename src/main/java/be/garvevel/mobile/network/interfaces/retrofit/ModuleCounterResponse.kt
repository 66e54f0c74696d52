/*
 * Reads a message count from the JSON key "Messages", with the capital letter as shown.
 */
package be.garvevel.mobile.network.interfaces.retrofit

import com.google.gson.annotations.SerializedName

data class ModuleCounterResponse(
    @SerializedName("Messages")
    val messages: Int,
)
