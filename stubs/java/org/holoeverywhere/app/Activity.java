/*
 * Stand-in for the HoloEverywhere UI library (not served): an AppCompat activity that applies the
 * ThemeManager theme of the current mode and hands out the HoloEverywhere LayoutInflater.
 */
package org.holoeverywhere.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.ThemeManager;

public class Activity extends AppCompatActivity {
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The framework's resources, as HoloEverywhere keeps them: AppCompat's tint wrapper is built
     * with Resources' public constructor, which inflates framework drawables through the system
     * class loader.
     */
    @Override
    public Resources getResources() {
        return getBaseContext() == null ? super.getResources() : getBaseContext().getResources();
    }

    /**
     * The window, AppCompat and LayoutInflater.from(activity) all get this one inflater.
     */
    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                inflater = new LayoutInflater(
                        (android.view.LayoutInflater) super.getSystemService(name), this);
            }
            return inflater;
        }
        return super.getSystemService(name);
    }
}
