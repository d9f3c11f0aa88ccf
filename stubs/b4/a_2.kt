// Stand-in for Compose size helpers: float pairs and int pairs packed into a Long.
package b4

object a_2 {
    fun f(a: Float, b: Float) = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xffffffffL)
    fun b(a: Int, b: Int) = (a.toLong() shl 32) or (b.toLong() and 0xffffffffL)
    fun H(s: Long) = f((s shr 32).toInt().toFloat(), s.toInt().toFloat())
}
