/*
 * Builds its form in code and sends a PollModel by raising PollCreateRequest. The answer comes
 * back asynchronously through the PollCreateSuccess and PollCreateFailure observables, which the
 * base class's addObservers and deleteObservers hooks subscribe and unsubscribe. A progress dialog
 * covers the wait and is hidden whichever way the reply goes. update moves to the UI thread before
 * touching the views, the result or the dialog.
 */
package com.fenvidor.netsfere.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.viewModels
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.PollModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.observer.PollCreateFailure
import com.fenvidor.netsfere.observer.PollCreateRequest
import com.fenvidor.netsfere.observer.PollCreateSuccess
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.viewmodel.PollCreateViewModel
import java.util.Observable

/**
 * Creates a quick poll in the conversation of the "ConversationId" extra: a question, two or more
 * answers, and whether several answers may be chosen and results are shown. On success the new
 * poll's id goes back to the chat as "quickPollId".
 */
class PollCreateActivity : NSHomeUpActivity() {

    private val pollCreateViewModel: PollCreateViewModel by viewModels()
    private lateinit var questionEditText: EditText
    private lateinit var answersLayout: LinearLayout
    private lateinit var multipleAnswersCheckBox: CheckBox
    private lateinit var showResultsCheckBox: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives conversation id 0, which is sent as is.
        pollCreateViewModel.conversationId = intent.getLongExtra("ConversationId", 0L)
        setActionBarTitle(R.string.poll_create_screenTitle)

        // The screen has no layout resource; its few fields are built here.
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        questionEditText = EditText(this)
        questionEditText.setHint(R.string.poll_question_hint)
        content.addView(questionEditText)
        answersLayout = LinearLayout(this)
        answersLayout.orientation = LinearLayout.VERTICAL
        content.addView(answersLayout)
        // Starts with two answer fields, the fewest a poll accepts.
        repeat(MIN_ANSWERS) { addAnswerField() }
        val addAnswerButton = Button(this)
        addAnswerButton.setText(R.string.poll_addAnswer_button)
        // New fields stop at MAX_ANSWERS; a tap when there are already ten fields does nothing.
        addAnswerButton.setOnClickListener { if (answersLayout.childCount < MAX_ANSWERS) addAnswerField() }
        content.addView(addAnswerButton)
        multipleAnswersCheckBox = CheckBox(this)
        multipleAnswersCheckBox.setText(R.string.poll_multipleAnswers_label)
        content.addView(multipleAnswersCheckBox)
        showResultsCheckBox = CheckBox(this)
        showResultsCheckBox.setText(R.string.poll_showResults_label)
        // Results are shown by default; multiple answers are off by default.
        showResultsCheckBox.isChecked = true
        content.addView(showResultsCheckBox)
        val createButton = Button(this)
        createButton.setText(R.string.poll_create_button)
        createButton.setOnClickListener { createPoll() }
        content.addView(createButton)
        val scrollView = ScrollView(this)
        scrollView.addView(content)
        setContentView(scrollView)
    }

    override fun addObservers() {
        PollCreateSuccess.addObserver(this)
        PollCreateFailure.addObserver(this)
    }

    override fun deleteObservers() {
        PollCreateSuccess.deleteObserver(this)
        PollCreateFailure.deleteObserver(this)
    }

    /**
     * Every child of answersLayout is an EditText, which createPoll relies on when it casts each
     * one.
     */
    private fun addAnswerField() {
        val answerEditText = EditText(this)
        answerEditText.setHint(R.string.poll_answer_hint)
        answersLayout.addView(answerEditText)
    }

    private fun createPoll() {
        val question = questionEditText.text.toString().trim()
        // Answers are read in field order, trimmed, and blanks are dropped: fields "Yes", "" and "
        // No " give ["Yes", "No"], two answers, which is enough to pass.
        val answers = (0 until answersLayout.childCount)
            .map { (answersLayout.getChildAt(it) as EditText).text.toString().trim() }
            .filter { it.isNotEmpty() }
        // A blank question or fewer than two non-blank answers stops here with a message, and no
        // request is raised.
        if (question.isEmpty() || answers.size < MIN_ANSWERS) {
            DialogUtility.showInfoMessage(this, R.string.poll_createIncomplete_toastText)
            return
        }
        val pollModel = PollModel(
            pollCreateViewModel.conversationId, question, answers,
            multipleAnswersCheckBox.isChecked, showResultsCheckBox.isChecked, TIME_LIMIT
        )
        // The request is raised before the progress dialog is shown; update hides the dialog on
        // either reply.
        PollCreateRequest.raise(RequestModel.Builder().setContext(this).setRequestData(pollModel).create())
        showProgressDialog()
    }

    override fun update(o: Observable?, arg: Any?) {
        runOnUiThread {
            hideProgressDialog()
            when (o) {
                is PollCreateSuccess -> {
                    // Response data that is not a Long gives poll id 0.
                    val pollId = NotificationModel.getResponseData(arg) as? Long ?: 0L
                    val result = Intent()
                    // The id goes back as an Int, narrowed from the Long.
                    result.putExtra("quickPollId", pollId.toInt())
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
                is PollCreateFailure -> DialogUtility.showInfoMessage(this, R.string.poll_createFailed_toastText)
            }
        }
    }

    companion object {
        private const val MIN_ANSWERS = 2
        private const val MAX_ANSWERS = 10
        /** How long a new poll stays open, in seconds (PollModel.timeLimit): a day. */
        private const val TIME_LIMIT = 24 * 60 * 60L
    }
}
