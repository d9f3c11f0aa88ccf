package params

/** Query parameters of an Adjust deep link. */
enum class UriParam(val key: String) { PRODUCT("product"), CATEGORY("category") }
