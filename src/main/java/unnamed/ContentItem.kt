package unnamed

/** A banner of the home carousel: its drawable and its 1-based position. */
class ContentItem {
    var resourceId: Int = 0
    var index: Int = 0
}
