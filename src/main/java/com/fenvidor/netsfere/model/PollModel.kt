/*
 * PollModel holds one poll: its question, its answers with their vote counts and optional colors,
 * the owner, timing in seconds, the conversation, an optional chart string and the indexes the
 * current user picked. A poll is built either from JSON through fromJsonString, with pollId read
 * from the "quickPollId" key, or locally through the secondary constructor. The index-based
 * accessors treat an index at or past the end of answers as absent and return an empty or zero
 * default. Vote counts feed the total, percentage and leader helpers, and isUpdated compares
 * votes, picks and chart against an earlier copy.
 */
package com.fenvidor.netsfere.model

import android.content.Context
import android.content.res.Resources
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.utility.StringAsLongSerializer
import com.fenvidor.netsfere.utility.TimeUtility
import com.fenvidor.netsfere.utility.fromJson
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class PollModel(
    @SerialName("quickPollId") val pollId: Int,
    @Serializable(StringAsLongSerializer::class)
    val ownerId: Long,
    val question:String,
    val answers:ArrayList<PollAnswerModel>,
    val multipleAnswers: Boolean,
    val showResults: Boolean,
    var timeLimit:Long = 0, //in seconds
    val createTime:Long = TimeUtility.getCurrentTimeInMilliSeconds()/1000,
    var conversationId:Long = 0,
    private val chart:String? = null,
    var myAnswers: ArrayList<Int> = arrayListOf()
) : Parcelable{


    /**
     * Builds a new local poll: pollId is 0, the owner is the current user's id from
     * SharedPreferenceManager, each answer text is wrapped in a PollAnswerModel, and createTime is
     * the current time in seconds.
     */
    constructor(
        conversationId:Long,
        question: String,
        answerTexts:List<String>,
        multipleAnswers: Boolean,
        showResults: Boolean,
        timeLimit:Long
    ): this(
        pollId = 0,
        ownerId = SharedPreferenceManager.getSharedInstance().getUserID(),
        question = question,
        answers = ArrayList(answerTexts.map { PollAnswerModel(it) }),
        multipleAnswers = multipleAnswers,
        showResults = showResults,
        timeLimit = timeLimit,
        createTime = TimeUtility.getCurrentTimeInMilliSeconds()/1000,
        conversationId = conversationId
    )

    fun getPollAsString() : String
    {
        // joinToString uses its default ", " separator, so question "Lunch?" with answers Pizza
        // and Soup gives "Lunch?\nPizza, Soup".
        return question+"\n"+answers.joinToString { it.text }
    }

    fun getEndTime():Long
    {
        // Both values are in seconds: createTime 1000 with timeLimit 60 gives 1060, and a
        // timeLimit of 0 gives createTime itself.
        return createTime + timeLimit
    }

    fun isExpired() : Boolean
    {
        val currentTime = TimeUtility.getCurrentTimeInMilliSeconds()/1000
        // The comparison is strict, so a poll is still open during the exact second its end time
        // is reached.
        return (currentTime>getEndTime())
    }

    fun getAnswerText(index:Int):String
    {
        if (index>=answers.size)
            return ""
        return answers[index].text
    }

    fun getAnswerColor(context: Context, index:Int):Int
    {
        // Falls back to the palette color for this index when the index is out of range or the
        // answer has no color of its own.
        return if (index>=answers.size || answers[index].color == null)
            ContextCompat.getColor(context, getDefaultAnswerColor(index))
        else
            answers[index].color!!
    }

    fun isMyAnswer(index:Int):Boolean
    {
        return myAnswers.contains(index)
    }

    fun getAnswerVotes(index:Int):Int
    {
        if (index>=answers.size)
            return 0
        return answers[index].votes
    }

    fun setAnswerVotes(index:Int,votes:Int)
    {
        if (index>=answers.size)
            return
        answers[index].votes = votes
    }

    fun incrementAnswerVote(index:Int,vote:Int)
    {
        if (index>=answers.size)
            return
        answers[index].votes+=vote
    }

    fun getAnswerTextWithMostVotes():String?
    {
        val mostVotes = getMostVotesCount()
        val answerIndexes = ArrayList<Int>()
        for (i in answers.indices)
        {
            val votes = getAnswerVotes(i)
            if (votes == mostVotes)
            {
                answerIndexes.add(i)
            }
        }
        // Text is returned only when exactly one answer holds the top count: votes [3,5,1] give
        // the second answer's text, while [3,5,5] give null. When every answer has 0 votes, a
        // single-answer poll returns that answer and a longer poll returns null.
        return if (answerIndexes.size == 1)
        {
            answers[answerIndexes[0]].text
        }
        else
            null
    }

    fun getVotes():ArrayList<Int>
    {
        return ArrayList(answers.map { it.votes })
    }

    fun getTotalVotes():Int
    {
        var totalVotes = 0
        for (i in answers)
            totalVotes += i.votes
        return totalVotes
    }

    fun getFormattedVotePercentage(res:Resources, index:Int, totalVotes:Int): String
    {
        val votes = getAnswerVotes(index)
        // A zero vote count short-circuits to 0f, which also avoids dividing by a zero total. For
        // example, 1 vote out of 4 gives 25f, which is passed as the format argument of the string
        // resource.
        val votePercent = if (votes == 0) 0f else 100f * votes / totalVotes
        return res.getString(R.string.poll_votePercent_text,votePercent)
    }

    // highest vote count among all answers
    private fun getMostVotesCount():Int
    {
        // Starting from 0 means an empty answers list yields 0 and the result is never negative.
        var mostVotes = 0
        for (i in answers.indices)
        {
            val votes = getAnswerVotes(i)
            if (votes>mostVotes)
                mostVotes = votes
        }
        return mostVotes
    }

    fun getSortedVotesIndexes():List<Int>
    {
        // sortedByDescending is stable, so tied answers keep their original order: votes [2,5,2]
        // give [1,0,2].
        return answers.withIndex().sortedByDescending { it.value.votes }.map { it.index }
    }

    fun getChartDataUriInBase64():String?
    {
        // Returns the text after the first comma of a "data:" URI, so "data:x,ABC" gives "ABC". A
        // blank chart, a chart without the "data:" prefix, or one with no comma gives null,
        // because indexOf returns -1 when there is no comma.
        if (chart.isNullOrBlank())
            return null
        return if (!chart.startsWith("data:"))
            null
        else
            if (chart.indexOf(",")+1>0)
                chart.substring(chart.indexOf(",")+1)
            else
                null
    }
    fun isUpdated(otherPollModel:PollModel?):Boolean
    {
        if (otherPollModel == null)
            return true
        // Answers are compared by index, and the other poll's getAnswerVotes reports 0 for any
        // index it lacks.
        answers.withIndex().forEach { if (it.value.votes != otherPollModel.getAnswerVotes(it.index)) return true }
        // Checking the sizes first keeps the index lookup into the other list in range.
        if (myAnswers.size != otherPollModel.myAnswers.size)
            return true
        myAnswers.forEachIndexed { index, vote -> if (vote != otherPollModel.myAnswers[index]) return true}
        return chart != otherPollModel.chart
    }
    companion object {

        /**
         * Ten palette color resources are reused in order by getDefaultAnswerColor.
         */
        private val pollAnswerColors = intArrayOf(R.color.chart_color_01,R.color.chart_color_02,
            R.color.chart_color_03,R.color.chart_color_04,R.color.chart_color_05,R.color.chart_color_06,
            R.color.chart_color_07,R.color.chart_color_08,R.color.chart_color_09,R.color.chart_color_10)

        @JvmStatic
        fun getDefaultAnswerColor(index:Int):Int
        {
            // The modulo cycles through the palette, so index 12 maps to 12 % 10 = 2, which is
            // chart_color_03.
            return pollAnswerColors[index % pollAnswerColors.size]
        }

        @JvmStatic
        fun fromJsonString(jsonString:String?):PollModel?
        {
            return jsonString.fromJson<PollModel>()
        }
    }

    /**
     * All constructor properties are compared, including mutable ones such as votes held in
     * answers and myAnswers. The lists are compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollModel) return false

        if (pollId != other.pollId) return false
        if (ownerId != other.ownerId) return false
        if (question != other.question) return false
        if (answers != other.answers) return false
        if (multipleAnswers != other.multipleAnswers) return false
        if (showResults != other.showResults) return false
        if (timeLimit != other.timeLimit) return false
        if (createTime != other.createTime) return false
        if (conversationId != other.conversationId) return false
        if (chart != other.chart) return false
        if (myAnswers != other.myAnswers) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is built from the same properties as equals, with booleans folded in as 1 or 0
        // and a null chart as 0.
        var result = pollId.hashCode()
        result = 31 * result + ownerId.hashCode()
        result = 31 * result + question.hashCode()
        result = 31 * result + answers.hashCode()
        result = 31 * result + (if (multipleAnswers) 1 else 0)
        result = 31 * result + (if (showResults) 1 else 0)
        result = 31 * result + timeLimit.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + conversationId.hashCode()
        result = 31 * result + (chart?.hashCode() ?: 0)
        result = 31 * result + myAnswers.hashCode()
        return result
    }

    override fun toString(): String {
        return "PollModel(pollId=$pollId, ownerId=$ownerId, question=$question, answers=$answers, " +
                "multipleAnswers=$multipleAnswers, showResults=$showResults, timeLimit=$timeLimit, " +
                "createTime=$createTime, conversationId=$conversationId, chart=$chart, myAnswers=$myAnswers)"
    }

}
