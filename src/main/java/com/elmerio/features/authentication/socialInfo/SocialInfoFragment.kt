package com.elmerio.features.authentication.socialInfo

import androidx.fragment.app.Fragment

/** The details a "social_type" sign-in needs. */
class SocialInfoFragment : Fragment()
