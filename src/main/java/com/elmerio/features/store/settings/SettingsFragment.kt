/*
 * Builds the settings tab as rows inserted above the last child of contentLayout. bind rebuilds
 * all of them whenever the account state, the schema or the preview link changes. initViews starts
 * the schema fetch and, when signed in, the wallet fetch, and it opens the mobile number sheet
 * once if the stored user has none. bind lays out the account section or a sign-in row, the
 * currency and schema pickers, the branch row, the store info card, the other about links and the
 * preview link. Pickers are sheets filled by choose, which saves the pick and rebinds.
 */
package com.elmerio.features.store.settings

import about.StoreAboutViewHolder
import adapters.RowHolder
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.ui.settings.SettingsItem
import app.ui.settings.SettingsItemViewHolder
import app.ui.settings.StoreInfoViewHolder
import com.elmerio.App
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.appPreviewQrCode.AppPreviewQrCodeViewModel
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import com.elmerio.features.hostStoreFragment.forceUpdateMobileNumber.ForceUpdateMobileNumberSheetFragment
import com.elmerio.features.store.profile.subControllers.DeleteAccountSheetFragment
import com.elmerio.features.store.settings.subControllers.SettingsCurrencySheetFragment
import com.elmerio.features.store.settings.subControllers.SettingsOptionsSheetFragment
import com.elmerio.features.store.updateUserInfo.UpdateUserInfoViewModel
import com.elmerio.features.store.wishList.loadWebView
import com.elmerio.models.StoreAbout
import com.elmerio.models.User
import com.elmerio.models.Wallet
import com.elmerio.models.appArchitecture.SchemaModel
import com.elmerio.views.CustomToast
import currencies.CurrencyViewHolder
import databinding.SettingsItemBinding
import databinding.StoreInfoItemBinding
import holders.LinkViewHolder
import schemas.SupportedSchemaViewHolder
import shared.ActionScreenBinding
import wallet.WalletTransactionViewHolder

/** The settings/profile tab: the account or signing in, currency, schema, branch, the store's info and links, the app preview. */
class SettingsFragment : BaseFragment<ActionScreenBinding, UpdateUserInfoViewModel>() {
    private val account by viewModels<UpdateUserInfoViewModel>()
    val preview by viewModels<AppPreviewQrCodeViewModel>()
    private val graph get() = (requireActivity().application as App).graph
    private val prefs get() = graph.themeHelper.prefs

    override fun getViewModel() = account
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ActionScreenBinding.inflate(inflater, container)

    override fun initViews() {
        binding!!.btnAction.visibility = View.GONE
        preview.launchRequest(preview.repository.fetchSchema(), { preview.setState(it.data) })
        // Only a signed-in user's wallet is fetched; its transactions become the account state
        // that bind lists.
        if (graph.themeHelper.isLoggedIn()) account.launchRequest(account.repository.wallet(), { account.setState(it.data) })
        // Shown only when a stored user has no mobile and no "force" sheet exists yet, so
        // recreating the view does not stack a second sheet.
        if (account.repository.read("user", User::class.java)?.let { it.mobile == null } == true && childFragmentManager.findFragmentByTag("force") == null)
            sheet(ForceUpdateMobileNumberSheetFragment(), getString(R.string.add_mobile), "force")
        // Each of the three sources rebuilds the whole list, and observe also delivers any current
        // value at once.
        listOf(account.state, preview.state, preview.previewLink).forEach { it.observe(viewLifecycleOwner) { bind() } }
    }

