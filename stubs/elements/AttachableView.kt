// Stand-in for a library view that attaches to a search handler.
package elements

import screens.SearchHandler

class AttachableView {
    var handler: SearchHandler? = null
    fun attachTo(handler: SearchHandler) { this.handler = handler }
}
