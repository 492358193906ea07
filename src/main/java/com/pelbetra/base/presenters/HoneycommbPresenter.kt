package com.pelbetra.base.presenters

/**
 * Base type of the presenters that drive a view of type V.
 */
abstract class HoneycommbPresenter<V>
