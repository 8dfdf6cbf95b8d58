package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** Status, message, per-course totals and per-video rows of a study report. */
@Serializable
class CourseDetailResponseData {
    @SerializedName("status")
    var status: String? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("courseResponse")
    var courseResponse: ArrayList<CourseReportResponse?>? = null
    @SerializedName("videoResponse")
    var videoResponse: ArrayList<VideoReportResponse?>? = null
}
