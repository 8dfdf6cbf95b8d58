/*
 * Carries an optional status body, mapped for both Gson and kotlinx serialization, which is null
 * when absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garvoRa.restapi.model.FCMResponseResult")
data class FcmResponseResult(
    @SerializedName("response")
    val response:StatusBody?=null
)
