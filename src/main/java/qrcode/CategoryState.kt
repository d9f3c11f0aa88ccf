/*
 * Holds one products category.
 */
package qrcode

import com.elmerio.models.ProductsCategory

class CategoryState(val category: ProductsCategory)
