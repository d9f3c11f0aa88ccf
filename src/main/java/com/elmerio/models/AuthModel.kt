package com.elmerio.models

import java.io.Serializable

/** Who signs in: a mobile number or an email, and the code they were sent. */
class AuthModel(val authType: TabType = TabType.Mobile, val mobile: String? = null, val email: String? = null, var code: String? = null,
    val countryCode: String? = null) : Serializable {
    enum class TabType { Mobile, Email }
    /**
     * The channels a code can be resent by.
     */
    enum class ResendCodeType { SMS, Voice, Email }
}
