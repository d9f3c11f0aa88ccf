/*
 * Loads the loyalty program, stores the response and sends its data as LoyaltyProgramAction.
 * redeem sends RedeemedAction once a prize is redeemed.
 */
package com.elmerio.features.store.loyaltyProgram

import actions.BaseAction
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.LoyaltyProgramRepository
import com.elmerio.domain.repositories.MainRepository
import com.elmerio.models.LoyaltyProgram

class LoyaltyProgramAction(val program: LoyaltyProgram) : BaseAction

object RedeemedAction : BaseAction

/**
 * repository serves requests, and programRepository keeps the last response for the fragment to
 * show first.
 */
class LoyaltyProgramViewModel(val repository: MainRepository, val programRepository: LoyaltyProgramRepository) : BaseViewModel() {
    fun getProgram() = launchRequest(repository::loyaltyProgram, { response ->
        programRepository.insert(response)
        response.data?.let { sendEvent(LoyaltyProgramAction(it)) }
    })

    /**
     * RedeemedAction carries no data, so listeners react to the event alone.
     */
    fun redeem(id: Long) = launchRequest({ repository.redeem(id) }, { sendEvent(RedeemedAction) })
}
