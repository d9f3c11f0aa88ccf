// Stand-in for a shrunk library helper (generated name d_2.u) that hides the soft keyboard from a view.
package com.bumptech.glide

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object d_2 {
    fun u(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
