/*
 * Stand-in for the HoloEverywhere UI library (not served): an inflater over the framework one
 * that also looks short view names up in the packages given to registerPackage, and adds the
 * one-argument inflate(int).
 */
package org.holoeverywhere;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LayoutInflater extends android.view.LayoutInflater {
    private static final String[] FRAMEWORK_PREFIXES = {
            "android.widget.", "android.webkit.", "android.app."
    };
    private static final List<String> packages = new ArrayList<String>();

    /**
     * Lets layouts name views of this package by their simple class name.
     */
    public static void registerPackage(String packageName) {
        synchronized (packages) {
            String prefix = packageName + ".";
            if (!packages.contains(prefix)) {
                packages.add(prefix);
            }
        }
    }

    public static LayoutInflater from(Context context) {
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(context);
        return inflater instanceof LayoutInflater ? (LayoutInflater) inflater
                : new LayoutInflater(inflater, context);
    }

    public static View inflate(Context context, int layout) {
        return from(context).inflate(layout);
    }

    /**
     * Copies the original's factories, so views made through a context's factory (AppCompat's
     * tinted widgets) are made the same way.
     */
    public LayoutInflater(android.view.LayoutInflater original, Context newContext) {
        super(original, newContext);
    }

    public View inflate(int layout) {
        return inflate(layout, null);
    }

    @Override
    public android.view.LayoutInflater cloneInContext(Context newContext) {
        return new LayoutInflater(this, newContext);
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        List<String> prefixes;
        synchronized (packages) {
            prefixes = new ArrayList<String>(packages);
        }
        for (String prefix : FRAMEWORK_PREFIXES) {
            prefixes.add(prefix);
        }
        for (String prefix : prefixes) {
            try {
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        // android.view.
        return super.onCreateView(name, attrs);
    }
}