    private fun bind(): Unit = binding!!.run {
        // Removes every child except the last, which add keeps below the new rows.
        contentLayout.removeViews(0, contentLayout.childCount - 1)
        // Before the schema loads, an empty SchemaModel lets every section still be built.
        val schema = preview.state.value as SchemaModel? ?: SchemaModel()
        if (graph.themeHelper.isLoggedIn()) {
            section(getString(R.string.edit_profile), getString(R.string.delete_account), { navigate(R.id.host_edit_profile_fragment) }) {
                sheet(DeleteAccountSheetFragment().apply {
                    // After deletion the user is logged out and the account state is set to null,
                    // which the observer turns into a rebind.
                    onDeleteConfirmed = { account.launchRequest(account.repository.deleteAccount(), { account.repository.logout(); account.setState(null) }) }
                }, getString(R.string.delete_account))
            }
            item(R.string.update_phone) { navigate(R.id.update_user_info_fragment) }
            item(R.string.orders) { navigate(R.id.orders_fragment) }
            (account.state.value as List<*>?)?.forEach {
                add(WalletTransactionViewHolder(text("${(it as Wallet.WalletTransaction).amount}")).apply { onItemClick = { t -> sheet(CustomToast(), "#${t.id}", "MessagesDialog") }; bind(it) }.itemView)
            }
        } else section(getString(R.string.sign_in), null, { navigate(R.id.login_fragment) })
        // Picking a currency stores both its code and its symbol; choose then rebinds so the new
        // symbol shows.
        val currencies = { choose(SettingsCurrencySheetFragment(), schema.currencies, ::CurrencyViewHolder, { it.symbol }) { prefs.edit().putString("currency_code", it.code).putString("current_symbol", it.symbol).apply() } }
        section("", getString(R.string.schema, prefs.getString("schema", "")), currencies) {
            choose(SettingsOptionsSheetFragment(), schema.supported, ::SupportedSchemaViewHolder, { it.name }) { prefs.edit().putString("schema", it.name).apply() }
        }.apply { binding.topButton.setTitle(getString(R.string.currency, currentSymbol)); onItemClick = { currencies() } }
        section(getString(R.string.branch, graph.themeHelper.scope()?.name.orEmpty()), null, { sheet(BranchesSheetFragment().apply { scopes = schema.scopes.orEmpty() }, null) })
        val open = { about: StoreAbout -> about.link?.let { requireContext().loadWebView(it) }; Unit }
        add(StoreInfoViewHolder(StoreInfoItemBinding.inflate(layoutInflater, contentLayout, false)).apply {
            // Entries of type "page" go into the card; every other type becomes its own row below
            // it.
            adapter.abouts = schema.about.orEmpty().filter { it.type == "page" }
            onAboutSelected = open
            onLinkClick = open
            // Shares the tapped entry's link as plain text; the tapped item must be a StoreAbout.
            onShareClick = { startActivity(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, (it as StoreAbout).link)) }
            bind(StoreAbout(graph.appData.baseURL))
        }.itemView)
        schema.about.orEmpty().filter { it.type != "page" }.forEach { add(StoreAboutViewHolder(text(it.link), it.type == "social").apply { onItemClick = open; bind(it) }.itemView) }
        preview.previewLink.value?.let { add(LinkViewHolder(LinkViewHolder.Binding(text(it))).itemView) }
    }

    /**
     * Inserts before the last child, so that view stays last.
     */
    private fun ActionScreenBinding.add(view: View) = contentLayout.addView(view, contentLayout.childCount - 1)
    private fun ActionScreenBinding.item(title: Int, click: () -> Unit) = add(SettingsItem(requireContext()).apply { setText(title); onItemClick = click })
    /**
     * onBottom defaults to onTop, so a one-button section reuses the same click. A null bottom
     * hides the lower half.
     */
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
    private fun sheet(sheet: DialogFragment, message: String?, tag: String? = null) = sheet.apply { arguments = bundleOf("message" to message) }.showNow(childFragmentManager, tag)

    /** Shows [sheet] with a row for each of [items]; a row's item goes to [picked]. */
    private fun <T> choose(sheet: DialogFragment, items: List<T>?, holder: (View) -> RowHolder<T>, label: (T) -> String?, picked: (T) -> Unit) {
        // showNow creates the sheet's view before requireView below; rows go above the sheet's
        // last child.
        sheet.showNow(childFragmentManager, null)
        (sheet.requireView() as ViewGroup).run {
            // Picking runs the save, closes the sheet and rebuilds this screen.
            items?.forEach { item -> addView(holder(text(label(item))).apply { onItemClick = { picked(it); sheet.dismiss(); bind() }; bind(item) }.itemView, childCount - 1) }
        }
    }
}
