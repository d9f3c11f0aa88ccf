/*
 * Maps Hilt_CartFragment onto InjectingFragment with the same two type parameters.
 */
package com.elmerio.features.store.cart

typealias Hilt_CartFragment<B, VM> = com.elmerio.bases.InjectingFragment<B, VM>
