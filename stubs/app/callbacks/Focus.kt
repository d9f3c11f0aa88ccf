// Stand-in for Compose focus and pointer-input node interfaces.
package app.callbacks

enum class FocusStateSetter(override val isActive: Boolean) : focus.FocusState { Active(true), Inactive(false) }
interface FocusAware
interface FocusListener { fun onFocusStateChanged(focusState: FocusStateSetter) }
interface PointerInputNode {
    class PointerEvent
    fun dispatch(event: PointerEvent?)
    val consumesEvents get() = false
    val enabled get() = true
}
