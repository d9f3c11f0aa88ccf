package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.widget.EditText
import android.widget.LinearLayout
import com.elmerio.models.AuthModel

/** The mobile number field of the sign-in screens. */
class PhoneInputView(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    /**
     * Rebuilt from the current text on each read, and it does no validation.
     */
    val data get() = AuthModel(AuthModel.TabType.Mobile, mobile = text.toString())
    /**
     * matches() needs the whole text to fit Patterns.PHONE, so empty text fails.
     */
    fun isValid() = Patterns.PHONE.matcher(text).matches()
}

/** The email field of the sign-in screens. */
class EmailInputView(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    val data get() = AuthModel(AuthModel.TabType.Email, email = text.toString())
    fun isValid() = Patterns.EMAIL_ADDRESS.matcher(text).matches()
}

/** A mobile number field with its country, validated by its input. */
class PhoneNumberView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    class Binding(val phoneInput: PhoneInputView)

    /**
     * Width 0 with weight 1 lets the input fill the row's spare width.
     */
    val binding: Binding? = Binding(PhoneInputView(context, null).also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) })
    val validator get() = binding!!.phoneInput
    val data get() = validator.data
    val numberInput get() = validator
    var countryIso = "SA"
    /**
     * The raw input text, without countryIso.
     */
    val fullMobileNo get() = numberInput.text.toString()
}
