/*
 * A BaseAction that carries a list of products.
 */
package wishlist

import actions.BaseAction
import com.elmerio.models.Product

class UpdateWishListAction(val products: ArrayList<Product>) : BaseAction
