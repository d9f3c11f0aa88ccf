package com.elmerio.models

import java.io.Serializable

/** A store branch; only an open one can be added. */
data class Branch(val id: Long? = null, val name: String? = null, val isOpen: Boolean? = null) : Serializable
