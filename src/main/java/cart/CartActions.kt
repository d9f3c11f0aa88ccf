/*
 * Declares the cart's actions, each a BaseAction. The objects carry no data and are shared
 * singletons, while the classes carry what was loaded or counted, such as the cart model, the
 * offers, a price quote or an item count.
 */
package cart

import actions.BaseAction
import com.elmerio.models.CartModel
import com.elmerio.models.OfferModel
import com.elmerio.models.RequestPriceQuote

class CartItemsLoadedAction(val cartModel: CartModel) : BaseAction
object CartLoadingAction : BaseAction
object HideLoadingAction : BaseAction
class ItemCountAction(val count: Int) : BaseAction
class OffersLoadedAction(val offers: ArrayList<OfferModel>) : BaseAction
class PriceQuoteAction(val priceQuote: RequestPriceQuote) : BaseAction
class SpecialOfferAction(val offers: ArrayList<OfferModel>) : BaseAction
object SpecialPriceRequestAction : BaseAction
class ViewPromotionAction(val cartModel: CartModel) : BaseAction
