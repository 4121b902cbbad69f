/*
 * Stand-in for the HoloEverywhere UI library (not served). The HoloEverywhere adapter views here
 * are framework views (see Spinner), so this names them as a type, with the item selection
 * listener that is handed the HoloEverywhere view.
 */
package org.holoeverywhere.widget;

import android.view.View;
import android.widget.Adapter;

public interface AdapterView<T extends Adapter> {
    interface OnItemSelectedListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(AdapterView<?> parent);
    }
}
