/*
 * STAND-IN, not the real service: a plain replacement for an app wall (cross-promotion ad)
 * service. It only shows and hides its entry icon.
 */
package com.wa.sdk.stubs;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wa.sdk.apw.WAIApw;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.wa.R;

public class WAStubApw extends WAComponent implements WAIApw {

    static final String ENTRY_ICON_TAG = "wa_apw_entry_icon";

    /**
     * Adds an image view on top of the activity's content and returns it; an existing one stays.
     */
    static View addOverlay(Activity activity, String tag, int drawable, int gravity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View view = content.findViewWithTag(tag);
        if (view == null) {
            ImageView image = new ImageView(activity);
            image.setImageResource(drawable);
            image.setTag(tag);
            content.addView(image, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
            view = image;
        }
        return view;
    }

    static void removeOverlay(Activity activity, String tag) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View view = content.findViewWithTag(tag);
        if (view != null) {
            content.removeView(view);
        }
    }

    @Override
    public void showEntryFlowIcon(Activity activity) {
        addOverlay(activity, ENTRY_ICON_TAG, R.drawable.wa_apw_entry_icon, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void hideEntryFlowIcon(Activity activity) {
        removeOverlay(activity, ENTRY_ICON_TAG);
    }
}
