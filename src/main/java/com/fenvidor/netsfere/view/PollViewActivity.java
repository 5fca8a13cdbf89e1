/*
 * Shows one poll so the user can vote, or shows its results once it is final. Vote, cancel and
 * close requests go out through shared request singletons, and their outcomes come back to
 * update() as observer notifications. The poll arrives as an Intent extra and is patched from
 * saved state. It is kept in pollModel, which local check changes, vote counts and downloaded
 * updates all rewrite. The view model's final flag picks between the open layout (check boxes or
 * radio buttons with vote and owner buttons) and the result layout (sorted text rows with a
 * dismiss button); its dirty flag records whether the user has touched a choice. While resumed,
 * the screen subscribes to poll sync and runs a countdown that switches it to final at the end
 * time.
 */
package com.fenvidor.netsfere.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.glide.GlideManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.PollAnswerModel;
import com.fenvidor.netsfere.model.PollModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.ConversationsUpdated;
import com.fenvidor.netsfere.observer.PollCancelFailure;
import com.fenvidor.netsfere.observer.PollCancelRequest;
import com.fenvidor.netsfere.observer.PollCancelSuccess;
import com.fenvidor.netsfere.observer.PollCloseFailure;
import com.fenvidor.netsfere.observer.PollCloseRequest;
import com.fenvidor.netsfere.observer.PollCloseSuccess;
import com.fenvidor.netsfere.observer.PollDownloaded;
import com.fenvidor.netsfere.observer.PollSyncSubscribe;
import com.fenvidor.netsfere.observer.PollSyncUnsubscribe;
import com.fenvidor.netsfere.observer.PollVoteFailure;
import com.fenvidor.netsfere.observer.PollVoteRequest;
import com.fenvidor.netsfere.observer.PollVoteSuccess;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SearchHelper;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.viewmodel.PollViewViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.json.JSONObject;

public class PollViewActivity extends NSHomeUpActivity {

