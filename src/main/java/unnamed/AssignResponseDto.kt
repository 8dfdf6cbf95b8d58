package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** Status, message and the courses assigned to a student. */
@Serializable
class AssignResponseDto {
    @SerializedName("status")
    var status: String? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("assignedCourse")
    var assignedCourse: ArrayList<AssignedCourseResponseResult>? = null
}
