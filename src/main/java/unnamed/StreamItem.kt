/*
 * Every field is a nullable String, null until a caller sets it.
 */
package unnamed

/** One live stream. */
class StreamItem {
    var streamingId: String? = null
    var status: String? = null
    var title: String? = null
    var classId: String? = null
    var link: String? = null
    var createdOn: String? = null
}
