/*
 * Holds a base fragment whose whole view is one TextView inflated from sheet_text, and a blog
 * article screen built on it. The article screen loads an article by id and shows its title when
 * ArticleLoaded arrives.
 */
package com.elmerio.features.store.blogArticle

import actions.BaseAction
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import article.ArticleLoaded
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel

/** A screen showing one text (layout sheet_text). */
abstract class TextScreenFragment<VM : BaseViewModel> : BaseFragment<ViewBinding, VM>() {
    /**
     * Valid only while the view exists, since binding!! throws otherwise. The cast needs
     * sheet_text's root to be a TextView.
     */
    val textView get() = binding!!.root as TextView

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        inflater.inflate(R.layout.sheet_text, container, false).let { ViewBinding { it } }
}

/** A blog article (argument "article_id"): its title. */
class BlogArticleFragment : TextScreenFragment<BlogArticleViewModel>() {
    private val model: BlogArticleViewModel by viewModels()

    override fun getViewModel() = model
    override fun initViews() {
        // requireArguments throws when there are no arguments, and a missing "article_id" reads as
        // 0L.
        model.loadArticle(requireArguments().getLong("article_id"))
    }

    override fun handleAction(action: BaseAction) {
        // The base class handles the action first; only then is the title set.
        super.handleAction(action)
        if (action is ArticleLoaded) textView.text = action.article.title
    }
}
