// Stand-in for a Compose node type.
package d0

class w_2
