package language

import android.content.Context
import com.elmerio.App
import com.elmerio.models.LanguageWords

/** The store's words in the current language, as last stored. */
class LanguageWordsProvider(val context: Context, flags: Int) {
    /**
     * The application context must be App, or the cast throws.
     */
    fun getLanguageWords(): LanguageWords = (context.applicationContext as App).graph.languageWordsRepo.words
}
