package localization

import com.elmerio.models.LanguageWords

/** A word by key from the common elements, the product page or the app's strings. */
fun LanguageWords.get(key: String): String? =
    common.elements[key] ?: pages.products[key] ?: mobileApp.strings[key]
