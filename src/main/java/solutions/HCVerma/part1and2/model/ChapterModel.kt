package solutions.HCVerma.part1and2.model

/**
 * One chapter of a list. The callers pass the arguments of a default-argument constructor: the
 * title, the number and the PDF name (both set later), then twelve values that nothing reads.
 */
class ChapterModel(val chaptername: String, var chapterno: String?, var pdfname: String?, vararg unread: Any?)
