package unnamed

/** Class and student ids for a request. */
class AuthRequest {
    var classId: String? = null
    var studentId: String? = null
}
