// Stand-in for a library's list helper.
package lists

fun <T> lastItem(list: List<T>): T = list.last()
