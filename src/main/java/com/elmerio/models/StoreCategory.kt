/*
 * A store category's id and name, Serializable so a Bundle can carry it.
 */
package com.elmerio.models

import java.io.Serializable

class StoreCategory(val id: Int = 0, val name: String? = null) : Serializable
