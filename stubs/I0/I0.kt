// Stand-in for Compose's cache draw scope and its draw result.
package I0

class c_2(private val z: Long, val layoutDirection: Int = 0, private val k: Float = 1f) {
    val d get() = this
    fun g() = z
    fun c() = k
    fun a(b: Any) = f_2(b)
}
class f_2(val a: Any)
