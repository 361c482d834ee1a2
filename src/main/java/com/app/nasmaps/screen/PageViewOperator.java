package com.app.nasmaps.screen;

/**
 * Implemented by the activity that hosts StoryDisplayFragment pages. A page calls it when its
 * stories run past their first or last story, to turn to the previous or next user's page.
 */
public interface PageViewOperator {

    void backPageView();

    void nextPageView();
}
