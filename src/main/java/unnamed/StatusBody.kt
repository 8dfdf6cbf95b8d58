package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** A status and message pair inside a server response. */
@Serializable
class StatusBody {
    @SerializedName("status")
    var status: String? = null
    @SerializedName("message")
    var message: String? = null
}
