/*
 * Profile editing inside a host fragment with its own child navigation. The host wires its back
 * button to a ClickDispatcher. It listens on its child fragment manager for "action" results and
 * passes them to a DispatchingCallback bound to itself. EditProfileFragment builds name, gender
 * and password rows, each with an icon view handed to a delegate. On save it sends all three
 * values to updateProfile. On success it posts userInfoUpdated on its parent fragment's
 * parentFragmentManager. That is the manager the host listens on only when the editor's parent is
 * a direct child of the host.
 */
package com.elmerio.features.store.hostProfile

import actions.FragmentAction
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.callbacks2.DispatchingCallback
import app.databinding.HostEditProfileBinding
import app.textfield.ClearTextIconDelegate
import app.textfield.DropdownIconDelegate
import app.textfield.PasswordToggleIconDelegate
import app.ui.listeners.ClickDispatcher
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.features.store.updateUserInfo.UpdateUserInfoViewModel
import shared.ActionScreenBinding

/** Hosts the profile editing screens in its own navigation; back leaves them one by one. It closes once they report the user info updated. */
class HostEditProfileFragment : BaseFragment<HostEditProfileBinding, BaseViewModel>() {
    /**
     * A plain BaseViewModel, since the host makes no requests of its own.
     */
    private val model: BaseViewModel by viewModels()

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = HostEditProfileBinding.inflate(inflater, container, false)

    override fun setupListeners() {
        binding!!.btnBack.setOnClickListener(ClickDispatcher(this, 12))
        // Tied to viewLifecycleOwner, so the listener goes away with the view and is registered
        // again on each setupListeners call.
        childFragmentManager.setFragmentResultListener("action", viewLifecycleOwner, DispatchingCallback(this, 0))
    }
}

/**
 * The one result the editor posts under "action"; enum constants are Serializable, so bundleOf
 * stores it as one.
 */
enum class EditProfileActions : FragmentAction { userInfoUpdated }

/** The host profile graph's first screen: name, gender and password, each with its field icon; saved, it tells the host. */
class EditProfileFragment : BaseFragment<ActionScreenBinding, UpdateUserInfoViewModel>() {
    private val model by viewModels<UpdateUserInfoViewModel>()

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ActionScreenBinding.inflate(inflater, container)

    override fun initViews() = binding!!.run {
        // Unlike the other rows, the name row's delegate also has refreshIconState called after
        // every text change.
        val name = field(EditText(requireContext()), R.string.name, "×") { edit, icon -> ClearTextIconDelegate(edit, icon).also { edit.doAfterTextChanged { _ -> it.refreshIconState() } } }
        val gender = field(AutoCompleteTextView(requireContext()), R.string.gender, "▾", ::DropdownIconDelegate)
        // Choices come from the genders array, but the field's own text is what gets saved, so
        // typed values are saved too.
        gender.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, resources.getStringArray(R.array.genders)))
        val password = field(EditText(requireContext()), R.string.password, "👁", ::PasswordToggleIconDelegate)
        // Masks the typed characters in the password field.
        password.transformationMethod = PasswordTransformationMethod.getInstance()
        btnAction.setText(R.string.save)
        btnAction.setOnClickListener {
            // Values are read at click time through string templates, so empty fields send empty
            // strings. Only the success callback posts the result.
            model.launchRequest(model.repository.updateProfile(mapOf("name" to "${name.text}", "gender" to "${gender.text}", "password" to "${password.text}")), {
                requireParentFragment().parentFragmentManager.setFragmentResult("action", bundleOf("action" to EditProfileActions.userInfoUpdated))
            })
        }
    }

    /**
     * Puts the edit and its icon side by side in a horizontal row, with the edit taking all spare
     * width through width 0 and weight 1. The row is inserted before contentLayout's last child,
     * so name, gender and password keep their call order above it. The edit and icon are then
     * passed to the delegate, whose return value is ignored, and the edit is returned.
     */
    private fun <E : EditText> ActionScreenBinding.field(edit: E, hint: Int, glyph: String, delegate: (E, View) -> Any) = edit.also {
        it.setHint(hint)
        val icon = TextView(requireContext()).apply { text = glyph }
        contentLayout.addView(LinearLayout(requireContext()).apply { addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)); addView(icon) }, contentLayout.childCount - 1)
        delegate(it, icon)
    }
}
