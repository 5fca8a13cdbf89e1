package com.fenvidor.netsfere.data

import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.model.TeamMemberModel
import com.fenvidor.netsfere.model.TeamModel
import com.fenvidor.netsfere.utility.NetsfereLog

object TeamDataManager {

    /**
     * Shared database handle bound to the "InfiniteConvergence" database, obtained once when the
     * object is first used.
     */
    private val dbManager: DatabaseManager

    init {
        NetsfereLog.d("TeamDataManager", "init TeamDataManager", false)
        dbManager = DatabaseManager.getSharedInstance(
            AppDelegate.getAppContext(),
            "InfiniteConvergence"
        )
    }

    /**
     * It is used for inserting a team
     *
     * @param teamModel
     * @return row id, or -1 if teamModel is null
     */
    fun insertTeam(teamModel: TeamModel?): Long {
        // Null input writes nothing and returns -1, matching the failure value of an insert.
        if (teamModel == null) {
            return -1
        }
        val values = DatabaseQueryManager.getContentValuesForTeam(teamModel)
        // On a key conflict the old row is replaced rather than kept, so re-inserting a team acts
        // as an upsert.
        return dbManager.insertDataWithConflictReplace(
            AppConstant.TeamTableFields.TEAM_TABLE.value,
            values
        )
    }

    /**
     * It is used for inserting list of teams
     *
     * @param teams
     */
    fun insertTeams(teams: List<TeamModel>) {
        dbManager.startTransaction()
        try {
            for (model in teams) {
                // A failed single insert does not abort the loop; the remaining teams are still
                // inserted in the same transaction.
                insertTeam(model)
            }
            // Commit runs before stop so the batch is kept; stopping without it would discard every
            // insert in the loop.
            dbManager.commitTransaction()
        } finally {
            dbManager.stopTransaction()
        }
    }

    /**
     * It is used for Updating a team
     *
     * @param team
     * @return row id
     */
    fun updateTeam(team: TeamModel): Long {
        // Same as insertTeam: the conflict-replace insert overwrites the stored row for this team,
        // so no separate update path exists.
        return insertTeam(team)
    }

    /**
     * It is used for deleting a team
     *
     * @param teamId
     * @return rows affected
     */
    fun deleteTeam(teamId: Long): Int {
        val clause = AppConstant.TeamTableFields.TEAM_ID.value + " = ? "
        // The id goes in as a bound argument rather than being joined into the clause text.
        val clauseArgs = Array<String>(1) { "$teamId" }
        val rowAffected = dbManager.deleteData(
            AppConstant.TeamTableFields.TEAM_TABLE.value,
            clause,
            clauseArgs
        )
        // Members are removed only when a team row was actually deleted, so an unknown id leaves
        // the member table untouched.
        if (rowAffected > 0) {
            // it removes the team's members while deleting a team
            deleteTeamMembers(teamId)
        }
        return rowAffected
    }

    /**
     * It is used for deleting all team member
     *
     * @param teamId
     * @return rows affected
     */
    private fun deleteTeamMembers(teamId: Long): Long {
        val clause = AppConstant.TeamMemberTableFields.TEAM_ID.value + " = ? "
        val clauseArgs = Array<String>(1) { "$teamId" }
        return dbManager.deleteData(
            AppConstant.TeamMemberTableFields.TEAM_MEMBER_TABLE.value,
            clause,
            clauseArgs
        ).toLong()
    }

    /**
     * It is used for inserting team member to team
     *
     * @param teamMember
     * @return row id
     */
    fun insertMember(teamMember: TeamMemberModel): Long {
        val values = DatabaseQueryManager.getContentValuesForTeamMember(teamMember)
        return dbManager.insertDataWithConflictReplace(
            AppConstant.TeamMemberTableFields.TEAM_MEMBER_TABLE.value,
            values
        )
    }

    /**
     * It is used for deleting a team member
     *
     * @param teamId
     * @param memberid
     * @return rows affected
     */
    fun deleteTeamMember(teamId: Long, memberid: Long): Long {
        val clause = AppConstant.TeamMemberTableFields.TEAM_ID.value + " = ? AND " +
                AppConstant.TeamMemberTableFields.USER_ID.value + " = ? "
        val clauseArgs = arrayOfNulls<String>(2)
        clauseArgs[0] = "$teamId"
        clauseArgs[1] = "$memberid"
        return dbManager.deleteData(
            AppConstant.TeamMemberTableFields.TEAM_MEMBER_TABLE.value,
            clause,
            clauseArgs
        ).toLong()
    }

}
