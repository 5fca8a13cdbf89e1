/*
 * Shows MeetingsFragment in a generic fragment layout under the home-up bar. The fragment is added
 * only when there is no saved state, since on recreation the fragment manager restores the
 * existing one and another add would duplicate it.
 */
package com.fenvidor.netsfere.view;

import android.os.Bundle;

import com.fenvidor.netsfere.databinding.ActivityFragmentBinding;

/**
 * The user's meetings (MeetingsFragment) on their own screen, opened from a chat's menu.
 */
public class MeetingsActivity extends NSHomeUpActivity {

    private ActivityFragmentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            addAndCommitFragment(new MeetingsFragment(), MeetingsFragment.class.getSimpleName());
        }
    }
}
