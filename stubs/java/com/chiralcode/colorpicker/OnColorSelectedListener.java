package com.chiralcode.colorpicker;

/**
 * Stand-in for the colour picker's listener: told the colour the user picked on the wheel.
 */
public interface OnColorSelectedListener {

    /** Called with the picked colour (ARGB). */
    void onColorSelected(int color);
}
