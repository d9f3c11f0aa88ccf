// Stand-in for a shrunk library emptiness check.
package collections

interface EmptyCheck {
    fun isEmpty(): Boolean
}
