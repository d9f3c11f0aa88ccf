/*
 * A plain class holding only an optional callback that takes an Int.
 */
package selection

class SelectionAdapter {
    var onItemSelected: ((Int) -> Unit)? = null
}
