package com.elmerio.models.appArchitecture

class SchemaModel {
    class Supported(val name: String? = null)
}
