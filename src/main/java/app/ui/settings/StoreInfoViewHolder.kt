package app.ui.settings

import adapters.ItemsAdapter

import app.ui.click.ClickHandler

import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

import com.elmerio.models.AppSetting
import com.elmerio.models.StoreAbout

import databinding.StoreInfoItemBinding

import dimensions.DimensionUtils

import helpers.AppSettingPreferences

import language.LanguageWordsProvider

import styling.LayoutSize

/**
 * Header row for the store info section, with a nested item list, version text and tax label.
 */
class StoreInfoViewHolder(val binding: StoreInfoItemBinding) : RecyclerView.ViewHolder(binding.root) {

    var onAboutSelected: ((StoreAbout) -> Unit)? = null
    var onLinkClick: ((StoreAbout) -> Unit)? = null
    var onShareClick: ((Any?) -> Unit)? = null

    val adapter = ItemsAdapter(6)
    val appSetting: AppSetting

    init {
        // Stable IDs only work if ItemsAdapter returns a unique id for each item.
        adapter.setHasStableIds(true)
        val root = binding.root
        val words = LanguageWordsProvider(root.context, 4).getLanguageWords()
        appSetting = AppSettingPreferences(root.context).getAppSetting()
        root.layoutParams = DimensionUtils.layoutParams(LayoutSize.FILL, LayoutSize.WRAP)
        // Pixel values come from dp, so 12dp is 36px at density 3.
        val horizontalMargins = DimensionUtils.dpToPx(12.0f)
        val topMargin = DimensionUtils.dpToPx(16.0f)
        // The sides get 12dp and the top 16dp, with no bottom margin.
        DimensionUtils.applySpacing(root, horizontalMargins, topMargin, horizontalMargins, 0)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            setItemViewCacheSize(8)
            adapter = this@StoreInfoViewHolder.adapter
        }

        binding.appVersionText.text = java.lang.String.format("%s %s", "SampleShop", "5.0.13")

        binding.taxNumberLabel.text = words.common.elements["tax_number"]

        // Assigning the flag replaces any existing paint flags instead of adding to them.
        binding.linkText.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        binding.versionLabel.text = words.mobileApp.strings["version"]
    }

    /** Shows the store's [about] link; the link opens it and the share button shares it. */
    fun bind(about: StoreAbout) {
        binding.linkText.text = about.link
        binding.linkText.setOnClickListener(ClickHandler(14, this, about))
        binding.shareButton.setOnClickListener(ClickHandler(15, this, about.link))
    }

}
