package com.pelbetra.base.models

/**
 * A community's billing plan.
 */
data class CommunitySetting(var plan: String? = null)
