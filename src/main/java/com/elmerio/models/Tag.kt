/*
 * A tag's name; WeightAndSizeTableView also wraps clicked row text in one.
 */
package com.elmerio.models

class Tag(val name: String? = null)
