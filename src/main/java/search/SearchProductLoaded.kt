/*
 * A BaseAction that carries one loaded ProductDetails.
 */
package search

import actions.BaseAction
import com.elmerio.models.ProductDetails

class SearchProductLoaded(val product: ProductDetails) : BaseAction
