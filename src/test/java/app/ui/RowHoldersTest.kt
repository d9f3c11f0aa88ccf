/*
 * Inflates two row holders with an AppTheme-wrapped inflater and checks what each one shows right
 * after construction, with no bind call. StoreInfoViewHolder takes its labels from the language
 * words repo, so the words are inserted before the holder is created.
 */
package app.ui

import android.graphics.Paint
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import app.databinding.OptionItemBinding
import app.ui.options.OptionViewHolder
import app.ui.settings.StoreInfoViewHolder
import com.elmerio.R
import com.elmerio.graph
import com.elmerio.models.LanguageWords
import databinding.StoreInfoItemBinding
import dimensions.DimensionUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RowHoldersTest {
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test fun storeInfoShowsItsTexts() {
        // Tax number comes from the common elements and Version from the mobile app strings, which
        // shows which word group each label reads.
        graph.languageWordsRepo.insert(LanguageWords(
            common = LanguageWords.Common(elements = hashMapOf("tax_number" to "Tax number")),
            mobileApp = LanguageWords.MobileApp(strings = hashMapOf("version" to "Version"))))
        val holder = StoreInfoViewHolder(StoreInfoItemBinding.inflate(inflater, null, false))
        with(holder.binding) {
            assertEquals("SampleShop 5.0.13", appVersionText.text.toString())
            assertEquals("Tax number", taxNumberLabel.text.toString())
            assertEquals("Version", versionLabel.text.toString())
            // assertEquals on the whole paintFlags value means underline must be the only flag
            // set.
            assertEquals(Paint.UNDERLINE_TEXT_FLAG, linkText.paintFlags)
            assertSame(holder.adapter, recyclerView.adapter)
            // Converted with dpToPx so the margin check holds at any screen density.
            val side = DimensionUtils.dpToPx(12f)
            (root.layoutParams as MarginLayoutParams).run {
                assertEquals(listOf(side, DimensionUtils.dpToPx(16f), side, 0), listOf(leftMargin, topMargin, rightMargin, bottomMargin))
            }
        }
    }

    @Test fun optionNameIsHiddenOrShown() {
        // A second constructor argument of true hides the option name (GONE), and false leaves it
        // VISIBLE.
        assertEquals(View.GONE, OptionViewHolder(OptionItemBinding.inflate(inflater, null, false), true).binding.tvOptionName.visibility)
        assertEquals(View.VISIBLE, OptionViewHolder(OptionItemBinding.inflate(inflater, null, false), false).binding.tvOptionName.visibility)
    }
}
