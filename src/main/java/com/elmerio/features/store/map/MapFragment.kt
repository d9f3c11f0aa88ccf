/*
 * A dialog that shows a title and the coordinates of a MapLocation argument as plain text.
 */
package com.elmerio.features.store.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elmerio.models.MapLocation

/** A sheet showing a place ("location_details") under its "title". */
class MapFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = TextView(inflater.context).apply {
        // Missing values print as "null" through the templates; with no location the second line
        // reads "null, null".
        val location = arguments?.getSerializable("location_details") as MapLocation?
        text = "${arguments?.getString("title")}\n${location?.latitude}, ${location?.longitude}"
    }
}
