// Stand-in for Compose's tracked value, with its flag bits.
package tracking

class TrackedValue {
    var mask = 0
    fun setFlags(flags: Int) { mask = mask or flags }
}
