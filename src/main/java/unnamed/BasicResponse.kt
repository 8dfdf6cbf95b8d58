package unnamed

/** The server's answer to a serial key: its response word and message. */
class BasicResponse {
    var response: String? = null
    var message: String? = null
}
