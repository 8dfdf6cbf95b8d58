/*
 * Gson maps the snake_case keys onto these properties. The counts arrive as strings, so callers
 * must parse them and handle null or non-numeric values before doing arithmetic.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** One course's totals in a study report. */
@Serializable
class CourseReportResponse {
    @SerializedName("course_id")
    var courseId: String? = null
    @SerializedName("course_name")
    var courseName: String? = null
    @SerializedName("total_video")
    var totalVideo: String? = null
    @SerializedName("total_watched")
    var totalWatched: String? = null
    @SerializedName("total_remaining")
    var totalRemaining: String? = null
}
