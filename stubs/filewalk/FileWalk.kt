// Stand-in for an okio-like file walk: its results and their handler.
package filewalk

class PathResult(val path: String)

class PathHandler {
    val visited = ArrayList<String>()
    fun onPathResult(result: PathResult, operation: String) = visited.add("$operation ${result.path}")
}
