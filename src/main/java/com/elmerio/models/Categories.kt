package com.elmerio.models

class ProductsCategory(val title: String? = null)

/** A way to sort a product list: [key] is what the list asks for, [name] what the user sees. */
class SortOption(val key: String? = null, val name: String? = null)
