/*
 * Gson fills both strings from the matching JSON keys, and either stays null when its key is
 * absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The server's answer to add_serial_key. */
@Serializable
class BasicResponseDto {
    @SerializedName("response")
    var response: String? = null
    @SerializedName("message")
    var message: String? = null
}
