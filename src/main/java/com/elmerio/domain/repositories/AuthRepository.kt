/*
 * Wraps each auth and profile call in a lambda that does nothing until it is invoked, so the
 * caller picks the thread; logout and saveLogin act on preferences at once. Several calls send the
 * AuthModel as a Gson JSON tree with extra properties added, so the server receives one flat
 * object.
 */
package com.elmerio.domain.repositories

import android.content.SharedPreferences
import com.elmerio.domain.StoreApi
import com.elmerio.models.AuthModel
import com.elmerio.models.BaseModel
import com.elmerio.models.LoginModel
import com.elmerio.models.ResponseListModel
import com.elmerio.models.ResponseModel
import com.elmerio.models.Wallet
import com.google.gson.reflect.TypeToken

/** Sign-in requests (a code is sent to the mobile or email, then verified) and the signed-in user's storage. */
class AuthRepository(private val api: StoreApi, prefs: SharedPreferences) : StoredRepository(prefs) {
    fun login(authModel: AuthModel) = { api.send<BaseModel>("POST", "auth/login", authModel, BaseModel::class.java) }
    /**
     * type is sent as the enum constant's name string.
     */
    fun resendCode(authModel: AuthModel, type: AuthModel.ResendCodeType) = {
        api.send<BaseModel>("POST", "auth/resend", api.gson.toJsonTree(authModel).asJsonObject.apply { addProperty("type", type.name) }, BaseModel::class.java)
    }
    fun requestVerification(authModel: AuthModel) = { api.send<BaseModel>("POST", "auth/request-verification", authModel, BaseModel::class.java) }
    /**
     * Each details entry becomes a top-level property, and a null value is written as JSON null. A
     * key that matches an AuthModel field replaces that field's value.
     */
    fun register(authModel: AuthModel, details: Map<String, String?>) = {
        api.send<BaseModel>("POST", "auth/register", api.gson.toJsonTree(authModel).asJsonObject.apply { details.forEach { (k, v) -> addProperty(k, v) } }, BaseModel::class.java)
    }
    /**
     * A null isRegistration is sent as false.
     */
    fun verify(authModel: AuthModel, isRegistration: Boolean?) = {
        api.send<ResponseModel<LoginModel>>("POST", "auth/verify", api.gson.toJsonTree(authModel).asJsonObject.apply { addProperty("is_registration", isRegistration == true) }, object : TypeToken<ResponseModel<LoginModel>>() {}.type)
    }

    fun updateProfile(fields: Map<String, String>) = { api.send<BaseModel>("PUT", "profile", fields, BaseModel::class.java) }
    fun deleteAccount() = { api.send<BaseModel>("DELETE", "profile", null, BaseModel::class.java) }
    fun wallet() = { api.get<ResponseListModel<Wallet.WalletTransaction>>("wallet", object : TypeToken<ResponseListModel<Wallet.WalletTransaction>>() {}.type) }
    /**
     * Clears what saveLogin stored.
     */
    fun logout() = prefs.edit().remove("user_token").remove("user").apply()

    /** Keeps the token (sent with every request) and the user. */
    fun saveLogin(login: LoginModel) {
        prefs.edit().putString("user_token", login.token).apply()
        write("user", login.user)
    }
}
