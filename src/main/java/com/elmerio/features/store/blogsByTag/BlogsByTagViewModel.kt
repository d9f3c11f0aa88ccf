/*
 * Loads a tag's blog articles and wraps the list in a PagingEvent for a SwitchLambda, using an
 * empty list when the data is null.
 */
package com.elmerio.features.store.blogsByTag

import app.dispatch.SwitchLambda
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ContentRepository
import paging.PagingEvent

class BlogsByTagViewModel(val repository: ContentRepository) : BaseViewModel() {
    fun loadBlogs(tag: String) = launchRequest(repository.blogsByTag(tag), { SwitchLambda(this, 22)(PagingEvent(it.data.orEmpty())) })
}