    /**
     * Holds the dirty and final flags; these must be set before any set*Views method runs, because
     * those methods branch on isFinal().
     */
    private PollViewViewModel viewModel;
    /**
     * Current poll. The check listeners edit its vote counts and selection locally, and
     * onPollDownloaded replaces the whole object.
     */
    private PollModel pollModel;
    /**
     * Rebuilt on every view refresh. In the open layout the child index equals the answer index,
     * which the listeners and updateMyAnswers rely on.
     */
    private RadioGroup answersGroup;
    /**
     * Kept so onDestroy can dismiss whichever confirmation or concluded alert is showing.
     */
    private AlertDialog alertDialog;
    /**
     * Null until the first onResume, and replaced on each resume.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_poll_view_layout);

        // The dirty flag is cleared before setPollModel so a saved-state restore can override it.
        // The model must load after setContentView, because setPollModel already looks up the vote
        // button, and before the views and buttons, which all read it.
        viewModel = new ViewModelProvider(this).get(PollViewViewModel.class);
        viewModel.setDirty(false);
        setPollModel(savedInstanceState);
        setPollDataViews();
        setButtons();
    }

    @Override
    public void onBackPressed() {

        // Leaving with back discards any unsent selection; only vote() sends it.
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Vote counts are saved along with the selection because the check listeners have already
        // adjusted them locally; restoring only the selection would lose those adjustments.
        outState.putIntegerArrayList("myAnswers", pollModel.getMyAnswers());
        outState.putIntegerArrayList("votes", pollModel.getVotes());
        outState.putBoolean("isDirty", viewModel.isDirty());
    } 

    @Override
    protected void onResume() {

        super.onResume();
        raisePollSyncSubscribe();
        startUpdateTimer();
    }

    @Override
    protected void onPause() {

        super.onPause();
        raisePollSyncUnsubscribe();
        cancelUpdateTimer();
    }

    private void setPollModel(Bundle inState) {

        // Always starts from the Intent's poll, then overlays the saved selection, counts and
        // dirty flag when the activity is recreated.
        Intent data = getIntent();
        pollModel = data.getParcelableExtra("pollModel");
        boolean isFinalPoll = data.getBooleanExtra("isFinalPoll", false);

        if (inState != null) {

            ArrayList<Integer> myAnswers = inState.getIntegerArrayList("myAnswers");
            if (myAnswers != null) {

                pollModel.setMyAnswers(myAnswers);
            }
            // Assumes "votes" is present whenever a bundle is given, which onSaveInstanceState
            // always writes; each saved count is written back by position.
            ArrayList<Integer> savedVotes = inState.getIntegerArrayList("votes");
            for (int iAnswer = 0; iAnswer < savedVotes.size(); iAnswer++) {

                pollModel.setAnswerVotes(iAnswer, savedVotes.get(iAnswer));
            }
            // Falls back to the value set in onCreate (false) if the key is missing.
            viewModel.setDirty(inState.getBoolean("isDirty", viewModel.isDirty()));
        }
        // The poll is final if the model reports expiry or the caller passed isFinalPoll. Nothing
        // in this class ever sets the flag back to false.
        viewModel.setFinal(pollModel.isExpired() || isFinalPoll);
        // Colors the vote button from the restored or initial selection before any listener is
        // attached.
        voteButtonState(pollModel.getMyAnswers());

        NetsfereLog.d("PollViewActivity", "PollViewActivity: " + pollModel, false);
    }

    private void setPollDataViews() {

        // Rebuilds every data view from pollModel; it runs at creation and again through
        // updateAllViews after a timeout or a download.
        if (viewModel.isFinal()) {

            setTitle(R.string.poll_results_screenTitle);
        }
        else {

            setTitle(R.string.poll_vote_screenTitle);
        }
        TextView pollTextView = findViewById(R.id.poll_question_textView);
        // The match is computed once and reused, so the question and, in the result layout, each
        // answer row are highlighted together.
        boolean lookingForSearchText = isGlobalSearchMatch();
        if (lookingForSearchText) {

            FormattingUtility.highLightTextYellowColorText(this, pollTextView, pollModel.getQuestion(), ChatFragmentActivity.queryString);
        }
        else {

            pollTextView.setText(pollModel.getQuestion());
        }
        TextView pollOwnerTextView = findViewById(R.id.poll_owner_textView);
        pollOwnerTextView.setText(getString(R.string.poll_owner_text, ContactsUtility.getContactDisplayName(pollModel.getOwnerId())));
        setChartView();
        setAnswersViews(lookingForSearchText);
        setTimeLimitView();
    }

    private boolean isGlobalSearchMatch() {

        // ChatFragmentActivity.queryString is a shared static query; null or empty means no search
        // is active and nothing is highlighted.
        if (ChatFragmentActivity.queryString != null && !ChatFragmentActivity.queryString.isEmpty()) {

            String ownerName = ContactsUtility.getContactDisplayName(pollModel.getOwnerId());
            String pollText = SearchHelper.getPollModelSearchableText(pollModel);
            // The owner name is prepended with a separating space only when it is non-empty, so
            // the owner name can supply matches too; for example, owner "Ann" and text "Lunch?"
            // give "Ann Lunch?".
            String combinedText = (!TextUtils.isEmpty(ownerName) ? (ownerName + " ") : "") + pollText;
            return SearchHelper.isSearchTermMatchingAll(ChatFragmentActivity.queryString, combinedText);
        }
        return false;
    }

    private void setChartView() {

        ImageView chartImageView = findViewById(R.id.poll_chart_imageView);
        TextView descriptionTextView = findViewById(R.id.poll_description);
        // The chart image appears only when results may be seen and the model has a chart data
        // URI; otherwise the description text takes its place.
        if (canShowResults()) {

            String chartAsDataURI = pollModel.getChartDataUriInBase64();
            if (chartAsDataURI != null) {

                chartImageView.setVisibility(View.VISIBLE);
                descriptionTextView.setVisibility(View.GONE);
                GlideManager.loadRoundImage(chartImageView, chartAsDataURI);
            }
            else {

                chartImageView.setVisibility(View.GONE);
                descriptionTextView.setVisibility(View.VISIBLE);
            }
        }
        else {

            chartImageView.setVisibility(View.GONE);
            descriptionTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setAnswersViews(boolean lookingForSearchText) {

        if (viewModel.isFinal()) {

            setFinalPollAnswersViews(lookingForSearchText);
        }
        else {

            setOpenPollAnswersViews();
        }
    }

    private void setFinalPollAnswersViews(boolean lookingForSearchText) {

        // getTotalVotes returns 0 when results are hidden, but a final poll can always show
        // results, so this is the model's real total.
        int totalVotes = getTotalVotes();
        answersGroup = findViewById(R.id.poll_answers_radioGroup);
        // Rows are laid out in sortedIndexes order, while iAnswer keeps the original answer index
        // for color, text and counts.
        List<Integer> sortedIndexes = pollModel.getSortedVotesIndexes();
        answersGroup.removeAllViews();
        int transitionCount = 0;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int iAnswer : sortedIndexes) {

            String answerText;
            View answerView = inflater.inflate(R.layout.layout_poll_answer, answersGroup, false);
            // Transition names follow display position here, unlike the open layout where they
            // follow the answer index, so position 0 is the first sorted answer.
            String transitionName = getString(R.string.poll_answerTransition_name, transitionCount);
            ViewCompat.setTransitionName(answerView, transitionName);
            answerView.findViewById(R.id.poll_color_view).setBackgroundColor(pollModel.getAnswerColor(this, iAnswer));
            answerText = pollModel.getAnswerText(iAnswer);
            TextView answerTextView = answerView.findViewById(R.id.poll_answer_textView);
            answerTextView.setTextAppearance(android.R.style.TextAppearance_Medium);
            // Result rows pass false for isMyAnswer, so the user's own choices are not bold in
            // this layout.
            if (lookingForSearchText) {

                // String.valueOf drops the gray, smaller styling of the vote suffix, so the
                // highlight is applied to plain text.
                answerText = String.valueOf(getAnswerText(iAnswer, answerText, false, totalVotes));
                FormattingUtility.highLightTextYellowColorText(getApplicationContext(), answerTextView, answerText, ChatFragmentActivity.queryString);
            }
            else {

                answerTextView.setText(getAnswerText(iAnswer, answerText, false, totalVotes));
            }
            UIViewUtility.addView(answerView, answersGroup);
            transitionCount++;
        }
    }

    private void setOpenPollAnswersViews() {

        // Order matters: buttons are built, the single-choice selection is checked, and only then
        // are listeners attached, so the initial checking neither changes counts nor marks the
        // screen dirty.
        answersGroup = findViewById(R.id.poll_answers_radioGroup);
        addAnswerViews();
        checkSelectedAnswers();
        setCheckedChangeListeners();
    }

    private void addAnswerViews() {

        int iButton = 0;
        int totalVotes = getTotalVotes();
        answersGroup.removeAllViews();
        for (PollAnswerModel answer : pollModel.getAnswers()) {

            CompoundButton radioButton = getAnswerView(iButton, answer.getText(), totalVotes);
            // Multi-answer polls check their boxes while building; single-answer polls leave that
            // to checkSelectedAnswers once the buttons are in the group.
            if (pollModel.getMultipleAnswers() && pollModel.isMyAnswer(iButton)) {

                radioButton.setChecked(true);
            }
            UIViewUtility.addView(radioButton, answersGroup);
            iButton++;
        }
    }

    private void checkSelectedAnswers() {

        // this function deals only with single responses
        if (pollModel.getMultipleAnswers()) {

            return;
        }
        // Relies on the child index equaling the answer index, as addAnswerViews adds one button
        // per answer in order.
        for (int iButton = 0; iButton < answersGroup.getChildCount(); iButton++) {

            if (pollModel.isMyAnswer(iButton)) {

                View button = answersGroup.getChildAt(iButton);
                if (button instanceof CompoundButton) {

                    ((CompoundButton) button).setChecked(true);
                }
            }
        }
    }

    private void setCheckedChangeListeners() {

        // Keeps listeners off once the poll is final; the result layout has only plain text rows.
        if (viewModel.isFinal()) {

            return;
        }
        for (int iChild = 0; iChild < answersGroup.getChildCount(); iChild++) {

            View child = answersGroup.getChildAt(iChild);
            if (child instanceof CompoundButton) {

                CompoundButton button = (CompoundButton) child;
                // Each listener is bound to its child index, which is the answer index.
                button.setOnCheckedChangeListener(new MyOnCheckedChangeListener(iChild));
            }
        }
    }

    /**
     * Keeps pollModel in step with the buttons: each check or uncheck adjusts that answer's local
     * count by one and recomputes the selection list.
     */
    private class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        private final int buttonId;

