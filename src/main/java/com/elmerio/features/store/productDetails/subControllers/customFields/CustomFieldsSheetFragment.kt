/*
 * Builds one view per field parsed from the "fields" JSON: a date view, a time view, or a button
 * for any other type. Picking a file is chained: the permission callback opens GetContent for any
 * MIME type only when every permission is granted. The picked Uri is then stored in files under
 * selectedFieldName, which has to be set before the picker opens.
 */
package com.elmerio.features.store.productDetails.subControllers.customFields

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import app.clicks.DispatchClickListener
import com.elmerio.models.ProductOption
import com.elmerio.views.timeInputView.DateView
import com.elmerio.views.timeInputView.TimeView
import com.google.gson.Gson

/** The product's custom fields (argument "fields", options as JSON): dates, times, and files picked once allowed. */
class CustomFieldsSheetFragment : DialogFragment() {
    /**
     * Names the entry the next picked file goes to; it stays empty until set.
     */
    var selectedFieldName = ""
    val files = HashMap<String, Uri?>()
    /**
     * A cancelled pick gives null, which is still stored under the current name.
     */
    private val fileLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { files[selectedFieldName] = it }
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // all() on an empty map is true, so a request that returns no results still opens the
        // picker.
        if (it.values.all { granted -> granted }) fileLauncher.launch("*/*")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        Gson().fromJson(requireArguments().getString("fields"), Array<ProductOption>::class.java).forEach { field ->
            addView(when (field.type) {
                "date" -> DateView(context, null).apply { option = field; hint = field.name }
                "time" -> TimeView(context, null).apply { hint = field.name }
                else -> Button(context).apply {
                    text = field.name
                    setOnClickListener(DispatchClickListener(11, this@CustomFieldsSheetFragment, field.name))
                }
            })
        }
    }
}
