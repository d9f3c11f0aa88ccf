// Stand-in for Firebase components' dependency descriptor.
package support

class Dependency
