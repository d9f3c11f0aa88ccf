package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.widget.EditText
import com.elmerio.models.AuthModel

/** The mobile number field of the sign-in screens. */
class PhoneInputView(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    val data get() = AuthModel(AuthModel.TabType.Mobile, mobile = text.toString())
    fun isValid() = Patterns.PHONE.matcher(text).matches()
}

/** The email field of the sign-in screens. */
class EmailInputView(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    val data get() = AuthModel(AuthModel.TabType.Email, email = text.toString())
    fun isValid() = Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
