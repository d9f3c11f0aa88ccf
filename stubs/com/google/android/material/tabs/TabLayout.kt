// Stand-in for Material's TabLayout (not served here); P is its shrunk full-width-indicator flag.
package com.google.android.material.tabs

import android.content.Context
import android.widget.FrameLayout

class TabLayout(context: Context) : FrameLayout(context) {
    var P = false
}
