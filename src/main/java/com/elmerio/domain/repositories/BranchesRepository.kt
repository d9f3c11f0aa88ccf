package com.elmerio.domain.repositories

import com.elmerio.domain.StoreApi
import com.elmerio.models.BaseModel

/** Store branch requests; each returns the request for BaseViewModel.launchRequest to run. */
class BranchesRepository(private val api: StoreApi) {
    fun addStoreBranch(id: Long?) = { api.send<BaseModel>("POST", "store-branches", mapOf("branch_id" to id), BaseModel::class.java) }
    fun changeBranch(id: Long): BaseModel = api.send("POST", "branches/$id/select", null, BaseModel::class.java)
}
