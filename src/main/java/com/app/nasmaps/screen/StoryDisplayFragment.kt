/*
 * Shows one user's stories as a page: each story image is loaded with Picasso into the view while
 * a StoriesProgressView times the segments and reports back through the StoriesListener callbacks.
 * The index of the shown story lives in counter and is mirrored into StoryActivity.progressState
 * under this page's position, so it is restored in onStart and reused when progress restarts after
 * an image load. Touches on the previous/next areas pause, resume, step or change page, and swipes
 * close the screen or open the poster's profile. The owner of the stories may delete the current
 * one through the MainMV view model, which closes the screen on success.
 */
package com.app.nasmaps.screen

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.nasmaps.Base.BaseFragment
import com.app.nasmaps.R
import com.app.nasmaps.customViews.customview.StoriesProgressView
import com.app.nasmaps.databinding.FragmentStoryDisplayBinding
import com.app.nasmaps.modelview.MainMV
import com.app.nasmaps.repository.Models.UserModel
import com.app.nasmaps.repository.Models.storeisModel.StoryDataArray
import com.app.nasmaps.repository.local.prefs.SharedPrefs
import com.app.nasmaps.ui.activities.ViewProviderProfile.ViewProviderProfileActivity
import com.c2m.storyviewer.utils.OnSwipeTouchListener
import com.c2m.storyviewer.utils.hide
import com.c2m.storyviewer.utils.show
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_story_display.*

class StoryDisplayFragment : BaseFragment<FragmentStoryDisplayBinding, MainMV>(), StoriesProgressView.StoriesListener {

    // Press length in milliseconds; when a press is released after longer than this, ACTION_UP
    // returns true (held 700 ms: 500 < 700).
    private var limit:Long=500

    // Index into storyUser.storiesData.storyModels of the story being shown.
    var counter=0
    // Time of the last ACTION_DOWN, compared against limit on ACTION_UP.
    private var pressTime=0L
    private var onVideoPrepared:Boolean=false

    // Host activity cast in onAttach; used to move to the next or previous user's page.
    private var pageViewOperator: PageViewOperator?=null
    // The view model is scoped to this fragment, so each page gets its own MainMV.
    override fun getViewModel(): MainMV {
        return ViewModelProviders.of(this).get(MainMV::class.java)
    }
    override fun getBindingVariable(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_story_display
    }

    internal val tag = "StoryDisplayFragment"

    // Key into StoryActivity.progressState; 0 when no arguments were set.
    private val position by lazy { arguments?.getInt(EXTRA_POSITION) ?: 0 }
    // Expects arguments filled by newInstance; the cast fails if the parcelable is absent.
    internal val storyUser by lazy { arguments?.getParcelable<StoryDataArray>(EXTRA_STORY_USER) as StoryDataArray }
    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(tag, "onCreate: ")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d(tag, "onActivityCreated: ")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(tag, "onViewCreated: ")
        // Runs before userData is read, so listeners and texts exist before the delete icon's
        // visibility is decided.
        setUpUi()

        userData = SharedPrefs.getUserData(requireContext())

        // Builds a UserModel from the story's poster, opens their profile and closes the story
        // screen.
        storyDisplayProfile.setOnClickListener {
            val user = UserModel()
            user.id=storyUser.user_id
            user.user_new=storyUser.user_new
            user.user_name=storyUser.user_name
            user.user_location=storyUser.user_location
            startActivity(ViewProviderProfileActivity.getIntent(context, user))
            requireActivity().finish()
        }

        // With no stored user the delete icon keeps its layout visibility.
        if (userData!=null){
            if (storyUser.user_id==userData!!.user_id) ivDeleteStory.visibility=View.VISIBLE
            else ivDeleteStory.visibility=View.GONE
        }

        // Progress is paused while the dialog is up; it is not cancelable, so only Yes or No ends
        // it, and No resumes playback.
        ivDeleteStory.setOnClickListener {
              pauseCurrentStory()
            val mAlertDialog = AlertDialog.Builder(context!!)
            mAlertDialog.setMessage(R.string.delete_story)
            mAlertDialog.setCancelable(false)
            mAlertDialog.setPositiveButton(
                R.string.yes
            ) { dialog, which ->

                hideStoryOverlay()
                // Deletes the story at the current counter, not the first one.
                viewModel.deleteStory(storyUser.storiesData.storyModels[counter].id)

            }
            mAlertDialog.setNegativeButton(R.string.no
            ) { dialog, which -> dialog.dismiss(); resumeCurrentStory() }
            val alertDialog = mAlertDialog.create()
            alertDialog.show()
        }

