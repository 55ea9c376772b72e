/*
 * A LinearLayout base that stores its context in a field for subclasses and offers color lookups
 * that work across API levels. Below API level M, the lookups use the older single-argument
 * Resources getters. From M on, they pass a null theme, and fall back to the old getters if the
 * newer method is missing at runtime.
 */
package com.wa.sdk.wa.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ThemedLinearLayout extends LinearLayout {

    protected final Context context;

    public ThemedLinearLayout(Context context) {
        super(context);
        // The field is read from getContext() after super runs, so it holds the context the view
        // was built with.
        this.context = getContext();
    }

    protected int getColorCompat(int resId) {
        // For example, on API 21 this branch is taken and the theme-taking overload is never
        // called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getResources().getColor(resId);
        }
        try {
            return getResources().getColor(resId, null);
        } catch (NoSuchMethodError error) {
            return getResources().getColor(resId);
        }
    }

    protected ColorStateList getColorStateListCompat(int resId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getResources().getColorStateList(resId);
        }
        try {
            return getResources().getColorStateList(resId, null);
        } catch (NoSuchMethodError error) {
            return getResources().getColorStateList(resId);
        }
    }

    public ThemedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = getContext();
    }

    public ThemedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = getContext();
    }

    public ThemedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = getContext();
    }

}
