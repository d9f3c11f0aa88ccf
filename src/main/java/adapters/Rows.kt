/*
 * Builds list views in code: a padded text row, and a vertical RecyclerView added to this group.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun ViewGroup.textRow(text: String?) = TextView(context).apply { this.text = text; setPadding(32, 24, 32, 24) }

/**
 * By default the list goes before the last child: with 3 children it is inserted at index 2, and
 * with none the index is -1, which appends it.
 */
fun ViewGroup.addList(adapter: RecyclerView.Adapter<*>?, index: Int = childCount - 1) =
    RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter; addView(it, index) }
