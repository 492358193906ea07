/*
 * Holds a static list helper that compares two lists over the length of the shorter one.
 */
package com.pelbetra.base.utils

class ListUtils {

    companion object {

        /**
         * True when both lists are non-empty and the shorter one stands, in order, at the start
         * of the longer.
         */
        fun <T> shareStartingElements(a: List<T>, b: List<T>): Boolean {
            if (a.isEmpty() || b.isEmpty()) return false
            val size = minOf(a.size, b.size)
            // [1, 2] against [1, 2, 3] compares [1, 2] with [1, 2], so the result is true.
            return a.subList(0, size) == b.subList(0, size)
        }
    }
}
