package com.elmerio.features.store.hostProfile

import actions.BaseAction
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
import app.textfield.ClearTextIconDelegate
import app.textfield.DropdownIconDelegate
import app.textfield.PasswordToggleIconDelegate
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.AuthRepository
import shared.ActionScreenBinding

class EditProfileViewModel(val repository: AuthRepository) : BaseViewModel() {
    fun save(fields: Map<String, String>) = launchRequest(repository.updateProfile(fields), {
        repository.write("user", it.data)
        sendEvent(EditProfileActions.userInfoUpdated)
    })
}

/** The host profile graph's first screen: the user's name, gender and password, each with its field icon; saved, it tells the host. */
class EditProfileFragment : BaseFragment<ActionScreenBinding, EditProfileViewModel>() {
    private val model by viewModels<EditProfileViewModel>()

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ActionScreenBinding.inflate(inflater, container)

    override fun initViews() = binding!!.run {
        val name = field(EditText(requireContext()), R.string.name, "×") { edit, icon -> ClearTextIconDelegate(edit, icon).also { edit.doAfterTextChanged { _ -> it.refreshIconState() } } }
        val gender = AutoCompleteTextView(requireContext()).apply { setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, resources.getStringArray(R.array.genders))) }
        field(gender, R.string.gender, "▾", ::DropdownIconDelegate)
        val password = field(EditText(requireContext()).apply { transformationMethod = PasswordTransformationMethod.getInstance() }, R.string.password, "👁", ::PasswordToggleIconDelegate)
        btnAction.setText(R.string.save)
        btnAction.setOnClickListener { model.save(mapOf("name" to "${name.text}", "gender" to "${gender.text}", "password" to "${password.text}")) }
    }

    private fun <E : EditText> ActionScreenBinding.field(edit: E, hint: Int, glyph: String, delegate: (E, View) -> Any) = edit.also {
        it.setHint(hint)
        val icon = TextView(requireContext()).apply { text = glyph }
        contentLayout.addView(LinearLayout(requireContext()).apply { addView(it, LinearLayout.LayoutParams(0, -2, 1f)); addView(icon) }, contentLayout.childCount - 1)
        delegate(it, icon)
    }

    override fun handleAction(action: BaseAction) {
        super.handleAction(action)
        if (action is EditProfileActions) requireParentFragment().parentFragmentManager.setFragmentResult("action", bundleOf("action" to action))
    }
}
