// Store branch endpoints of the store backend stand-in: lists the branches and the contact numbers, adds an open
// branch of the store for the requester, or moves the requester to a branch.
package backend

import com.google.gson.JsonObject

internal fun StoreBackend.branchRoutes() {
    route("GET", "branches") { ok(branches.all.values) }
    route("GET", "contact-us") { ok(branches.contacts) }
    route("POST", "store-branches") {
        val id = json.get("branch_id").asString
        branches.added[token ?: "guest"] = id
        ok(branches.all[id])
    }
    route("POST", "branches/{id}/select") {
        val branch = branches.all[params[0]] ?: return@route error(404, "Branch not found")
        branches.selected[token ?: "guest"] = params[0]
        ok(branch)
    }
}

/** The store's branches by id, the branch each requester added and moved to, and the restaurant's contact numbers. */
class BranchState {
    val all = HashMap<String, JsonObject>()
    val added = HashMap<String, String>()
    val selected = HashMap<String, String>()
    val contacts = ArrayList<String>()
}
