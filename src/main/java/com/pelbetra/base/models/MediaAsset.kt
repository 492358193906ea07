package com.pelbetra.base.models

/**
 * An image held by a community (its icon and named assets).
 */
data class MediaAsset(var url: String? = null)
