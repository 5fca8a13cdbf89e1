/*
 * Moves a meeting point's details between screens as Intent extras and keeps them in a ViewModel
 * once read back. Each companion toIntent overload writes the anchor, a MeetingPointInfo that
 * writes its own extras, and the org name and avatar data. The team overload also writes org and
 * team ids, short name and description. fromIntent reads the same keys back, but reads the team
 * keys only when the decoded MeetingPointInfo has isTeam set. For user meeting points, those team
 * fields stay null or zero.
 */
package com.fenvidor.netsfere.viewmodel

import android.content.Intent

import androidx.lifecycle.ViewModel

import com.fenvidor.netsfere.model.MeetingPointInfo
import com.fenvidor.netsfere.model.TeamMeetingPointInfo
import com.fenvidor.netsfere.model.UserMeetingPointInfo

class MeetingPointViewModel : ViewModel() {
  var meetingPointAnchor: String? = null
    private set
  var meetingPointInfo: MeetingPointInfo? = null
    private set

  var orgName: String? = null
    private set
  var avatarData: String? = null
    private set

  // TeamMeetingPointInfo fields
  var teamDescription: String? = null
    private set
  private var orgId: Long = 0L
  private var teamId: Long = 0L
  var teamShortName: String? = null
    private set

  /**
   * Avatar data is cut to its first 50 characters, and team fields are appended only when isTeam
   * is true.
   */
  override fun toString(): String {
    var s = "MeetingPointViewModel(meetingPointAnchor=${this.meetingPointAnchor}, " +
        "orgName=${this.orgName}, avatarData=${this.avatarData?.take(50)}"
    if (this.meetingPointInfo?.isTeam == true) {
      s += ", teamShortName=${this.teamShortName}, teamDescription=${this.teamDescription}, " +
          "orgId=${this.orgId}, teamId=${this.teamId})"
    }
    return s
  }

  companion object {
    fun toIntent(
      intent: Intent,
      meetingPointAnchor: String,
      teamMeetingPointInfo: TeamMeetingPointInfo,
    ) {
      intent.putExtra("meetingPointAnchor", meetingPointAnchor)
      // isTeam is true here, so fromIntent will later read the team extras written below.
      MeetingPointInfo(
          teamMeetingPointInfo.meetingPoint, teamMeetingPointInfo.teamName, null, isTeam = true)
          .toIntent(intent)
      intent.putExtra("orgName", teamMeetingPointInfo.orgName)
      intent.putExtra("avatarData", teamMeetingPointInfo.avatarData)
      intent.putExtra("orgId", teamMeetingPointInfo.orgId)
      intent.putExtra("teamId", teamMeetingPointInfo.teamId)
      intent.putExtra("teamShortName", teamMeetingPointInfo.teamShortName)
      // Written under the key "description", which fromIntent reads into teamDescription.
      intent.putExtra("description", teamMeetingPointInfo.description)
    }

    fun toIntent(
      intent: Intent,
      meetingPointAnchor: String,
      userMeetingPointInfo: UserMeetingPointInfo,
    ) {
      intent.putExtra("meetingPointAnchor", meetingPointAnchor)
      // meetingPoint is forced non-null, so a UserMeetingPointInfo without one throws
      // NullPointerException here.
      MeetingPointInfo(
          userMeetingPointInfo.meetingPoint!!,
          userMeetingPointInfo.displayName,
          null,
          isTeam = false)
          .toIntent(intent)

      intent.putExtra("orgName", userMeetingPointInfo.orgName)
      intent.putExtra("avatarData", userMeetingPointInfo.avatarData)
    }
  }

  fun fromIntent(intent: Intent?) {
    // A null intent leaves every field as it was.
    intent ?: return
    meetingPointAnchor = intent.getStringExtra("meetingPointAnchor")
    meetingPointInfo = MeetingPointInfo.fromIntent(intent)
    this.orgName = intent.getStringExtra("orgName")
    this.avatarData = intent.getStringExtra("avatarData")
    if (meetingPointInfo?.isTeam == true) {
      this.teamShortName = intent.getStringExtra("teamShortName")
      this.teamDescription = intent.getStringExtra("description")
      // Missing id extras read as 0.
      this.teamId = intent.getLongExtra("teamId", 0L)
      this.orgId = intent.getLongExtra("orgId", 0L)
    }
  }
}
