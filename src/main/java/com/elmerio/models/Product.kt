package com.elmerio.models

class Product(val id: Long? = null, val name: String? = null, val url: String? = null)
