/*
 * Binds color_picker_sheet by hand: the picker and the reset button are looked up once at
 * construction, and inflate inflates the layout and then wraps it.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.ColorPickerView

class ColorPickerSheetBinding(private val root: View) : ViewBinding {
    val colorPicker: ColorPickerView = root.findViewById(R.id.colorPicker)
    val btnReset: View = root.findViewById(R.id.btnReset)

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ColorPickerSheetBinding(inflater.inflate(R.layout.color_picker_sheet, parent, attach))
    }
}
