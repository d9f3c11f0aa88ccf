package app.address

import com.elmerio.features.menuTheme.addNewAddress.AddNewAddressFragment

/** The address name sheet's callback; type picks the branch and fixes what target must be. */
class AddressNameDispatcher(val target: Any, val type: Int) : (String) -> Unit {
    override fun invoke(name: String) {
        when (type) {
            // Type 1 requires target to be an AddNewAddressFragment. Any other type does nothing.
            1 -> (target as AddNewAddressFragment).binding?.tvAddressName?.text = name
        }
    }
}
