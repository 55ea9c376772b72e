package com.wa.sdk.wa.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Activity that holds the SDK's screens as a stack of fragments.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Each fragment replaces the whole content view and is pushed on the back stack, so popBack
     * can return to the one before it.
     */
    public void addFragmentToStack(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Shows the fragment below the top one; with one fragment or none left, the activity ends.
     */
    public void popBack() {
        FragmentManager manager = getSupportFragmentManager();
        // Greater than one, not zero: popping the first entry would bring back an empty content
        // view.
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    public void exit() {
        finish();
    }
}
