/*
 * A user; FeedPresenter keys stored feeds and dismissed banners by id.
 */
package com.pelbetra.base.models

data class User(var id: String = "", var name: String? = null)
