// Stand-in for a shrunk library callback that receives a coded value.
package handlers

import values.CodedValue

interface ValueHandler {
    fun handle(value: CodedValue)
}
