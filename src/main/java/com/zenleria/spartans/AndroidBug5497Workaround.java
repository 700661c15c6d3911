/*
 * Hooks a global layout listener onto the activity's content child and refits that child's height
 * whenever the window's visible frame changes.
 */
package com.zenleria.spartans;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Fullscreen activities do not resize for the soft keyboard: on each global layout this sets the
 * content child's height to the visible frame's height when that has changed.
 */
public class AndroidBug5497Workaround {
    public static void assistActivity(Activity activity) {
        // The instance is not kept here; the view tree observer's listener is what holds it.
        new AndroidBug5497Workaround(activity);
    }

    private final View childOfContent;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        // Must run after setContentView, or the content has no child to attach to.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // A frame with top 48 and bottom 1920 gives 1872. usableHeightPrevious starts at 0, so the
        // first layout always applies a non-zero height.
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            childOfContent.getLayoutParams().height = usableHeightNow;
            // requestLayout triggers another global layout; the height comparison above stops that
            // from repeating.
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
