// Stand-in for a shrunk fragment-library owner type.
package fragments

class FragmentOwner
