package unnamed

/** Class and student ids for a query. */
class QueryParameters {
    var classId: String? = null
    var studentId: String? = null
}
