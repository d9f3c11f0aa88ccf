package com.elmerio.models

import com.google.gson.annotations.SerializedName

class ProductsCategory(@SerializedName("title") val name: String? = null)

/** A way the store sorts a product list: [key] is what the list asks for, [name] what the user sees. */
class SortOption(val key: String? = null, val name: String? = null)
