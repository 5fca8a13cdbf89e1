/*
 * Binds a poll message into either bubble layout. On every bind, setDataOnView parses
 * messageModel.messageText into a PollModel and sets the question, highlighting it for a global
 * search match. It then builds one TextView per answer with that answer's vote count and
 * percentage. Finally it makes the bubble open PollViewActivity with the parsed poll.
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.LayoutChatPollLeftBinding;
import com.fenvidor.netsfere.databinding.LayoutChatPollRightBinding;
import com.fenvidor.netsfere.model.PollModel;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.view.ChatFragmentActivity;
import com.fenvidor.netsfere.view.PollViewActivity;

/**
 * Row of a poll message (the poll is the message text, as JSON): the question and each answer
 * with its share of the votes. A tap opens the poll screen.
 */
public class PollMessageHolder extends ChatHolder {

    private final TextView pollQuestionTextView;
    private final LinearLayout pollAnswersLayout;
    private final ImageView pollChartImageView;

    public PollMessageHolder(LayoutChatPollRightBinding binding, Context context, ChatHolderInterface chatHolderInterface) {
        super(binding.getRoot(), context, chatHolderInterface, false);
        messageBox = binding.messageBoxLayout;
        pollQuestionTextView = binding.pollQuestionTextView;
        pollAnswersLayout = binding.pollAnswersLayout;
        pollChartImageView = binding.pollChartImageView;
    }

    public PollMessageHolder(LayoutChatPollLeftBinding binding, Context context, ChatHolderInterface chatHolderInterface) {
        super(binding.getRoot(), context, chatHolderInterface, false);
        messageBox = binding.messageBoxLayout;
        pollQuestionTextView = binding.pollQuestionTextView;
        pollAnswersLayout = binding.pollAnswersLayout;
        pollChartImageView = binding.pollChartImageView;
    }

    public void setDataOnView() {
        // The holder is reused for other rows, so the answers of the previous poll are cleared
        // first. Without this, answer rows would pile up.
        pollAnswersLayout.removeAllViews();
        PollModel pollModel = PollModel.fromJsonString(messageModel.messageText);
        // If the text cannot be parsed, an error line is shown and the click listener is cleared,
        // so a recycled bubble does not open the poll it showed before.
        if (pollModel == null) {
            pollQuestionTextView.setText(R.string.poll_conversationListError_text);
            messageBox.setOnClickListener(null);
            return;
        }
        // The conversation id is set on the poll before the poll is passed to the poll screen.
        pollModel.setConversationId(messageModel.conversationId);
        pollQuestionTextView.setText(pollModel.getQuestion());
        if (isGlobalSearchMatch) {
            FormattingUtility.highLightTextYellowColorText(mContext, pollQuestionTextView, pollModel.getQuestion(), ChatFragmentActivity.queryString);
        }
        // The total is computed once and passed to every percentage call, so all answers are
        // measured against the same count.
        int totalVotes = pollModel.getTotalVotes();
        for (int i = 0; i < pollModel.getAnswers().size(); i++) {
            TextView answerTextView = new TextView(mContext);
            int votes = pollModel.getAnswerVotes(i);
            // The vote count goes through a plurals resource, so the word agrees with the number,
            // e.g. 1 vote against 2 votes.
            answerTextView.setText(pollModel.getAnswerText(i) + " " + mContext.getString(R.string.poll_voteCountPercent_text,
                    resources.getQuantityString(R.plurals.poll_votes_text, votes, votes),
                    pollModel.getFormattedVotePercentage(resources, i, totalVotes)));
            answerTextView.setTextColor(pollModel.getAnswerColor(mContext, i));
            pollAnswersLayout.addView(answerTextView);
        }
        // The lambda captures this bind's pollModel. The extra is put under the key pollModel,
        // which PollViewActivity must read back under the same key.
        messageBox.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, PollViewActivity.class);
            intent.putExtra("pollModel", pollModel);
            mContext.startActivity(intent);
        });
        forwardLongClickToChatHolder(messageBox);
    }
}
