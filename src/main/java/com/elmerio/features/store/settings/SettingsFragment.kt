package com.elmerio.features.store.settings

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import about.StoreAboutViewHolder
import app.ui.settings.SettingsItem
import app.ui.settings.SettingsItemViewHolder
import app.ui.settings.StoreInfoViewHolder
import com.elmerio.App
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.AuthRepository
import com.elmerio.domain.repositories.ContentRepository
import com.elmerio.features.appPreviewQrCode.AppPreviewQrCodeViewModel
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import com.elmerio.features.store.profile.subControllers.DeleteAccountSheetFragment
import com.elmerio.features.store.qrCode.QrCodeViewModel
import com.elmerio.features.store.settings.subControllers.SettingsCurrencySheetFragment
import com.elmerio.features.store.settings.subControllers.SettingsOptionsSheetFragment
import com.elmerio.features.store.wishList.loadWebView
import com.elmerio.models.AuthModel
import com.elmerio.models.StoreAbout
import com.elmerio.models.Wallet
import com.elmerio.models.appArchitecture.SchemaModel
import com.elmerio.views.CustomToast
import currencies.CurrencyViewHolder
import databinding.SettingsItemBinding
import databinding.StoreInfoItemBinding
import holders.LinkViewHolder
import qrcode.CategoryState
import schemas.SupportedSchemaViewHolder
import shared.ActionScreenBinding
import wallet.WalletTransactionViewHolder

class SettingsViewModel(val repository: AuthRepository, val content: ContentRepository) : BaseViewModel() {
    val schema = MutableLiveData<SchemaModel?>()
    val wallet = MutableLiveData<List<Wallet.WalletTransaction>?>()

    fun load() {
        launchRequest(content.fetchSchema(), { schema.value = it.data })
        if (repository.prefs.contains("user_token")) launchRequest(repository.wallet(), { wallet.value = it.data })
    }

    fun deleteAccount() = launchRequest(repository.deleteAccount(), { repository.logout(); wallet.value = null })
}

/** The settings/profile tab: the account (or signing in), currency and schema, branch, the store's info and links, the app preview. */
class SettingsFragment : BaseFragment<ActionScreenBinding, SettingsViewModel>() {
    private val model by viewModels<SettingsViewModel>()
    private val preview by viewModels<AppPreviewQrCodeViewModel>()
    private val qrCode by viewModels<QrCodeViewModel>()
    private val prefs get() = model.repository.prefs

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ActionScreenBinding.inflate(inflater, container)

    override fun initViews() {
        binding!!.btnAction.visibility = View.GONE
        model.load()
        for (data in listOf<LiveData<*>>(model.schema, model.wallet, preview.previewLink, qrCode.state)) data.observe(viewLifecycleOwner) { bind() }
    }

    private fun bind(): Unit = binding!!.run {
        contentLayout.removeViews(0, contentLayout.childCount - 1)
        val schema = model.schema.value ?: SchemaModel()
        if ((requireActivity().application as App).graph.themeHelper.isLoggedIn()) {
            section(getString(R.string.edit_profile), getString(R.string.delete_account), { navigate(R.id.host_edit_profile_fragment) }) {
                show(DeleteAccountSheetFragment().apply { onDeleteConfirmed = { model.deleteAccount() } }, getString(R.string.delete_account))
            }
            item(R.string.update_phone) { navigate(R.id.update_user_info_fragment, bundleOf("auth_type" to AuthModel.TabType.Mobile)) }
            item(R.string.orders) { navigate(R.id.orders_fragment) }
            model.wallet.value?.forEach { add(WalletTransactionViewHolder(text("${it.amount}")).apply { onItemClick = { t -> info("#${t.id}: ${t.amount}") }; bind(it) }.itemView) }
        } else section(getString(R.string.sign_in), null, { navigate(R.id.login_fragment) })
        section("", getString(R.string.schema, prefs.getString("schema", "")), { currencies(schema) }) { schemas(schema) }.apply {
            binding.topButton.setTitle(getString(R.string.currency, currentSymbol))
            onItemClick = { currencies(schema) }
        }
        section(getString(R.string.branch, (requireActivity().application as App).graph.themeHelper.scope()?.name.orEmpty()), null, {
            show(BranchesSheetFragment().apply { scopes = schema.scopes.orEmpty() }, null)
        })
        val open = { about: StoreAbout -> about.link?.let { requireContext().loadWebView(it) }; Unit }
        add(StoreInfoViewHolder(StoreInfoItemBinding.inflate(layoutInflater, contentLayout, false)).apply {
            adapter.abouts = schema.about.orEmpty().filter { it.type == "page" }
            onAboutSelected = open
            onLinkClick = open
            onShareClick = { startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, (it as StoreAbout).link), null)) }
            bind(StoreAbout((requireActivity().application as App).graph.appData.baseURL))
        }.itemView)
        schema.about.orEmpty().filter { it.type != "page" }.forEach { add(StoreAboutViewHolder(text(it.link), it.type == "social").apply { onItemClick = open; bind(it) }.itemView) }
        preview.previewLink.value?.let { add(LinkViewHolder(LinkViewHolder.Binding(text(it))).itemView) }
        (qrCode.state.value as CategoryState?)?.let { add(text(it.category.name)) }
    }

    private fun ActionScreenBinding.add(view: View) = contentLayout.addView(view, contentLayout.childCount - 1)
    private fun ActionScreenBinding.item(title: Int, click: () -> Unit) = add(SettingsItem(requireContext()).apply { setText(title); onItemClick = click })
    private fun ActionScreenBinding.section(top: String, bottom: String?, onTop: () -> Unit, onBottom: () -> Unit = onTop) =
        SettingsItemViewHolder(SettingsItemBinding.inflate(layoutInflater, contentLayout, false)).apply {
            binding.topButton.setTitle(top)
            binding.bottomButton.setTitle(bottom)
            if (bottom == null) binding.bottomSection.visibility = View.GONE
            onTopButtonClick = onTop
            onBottomButtonClick = onBottom
            add(itemView)
        }
    private fun text(value: String?) = TextView(requireContext()).apply { text = value }
    private fun info(message: String?) = show(CustomToast(), message)

    /** Shows [sheet] with [message] and [rows] under it. */
    private fun show(sheet: DialogFragment, message: String?, rows: List<RecyclerView.ViewHolder> = emptyList()) {
        sheet.arguments = bundleOf("message" to message)
        sheet.showNow(childFragmentManager, if (sheet is CustomToast) "MessagesDialog" else null)
        rows.forEach { (sheet.requireView() as ViewGroup).addView(it.itemView, 1) }
    }

    private fun currencies(schema: SchemaModel) = SettingsCurrencySheetFragment().let { sheet ->
        show(sheet, null, schema.currencies.orEmpty().map { currency ->
            CurrencyViewHolder(text(currency.symbol)).apply {
                onItemClick = { prefs.edit().putString("currency_code", it.code).putString("current_symbol", it.symbol).apply(); sheet.dismiss(); bind() }
                bind(currency)
            }
        })
    }

    private fun schemas(schema: SchemaModel) = SettingsOptionsSheetFragment().let { sheet ->
        show(sheet, null, schema.supported.orEmpty().map { supported ->
            SupportedSchemaViewHolder(text(supported.name)).apply {
                onItemClick = { prefs.edit().putString("schema", it.name).apply(); sheet.dismiss(); bind() }
                bind(supported)
            }
        })
    }
}
