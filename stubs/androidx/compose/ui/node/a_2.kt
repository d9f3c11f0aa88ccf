// Stand-in for Compose's layout node (generated name): a remeasurement (k requests a remeasure) that takes pointer input.
package androidx.compose.ui.node

import nodeinput.NodeInput

open class a_2 : Y0.V_2 {
    val inputs = ArrayList<NodeInput>()
    var r = false
    open fun k() { r = true }
    fun t0(input: NodeInput) { inputs += input }
}
