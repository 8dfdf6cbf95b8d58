/*
 * Holds the body of a doubts reply. Gson fills each field from the JSON name in its
 * SerializedName, and absent fields stay null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** Status, message and the student's doubts. */
@Serializable
class DoubtsResponseData {
    @SerializedName("message")
    var message: String? = null
    @SerializedName("status")
    var status: String? = null
    /**
     * Both the list and any of its entries may be null.
     */
    @SerializedName("doubts")
    var doubts: ArrayList<DoubtsObject?>? = null
}
