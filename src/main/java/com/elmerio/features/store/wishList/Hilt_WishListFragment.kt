/*
 * Lets the name Hilt_WishListFragment stand for InjectingFragment with the same type parameters.
 */
package com.elmerio.features.store.wishList

typealias Hilt_WishListFragment<B, VM> = com.elmerio.bases.InjectingFragment<B, VM>
