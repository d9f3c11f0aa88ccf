// Stand-in for the binding of Intercom's article search screen: back button, search field, clear button.
package io.intercom.android.sdk.databinding

import android.content.Context
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout

class IntercomActivityArticleSearchBinding(context: Context) {
    val root = LinearLayout(context)
    val backButton = ImageButton(context).also(root::addView)
    val searchBar = EditText(context).also(root::addView)
    val clearButton = ImageButton(context).also(root::addView)
}
