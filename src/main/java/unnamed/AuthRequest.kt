package unnamed

/** Class and student ids for a request are QueryParameters. */
typealias AuthRequest = QueryParameters
