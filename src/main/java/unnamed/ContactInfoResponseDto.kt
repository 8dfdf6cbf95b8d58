/*
 * The payload sits one level down, under the JSON key response, and may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The server's answer to getSocialData. */
@Serializable
class ContactInfoResponseDto {
    @SerializedName("response")
    var response: ContactInfoResponse? = null
}
