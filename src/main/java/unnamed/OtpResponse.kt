package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The server's answer to generate_otp: the OTP it sent to the mobile. */
@Serializable
class OtpResponse {
    @SerializedName("message")
    var message: String? = null
    @SerializedName("success")
    var success: String? = null
    @SerializedName("mobile")
    var mobile: String? = null
    @SerializedName("otp")
    var otp: String? = null
}
