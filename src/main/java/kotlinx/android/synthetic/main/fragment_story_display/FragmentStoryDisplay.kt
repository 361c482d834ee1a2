/*
 * Stands in for the synthetic view accessors that the Kotlin Android Extensions plugin would
 * generate for res/layout/fragment_story_display.xml (no such compiler plugin exists here).
 * Each property finds its view by id in the fragment's view. Like the plugin's accessors they
 * have platform types: null once the fragment has no view, and usable without checks while it
 * has one.
 */
package kotlinx.android.synthetic.main.fragment_story_display

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.nasmaps.R
import com.app.nasmaps.customViews.customview.StoriesProgressView

// Class.cast keeps the found view's type a platform type, as the plugin's accessors have.
private fun <T : View> Fragment.findStoryView(id: Int, type: Class<T>) = type.cast(view?.findViewById<T>(id))

val Fragment.storyDisplayImage get() = findStoryView(R.id.storyDisplayImage, ImageView::class.java)

val Fragment.storyDisplayVideoProgress get() = findStoryView(R.id.storyDisplayVideoProgress, ProgressBar::class.java)

val Fragment.previous get() = findStoryView(R.id.previous, View::class.java)

val Fragment.next get() = findStoryView(R.id.next, View::class.java)

val Fragment.storyOverlay get() = findStoryView(R.id.storyOverlay, LinearLayout::class.java)

val Fragment.storiesProgressView get() = findStoryView(R.id.storiesProgressView, StoriesProgressView::class.java)

val Fragment.storyDisplayProfile get() = findStoryView(R.id.storyDisplayProfile, LinearLayout::class.java)

val Fragment.storyDisplayNick get() = findStoryView(R.id.storyDisplayNick, TextView::class.java)

val Fragment.storyDisplayTime get() = findStoryView(R.id.storyDisplayTime, TextView::class.java)

val Fragment.storyDistance get() = findStoryView(R.id.storyDistance, TextView::class.java)

val Fragment.ivDeleteStory get() = findStoryView(R.id.ivDeleteStory, ImageView::class.java)
