/*
 * Holds a sign-in result: an optional token and its User, both Serializable.
 */
package com.elmerio.models

class LoginModel(val token: String? = null, val user: User? = null) : java.io.Serializable
