package ratingcallbacks

import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.store.ratingDetails.RatingStepAction
import events.ErrorEvent

/** A rating step was sent; [remaining] steps are left. */
class RatingStepCallback(private val viewModel: BaseViewModel, private val remaining: Int) : (Any?) -> Unit {
    /**
     * The result is not read; only remaining goes into the action.
     */
    override fun invoke(result: Any?) = viewModel.sendEvent(RatingStepAction(remaining))
}

/** A rating step failed: its error is shown. */
class RatingErrorCallback(private val viewModel: BaseViewModel, state: Any?) : (ApplicationError) -> Unit {
    /**
     * state is not read; every failure becomes an ErrorEvent.
     */
    override fun invoke(error: ApplicationError) = viewModel.sendEvent(ErrorEvent(error))
}

/**
 * The three rating steps share one error handling.
 */
typealias StoreRatingCallback = RatingErrorCallback
typealias ShippingRatingCallback = RatingErrorCallback
typealias ProductsRatingCallback = RatingErrorCallback
