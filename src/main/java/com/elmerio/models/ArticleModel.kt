/*
 * An article's id and title, both null by default.
 */
package com.elmerio.models

class ArticleModel(val id: Long? = null, val title: String? = null)
