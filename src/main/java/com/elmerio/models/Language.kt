/*
 * A language identified by its ISO code, which is null when not given.
 */
package com.elmerio.models

data class Language(val isoCode: String? = null)
