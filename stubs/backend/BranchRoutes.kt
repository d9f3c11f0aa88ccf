// Store branch endpoint of the store backend stand-in: adds an open branch of the store for the requester.
package backend

import com.google.gson.JsonObject

internal fun StoreBackend.branchRoutes() {
    route("POST", "store-branches") {
        val id = json.get("branch_id")?.asString
        val branch = branches.all[id] ?: return@route error(404, "Branch not found")
        if (branch.get("isOpen")?.asBoolean != true) return@route error(422, "The branch is closed")
        branches.added[token ?: "guest"] = id!!
        ok(branch)
    }
}

/** The store's branches by id, and the branch each requester added. */
class BranchState {
    val all = HashMap<String, JsonObject>()
    val added = HashMap<String, String>()
}
