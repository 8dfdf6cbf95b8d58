package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The server's answer to getStreaming. */
@Serializable
class StreamListResponseDto {
    @SerializedName("response")
    var response: StreamingResponse? = null
}
