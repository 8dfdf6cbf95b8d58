package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The server's answer to get_doubts. */
@Serializable
class DoubtsResponse {
    @SerializedName("response")
    var response: DoubtsResponseData? = null
}
