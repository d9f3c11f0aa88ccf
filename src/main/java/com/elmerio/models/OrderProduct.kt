package com.elmerio.models

import java.io.Serializable

class OrderProduct {
    class Option(val name: String? = null, val value: String? = null) : Serializable
}
