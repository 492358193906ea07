/*
 * A group with an id and an optional name.
 */
package com.pelbetra.base.models

data class Group(var id: String = "", var name: String? = null)
