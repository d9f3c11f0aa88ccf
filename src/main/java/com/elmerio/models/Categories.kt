/*
 * A category's title, and a sort option's key and display name.
 */
package com.elmerio.models

class ProductsCategory(val title: String? = null)

class SortOption(val key: String? = null, val name: String? = null)
