// Stand-in for a library's search result item.
package search

class SearchResultItem(val entry: Entry) {
    fun interface Entry { fun title(): String? }
}
