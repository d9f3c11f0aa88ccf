// Stand-in for a shrunk library value carrying a code.
package values

class CodedValue(val code: Int)
