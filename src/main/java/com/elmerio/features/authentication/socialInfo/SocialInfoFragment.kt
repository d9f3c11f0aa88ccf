package com.elmerio.features.authentication.socialInfo

import com.elmerio.features.authentication.registerNewUser.RegisterNewUserFragment
import social.SocialSignIn

/** The details a "social_type" sign-in needs: a new user's, sent with the provider's account token. */
class SocialInfoFragment : RegisterNewUserFragment() {
    /**
     * Requires the "social_type" argument; the !! throws when it is missing.
     */
    override fun details() = requireArguments().getString("social_type")!!.let { mapOf("social_type" to it, "social_token" to SocialSignIn.token(it)) }
}
