package gifting

import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftSentAction
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemViewModel

/** The gift request's result, by kind: 0, the gift was sent. */
class GiftSentHandler(private val viewModel: GiftingSystemViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Any other kind does nothing, and the result is never read.
        if (kind == 0) viewModel.sendEvent(GiftSentAction)
    }
}
