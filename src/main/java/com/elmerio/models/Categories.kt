package com.elmerio.models

class ProductsCategory(val name: String? = null)
