package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The server's answer to student_logout. */
@Serializable
class LogoutResponse {
    @SerializedName("response")
    var response: InnerLogoutResult? = null
}
