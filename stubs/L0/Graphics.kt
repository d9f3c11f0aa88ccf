// Stand-in for Compose UI graphics internals (colour, brush, outline, path, bitmap, canvas) over android.graphics.
package L0

import android.graphics.Bitmap
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import K0.f_2.c as y
import K0.f_2.e as x

class t_2(val a: Long) {
    companion object {
        val b = Color.pack(Color.BLACK)
        fun a(c: Long, s: M0.c_2) = Color.convert(c, s.s)
    }
}
open class p_2
class U_2(val a: Long) : p_2()
class l_2(vararg val v: Any?)
object n_2 { object a { fun a(c: Long, m: Int) = BlendModeColorFilter(M_2.E(c), android.graphics.BlendMode.values()[m]) } }
class C_2(val a: Int) { companion object { fun a(a: Int, b: Int) = a == b } }
fun interface Shape { fun createOutline_Pq9zytI(size: Long, dir: Int, density: Any): I_2 }
open class I_2
class F_2(val a: h_2) : I_2()
class H_2(val a: K0.e_2) : I_2()
class G_2 : I_2()
class r_2
class E_2(val a: FloatArray)
class AndroidCanvas(val a: Canvas) { fun f() = a.save(); fun m() = a.restore() }
/**
 * Every config but ALPHA_8 gives 0, unlike Compose, which tells RGB_565, RGBA_F16 and HARDWARE
 * apart.
 */
class e_2(val a: Bitmap) { fun a() = if (a.config == Bitmap.Config.ALPHA_8) 1 else 0 }

class h_2(val a: Path = Path()) {
    var b: RectF? = null
    fun g() = a.reset()
    fun b(r: K0.d_2) = a.addRect(r.l, r.t, r.r, r.o, Path.Direction.CCW)
    fun c(r: K0.e_2) = a.addRoundRect(RectF(r.l, r.t, r.r, r.o),
        longArrayOf(r.e, r.f, r.g, r.h).flatMap { listOf(x(it), y(it)) }.toFloatArray(), Path.Direction.CCW)
    fun f(p: h_2, q: h_2, op: Int) = a.op(p.a, q.a, Path.Op.values()[op])
}

object M_2 {
    fun b(l: Float, a: Float, b: Float, alpha: Float, s: M0.c_2) = Color.pack(l, a, b, alpha, s.s)
    fun E(c: Long) = Color.toArgb(c)
    fun G(m: Int) = PorterDuff.Mode.values()[m]
    fun h() = h_2()
    /**
     * Any c but 1 gives ARGB_8888, while Compose also makes RGB_565 and RGBA_F16 bitmaps.
     */
    fun f(w: Int, h: Int, c: Int) = e_2(Bitmap.createBitmap(w, h, if (c == 1) Bitmap.Config.ALPHA_8 else Bitmap.Config.ARGB_8888))
    fun a(b: e_2) = AndroidCanvas(Canvas(b.a))
}
