/*
 * A BaseAction carrying loaded product details.
 */
package restaurant

import actions.BaseAction
import com.elmerio.models.ProductDetails

class RestaurantProductLoaded(val product: ProductDetails) : BaseAction
