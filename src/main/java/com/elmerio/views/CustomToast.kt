/*
 * Shows a short message as a dialog fragment: onCreateView inflates custom_toast, and
 * onViewCreated fills tvMessage from the arguments.
 */
package com.elmerio.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elmerio.R
import messages.ToastType

/** A message dialog: arguments "message" and "type" (a [ToastType], which gives its colour). */
class CustomToast : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.custom_toast, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing or non-ToastType "type" falls back to INFO; requireArguments throws
        // IllegalStateException when no arguments were set.
        val type = requireArguments().getSerializable("type") as? ToastType ?: ToastType.INFO
        view.findViewById<TextView>(R.id.tvMessage).apply {
            // A missing "message" leaves the text empty.
            text = requireArguments().getString("message")
            setBackgroundResource(type.color)
        }
    }
}
