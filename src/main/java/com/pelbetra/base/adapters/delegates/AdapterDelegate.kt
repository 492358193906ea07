/*
 * Splits row handling into creating a holder under a parent and binding one item to a holder;
 * BaseDelegateAdapter calls both for the view type a delegate is registered under.
 */
package com.pelbetra.base.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates the rows of one view type and binds an item to them.
 */
interface AdapterDelegate<T> {
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T)

    companion object {
        /**
         * The delegate for types nobody knows: an empty row that shows nothing.
         */
        fun <T> emptyDelegate(context: Context): AdapterDelegate<T> = object : AdapterDelegate<T> {
            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
                // A bare View with no layout or content, and onBindViewHolder leaves it untouched
                // whatever the item.
                return object : RecyclerView.ViewHolder(View(context)) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T) {}
        }
    }
}
