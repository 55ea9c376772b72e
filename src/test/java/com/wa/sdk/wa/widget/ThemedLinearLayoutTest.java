/*
 * Checks that ThemedLinearLayout resolves a plain colour and a colour state list, including the
 * pressed colour and the default.
 */
package com.wa.sdk.wa.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.wa.sdk.wa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemedLinearLayoutTest {

    @Test
    public void readsColoursAndColourStateLists() {
        // The activity is built but not set up, since the layout only needs it as a context.
        ThemedLinearLayout layout = new ThemedLinearLayout(Robolectric.buildActivity(Activity.class).get());
        assertEquals(0xFF212121, layout.getColorCompat(R.color.wa_sdk_text));
        android.content.res.ColorStateList states = layout.getColorStateListCompat(R.color.wa_sdk_button_text);
        // Enabled and pressed gives the pressed colour; getDefaultColor gives the colour used when
        // no state matches.
        assertEquals(0xFFD84315, states.getColorForState(
                new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, 0));
        assertEquals(0xFF1A237E, states.getDefaultColor());
    }
}
