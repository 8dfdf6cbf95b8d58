package unnamed

/** A server answer reduced to its message. */
class ApiResponse(var message: String? = null)
