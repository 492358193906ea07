package com.pelbetra.base.models

/**
 * An entry of a community's menu.
 */
data class MenuItem(var title: String? = null, var url: String? = null)
