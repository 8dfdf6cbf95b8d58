/*
 * Only wraps the report, which sits under the JSON key response and may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The server's answer to get_student_reports. */
@Serializable
class CourseDetailResponseDto {
    @SerializedName("response")
    var response: CourseDetailResponseData? = null
}
