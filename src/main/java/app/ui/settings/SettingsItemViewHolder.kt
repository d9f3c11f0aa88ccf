/*
 * Builds one settings list row. On construction it loads language words, the app setting, a theme
 * helper and the saved currency symbol. It then styles the top and bottom sections and both
 * buttons with rounded backgrounds based on the primary color. Clicks on the two buttons and the
 * item row go to SettingsItemClickListener instances that carry this holder and a case number. The
 * three callback properties start null.
 */
package app.ui.settings

import android.content.Context
import android.graphics.drawable.GradientDrawable

import androidx.recyclerview.widget.RecyclerView

import com.elmerio.models.AppSetting
import com.elmerio.models.LanguageWords

import databinding.SettingsItemBinding

import dimensions.DimensionUtils

import helpers.AppSettingPreferences
import preferences.ThemeHelper

import language.LanguageWordsProvider

import prefs.PreferenceNames

import helpers.DimensionUnit
import styling.DrawableFactory
import styling.LayoutSize
import styling.StyleUtils

import java.util.Locale

class SettingsItemViewHolder(val binding: SettingsItemBinding) : RecyclerView.ViewHolder(binding.root) {

    var onItemClick: ((Any?) -> Unit)? = null
    var onTopButtonClick: (() -> Unit)? = null
    var onBottomButtonClick: (() -> Unit)? = null

    val words: LanguageWords = LanguageWordsProvider(binding.root.context, 4).getLanguageWords()
    val appSetting: AppSetting = AppSettingPreferences(binding.root.context).getAppSetting()
    val themeHelper = ThemeHelper(binding.root.context)
    /**
     * Reads the symbol that ActionDispatcher case 16 saves under "current_symbol". If the key is
     * missing or holds null, the same fixed default is used.
     */
    val currentSymbol: String = binding.root.context.getSharedPreferences(
        PreferenceNames.defaultName(binding.root.context), Context.MODE_PRIVATE
    ).getString("current_symbol", "SAR") ?: "SAR"

    /**
     * Both section backgrounds are drawn from one GradientDrawable's state, each with its own
     * bounds.
     */
    init {
        val locale = Locale.getDefault()
        // The section color is the primary color passed through adjustAlpha with 0.8. The buttons
        // below use blendAlpha with 0.1 instead.
        val sectionColor = StyleUtils.adjustAlpha(0.8f, DimensionUtils.primaryColor())
        val drawable: GradientDrawable = DrawableFactory.roundedRect(
            radius = DimensionUtils.toPx(180.0f, DimensionUnit.DP),
            color = sectionColor
        )
        // Hands the loaded words to the binding so the layout can show them.
        binding.setWords(words)

        binding.root.layoutParams = DimensionUtils.layoutParams(LayoutSize.FILL, LayoutSize.WRAP)
        binding.topButton.setOnClickListener(SettingsItemClickListener(this, 0))
        binding.bottomButton.setOnClickListener(SettingsItemClickListener(this, 1))
        binding.itemRow.setOnClickListener(SettingsItemClickListener(this, 2))
        binding.topSection.background = drawable

        // Only the Arabic language code picks the first icon. Every other locale, including other
        // right-to-left ones, gets the second.
        val isRtl = locale.language == "ar"
        val backArrowIcon = if (isRtl) StyleUtils.iconText(60005) else StyleUtils.iconText(60008)
        binding.topButton.setIcon(backArrowIcon)
        binding.bottomButton.setIcon(backArrowIcon)

        // The buttons use an 8dp radius, while the sections share the 180dp-radius drawable.
        binding.bottomButton.background = DrawableFactory.roundedRect(
            radius = DimensionUtils.toPx(8.0f, DimensionUnit.DP),
            color = StyleUtils.blendAlpha(0.1f, DimensionUtils.primaryColor())
        )
        binding.bottomButton.setTitleColor(DimensionUtils.primaryColor())
        binding.bottomButton.setIconColor(DimensionUtils.primaryColor())

        binding.bottomSection.background = drawable.constantState!!.newDrawable()

        binding.topButton.background = DrawableFactory.roundedRect(
            radius = DimensionUtils.toPx(8.0f, DimensionUnit.DP),
            color = StyleUtils.blendAlpha(0.1f, DimensionUtils.primaryColor())
        )
        binding.topButton.setTitleColor(DimensionUtils.primaryColor())
        binding.topButton.setIconColor(DimensionUtils.primaryColor())

        binding.itemRow.setOnClickListener(SettingsItemClickListener(this, 3))
    }

}
