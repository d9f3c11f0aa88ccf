// Stand-in for a Compose merged lambda (draw block) built from a kind, a node and a canvas: the node draws on the canvas.
package C3

class i(vararg val v: Any?) : () -> Unit { override fun invoke() = (v[1] as app.callbacks.d0_2).D(v[2] as L0.r_2) }
