/*
 * Gson fills this from the login reply. A field stays null when its key is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The server's answer to student_login. */
@Serializable
class LoginResponse {
    @SerializedName("status")
    var status: String? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("student_id")
    var studentId: String? = null
}
