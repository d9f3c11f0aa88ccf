/*
 * Aliases InjectingFragment as the base that VerificationFragment extends.
 */
package com.elmerio.features.authentication.verification

typealias Hilt_VerificationFragment<B, VM> = com.elmerio.bases.InjectingFragment<B, VM>
