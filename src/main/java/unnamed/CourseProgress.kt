package unnamed

/** One course's totals in the study report. */
class CourseProgress {
    var courseId: String? = null
    var courseName: String? = null
    var totalVideo: String? = null
    var totalWatched: String? = null
    var totalRemaining: String? = null
}
