package com.pelbetra.base.models

/**
 * The billing customer that pays for a community.
 */
data class Customer(var id: String? = null)
