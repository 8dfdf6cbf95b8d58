package unnamed

/** The student's assigned courses, as get_assign_course gives them. */
class AssignWrapper {
    var response: AssignResponse? = null
}
