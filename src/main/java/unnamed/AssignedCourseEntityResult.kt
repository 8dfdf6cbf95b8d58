/*
 * Serializable wrapper for an optional AssignResponseDto; a payload without that field decodes to
 * null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class AssignedCourseEntityResult(
    val response: AssignResponseDto? = null
)
