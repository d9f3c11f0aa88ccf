// Stand-in for a Compose UI node internal (generated name) that takes pointer input.
package androidx.compose.ui.node

import nodeinput.NodeInput

open class a_2 {
    val inputs = ArrayList<NodeInput>()
    fun t0(input: NodeInput) { inputs += input }
}
