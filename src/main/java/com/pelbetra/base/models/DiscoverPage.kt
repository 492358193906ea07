/*
 * Plain mutable holder for a discover page's key, position and hidden flag.
 */
package com.pelbetra.base.models

class DiscoverPage {
    var key = ""
    var position = 0
    var hidden = false
}
