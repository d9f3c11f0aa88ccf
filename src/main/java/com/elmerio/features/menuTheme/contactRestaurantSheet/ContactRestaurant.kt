package com.elmerio.features.menuTheme.contactRestaurantSheet

import androidx.fragment.app.DialogFragment
import com.elmerio.bases.BaseViewModel

/** The restaurant's contacts. */
class ContactRestaurantBottomSheetFragment : DialogFragment()

class ContactUsRestaurantViewModel : BaseViewModel()
