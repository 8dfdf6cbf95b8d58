package unnamed

/** Status, message and the student's courses. */
class AssignResponse {
    var status: String? = null
    var message: String? = null
    var assignedCourse: ArrayList<AssignedCourse>? = null
}
