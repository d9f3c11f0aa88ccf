package com.elmerio.features.hostStoreFragment.paymentDisableDialog

import androidx.fragment.app.DialogFragment

/** Tells that payment is off for now. */
class PaymentDisableSheetFragment : DialogFragment()
