/*
 * Holds a logout response's optional status and message, read through Gson or
 * kotlinx.serialization; missing fields stay null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garvoRa.restapi.model.InnerLogoutResult")
data class InnerLogoutResult(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("message")
    val message: String? = null
)
