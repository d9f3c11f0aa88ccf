// Stand-in for a Compose key-event receiver.
package v0

fun interface f_2 { fun b(k: F0.k_2?) }
