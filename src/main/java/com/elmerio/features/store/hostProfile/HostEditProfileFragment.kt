package com.elmerio.features.store.hostProfile

import actions.FragmentAction
import com.elmerio.bases.HostFragment

/** Hosts the profile editing screens; it closes once they report the user info updated. */
class HostEditProfileFragment : HostFragment(0)

enum class EditProfileActions : FragmentAction { userInfoUpdated }
