/*
 * Loads a blog article by id and passes the response to a SwitchLambda bound to this view model.
 */
package com.elmerio.features.store.blogArticle

import app.dispatch.SwitchLambda
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ContentRepository

class BlogArticleViewModel(val repository: ContentRepository) : BaseViewModel() {
    fun loadArticle(id: Long) = launchRequest(repository.blogArticle(id), { SwitchLambda(this, 1)(it) })
}
