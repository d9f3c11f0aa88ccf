/*
 * Chains two loads before leaving for MainActivity. loadSchema's events come in first, and the end
 * of that load starts mainViewModel.loadWords. When the words load ends, MainActivity starts from
 * a copy of the launching intent and this activity finishes.
 */
package com.elmerio.features.splash

import actions.LoadingAction
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import appstate.AppDataEvent
import base.BaseActivity
import com.elmerio.App
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.features.mainActivity.MainViewModel

/** The start step: loads the schema, then the words, then opens the tabs with the start intent (and its deep link). */
class SplashActivity : BaseActivity() {
    val graph get() = (application as App).graph
    private val viewModel: SplashViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Both view models take constructor arguments, so they must come from the app graph's factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = graph.viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.actions.observe(this) {
            // Data is written under "app_data" only when the event carries non-null appData.
            if (it is AppDataEvent) it.appData?.let { data -> graph.languageWordsRepo.write("app_data", data) }
            // Only a LoadingAction with isLoading false starts the words load.
            if (it is LoadingAction && !it.isLoading) mainViewModel.loadWords()
        }
        mainViewModel.actions.observe(this) {
            // Intent(intent) copies the action, data and extras, and setClass retargets the copy
            // to MainActivity.
            if (it is LoadingAction && !it.isLoading) startActivity(Intent(intent).setClass(this, MainActivity::class.java)).also { finish() }
        }
        // The schema load starts last, after both observers are attached.
        viewModel.loadSchema()
    }
}
