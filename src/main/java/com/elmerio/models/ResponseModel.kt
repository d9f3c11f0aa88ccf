/*
 * Generic response wrappers: one optional value, or an optional list of values.
 */
package com.elmerio.models

class ResponseModel<T>(val data: T? = null) : BaseModel()

class ResponseListModel<T>(val data: ArrayList<T>? = null) : BaseModel()
