/*
 * Stores app data as JSON strings in shared preferences. read parses a key's string into the given
 * class and returns null when the key is absent; write serializes a value and saves it
 * asynchronously with apply. The subclasses fix the keys for the words, the user, the loyalty
 * points and the loyalty program.
 */
package com.elmerio.domain.repositories

import android.content.Context
import android.content.SharedPreferences
import com.elmerio.models.LanguageWords
import com.elmerio.models.LoyaltyPoints
import com.elmerio.models.LoyaltyProgram
import com.elmerio.models.ResponseModel
import com.elmerio.models.User
import com.google.gson.Gson

/** Stored app data, kept as JSON in the app's preferences. */
open class StoredRepository(val prefs: SharedPreferences) {
    fun <T> read(key: String, type: Class<T>): T? = prefs.getString(key, null)?.let { Gson().fromJson(it, type) }
    fun write(key: String, value: Any?) = prefs.edit().putString(key, Gson().toJson(value)).apply()
}

class LanguageWordsRepository(prefs: SharedPreferences) : StoredRepository(prefs) {
    /**
     * Never null: a fresh LanguageWords() is returned when nothing is stored.
     */
    val words: LanguageWords get() = read("language_words", LanguageWords::class.java) ?: LanguageWords()
    fun insert(words: LanguageWords) = write("language_words", words)
}

class CurrentUserRepository(val context: Context, prefs: SharedPreferences) : StoredRepository(prefs) {
    fun getUser(): User? = read("user", User::class.java)
    fun insert(points: LoyaltyPoints) = write("loyalty_points", points)
}

class LoyaltyProgramRepository(prefs: SharedPreferences) : StoredRepository(prefs) {
    val program: LoyaltyProgram? get() = read("loyalty_program", LoyaltyProgram::class.java)
    /**
     * Only data is stored; a null data writes the JSON null, which reads back as null.
     */
    fun insert(response: ResponseModel<LoyaltyProgram>) = write("loyalty_program", response.data)
}
