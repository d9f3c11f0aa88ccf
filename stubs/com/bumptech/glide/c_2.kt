// Stand-in for a shrunk library helper (generated name) that reads a parameter of a deep link, either from
// the URI itself or from the URI in its "adj_deep_link" parameter, and makes navigation controllers.
package com.bumptech.glide

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import params.UriParam

object c_2 {
    fun o(uri: Uri, param: UriParam): String? = uri.getQueryParameter(param.key)
        ?: uri.getQueryParameter("adj_deep_link")?.let { Uri.parse(it).getQueryParameter(param.key) }

    fun f(context: Context) = NavHostController(context)
}
