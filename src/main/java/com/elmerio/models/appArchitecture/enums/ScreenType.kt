/*
 * The screens a tab can open; TabBar.activeScreen returns the first tab's screen.
 */
package com.elmerio.models.appArchitecture.enums

enum class ScreenType { Cart, Wishlist, LoyaltyProgram, Categories, Settings, Home }
