// Branch endpoints of the store backend stand-in: the store's branches and the one each requester chose.
package backend

internal fun StoreBackend.branchRoutes() {
    route("POST", "branches/{id}/select") {
        val id = params[0].toLong()
        if (id !in branches.ids) return@route error(404, "Branch not found")
        branches.selected[token ?: "guest"] = id
        ok(mapOf("id" to id))
    }
}

class BranchState {
    val ids = HashSet<Long>()
    val selected = HashMap<String, Long>()
}
