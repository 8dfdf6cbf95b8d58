/*
 * Gson reads status and message as text and data as a nested ContactData object; any missing key
 * leaves null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** Status, message and the institute's links. */
@Serializable
class ContactInfoResponse {
    @SerializedName("status")
    var status: String? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("data")
    var data: ContactData? = null
}
