/*
 * Most calls return an unrun lambda, but changeBranch blocks and returns its result at once, so it
 * must be called off the main thread.
 */
package com.elmerio.domain.repositories

import com.elmerio.domain.StoreApi
import com.elmerio.models.BaseModel
import com.elmerio.models.Branch
import com.elmerio.models.ResponseListModel
import com.google.gson.reflect.TypeToken

/** Store branch requests; each returns the request for BaseViewModel.launchRequest to run. */
class BranchesRepository(private val api: StoreApi) {
    /**
     * With a null id, Gson leaves branch_id out of the body entirely.
     */
    fun addStoreBranch(id: Long?) = { api.send<BaseModel>("POST", "store-branches", mapOf("branch_id" to id), BaseModel::class.java) }
    fun changeBranch(id: Long): BaseModel = api.send("POST", "branches/$id/select", null, BaseModel::class.java)
    fun branches() = { api.get<ResponseListModel<Branch>>("branches", object : TypeToken<ResponseListModel<Branch>>() {}.type) }
    fun contacts() = { api.get<ResponseListModel<String>>("contact-us", object : TypeToken<ResponseListModel<String>>() {}.type) }
}
