/*
 * A quantity field whose "+" click is handed to DispatchClickListener with the binding and this
 * view; quantity reads the field's current text.
 */
package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.clicks.DispatchClickListener
import com.elmerio.App
import databinding.QuantityItemBinding

/** A quantity field with a "+" button that stops at [maxQuantity] (0: no maximum). */
class QuantityItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding = QuantityItemBinding.inflate(LayoutInflater.from(context), this)
    var maxQuantity = 0
    val languageWords = (context.applicationContext as App).graph.languageWordsRepo.words
    /**
     * Empty, non-numeric or out-of-Int text reads as 0: "3" gives 3 and "abc" gives 0.
     */
    val quantity get() = binding.etQuantity.text.toString().toIntOrNull() ?: 0

    init {
        binding.btnIncrease.setOnClickListener(DispatchClickListener(13, binding, this))
    }
}
