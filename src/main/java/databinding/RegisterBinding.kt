/*
 * Wraps the registration layout: a name field, a phone input and the register button, found by id
 * in the constructor. A missing id fails when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.PhoneInputView

class RegisterBinding(private val root: View) : ViewBinding {
    val etName: EditText = root.findViewById(R.id.etName)
    val phoneView: PhoneInputView = root.findViewById(R.id.phoneView)
    val btnRegister: View = root.findViewById(R.id.btnRegister)

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = RegisterBinding(inflater.inflate(R.layout.fragment_register, parent, attach))
    }
}
