package unnamed

/** The student's doubts with the server's status and message. */
class Response2 {
    var message: String? = null
    var status: String? = null
    var doubts: ArrayList<Doubts>? = null
}
