// Stands in for IndicatorSeekBar's SeekParams (com.warkiz.widget, not served here): the state
// passed to OnSeekChangeListener.onSeeking.
package com.warkiz.widget;

public class SeekParams {

    public IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
