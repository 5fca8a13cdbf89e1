package com.fenvidor.netsfere.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.ActivityFragmentBinding;

/**
 * A pass-through activity for being launched by Android "Share" action.
 * It simply adds the SelectConversationsFragment to the Activity,
 * and sets the title as necessary.
 */
public class InboundSharingActivity extends NSBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityFragmentBinding binding = ActivityFragmentBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		Intent intentMeet = this.getIntent();
		// A share from another app (its text, or its file or files) goes to the list as a share.
		String action = intentMeet.getAction();
		if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) {
			intentMeet.putExtra("SendType", "share");
			intentMeet.putExtra("InboundSharingActionType", action);
			intentMeet.putExtra("InboundSharingText", intentMeet.getStringExtra(Intent.EXTRA_TEXT));
			if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
				intentMeet.putParcelableArrayListExtra("InboundSharingData", intentMeet.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
			} else {
				intentMeet.putExtra("InboundSharingData", (Parcelable) intentMeet.getParcelableExtra(Intent.EXTRA_STREAM));
			}
		}
		// Only the extra "SendType" equal to "secureMeet" selects the secure meet title; a missing
		// or other value falls back to the share title.
		if (intentMeet.getStringExtra("SendType") != null && intentMeet.getStringExtra("SendType").equals("secureMeet")) {
			setTitle(R.string.conversation_selectForSecureMeet_screenTitle);
		} else {
			setTitle(R.string.conversation_selectToShare_screenTitle);
		}
		setDisplayHomeAsUpEnabled(true);

		// add the fragment only when not re-created from a saved state
		if (savedInstanceState == null) {
			// Skipping this on recreate avoids adding a second fragment on top of the one the
			// fragment manager restores.
			addAndCommitFragment(new SelectConversationsFragment(), ChatFragment.class.getSimpleName());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
