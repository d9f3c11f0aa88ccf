/*
 * Binds fragment_verification's pin field, error text, resend link and verify button by hand. Each
 * field is declared non-null, so a missing id fails at construction and not later when the field
 * is used.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

class VerificationFragmentBinding(private val root: View) : ViewBinding {
    val pinView: EditText = root.findViewById(R.id.pinView)
    val tvError: TextView = root.findViewById(R.id.tvError)
    val tvResendCode: TextView = root.findViewById(R.id.tvResendCode)
    val btnVerify: View = root.findViewById(R.id.btnVerify)

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            VerificationFragmentBinding(inflater.inflate(R.layout.fragment_verification, parent, attach))
    }
}
