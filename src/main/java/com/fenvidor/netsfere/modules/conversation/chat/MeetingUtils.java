/*
 * Classifies meeting conversations by their MeetingModel status, repeat type, end time and media
 * settings, and drives the flow for leaving a meeting. The static helpers are mostly independent;
 * isMeetingExpired feeds both getDoneMeetings and the leave dialog's check for a finished meeting.
 * Times are compared in seconds, and the two list filters build new lists rather than changing
 * their input. The RSVP helpers map an RSVP ordinal to a drawable and show it on an ImageView or
 * as a TextView's right-hand icon.
 */
package com.fenvidor.netsfere.modules.conversation.chat;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.observer.LeaveFromConversationRequest;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.TimeUtility;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public abstract class MeetingUtils {

    /**
     * True only for the four repeating schedule types DAILY, WEEKLY, TWO_WEEKS and MONTHLY; any
     * other repeatType, including a null one, gives false.
     */
    public static boolean isMeetingRecursive(MeetingModel meetingModel) {
        return meetingModel.repeatType == MeetingModel.MeetingRepeat.DAILY ||
                meetingModel.repeatType == MeetingModel.MeetingRepeat.WEEKLY ||
                meetingModel.repeatType == MeetingModel.MeetingRepeat.TWO_WEEKS ||
                meetingModel.repeatType == MeetingModel.MeetingRepeat.MONTHLY;
    }

    /**
     * A null conversation counts as not expired. Otherwise a meeting is expired only while it is
     * still SCHEDULED and its end time is strictly before now. One ending at 1000 is not yet
     * expired at second 1000 but is at 1001, and a STARTED meeting is never reported here.
     */
    public static boolean isMeetingExpired(ConversationModel conversationModel) {
        if (conversationModel == null) {
            return false;
        }

        return (conversationModel.meetingModel.endTime < TimeUtility.getCurrentTimeInSeconds() &&
                conversationModel.meetingModel.status == MeetingModel.MeetingStatus.SCHEDULED);
    }

    /**
     * A null conversation or a meeting hosted by OTHERS is always allowed. Otherwise the answer
     * comes from the stored preference matching the media type, and any media type outside the
     * three handled cases is refused.
     */
    public static boolean isMeetingMediaAllowed(ConversationModel meetingModel) {
        if (meetingModel == null || meetingModel.meetingModel.mediaHost ==
                MeetingModel.MeetingMediaHost.OTHERS) {
            return true;
        }

        switch (meetingModel.meetingModel.mediaType) {
            case NETSFERE_LIVE:
                return SharedPreferenceManager.getSharedInstance().isNetStreamAllowed();
            case GROUP_HD_VOICE_CALL:
                return SharedPreferenceManager.getSharedInstance().isNetStreamGroupVoiceAllowed();
            case HD_VIDEO_CALL:
                return SharedPreferenceManager.getSharedInstance().isVideoCallAllowed();
            default:
                return false;
        }
    }

    /**
     * Returns null for a null model, otherwise the shown confirmation dialog. All of the leave
     * work happens in its confirm callback, so nothing changes until the user confirms.
     */
    public static AlertDialog showLeaveMeetingAlertWithMessage(final Context context,
                                                               final ConversationModel model) {
        if (model == null) {
            return null;
        }

        Resources resources = context.getResources();

        final String message = resources.getString(R.string.meeting_leaveFromMeeting_alertText);

        final AlertDialog deleteConversationAlert = DialogUtility.showCancelableActionAlert(context,
                resources.getString(R.string.meeting_leaveFromMeeting_alertTitle),
                message,
                resources.getString(R.string.delete_button),
                true,
                (dialog, which) -> {
                    // Leaving is allowed only for externally hosted meetings or finished ones:
                    // DONE, CANCELLED, EXPIRED, or still scheduled but past the end time. For any
                    // other meeting the user only gets an info message.
                    if (model.meetingModel.mediaHost == MeetingModel.MeetingMediaHost.OTHERS ||
                            (model.meetingModel.status == MeetingModel.MeetingStatus.DONE ||
                                    model.meetingModel.status == MeetingModel.MeetingStatus.CANCELLED ||
                                    MeetingUtils.isMeetingExpired(model) ||
                                    model.meetingModel.status == MeetingModel.MeetingStatus.EXPIRED)) {
                        // With no participant list, or fewer than two enabled participants,
                        // ownerId is reset to 0 on the passed model before the leave request is
                        // raised, so no ownership is handed over.
                        if (model.participants == null) {
                            model.ownerId = 0;
                            LeaveFromConversationRequest.INSTANCE.raiseWithConversation(context, model);
                        } else {
                            if (model.getEnabledParticipantsCount() < 2) {
                                model.ownerId = 0;
                                LeaveFromConversationRequest.INSTANCE.raiseWithConversation(context, model);
                            } else {
                                // When the user owns a meeting with two or more enabled
                                // participants, ownership is handed to another participant. The
                                // stored conversation and its participants are reloaded first, so
                                // the choice uses stored data rather than the model the caller
                                // passed in.
                                if (model.isMine()) {
                                    ConversationModel existingConversationModel = ConversationDataManager.getSharedInstance().getConversationModel(model.conversationId);

                                    if (existingConversationModel != null) {
                                        List<ParticipantModel> participantModels =
                                                ParticipantDataManager.getSharedInstance().getParticipants(existingConversationModel.conversationId, false);
                                        existingConversationModel.setParticipants(participantModels);
                                    }

                                    // If the stored conversation cannot be found, participants
                                    // stays null and no leave request is raised.
                                    List<ParticipantModel> participants = existingConversationModel != null
                                            ? existingConversationModel.getEnabledParticipants() : null;

                                    if (participants != null) {

                                        ContactsUtility.sortContacts(participants);
                                        // The new owner is the first enabled participant after
                                        // ContactsUtility.sortContacts orders the list. The leave
                                        // request is raised on the stored conversation rather than
                                        // on the model passed in.
                                        existingConversationModel.ownerId = participants.get(0).getUserId();
                                        LeaveFromConversationRequest.INSTANCE.raiseWithConversation(context, existingConversationModel);
                                    }
                                } else {
                                    // A non-owner leaves without handing anything over, so ownerId
                                    // is only cleared on the passed model.
                                    model.ownerId = 0;
                                    LeaveFromConversationRequest.INSTANCE.raiseWithConversation(context, model);
                                }
                            }
                        }
                    } else {
                        DialogUtility.showInfoMessage(context, context.getString(R.string.meeting_deleteMeeting_text), true);
                    }
                }
        );
        return deleteConversationAlert;
    }

    /**
     * Keeps meetings that are SCHEDULED or STARTED and whose end time is still strictly after now.
     * For example, with now at 1000, a STARTED meeting ending at 1200 is kept and one ending at
     * 1000 is dropped. Every element must be a ConversationModel with a non-null meetingModel,
     * since each is cast and dereferenced.
     */
    public static List getUpComingMeetings(List modelList) {
        // Converted to seconds so that it compares with endTime the same way isMeetingExpired
        // does.
        final long currentTime = System.currentTimeMillis() / 1000;

        return (List) CollectionUtils.select(modelList, object -> {
            ConversationModel conversationModel = (ConversationModel) object;

            MeetingModel meetingModel = conversationModel.meetingModel;
            if (meetingModel.status == MeetingModel.MeetingStatus.SCHEDULED ||
                    meetingModel.status == MeetingModel.MeetingStatus.STARTED) {
                if (currentTime < meetingModel.endTime) {
                    return true;
                }
            }

            return false;
        });
    }

    /**
     * Keeps DONE, CANCELLED and EXPIRED meetings, plus scheduled ones past their end. Together the
     * two filters do not cover every case: a STARTED meeting whose end time has passed, or a
     * SCHEDULED one at exactly its end second, lands in neither list.
     */
    public static List getDoneMeetings(List conversationModelList) {
        return (List) CollectionUtils.select(conversationModelList, object -> {
            ConversationModel conversationModel = (ConversationModel) object;

            return conversationModel.meetingModel.status == MeetingModel.MeetingStatus.DONE ||
                    conversationModel.meetingModel.status == MeetingModel.MeetingStatus.CANCELLED ||
                    MeetingUtils.isMeetingExpired(conversationModel) ||
                    conversationModel.meetingModel.status == MeetingModel.MeetingStatus.EXPIRED;
        });
    }

    /**
     * Despite the local flag's name, the result is true whenever either conversation or either
     * meeting model is null. It is false only when title, description, media type, media host,
     * start, end, reminder and location all match.
     */
    public static boolean hasMeetingDetailsChanged(ConversationModel conversationModel,
                                                   ConversationModel newConversationModel) {
        boolean isOrganizerEditMeeting = true;

        if (conversationModel != null && conversationModel.meetingModel != null &&
                newConversationModel != null && newConversationModel.meetingModel != null) {

            MeetingModel existingMeetingModel = conversationModel.meetingModel;
            MeetingModel newMeetingModel = newConversationModel.meetingModel;

            NetsfereLog.d("MeetingUtils", "conversationModel." + conversationModel.meetingModel, false);
            NetsfereLog.d("MeetingUtils", "newConversationModel." + newConversationModel.meetingModel, false);

            {
                // Description rule: both null counts as unchanged, and an old null with a new
                // value counts as changed. An old value is compared with equals, so a new null
                // also counts as changed.
                if (conversationModel.conversationTitle.equals(newConversationModel.conversationTitle) &&
                        (conversationModel.containerDesc == null ||
                                conversationModel.containerDesc.equals(newConversationModel.containerDesc)) &&
                        (!(conversationModel.containerDesc == null && newConversationModel.containerDesc != null)) &&

                        (existingMeetingModel.mediaType == newMeetingModel.mediaType) &&
                        (existingMeetingModel.mediaHost == newMeetingModel.mediaHost) &&
                        (existingMeetingModel.startTime == newMeetingModel.startTime) &&

                        (existingMeetingModel.endTime == newMeetingModel.endTime) &&
                        (existingMeetingModel.reminder == newMeetingModel.reminder &&
                                existingMeetingModel.location.equals(newMeetingModel.location))) {

                    isOrganizerEditMeeting = false;
                }
            }
        }

        return isOrganizerEditMeeting;
    }

    /**
     * Shows the RSVP icon for accept, reject or tentative. For any other status it hides the view
     * with GONE, so the view takes no space.
     */
    public static void setMeetingRsvpStatus(Context context, ImageView imageView, int rsvpStatus) {
        int drawable = getRsvpStatusDrawableRes(rsvpStatus);
        if (drawable != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(ContextCompat.getDrawable(context, drawable));
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets only the right-hand compound drawable. A resource id of 0, which comes from showIcon
     * being false or from an unmapped status, clears it; the left, top and bottom drawables are
     * always left empty.
     */
    public static void setMeetingRsvpStatus(TextView textView, int rsvpStatus, boolean showIcon) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, showIcon ?
                getRsvpStatusDrawableRes(rsvpStatus) : 0, 0);
    }

    /**
     * rsvpStatus must be the ordinal of a MeetingRsvpStatus constant, since it is compared with
     * ordinal(). Any value not matching the three mapped constants returns 0, which both callers
     * treat as no icon.
     */
    private static int getRsvpStatusDrawableRes(int rsvpStatus) {
        if (rsvpStatus == MeetingModel.MeetingRsvpStatus.ACCEPT.ordinal()) {
            return R.drawable.ic_check_circle_16dp;
        } else if (rsvpStatus == MeetingModel.MeetingRsvpStatus.REJECT.ordinal()) {
            return R.drawable.ic_close_circle_16dp;
        } else if (rsvpStatus == MeetingModel.MeetingRsvpStatus.TENTATIVE.ordinal()) {
            return R.drawable.ic_alert_circle_16dp;
        }

        return 0;
    }
}
