/*
 * Gson maps each JSON key onto the field below it.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** Status, message and the live streams. */
@Serializable
class StreamingResponse {
    @SerializedName("status")
    var status: String? = null
    @SerializedName("message")
    var message: String? = null
    /**
     * The list may be null, and so may any element inside it.
     */
    @SerializedName("data")
    var data: ArrayList<StreamingItem?>? = null
}
