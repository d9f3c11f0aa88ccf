// Stand-in for Compose geometry internals: packed sizes/offsets (two floats in a Long), rects and round rects.
package K0

object f_2 {
    fun e(s: Long) = Float.fromBits((s shr 32).toInt())
    fun c(s: Long) = Float.fromBits(s.toInt())
    fun d(s: Long) = minOf(e(s), c(s))
    fun b(a: Long, b: Long) = a == b
}
class c_2(val a: Long) { companion object { val b = 0L } }
class d_2(val l: Float, val t: Float, val r: Float, val o: Float) { fun c() = r - l; fun b() = o - t }
class e_2(val l: Float, val t: Float, val r: Float, val o: Float, val e: Long, val f: Long, val g: Long, val h: Long) {
    fun b() = r - l
    fun a() = o - t
}
