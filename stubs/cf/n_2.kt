// Stand-in for collection helpers: first and last.
package cf

object n_2 { fun G(l: List<*>) = l.first(); fun O(l: List<*>) = l.last() }
