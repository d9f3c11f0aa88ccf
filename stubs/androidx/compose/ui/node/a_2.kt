// Stand-in for Compose's layout node as a remeasurement (k forces a remeasure).
package androidx.compose.ui.node

open class a_2 : Y0.V_2 { open fun k() {} }
