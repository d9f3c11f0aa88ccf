/*
 * Binds form_contact's phone, email and send views. Three sheet bindings are aliases of this one
 * type, so they share the layout and its fields.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.EmailInputView
import com.elmerio.views.PhoneNumberView

/** A form with a mobile number, an email and a send button (layout form_contact). */
class ContactFormBinding(private val root: View) : ViewBinding {
    val phoneView: PhoneNumberView = root.findViewById(R.id.phoneView)
    /**
     * A second name for phoneView, and both return the same view.
     */
    val phoneNumberView get() = phoneView
    val emailInput: EmailInputView = root.findViewById(R.id.emailInput)
    val btnSend: View = root.findViewById(R.id.btnSend)

    override fun getRoot() = root

    companion object {
        /**
         * Inflates without attaching, so the caller adds the root itself.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = ContactFormBinding(inflater.inflate(R.layout.form_contact, parent, false))
    }
}

typealias ForceUpdateMobileNumberSheetBinding = ContactFormBinding
typealias NotifyMeSheetBinding = ContactFormBinding
typealias UpdateUserInfoBinding = ContactFormBinding
