/*
 * Supplies empty start and stop tracking callbacks, so subclasses need only implement
 * onProgressChanged.
 */
package app.photo.util;

import android.widget.SeekBar;

public abstract class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener
{

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}
