// Stand-in for Compose's saver of mutable state.
package savers

class MutableStateSaver(val save: (Any) -> Any?)
