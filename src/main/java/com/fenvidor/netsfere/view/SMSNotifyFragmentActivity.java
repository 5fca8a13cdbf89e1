/*
 * Hosts SMSNotifyFragment, passing the intent's "ConversationModel" extra through to it.
 */
package com.fenvidor.netsfere.view;

import android.os.Bundle;

import com.fenvidor.netsfere.databinding.ActivityFragmentBinding;
import com.fenvidor.netsfere.model.ConversationModel;

public class SMSNotifyFragmentActivity extends NSHomeUpActivity implements SMSNotifyFragment.FragmentLoadListener {
    private ActivityFragmentBinding binding;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one with its saved delays.
        if (savedInstanceState == null) {
            SMSNotifyFragment fragment = SMSNotifyFragment.newInstance((ConversationModel) getIntent().getParcelableExtra("ConversationModel"));
            addAndCommitFragment(fragment, SMSNotifyFragment.class.getSimpleName());
        }
    }

    /**
     * Left empty; implementing the interface only lets the fragment's cast in onAttach succeed.
     */
    @Override
    public void onFragmentLoad() {

    }
}
