/** Stand-in for Android-PickerView's OnOptionsSelectChangeListener (the library is not served here): the selection of a column changed. */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
