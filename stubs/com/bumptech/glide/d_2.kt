// Stand-in for a shrunk library helper (generated name d_2.u) that hides the keyboard of a view.
package com.bumptech.glide

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object d_2 {
    fun u(v: View) = (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
}
