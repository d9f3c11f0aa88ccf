// Stand-in for Compose helpers: int offset packing and the simple (equal round corners) check.
package a

object a_2 {
    fun e(x: Int, y: Int) = b4.a_2.b(x, y)
    fun Q(r: K0.e_2) = r.e == r.f && r.e == r.g && r.e == r.h && (r.e shr 32).toInt() == r.e.toInt()
}
