/*
 * A dialog with a text field and an OK button; the button passes the entered text to the callback
 * given in the constructor, then closes the dialog.
 */
package com.elmerio.features.menuTheme.addNewAddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.elmerio.R

/** Asks for the address name (argument "name" fills it in) and hands it to [onName]. */
class AddAddressNameSheetFragment(private val onName: (String) -> Unit) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without a "name" argument the field starts empty.
        val name = EditText(requireContext()).apply { setText(arguments?.getString("name")) }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(Button(context).apply {
                setText(R.string.ok)
                // The text is passed as typed, even when empty, before the dialog closes.
                setOnClickListener { onName(name.text.toString()); dismiss() }
            })
        }
    }
}
