package repository

import com.elmerio.domain.repositories.BranchesRepository
import com.elmerio.domain.repositories.ProductsRepository
import com.elmerio.models.BaseModel
import com.google.gson.JsonObject

/** The gift request as a flow (loading, success and error handlers, a delay, the call, a continuation); it runs the call. */
class GiftRequestFlow(onLoading: Any?, onSuccess: Any?, onError: Any?, delayMillis: Long, call: SendGiftCall, continuation: Any?) : () -> BaseModel by call

/** The branch change request as a flow, shaped as [GiftRequestFlow]. */
class BranchRequestFlow(onLoading: Any?, onSuccess: Any?, onError: Any?, delayMillis: Long, call: ChangeBranchCall, continuation: Any?) : () -> BaseModel by call

/**
 * The request is sent only on invoke; building the object sends nothing.
 */
class SendGiftCall(private val repository: ProductsRepository, private val productId: Long, private val body: JsonObject, continuation: Any?) : () -> BaseModel {
    override fun invoke() = repository.sendGift(productId, body)
}

/**
 * branchId comes before the repository here, the reverse of SendGiftCall's order.
 */
class ChangeBranchCall(private val branchId: Long, private val repository: BranchesRepository, continuation: Any?) : () -> BaseModel {
    override fun invoke() = repository.changeBranch(branchId)
}
