// Stands in for the story viewer's view helpers (com.c2m.storyviewer.utils, not served here).
package com.c2m.storyviewer.utils

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
