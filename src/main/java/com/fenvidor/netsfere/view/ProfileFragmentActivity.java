/*
 * Shows the profile screen for the contact passed in the start intent, inside a single-fragment
 * layout. onCreate inflates the layout, closes the screen at once when the extra is missing, and
 * adds ProfileFragment only on a fresh start.
 */
package com.fenvidor.netsfere.view;

import android.os.Bundle;

import com.fenvidor.netsfere.databinding.ActivityFragmentBinding;
import com.fenvidor.netsfere.model.ContactModel;

/**
 * Hosts ProfileFragment for the contact in the "ContactModel" extra (the user's own profile or
 * another contact's).
 */
public class ProfileFragmentActivity extends NSHomeUpActivity implements ProfileFragment.FragmentLoadListener {

    private ActivityFragmentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ContactModel contactModel = getIntent().getParcelableExtra("ContactModel");
        if (contactModel == null) {
            finish();
            return;
        }
        // After recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            addAndCommitFragment(ProfileFragment.newInstance(contactModel), ProfileFragment.class.getSimpleName());
        }
    }

    /**
     * Required by the fragment's listener contract; this host takes no action on load.
     */
    @Override
    public void onFragmentLoad() {
    }
}
