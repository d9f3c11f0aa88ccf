// Stand-in for a library's search handler, which takes the query.
package screens

class SearchHandler(val onQuery: (String) -> Unit)
