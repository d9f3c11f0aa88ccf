package com.elmerio.models

class CustomCategoriesModel {
    class CategorySettings(val title: String? = null)
    class CustomCategory(val title: String? = null)
}
