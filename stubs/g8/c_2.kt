// Stand-in for Compose's draw transform: translate and scale about a pivot on the context's canvas.
package g8

class c_2(private val c: r4.c_2) {
    fun u(x: Float, y: Float) = c.s().a.translate(x, y)
    fun t(x: Float, y: Float, p: Long) = c.s().a.scale(x, y, K0.f_2.e(p), K0.f_2.c(p))
}
