// Stand-in for Sentry protocol internals with a numeric field.
package io.sentry.protocol

class n_2 { var k = 0L }
class p_2 { var g = 0L }
