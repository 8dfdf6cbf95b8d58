package unnamed

/** A chapter of an assigned course, as its lectures name it (chapter_id, chapter_name). */
class Chapter(var chapterId: String? = null, var chapterName: String? = null)
