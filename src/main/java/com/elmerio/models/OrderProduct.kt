package com.elmerio.models

import java.io.Serializable

class OrderProduct {
    /** A file attached to an ordered product. */
    class Files(val name: String? = null, val url: String? = null) : Serializable
    class Option(val name: String? = null, val value: String? = null) : Serializable
}
