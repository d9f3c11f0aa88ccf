/*
 * Lets PageInfoFragment name its base as Hilt_PageInfoFragment, which resolves to
 * InjectingFragment.
 */
package com.elmerio.features.store.pageInfo

typealias Hilt_PageInfoFragment<B, VM> = com.elmerio.bases.InjectingFragment<B, VM>
