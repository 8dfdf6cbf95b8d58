/*
 * Gson reads each field from the snake_case JSON key that its SerializedName gives, and a missing
 * key leaves the field null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** One live stream as the server sends it. */
@Serializable
class StreamingItem {
    /**
     * The key streaming_id fills streamingId, and the other keys work the same way.
     */
    @SerializedName("streaming_id")
    var streamingId: String? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("class_id")
    var classId: String? = null
    @SerializedName("link")
    var link: String? = null
    @SerializedName("created_on")
    var createdOn: String? = null
}
