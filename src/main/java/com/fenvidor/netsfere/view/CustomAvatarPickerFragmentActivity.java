package com.fenvidor.netsfere.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvidor.netsfere.R;

/**
 * Activity to show a custom avatar picker.
 */
public class CustomAvatarPickerFragmentActivity extends NSHomeUpActivity implements CustomAvatarPickerFragment.FragmentLoadListener {

    /**
     * Static so the caller can read the chosen id after this activity finishes; it keeps the last
     * value across launches and is not cleared on cancel or default.
     */
    public static String selectedCustomAvatar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialize and load the corresponding fragments
        setContentView(R.layout.activity_fragment_focus_prevent);

        // if the saved instance state is null i.e first time startup then load the fragments
        if(savedInstanceState == null) {
            loadFragment();
        }
    }

    /**
     * Add the custom avatar picker fragment
     */
    private void loadFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // add the avatar picker fragment
	    transaction.add(R.id.fragment_frame, CustomAvatarPickerFragment.newInstance(), CustomAvatarPickerFragment.class.getSimpleName());
        transaction.commit();
    }

    public void onAvatarSet(String avatarId) {
        // no avatar selected
        if(avatarId == null) {
            setResult(RESULT_CANCELED);
        } else {
            selectedCustomAvatar = avatarId;
            // Returns the launching intent unchanged; the chosen avatar is passed through
            // selectedCustomAvatar, not an extra.
            setResult(RESULT_OK, getIntent()); // send the resultOK signal and the same request intent
        }
        finish();
    }

    public void onAvatarSetToDefault() {
        // Also RESULT_OK but leaves selectedCustomAvatar as it was, so the caller must tell the
        // default case apart by other means.
        setResult(RESULT_OK, getIntent()); // send the resultOK signal and the same request intent
        finish();
    }

    @Override
    public void onFragmentLoad() {
    }
}
