/*
 * Shows one small float view over the current activity by adding it straight into the window's
 * decor view, with no separate window. The single static view is shared by both methods:
 * addSmallView replaces it on each call, and setSmallViewVisible acts on whichever view was added
 * last.
 */
package com.callaren.sdk.windowmanager;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callaren.nuodun.R;

/**
 * The small float view over the game's activity.
 */
public class FloatingWindowManager {
    private static View smallView;

    /**
     * Adds the small float view to the activity's window, moving it there if it was shown before.
     */
    public static void addSmallView(Activity activity) {
        // The previous view is detached first, so it leaves its old activity instead of staying
        // behind after the new one is inflated.
        if (smallView != null && smallView.getParent() != null) {
            ((ViewGroup) smallView.getParent()).removeView(smallView);
        }
        // Inflated with no parent, so the layout's root params are dropped and the params given to
        // addView decide size and place.
        smallView = LayoutInflater.from(activity).inflate(R.layout.mr_floating_window_small_view, null);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view is a FrameLayout, so this gravity is honoured: wrap content, at the start
        // edge, centred vertically.
        decorView.addView(smallView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    /**
     * Shows or hides the small float view; does nothing before addSmallView has added one.
     */
    public static void setSmallViewVisible(boolean show) {
        if (smallView != null) {
            smallView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
