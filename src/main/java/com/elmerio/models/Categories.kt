package com.elmerio.models

import java.io.Serializable

class StoreCategory(val name: String? = null) : Serializable

class ProductsCategory(val name: String? = null)

class Product(val name: String? = null)
