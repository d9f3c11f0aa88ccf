/*
 * Passes the brands and each brand's name getter to ClickAdapter; brandClick starts unset.
 */
package brands

import adapters.ClickAdapter
import com.elmerio.models.Brand

class BrandsAdapter(brands: List<Brand>) : ClickAdapter<Brand>(brands, 1, { it.name }) {
    var brandClick: ((Brand) -> Unit)? = null
}
