/*
 * A brand's id, 0 by default, and an optional name.
 */
package com.elmerio.models

class Brand(val id: Long = 0, val name: String? = null)
