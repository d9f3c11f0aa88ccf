/*
 * Binds the login layout's views by id so a screen can reach the phone and email inputs, terms
 * checkbox, error text, register text and the social and login buttons as fields. Every lookup
 * runs in the constructor, and each field has a non-null type, so a missing id fails when the
 * binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.EmailInputView
import com.elmerio.views.PhoneInputView

class LoginBinding(private val root: View) : ViewBinding {
    val phoneView: PhoneInputView = root.findViewById(R.id.phoneView)
    val emailView: EmailInputView = root.findViewById(R.id.emailView)
    val tvSwitchLoginType: TextView = root.findViewById(R.id.tvSwitchLoginType)
    val tvError: TextView = root.findViewById(R.id.tvError)
    val cbTermsAndCondition: CheckBox = root.findViewById(R.id.cbTermsAndCondition)
    val tvRegister: TextView = root.findViewById(R.id.tvRegister)
    val btnGoogle: View = root.findViewById(R.id.btnGoogle)
    val btnFacebook: View = root.findViewById(R.id.btnFacebook)
    val btnApple: View = root.findViewById(R.id.btnApple)
    val btnLogin: View = root.findViewById(R.id.btnLogin)

    override fun getRoot() = root

    companion object {
        /**
         * With attach true the inflater returns parent rather than the layout's own top view, so
         * the lookups then search the whole parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = LoginBinding(inflater.inflate(R.layout.fragment_login, parent, attach))
    }
}
