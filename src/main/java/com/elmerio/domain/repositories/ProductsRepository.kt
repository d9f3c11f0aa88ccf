package com.elmerio.domain.repositories

import com.elmerio.domain.StoreApi
import com.elmerio.models.BaseModel
import com.elmerio.models.ResponseListModel
import com.elmerio.models.StoreCategory
import com.google.gson.reflect.TypeToken

class ProductsRepository(private val api: StoreApi) {
    fun categoryProducts(category: StoreCategory, pagination: BaseModel.Pagination) = {
        api.get<ResponseListModel<Any>>("categories/${category.id}/products?page=${pagination.page}", object : TypeToken<ResponseListModel<Any>>() {}.type)
    }
}
