// Stand-in for the Adjust attribution SDK (not served here): takes the URIs the app reports as opened.
package com.adjust.sdk

import android.content.Context
import android.net.Uri

object Adjust {
    /**
     * Does nothing here; the Adjust SDK reads attribution from the URI.
     */
    @JvmStatic
    fun appWillOpenUrl(url: Uri, context: Context) {}
}
