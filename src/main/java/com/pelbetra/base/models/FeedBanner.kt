/*
 * A feed banner; FeedPresenter hides those whose id is dismissed.
 */
package com.pelbetra.base.models

data class FeedBanner(var id: String = "", var text: String? = null)
