/*
 * Keeps rows in items and hands their creation and binding to delegates keyed by view type:
 * onCreateViewHolder picks one by the type RecyclerView asks for, onBindViewHolder by the type
 * stored on the holder.
 */
package com.pelbetra.base.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.adapters.delegates.AdapterDelegate

/**
 * A RecyclerView adapter over a mutable list of items. Each row is created and bound by the
 * delegate registered for its view type.
 */
abstract class BaseDelegateAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<T> = ArrayList()
    private val delegates = HashMap<Int, AdapterDelegate<T>>()

    fun getItem(position: Int): T = items[position]

    /**
     * Only this path notifies RecyclerView; changes made directly to items are not signalled.
     */
    fun add(index: Int, item: T) {
        items.add(index, item)
        notifyItemInserted(index)
    }

    fun contains(item: T): Boolean = items.contains(item)

    fun addDelegate(delegate: AdapterDelegate<T>, viewType: Int) {
        delegates[viewType] = delegate
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getValue throws NoSuchElementException when no delegate is registered for viewType, and
        // with getItemViewType not overridden here every row asks for type 0.
        return delegates.getValue(viewType).onCreateViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates.getValue(holder.itemViewType).onBindViewHolder(holder, getItem(position))
    }
}
