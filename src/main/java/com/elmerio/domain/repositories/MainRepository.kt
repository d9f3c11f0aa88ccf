/*
 * Unlike most repositories here, each call runs its request at once and blocks until it returns
 * the parsed model, so callers must be off the main thread. The reads use get, while redeem and
 * registerPush post.
 */
package com.elmerio.domain.repositories

import com.elmerio.domain.StoreApi
import com.elmerio.models.AppVersion
import com.elmerio.models.BaseModel
import com.elmerio.models.LanguageWords
import com.elmerio.models.LoyaltyPoints
import com.elmerio.models.LoyaltyProgram
import com.elmerio.models.ResponseListModel
import com.elmerio.models.ResponseModel
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/** The start-up requests of the main activity. */
class MainRepository(private val api: StoreApi) {
    fun checkSession(): BaseModel = api.get("session", BaseModel::class.java)
    /**
     * Each ad entry stays a raw JsonObject, and the caller reads its fields.
     */
    fun ads(): ResponseListModel<JsonObject> = api.get("ads", object : TypeToken<ResponseListModel<JsonObject>>() {}.type)
    fun languageWords(): LanguageWords = api.get("language-words", LanguageWords::class.java)
    fun appVersions(): ResponseListModel<AppVersion> = api.get("app-versions", object : TypeToken<ResponseListModel<AppVersion>>() {}.type)
    fun loyaltyPoints(): ResponseModel<LoyaltyPoints> = api.get("loyalty/points", object : TypeToken<ResponseModel<LoyaltyPoints>>() {}.type)
    fun loyaltyProgram(): ResponseModel<LoyaltyProgram> = api.get("loyalty/program", object : TypeToken<ResponseModel<LoyaltyProgram>>() {}.type)
    fun redeem(id: Long): BaseModel = api.send("POST", "loyalty/prizes/$id/redeem", null, BaseModel::class.java)
    /**
     * Sends only the os field; the body holds no device token.
     */
    fun registerPush(): BaseModel = api.send("POST", "notifications/register", mapOf("os" to "android"), BaseModel::class.java)
}
