package app.textfield

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import app.ui.listeners.ClickDispatcher

/** A text field's end icon: the delegate handles its clicks and keeps its state. */
abstract class EndIconDelegate(val icon: View, type: Int) {
    /**
     * Registering in init ties each icon to exactly one delegate. The type picks ClickDispatcher's
     * branch.
     */
    init { icon.setOnClickListener(ClickDispatcher(this, type)) }
}

/** Clears the field; the icon shows only while there is text. */
class ClearTextIconDelegate(val editText: EditText?, icon: View) : EndIconDelegate(icon, 7) {
    fun refreshIconState() {
        // A null editText counts as empty, so the icon hides.
        icon.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/** Opens or closes the field's dropdown. */
class DropdownIconDelegate(val editText: AutoCompleteTextView, icon: View) : EndIconDelegate(icon, 8) {
    fun toggleDropdown() = if (editText.isPopupShowing) editText.dismissDropDown() else editText.showDropDown()
}

/** Shows or masks the password; the icon is selected while it shows. */
class PasswordToggleIconDelegate(val editText: EditText?, icon: View) : EndIconDelegate(icon, 9) {
    fun refreshIconState() {
        // Selected means the text is shown. This includes a null editText, which has no
        // transformation.
        icon.isSelected = editText?.transformationMethod !is PasswordTransformationMethod
    }
}
