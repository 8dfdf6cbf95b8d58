package unnamed

/** The live streams of the student's class. */
class StreamListResponse {
    var status: String? = null
    var message: String? = null
    var streamItems: ArrayList<StreamItem>? = null
}
