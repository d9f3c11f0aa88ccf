// Stand-in for Compose's FocusState.
package focus

interface FocusState { val isActive: Boolean }