        viewModel.run {
            // Bound to the view's lifecycle; shows the server message and finishes only when
            // status equals "Success".
            deleteResponse.observe(viewLifecycleOwner,
                    Observer {
                       Toast.makeText(requireContext(),it.message,Toast.LENGTH_SHORT).show()
                        if (it.status=="Success"){
                            requireActivity().finish()
                        }

                    })
        }

    }

    var userData: UserModel? =null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the host activity does not implement PageViewOperator.
        pageViewOperator = context as PageViewOperator
    }

    override
    fun onStart() {
        super.onStart()
        Log.d(tag, "onStart: ")
        // Restores the saved index every time the page becomes visible again.
        counter = restorePosition()
    }

    var onResumeCalled = false

    override
    fun onResume() {
        super.onResume()
        Log.d(tag, "onResume: ")
        // Gates resumeCurrentStory so progress only runs while this fragment is resumed.
        onResumeCalled = true
        updateStory()
    }

    override
    fun onPause() {
        super.onPause()
        Log.d(tag, "onPause: ")
        onResumeCalled = false
        // Posted so abandon runs after the pause has been dispatched.
        Handler().post { storiesProgressView?.abandon() }
    }

    override
    fun onComplete() {
        // Called when all segments have finished; advances to the next user's page.
        pageViewOperator?.nextPageView()
    }

    override
    fun onPrev() {
        Log.d(tag, "onPrev: ")
        // Stops at the first story; otherwise moves back, saves the index and reloads.
        if ((counter - 1) < 0) return
        --counter
        savePosition(counter)
        updateStory()
    }

    override
    fun onNext() {
        Log.d(tag, "onNext: ")
        // With 3 stories and counter 2, 3 <= 3 so nothing happens.
        if (storyUser.storiesData.storyModels.size <= (counter + 1)) return
        ++counter
        savePosition(counter)
        updateStory()
    }

    private
    fun updateStory() {
        Log.d(tag, "updateStory: ")

        // Shows the loading indicator and pauses progress until the image arrives.
        if (storyDisplayVideoProgress!=null) storyDisplayVideoProgress.show()
        storyDisplayImage.show()

        Handler().post { pauseCurrentStory() }

            // Appends a fixed suffix to the story URL before loading it.
            Picasso.get().load(storyUser.storiesData.storyModels[counter].url+"/2000?type=extend&color=000").into(storyDisplayImage,object : com.squareup.picasso.Callback {
            override fun onSuccess() {
                if (storyDisplayVideoProgress!=null) storyDisplayVideoProgress.hide()
                showStoryOverlay()
                Log.d(tag, "onSuccess: $counter")

                // At index 0 progress starts from the first segment; otherwise the saved index for
                // this page is read back and progress starts there.
                if (counter == 0) {
                    storiesProgressView?.startStories()
                } else {
                    counter = StoryActivity.progressState[arguments?.getInt(EXTRA_POSITION) ?: 0]
                    storiesProgressView?.startStories(counter)
                }

                Handler().post { resumeCurrentStory() }
            }

            override fun onError(e: Exception?) {
                Log.d(tag, "onError: ")
                if (storyDisplayVideoProgress!=null) storyDisplayVideoProgress.hide()
                showStoryOverlay()
                // On a failed load the overlay is still shown and progress resumes after 100 ms,
                // so the story keeps advancing.
                Handler().postDelayed({ resumeCurrentStory() }, 100)
            }

        })

        // If counter is past the end, the last story's time is shown instead.
        try { storyDisplayTime.text = storyUser.storiesData.storyModels[counter].activeSince
        }
        catch (e:IndexOutOfBoundsException) { storyDisplayTime.text = storyUser.storiesData.storyModels[storyUser.storiesData.storyModels.lastIndex].activeSince }

    }
    private
    // Both tap areas share one listener; onClick tells them apart by comparing the view.
    fun setUpUi() {

        val onSwipeListener = object : OnSwipeTouchListener(activity!!) {

            override
            fun onLongClick() {
                hideStoryOverlay()
            }

            override
            fun onTouchView(view: View, event: MotionEvent): Boolean {
                super.onTouchView(view, event)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        pressTime = System.currentTimeMillis()
                        pauseCurrentStory()
                        return false
                    }
                    MotionEvent.ACTION_UP -> {
                        // Progress resumes only when the loading indicator is hidden, so a release
                        // during a load does not start timing.
                        if(storyDisplayVideoProgress.visibility!=View.VISIBLE) resumeCurrentStory()
                        showStoryOverlay()
                        return limit < System.currentTimeMillis() - pressTime
                    }


                }
                return false
            }

            override
            fun onSwipeBottom() {
                activity!!.finish()
            }

            override
            fun onSwipeTop() {
                val user = UserModel()
                user.id=storyUser.user_id
                user.user_new=storyUser.user_new
                user.user_name=storyUser.user_name
                user.user_location=storyUser.user_location
                startActivity(ViewProviderProfileActivity.getIntent(context, user))
                requireActivity().finish()
            }

            override
            fun onClick(view: View) {
                // On the last story a tap on next changes page; otherwise the progress view skips
                // the current segment.
                if (view == next) {
                    Log.d(tag, "onClick: next $counter")
                    if (counter == (storyUser.storiesData.storyModels.size - 1)) {
                        pageViewOperator?.nextPageView()
                    } else {
                        storiesProgressView?.skip()
                    }
                } else if (view == previous) {
                    Log.d(tag, "onClick: previous $counter")
                    // On the first story a tap on previous goes back a page; otherwise the
                    // progress view reverses one segment.
                    if (counter == 0) {
                        pageViewOperator?.backPageView()
                    } else {
                        storiesProgressView?.reverse()
                    }
                }
            }
        }
        previous.setOnTouchListener(onSwipeListener)
        next.setOnTouchListener(onSwipeListener)
        // Passes the segment count and this page's position, or -1 when no arguments exist.
        storiesProgressView?.setStoriesCountDebug(storyUser.storiesData.storyModels.size, arguments?.getInt(EXTRA_POSITION) ?: -1)
        // Each story segment lasts 4000 ms.
        storiesProgressView?.setAllStoryDuration(4000L)
        storiesProgressView?.setStoriesListener(this)
        storyDisplayNick.text = storyUser.user_name
        // Uses the current counter; updateStory refreshes this text once the saved index is
        // restored.
        storyDisplayTime.text = storyUser.storiesData.storyModels[counter].activeSince
        storyDistance.text = storyUser.distance+" KM"
    }

    internal
    fun showStoryOverlay() {
        if (storyOverlay!=null) {
            // Fades in only from fully hidden, so a call during a running fade is ignored.
            if (storyOverlay.alpha != 0F) return
            storyOverlay.animate().setDuration(100).alpha(1F).start()
        }
    }

    internal
    fun hideStoryOverlay() {
        if (storyOverlay!=null) {
            // Fades out only from fully shown, taking 200 ms.
            if (storyOverlay.alpha != 1F) return
            storyOverlay.animate().setDuration(200).alpha(0F).start()
        }
    }

    private
    fun savePosition(pos: Int) {
        // progressState is shared across pages; keying by position keeps each page's index
        // separate.
        StoryActivity.progressState.put(position, pos)
    }

    private
    fun restorePosition(): Int {
        return StoryActivity.progressState[position]
    }

    fun pauseCurrentStory() {
        if (storiesProgressView !=null) {
            storiesProgressView.pause()
        }
    }

    fun resumeCurrentStory() {
        // Skipped outside onResume..onPause, so posted resumes after a pause do nothing.
        if (onResumeCalled) {
            showStoryOverlay()
            storiesProgressView?.resume()
        }
    }

    companion object {

        private
        const val EXTRA_POSITION = "EXTRA_POSITION"

        private
        const val EXTRA_STORY_USER = "EXTRA_STORY_USER"

        private
        const val TAG = "StoryDisplayFragment"
          var i=false

        /**
         * Packs the page position and the story data into arguments, which position and storyUser
         * read lazily.
         */
        fun newInstance(position: Int, story: StoryDataArray): StoryDisplayFragment {
            Log.d(TAG, "newInstance: $position")
            val fragment = StoryDisplayFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_POSITION, position)
            bundle.putParcelable(EXTRA_STORY_USER, story)
            fragment.arguments = bundle
            return fragment
        }
    }
}
