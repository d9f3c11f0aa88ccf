/*
 * Shows the titles of a tag's blog articles, one per line, in the shared text screen built on
 * sheet_text.
 */
package com.elmerio.features.store.blogsByTag

import actions.BaseAction
import androidx.fragment.app.viewModels
import blogs.BlogsByTagLoaded
import com.elmerio.features.store.blogArticle.TextScreenFragment
import com.elmerio.models.ArticleModel

/** The blog articles of a tag (argument "tag"): their titles, one a line. */
class BlogsByTagFragment : TextScreenFragment<BlogsByTagViewModel>() {
    private val model: BlogsByTagViewModel by viewModels()

    override fun getViewModel() = model
    override fun initViews() {
        // The !! throws when the "tag" argument is absent.
        model.loadBlogs(requireArguments().getString("tag")!!)
    }

    override fun handleAction(action: BaseAction) {
        super.handleAction(action)
        // Each item is cast to ArticleModel, and a null title gives an empty line.
        if (action is BlogsByTagLoaded) textView.text = action.pagingData.items.joinToString("\n") { (it as ArticleModel).title.orEmpty() }
    }
}
