// Stand-in for Firebase components' factory and qualified type key, and a library's text entry and picker components.
package components

import shared.ComponentContainer

interface ComponentFactory {
    fun create(container: ComponentContainer): Any
}

data class Qualified(val qualifier: Class<*>, val type: Class<*>)

class TextEntryComponent { var onTextSubmitted: ((String) -> Unit)? = null }

class TextPickerComponent { var onTextSelected: ((String) -> Unit)? = null }
