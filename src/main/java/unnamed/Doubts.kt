/*
 * Holds a doubt's question, answer, link, image and creation time, plus ids for its class, course
 * and chapter and names for the latter two.
 */
package unnamed

data class Doubts (
 var doubtId: String ?= null,
 var classId: String ?= null,
 var courseId: String ?= null,
 var chapterId: String ?= null,
 var question: String ?= null,
 var answer : String ?= null,
 var link: String ?= null,
 var queImage: String ?= null,
 var createdOn: String ?= null,
 var courseName: String ?= null,
 var chapterName: String ?= null
)
