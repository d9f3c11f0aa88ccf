package com.elmerio.features.authentication.registerNewUser

import androidx.fragment.app.Fragment

/** A new user's sign-up. */
class RegisterNewUserFragment : Fragment()
