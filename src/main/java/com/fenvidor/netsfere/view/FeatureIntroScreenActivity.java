/*
 * Shows feature introduction slides built from HTML files and handles navigation with previous,
 * next and close buttons, by overriding hooks of BaseSlidesActivity. onSlideEntrance updates the
 * button states for each slide shown. The close button and next-on-last-slide both go through
 * closeSlides, which can start the main activity, then records that the intro was seen and
 * finishes.
 */
package com.fenvidor.netsfere.view;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.slides.BaseSlidesActivity;
import com.fenvidor.netsfere.slides.HtmlSlideData;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.RedirectUtility;

import java.util.List;

public class FeatureIntroScreenActivity extends BaseSlidesActivity {

    private final String TAG = FeatureIntroScreenActivity.class.getSimpleName();

    private View previousButton;
    private Button nextButton;

    @Override
    protected void initViews() {
        super.initViews();
        previousButton = findViewById(R.id.previous_button);
        nextButton = findViewById(R.id.next_button);
    }

    @Override
    protected void onSlideEntrance(int position, Fragment fragment) {
        super.onSlideEntrance(position, fragment);
        updateButtonStates(position);
    }

    /**
     * Resets to enabled and the next label, then adjusts. With three slides, position 0 disables
     * previous, and position 2 (2+1>=3) shows the done label.
     */
    private void updateButtonStates(int position) {
        previousButton.setEnabled(true);
        nextButton.setText(R.string.next_button);
        if (position == 0) {
            previousButton.setEnabled(false);
        } else if (position + 1 >= getSlidesCount()) {
            nextButton.setText(R.string.done_button);
        }
    }

    @Override
    protected void initSlides() {
        List<String> slideFileNames = AppUtility.getSlidesFileNames(this);
        // With no slide files, the activity finishes at once without updating the intro indicator.
        if (slideFileNames.size() == 0){
            //Nothing to do here.
            finish();
        }else {
            for (String slideFileName : slideFileNames){
                addSlide(new HtmlSlideData(slideFileName));
            }
        }
    }

    @Override
    protected void setupOtherViews() {
        previousButton.setOnClickListener(view -> {
            int currentSlidePosition = getCurrentSlidePosition();
            // Previous is disabled on the first slide, so from there this click cannot ask for
            // position -1.
            moveToSlideAt(currentSlidePosition - 1);
        });

        nextButton.setOnClickListener(view -> {
            int currentSlidePosition = getCurrentSlidePosition();
            int nextSlidePosition = currentSlidePosition + 1;
            // Next on the last slide closes the slides instead of moving.
            if (nextSlidePosition >= getSlidesCount()) {
                closeSlides();
            } else {
                moveToSlideAt(nextSlidePosition);
            }
        });

        //Close slides on close button click.
        findViewById(R.id.close_button).setOnClickListener(view -> closeSlides());
    }

    private void closeSlides(){
        // The main activity is started only when the caller asked for it, with the unread
        // emergency messages dialog flagged to show and the current intent passed along.
        boolean goToMainActivity = getIntent().getBooleanExtra("goToMainActivity", false);
        if (goToMainActivity) {
            //Show unread emergency messages dialog in MainActivity.
            AppDelegate.showUnreadEmergencyMessagesDialog = true;

            RedirectUtility.startMainActivity(this, getIntent());
        }
        // The intro indicator is updated on every close, whichever button was used.
        SharedPreferenceManager.getSharedInstance().updateIntroIndicator(this);
        finish();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_feature_intro_screen;
    }
}
