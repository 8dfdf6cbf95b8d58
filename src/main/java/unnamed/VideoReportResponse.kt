/*
 * Holds one video report as six optional string fields, which can be read from JSON by either Gson
 * or kotlinx.serialization.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garvoRa.restapi.model.VideoReportResponse")
data class VideoReportResponse(
    @SerializedName("course_id") val courseId: String? = null,
    @SerializedName("allocate_time") val allocateTime: String? = null,
    @SerializedName("view_time") val viewTime: String? = null,
    @SerializedName("balance_time") val balanceTime: String? = null,
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("video_duration") val videoDuration: String? = null
)
