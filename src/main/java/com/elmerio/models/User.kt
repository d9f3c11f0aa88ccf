/*
 * A user's optional id, name and mobile; it is Serializable, which LoginModel needs because it
 * holds a User.
 */
package com.elmerio.models

class User(val id: Long? = null, val name: String? = null, val mobile: String? = null) : java.io.Serializable
