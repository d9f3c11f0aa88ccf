package options

import adapters.ClickAdapter
import com.elmerio.models.ProductOption

class OptionAdapter(options: List<ProductOption>) : ClickAdapter<ProductOption>(options, 22, { it.name }) {
    var optionClick: ((Long, String?) -> Unit)? = null
}

class ColorOptionAdapter(options: List<ProductOption>) : ClickAdapter<ProductOption>(options, 23, { it.name }) {
    var optionClick: ((Long, String?, Boolean) -> Unit)? = null
}