        MyOnCheckedChangeListener(int id) {

            buttonId = id;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Only a user press marks the selection dirty; programmatic check changes still adjust
            // the counts but leave the flag alone.
            if (buttonView.isPressed()) {

                viewModel.setDirty(true);
            }
            if (isChecked) {

                // For example, checking answer 2 when it has 4 votes makes it 5, and unchecking it
                // returns it to 4, so the counts track the local selection.
                pollModel.incrementAnswerVote(buttonId, 1);
            }
            else {

                pollModel.incrementAnswerVote(buttonId, -1);
            }
            updateMyAnswers();
        }
    }

    private CompoundButton getAnswerView(int buttonID, String answerText, int totalVotes) {

        CompoundButton button;
        // Tint uses the answer's own color, the same per-answer color the result layout uses for
        // its color strip.
        ColorStateList buttonsColor = getAnswerColorStateList(pollModel.getAnswerColor(this, buttonID));

        // Multi-answer polls get check boxes; single-answer polls get radio buttons.
        if (pollModel.getMultipleAnswers()) {

            button = new AppCompatCheckBox(this);
        }
        else {

            button = new AppCompatRadioButton(this);
        }
        button.setTextAppearance(this, android.R.style.TextAppearance_Medium);
        button.setButtonTintList(buttonsColor);
        // The user's saved answers are bold in the label; the transition name below uses the
        // answer index.
        button.setText(getAnswerText(buttonID, answerText, pollModel.isMyAnswer(buttonID), totalVotes));
        // A 44 dp minimum height is converted to pixels for this display.
        int height = AppUtility.convertDpToPixel(44, this);
        button.setMinimumHeight(height);
        String transitionName = getString(R.string.poll_answerTransition_name, buttonID);
        ViewCompat.setTransitionName(button, transitionName);
        return button;
    }

    private void updateMyAnswers() {

        // The selection is rebuilt from scratch by scanning the children, so ids holds the checked
        // answer indexes in ascending order; for example, boxes 0 and 2 checked give [0, 2].
        ArrayList<Integer> ids = new ArrayList<>();

        for (int iButton = 0; iButton < answersGroup.getChildCount(); iButton++) {

            View button = answersGroup.getChildAt(iButton);
            if (button instanceof CompoundButton) {

                CompoundButton compoundButton = (CompoundButton) button;
                if (compoundButton.isChecked()) {

                    ids.add(iButton);
                }
            }
        }
        voteButtonState(ids);
        // This list is what vote() validates and sends as part of the request data.
        pollModel.setMyAnswers(ids);
    }

    private void voteButtonState(ArrayList<Integer> ids) {

        Button voteButton = findViewById(R.id.poll_vote_button);
        // An empty selection grays the button but leaves it clickable; vote() reports the missing
        // choice itself.
        if (ids.size() == 0) {

            voteButton.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
            voteButton.setTextColor(ContextCompat.getColor(this, R.color.accent_300));
        }
        else {

            voteButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            voteButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    private void setTimeLimitView() {

        TextView timeLimitTextView = findViewById(R.id.poll_time_limit_text_view);
        // A final poll shows its finished time; an open poll shows the time left, which the timer
        // rewrites on each tick.
        if (viewModel.isFinal()) {

            timeLimitTextView.setText(getString(R.string.poll_finished_text, TimeUtility.getFormattedTimeStamp(this, pollModel.getEndTime())));
        }
        else {

            timeLimitTextView.setText(getString(R.string.poll_timeLeft_text, TimeUtility.getFormattedExpirationTime(this, pollModel.getEndTime())));
        }
    }

    private boolean canShowResults() {

        // Results are visible when the poll allows them or once it is final.
        return pollModel.getShowResults() || viewModel.isFinal();
    }

    private int getTotalVotes() {

        // Zero when results are hidden; getAnswerText only uses the total inside its
        // canShowResults branch.
        if (canShowResults()) {

            return pollModel.getTotalVotes();
        }
        else {

            return 0;
        }
    }

    private ColorStateList getAnswerColorStateList(int color) {

        // A single empty state set matches every state, so the tint is the same color whether the
        // button is checked, unchecked, pressed or disabled.
        int[][] states = {
                new int[]{}     // default
        };
        int[] colors = {
                color
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Builds a label from the answer text, bold for the user's own answer. When results may be
     * shown, it appends a vote-count and percentage suffix in the secondary color at 80% size.
     */
    private SpannableStringBuilder getAnswerText(
                int index,
                String text,
                boolean isMyAnswer,
                int totalVotes) {

        SpannableStringBuilder answerText = new SpannableStringBuilder(text);
        if (isMyAnswer) {

            answerText.setSpan(new StyleSpan(Typeface.BOLD), 0, answerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (canShowResults()) {

            int votes = pollModel.getAnswerVotes(index);
            // resultStart marks where the suffix begins, so only the suffix gets the color and
            // size spans; for the text "Red" it is 3.
            int resultStart = answerText.length();
            // The count picks the plural form and is also passed as that form's format argument.
            answerText.append(
                    getString(R.string.poll_voteCountPercent_text,
                            getResources().getQuantityString(R.plurals.poll_votes_text, votes, votes),
                            pollModel.getFormattedVotePercentage(getResources(), index, totalVotes)));

            answerText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.textColorSecondary)), resultStart, answerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            answerText.setSpan(new RelativeSizeSpan(0.8f), resultStart, answerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return answerText;
    }

    private void setButtons() {

        // In the result layout the vote button becomes Dismiss. setButtons runs again after the
        // poll turns final so the button is rewired.
        if (viewModel.isFinal()) {

            setFinalPollButtons();
        }
        else {

            setOpenPollButtons();
        }
    }

    private void setFinalPollButtons() {

        Button voteButton = findViewById(R.id.poll_vote_button);
        voteButton.setText(R.string.poll_dismiss_button);
        voteButton.setOnClickListener(v -> finish());
        hideOwnerButtons();
    }

    private void setOpenPollButtons() {

        Button voteButton = findViewById(R.id.poll_vote_button);
        voteButton.setOnClickListener(v -> vote());
        setOwnerButtons();
    }

    private void setOwnerButtons() {

        Button cancelButton;
        Button closeButton;

        // Cancel and close are wired only when the poll owner id equals the current user id; for
        // anyone else the owner section is hidden.
        if (pollModel.getOwnerId() == SharedPreferenceManager.getSharedInstance().getUserID()) {

            cancelButton = findViewById(R.id.poll_cancel_button);
            cancelButton.setOnClickListener(v -> cancelPoll());
            closeButton = findViewById(R.id.poll_close_button);
            closeButton.setOnClickListener(v -> closePoll());
        }
        else {

            hideOwnerButtons();
        }
    }

    private void hideOwnerButtons() {

        // The label becomes invisible but keeps its space, while the button row is removed
        // entirely with GONE.
        findViewById(R.id.poll_owner_options_textView).setVisibility(View.INVISIBLE);
        findViewById(R.id.poll_owner_buttons_layout).setVisibility(View.GONE);
    }

    private void startUpdateTimer() {

        // The old timer is cancelled first so repeated resumes never leave two running; final
        // polls get no timer at all.
        cancelUpdateTimer();
        if (viewModel.isFinal()) {

            return;
        }
        // The end time is in seconds and is converted to milliseconds before the current time is
        // subtracted. For example, 90 s remaining gives a 90000 ms countdown that rewrites the
        // time text about every 30 s; at the end it marks the poll final and rebuilds the views as
        // results.
        timer = new CountDownTimer(pollModel.getEndTime() * 1000L - TimeUtility.getCurrentTimeInMilliSeconds(), 30000) {

            @Override
            public void onTick(long millisUntilFinished) {

                setTimeLimitView();
            }

            @Override
            public void onFinish() {

                viewModel.setFinal(true);
                updateAllViews();
            }
        }.start();
    }

    private void cancelUpdateTimer() {

        if (timer != null) {

            timer.cancel();
        }
    }

    private void vote() {

        // Validates locally before sending: no selection, or more than one selection on a
        // single-answer poll, shows a message and stops.
        if (pollModel.getMyAnswers().size() == 0) {

            DialogUtility.showInfoMessage(this, R.string.poll_voteNotSelected_toast_text);
            return;
        }
        if (!pollModel.getMultipleAnswers() && pollModel.getMyAnswers().size() > 1) {

            DialogUtility.showInfoMessage(this, R.string.poll_voteTooManySelected_toastText);
            return;
        }
        // The progress dialog stays up until a PollVoteSuccess or PollVoteFailure reaches
        // update().
        showProgressDialog(getString(R.string.poll_vote_loadingText), true);
        RequestModel requestModel = new RequestModel.Builder()
                .setContext(this)
                .setRequestData(pollModel)
                .create();
        // The whole model, including the current selection, is sent as the request data.
        PollVoteRequest.INSTANCE.raise(requestModel);
    }

    private void cancelPoll() {

        // Asks for confirmation first. Only the positive choice sends the cancel request, whose
        // outcome arrives through PollCancelSuccess or PollCancelFailure; the negative choice
        // sends nothing.
        alertDialog = DialogUtility.show2ActionAlert(this, getString(R.string.poll_alertTitle), getString(R.string.poll_cancel_alertText), getString(R.string.yes_button), getString(R.string.no_button), false, new DialogUtility.NetsfereDialogInterface() {

            @Override
            public void doPositiveClick() {

                showProgressDialog(getString(R.string.poll_cancel_loadingText), true);
                RequestModel requestModel = new RequestModel.Builder()
                            .setContext(PollViewActivity.this)
                            .setRequestData(pollModel)
                            .create();
                PollCancelRequest.INSTANCE.raise(requestModel);
            }

            @Override
            public void doNegativeClick() {

            }
        });
    }

    private void closePoll() {

        // Same confirmation flow as cancelPoll, but it sends a close request, answered by
        // PollCloseSuccess or PollCloseFailure.
        alertDialog = DialogUtility.show2ActionAlert(this, getString(R.string.poll_alertTitle), getString(R.string.poll_close_alertText), getString(R.string.yes_button), getString(R.string.no_button), false, new DialogUtility.NetsfereDialogInterface() {

            @Override
            public void doPositiveClick() {

                showProgressDialog(getString(R.string.poll_end_loadingText), true);
                RequestModel requestModel = new RequestModel.Builder()
                            .setContext(PollViewActivity.this)
                            .setRequestData(pollModel)
                            .create();
                PollCloseRequest.INSTANCE.raise(requestModel);
            }

            @Override
            public void doNegativeClick() {

            }
        });
    }

    @Override
    protected void addObservers() {

        // Registers the eight sources that update() handles; deleteObservers removes the same
        // eight.
        PollVoteSuccess.INSTANCE.addObserver(this);
        PollVoteFailure.INSTANCE.addObserver(this);
        PollCancelSuccess.INSTANCE.addObserver(this);
        PollCancelFailure.INSTANCE.addObserver(this);
        PollCloseSuccess.INSTANCE.addObserver(this);
        PollCloseFailure.INSTANCE.addObserver(this);
        PollDownloaded.INSTANCE.addObserver(this);
        ConversationsUpdated.INSTANCE.addObserver(this);
    }

    @Override
    protected void deleteObservers() {

        PollVoteSuccess.INSTANCE.deleteObserver(this);
        PollVoteFailure.INSTANCE.deleteObserver(this);
        PollCancelSuccess.INSTANCE.deleteObserver(this);
        PollCancelFailure.INSTANCE.deleteObserver(this);
        PollCloseSuccess.INSTANCE.deleteObserver(this);
        PollCloseFailure.INSTANCE.deleteObserver(this);
        PollDownloaded.INSTANCE.deleteObserver(this);
        ConversationsUpdated.INSTANCE.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object response) {

        // A successful vote, cancel or close each hides the progress dialog and closes the screen;
        // a failed cancel or close keeps the screen open and shows a message.
        if (observable instanceof PollVoteSuccess) {

            hideProgressDialog();
            finish();
        }
        else if (observable instanceof PollVoteFailure) {

            onPollVoteFailure(response);
        }
        else if (observable instanceof PollCancelSuccess) {

            hideProgressDialog();
            finish();
        }
        else if (observable instanceof PollCancelFailure) {

            hideProgressDialog();
            DialogUtility.showInfoMessage(this, R.string.poll_cancelFailed_toastText);
        }
        else if (observable instanceof PollCloseSuccess) {

            hideProgressDialog();
            finish();
        }
        else if (observable instanceof PollCloseFailure) {

            hideProgressDialog();
            DialogUtility.showInfoMessage(this, R.string.poll_closeFailed_toastText);
        }
        else if (observable instanceof PollDownloaded) {

            onPollDownloaded(response);
        }
        else if (observable instanceof ConversationsUpdated) {

            onConversationsUpdated();
        }
    }

    private void onPollVoteFailure(Object response) {

        hideProgressDialog();
        String errorCode;
        // A missing error model yields an empty code, which falls through to the generic failure
        // message.
        ErrorModel errorModel = NotificationModel.getErrorModelFromResponse(response);

        if (errorModel != null) {

            errorCode = errorModel.getCode();
        }
        else {

            errorCode = "";
        }
        // Known error codes from the response map to specific messages.
        switch (errorCode) {

            case "MultiVoteNotAllowed": DialogUtility.showInfoMessage(this, R.string.poll_voteFailedMulti_toastText);
                                        break;

            case "InvalidVote":         DialogUtility.showInfoMessage(this, R.string.poll_voteFailedInvalid_toastText);
                                        break;

            default:                    DialogUtility.showInfoMessage(this, R.string.poll_voteFailed_toastText);
                                        break;
        }
    }

    private void onPollDownloaded(Object response) {

        // Ignores downloads that arrive after the screen has begun finishing.
        if (isFinishing()) {

            return;
        }
        JSONObject jsonObject = NotificationModel.getResponseAsJSONObject(response);
        if (jsonObject == null) {

            return;
        }
        // The model is rebuilt from the JSON string, and a null result is ignored.
        PollModel downloadedPollModel = PollModel.fromJsonString(jsonObject.toString());

        if (downloadedPollModel == null) {

            return;
        }
        // Final is sticky: a download can make the poll final but never reopens it.
        viewModel.setFinal(viewModel.isFinal() || downloadedPollModel.isExpired());
        // For a final poll, or when there is no current model, the download replaces the model
        // outright and all views are rebuilt, keeping the current conversation id.
        if (viewModel.isFinal() ||
                pollModel == null) {

            if (pollModel != null) {

                downloadedPollModel.setConversationId(pollModel.getConversationId());
            }
            pollModel = downloadedPollModel;
            updateAllViews();
        }
        else {

            // For an open poll, the download is ignored unless isUpdated reports a change.
            if (!pollModel.isUpdated(downloadedPollModel)) {

                return;
            }
            downloadedPollModel.setConversationId(pollModel.getConversationId());
            // After user edits, the server's counts still include the server-side selection, so it
            // is removed and the local selection added. For example, the server gives answer 0
            // five votes with my answer 0, but answer 2 (server count 3) is checked locally:
            // answer 0 becomes 4 and answer 2 becomes 4.
            if (viewModel.isDirty()) {

                for (int iAnswer : downloadedPollModel.getMyAnswers()) {

                    downloadedPollModel.incrementAnswerVote(iAnswer, -1);
                }
                for (int iAnswer : pollModel.getMyAnswers()) {

                    downloadedPollModel.incrementAnswerVote(iAnswer, 1);
                }
                downloadedPollModel.setMyAnswers(pollModel.getMyAnswers());
                pollModel = downloadedPollModel;
                // Only the chart is refreshed, so the checked buttons are not rebuilt and the
                // unsent choice stays on screen.
                runOnUiThread(this::setChartView);
            }
            else {

                // With no local changes, the server copy, including its selection, fully replaces
                // the model and all views.
                pollModel = downloadedPollModel;
                updateAllViews();
            }
        }
    }

    private void onConversationsUpdated() {

        ConversationDataManager manager = ConversationDataManager.getSharedInstance();
        // The poll's conversation is looked up again on every conversation update; if it is gone,
        // the screen closes.
        ConversationModel conversationModel = manager.getConversationModel(pollModel.getConversationId());
        if (conversationModel == null) {

            finish();
            return;
        }
        // A zero quickPollId brings up the concluded alert, whose OK button closes the screen.
        if (conversationModel.quickPollId == 0) {

            runOnUiThread(() -> {
                String alertTitle = getString(R.string.poll_alertTitle);
                String alertMessage = getString(R.string.poll_concluded_alertText);
                // Checked inside the runnable because the activity may have finished by the time
                // it runs.
                if (!isFinishing() && !isDestroyed()) {

                    alertDialog = DialogUtility.showActionAlert(this, alertTitle, alertMessage, getString(R.string.ok_button), false, (dialog, id) -> finish());
                }
            });
        }
    }

    private void updateAllViews() {

        // All view rebuilding goes through runOnUiThread, which runs the code at once on the UI
        // thread and posts it otherwise.
        runOnUiThread(() -> {

            setPollDataViews();
            setButtons();
        });
    }

    private void raisePollSyncSubscribe() {

        // Final polls need no live sync, so neither subscribe nor unsubscribe is raised for them;
        // the request carries only the poll id.
        if (viewModel.isFinal()) {

            return;
        }
        PollSyncSubscribe.INSTANCE.raise(new RequestModel.Builder().setRequestData(pollModel.getPollId()).create());
    }

    private void raisePollSyncUnsubscribe() {

        if (viewModel.isFinal()) {

            return;
        }
        PollSyncUnsubscribe.INSTANCE.raise(new RequestModel.Builder().setRequestData(pollModel.getPollId()).create());
    }

    @Override
    protected void onDestroy() {

        // Dismisses the last confirmation or alert before the window goes away.
        DialogUtility.dismissDialog(this, alertDialog);
        super.onDestroy();
    }
}
