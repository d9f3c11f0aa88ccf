package com.elmerio.features.store.profile.subControllers

import androidx.fragment.app.DialogFragment

/** Asks before the account is deleted. */
class DeleteAccountSheetFragment : DialogFragment()
