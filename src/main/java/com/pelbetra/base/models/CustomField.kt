package com.pelbetra.base.models

/**
 * A profile field a community adds for its members.
 */
data class CustomField(var key: String? = null, var label: String? = null)
