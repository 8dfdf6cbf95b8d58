/*
 * Report response with status, message, course progress and video report lists, each possibly
 * null.
 */
package unnamed

data class StudentReportsModel (
   var status : String ?= null,
   var message : String ?= null,
   var courseResponse: ArrayList<CourseProgress> ?= null,
   var videoResponse: ArrayList<VideoReports> ?= null
)
