// Stand-in for a Compose draw block (path fill) of a border.
package Va

class G_2(vararg val v: Any?)
