// Stand-in for the shrunk activity-result callback and result data.
package activityresult

interface ResultCallback {
    fun onResult(o: Any?)
}

class ResultData
