/*
 * A plain mutable holder whose fields are all nullable and default to null, so a partly filled
 * course is valid. It has the same fields as AssignedCourseResponseResult, except that video holds
 * VideoInfo items.
 */
package unnamed

/** A course assigned to the student through a serial key, with its videos. */
class AssignedCourse {
    var assignId: String? = null
    var classId: String? = null
    var studentId: String? = null
    var courseId: String? = null
    var serialKeyId: String? = null
    var serialKey: String? = null
    var createdOn: String? = null
    var expiryDate: String? = null
    var courseName: String? = null
    var driveLink: String? = null
    var courseDescription: String? = null
    var status: String? = null
    var id: String? = null
    var type: String? = null
    var key: String? = null
    var value: String? = null
    var validity: String? = null
    var preValue: String? = null
    var activity: String? = null
    var createdDate: String? = null
    var activateDate: String? = null
    /**
     * Null means no list was set, which is distinct from an empty list.
     */
    var video: ArrayList<VideoInfo>? = null
}
