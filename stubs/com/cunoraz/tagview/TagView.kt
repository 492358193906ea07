// Stand-in for the third-party tag cloud view com.cunoraz.tagview.TagView, which no registry here
// serves. The slide menu layout only inflates it, so it is a plain container with the XML
// constructor.
package com.cunoraz.tagview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TagView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
