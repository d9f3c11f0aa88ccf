// Stand-in for Intercom's article search screen; its back and clear clicks are generated members.
package io.intercom.android.sdk.helpcenter.search

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.ui.listeners.ClickDispatcher
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding

class IntercomArticleSearchActivity : Activity() {
    lateinit var binding: IntercomActivityArticleSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IntercomActivityArticleSearchBinding(this)
        setContentView(binding.root)
        binding.backButton.setOnClickListener(ClickDispatcher(this, 16))
        binding.clearButton.setOnClickListener(ClickDispatcher(binding, 17))
    }

    companion object {
        @JvmStatic fun h(activity: IntercomArticleSearchActivity, view: View) = activity.finish()
        @JvmStatic fun i(binding: IntercomActivityArticleSearchBinding, view: View) = binding.searchBar.text.clear()
    }
}
