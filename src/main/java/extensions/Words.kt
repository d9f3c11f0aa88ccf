package extensions

import com.elmerio.models.LanguageWords

/** A loyalty program word by key, else the key itself. */
fun LanguageWords.getWord(key: String): String = pages.loyaltyProgram[key] ?: key
