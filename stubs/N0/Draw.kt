// Stand-in for Compose draw-scope internals: a canvas draw scope, strokes/fill and drawRect/drawPath on android.graphics.
package N0

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import K0.f_2.c as y
import K0.f_2.e as x

abstract class f_2
object h_2 : f_2() { val a = this }
class i(val a: Float, b: Float, c: Int, d: Int, m: Int) : f_2()
class DrawParams(var a: Any? = null, var b: Int = 0, var c: L0.AndroidCanvas? = null, var d: Long = 0L)
class b_2 {
    val d = DrawParams()
    val e = r4.c_2(this)
    fun g() = d.d
    fun n0() = b4.a_2.f(x(g()) / 2, y(g()) / 2)
}

object e_2 {
    private fun clear() = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    fun k0(s: b_2, c: Long, o: Long, z: Long, a: Float, m: Int) =
        s.d.c!!.a.drawRect(x(o), y(o), x(o) + x(z), y(o) + y(z), clear().apply { color = L0.M_2.E(c) })

    /** Bit 32 of [m] set: the default blend mode, else clear. */
    fun u0(s: b_2, p: L0.h_2, b: L0.p_2, a: Float, st: f_2?, m: Int) {
        val paint = if (m and 32 == 0) clear() else Paint(Paint.ANTI_ALIAS_FLAG)
        if (b is L0.U_2) paint.color = L0.M_2.E(b.a)
        if (st is i) paint.apply { style = Paint.Style.STROKE; strokeWidth = st.a }
        s.d.c!!.a.drawPath(p.a, paint)
    }
}
