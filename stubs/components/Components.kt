// Stand-in for a library's text entry and text picker components.
package components

class TextEntryComponent { var onTextSubmitted: ((String) -> Unit)? = null }

class TextPickerComponent { var onTextSelected: ((String) -> Unit)? = null }
