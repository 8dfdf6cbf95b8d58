package unnamed

/** The student to log out. */
class LogoutRequest {
    var email: String? = null
    var classId: String? = null
}
