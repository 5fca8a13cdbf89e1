/*
 * A form view for creating or editing a meeting: it inflates its own layout, finds its child
 * editors once inflation finishes, and keeps the chosen start, end and repeat-end dates in shared
 * Calendar fields. The start and end pickers report back through onDateTimeSet, which moves the
 * end time and recomputes the picker limits whenever the start changes. populateMeetingDetails
 * copies a ConversationModel into the widgets, and setMeetingDetails copies the widgets back into
 * one, converting times to epoch seconds. validate is meant to be called before saving and shows a
 * message for the first rule that fails. Every getter falls back to a default when its widget was
 * never found.
 */
package com.fenvidor.netsfere.customview;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.view.DatePickerFragment;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Listens to its own start and end DateTimePickers and to the repeat-end DatePickerFragment, and
 * tells them apart by the tag string each one was registered with.
 */
public class MeetingDetailsView extends ConstraintLayout implements
        DateTimePicker.DateTimePickerListener, DatePickerFragment.DatePickerListener {
    private EditText meetingTitleEditText;
    private EditText meetingDescriptionEditText;
    private EditText meetingLocationEditText;
    private DateTimePicker startTimePicker;
    private DateTimePicker endTimePicker;
    private SingleChoicePicker meetingTypePicker;
    private SingleChoicePicker meetingReminderPicker;
    private View existingMeetingOnlyView;
    private TextView statusTextView;
    private TextView organizerDisplayNameTextView;
    private TextView containerIdTextView;
    /**
     * Shared with startTimePicker, and also used by reference as endTimePicker.minCalendar, so
     * mutating it in place also moves the end picker's lower bound.
     */
    private Calendar meetingStartTime;
    /**
     * Replaced by a fresh clone in resetMeetingEndTime, which is why the end picker is handed the
     * calendar again after every reset.
     */
    private Calendar meetingEndTime;
    /**
     * Supplies the participant count for validate; while it is unset the count is taken as 0.
     */
    private MeetingDetailsCallbackInterface callbackInterface;
    private Spinner meetingRepeatStartSpinner;
    private Spinner meetingRepeatStartWeeklySpinner;
    private Spinner meetingRepeatStartMonthlySpinner;
    private Spinner meetingRepeatEndSpinner;
    private Spinner meetingRepeatEndCountSpinner;
    private Button meetingRepeatEndDateButton;
    /**
     * Only the day, month and year are copied into this calendar; its time of day is kept from
     * when it was created.
     */
    private Calendar meetingRepeatEndDate;
    private Context mContext;
    /**
     * Length of the meeting in minutes, recomputed from start and end; 0 means not yet known, and
     * getIntervalForNewMeeting then reports 30.
     */
    private int intervalForNewMeeting = 0;

    /**
     * Inflates the layout into this view with attachToRoot true, so the children are in place when
     * onFinishInflate looks them up by id.
     */
    public MeetingDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);

        // load the layout
        layoutInflater.inflate(R.layout.layout_meeting_details, this, true);
    }

    /**
     * Moves the calendar forward to the next multiple of roundUpTo minutes; e.g. 10:47 with 30
     * gives 47 % 30 = 17, so it adds (47 / 30 + 1) * 30 - 47 = 13 minutes and lands on 11:00,
     * while 10:30 stays unchanged. Seconds are not cleared, and roundUpTo must be positive because
     * the modulo throws ArithmeticException on 0.
     */
    public void setToNextNearestRoundupTime(Calendar calendar, int roundUpTo) {
        if (calendar == null) {
            return;
        }
        int minute = calendar.get(Calendar.MINUTE);
        if (minute % roundUpTo > 0) {
            calendar.add(Calendar.MINUTE, ((minute / roundUpTo + 1) * roundUpTo) - minute);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views can only be looked up after inflation, so initialization is triggered here
        // rather than in the constructor; the value passed, true, hides the repeat-start controls.
        initializeChildViews(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /*
     * Validates meeting details.
     * Returns true if all details are valid, false otherwise.
     */
    public boolean validate() {
        // Participant checks apply only to NETSFERE-hosted types; picking OTHER_MEETING gives host
        // OTHERS and skips them, even though getMediaType reports NETSFERE_LIVE for that choice.
        MeetingModel.MeetingMediaHost host = getMediaHost();
        if (host == MeetingModel.MeetingMediaHost.NETSFERE) {
            // With no callback installed the count stays 0, so any NETSFERE-hosted type fails the
            // checks below.
            int participantsCount = 0;
            if (callbackInterface != null) {
                participantsCount = callbackInterface.getParticipantCount();
            }

            if (getMediaType() == MeetingModel.MeetingMediaType.GROUP_HD_VOICE_CALL && participantsCount < 2) {
                DialogUtility.showInfoMessage(mContext, R.string.meeting_groupHdCallNotAllowed_toastText, true);
                return false;
            }

            if (getMediaType() == MeetingModel.MeetingMediaType.NETSFERE_LIVE && participantsCount < 2) {
                DialogUtility.showInfoMessage(mContext, R.string.meeting_netSfereLiveNotAllowed_toastText, true);
                return false;
            }

            if (getMediaType() == MeetingModel.MeetingMediaType.HD_VIDEO_CALL && participantsCount < 2) {
                DialogUtility.showInfoMessage(mContext, R.string.meeting_netSfereVideoNotAllowed_toastText, true);
                return false;
            }
        }

        // Compares against the current time, so a start that was valid when picked can fail if the
        // form stays open past it.
        Calendar now = Calendar.getInstance();
        if (meetingStartTime.before(now)) {
            DialogUtility.showInfoMessage(mContext, R.string.meeting_invalidStartTime_toastText);
            return false;
        }

        if (meetingEndTime.before(meetingStartTime)) {
            DialogUtility.showInfoMessage(mContext, R.string.meeting_endBeforeStart_toastText);
            return false;
        }

        // The 23-hour cap matches the maxCalendar that setMeetingDurationLimit gives the end
        // picker; e.g. a 09:00 start allows an end up to 08:00 the next day.
        Calendar maxEndTime = (Calendar)meetingStartTime.clone();
        maxEndTime.add(Calendar.HOUR, 23);

        if (meetingEndTime.after(maxEndTime)) {
            DialogUtility.showInfoMessage(mContext, R.string.meeting_exceedsDuration_toastText);
            return false;
        }

        return true;
    }

    /**
     * Builds every child section in a fixed order: start/end must exist before any repeat logic
     * runs, and the fragment manager is needed for the repeat-end date dialog.
     */
    private void initializeChildViews(boolean isNewMeeting) {
        FragmentManager fragmentManager; // Explicitly typecast context to activity
        try {
            // Needs an Activity context to reach the fragment manager; for any other context it
            // returns early, leaving every child field null, which the getters and setEnabled
            // guard against.
            fragmentManager = ((Activity) mContext).getFragmentManager();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return; // Nothing to do if fragment manager is not available
        }

        initMeetingTitleDescriptionViews();
        initMeetingTypeView();
        initMeetingLocationView();
        initMeetingStartEndViews();
        initMeetingReminderView();
        initMeetingStatusViews();
        initMeetingOrganizerViews();
        initMeetingRepeatViews(isNewMeeting, fragmentManager);
    }

    private void initMeetingTitleDescriptionViews() {
        meetingTitleEditText = findViewById(R.id.meeting_title);
        // Each text field hides the soft keyboard when it loses focus, passing the field's own
        // window token.
        meetingTitleEditText.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                if (!hasFocus) {
                    UIViewUtility.hideSoftKeyboard(mContext, v.getWindowToken());
                }
        });

        meetingDescriptionEditText = findViewById(R.id.meeting_description);
        meetingDescriptionEditText.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                if (!hasFocus) {
                    UIViewUtility.hideSoftKeyboard(mContext, v.getWindowToken());
                }
        });

        containerIdTextView = findViewById(R.id.container_id_textView);
    }

    private void initMeetingTypeView() {
        meetingTypePicker = findViewById(R.id.meeting_type);
        meetingTypePicker.setTitle(mContext.getString(R.string.meeting_serviceSelection_title));
        // Options are enabled or disabled from the stored permission flags before the first
        // still-enabled one is selected, so the initial choice is always one the user may pick.
        enableMeetingTypeOptions();
        meetingTypePicker.selectFirstEnabledItem();
    }

    private void initMeetingLocationView() {
        meetingLocationEditText = findViewById(R.id.meeting_location);
        meetingLocationEditText.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                if (!hasFocus) {
                    UIViewUtility.hideSoftKeyboard(mContext, v.getWindowToken());
                }
        });
    }

    private void initMeetingStartEndViews() {
        // A new form starts at the next half hour, e.g. 14:10 becomes 14:30; an existing start
        // value is kept.
        if (meetingStartTime == null) {
            meetingStartTime = Calendar.getInstance();
            setToNextNearestRoundupTime(meetingStartTime, 30);
        }

        startTimePicker = findViewById(R.id.start_time_picker);
        startTimePicker.setCalendar(meetingStartTime);
        startTimePicker.setListener(this, "meeting_start_time_picker");

        endTimePicker = findViewById(R.id.end_time_picker);
        // meetingEndTime may still be null at this point; the reset below then builds it from the
        // start time and gives it to the picker again.
        endTimePicker.setCalendar(meetingEndTime);
        endTimePicker.setListener(this, "meeting_end_time_picker");

        if (meetingEndTime == null) {
            resetMeetingEndTime();
        }

        // The limits are computed last because they are derived from the start time just chosen.
        setMeetingDurationLimit();
    }

    private void initMeetingReminderView() {
        meetingReminderPicker = findViewById(R.id.meeting_reminder);
        meetingReminderPicker.setTitle(mContext.getString(R.string.meeting_reminderSelection_title));
        // The default reminder is the entry at index 2 of the reminder picker.
        meetingReminderPicker.setSelection(2);
    }

    private void initMeetingStatusViews() {
        existingMeetingOnlyView = findViewById(R.id.meeting_existing_only_group);
        statusTextView = findViewById(R.id.meeting_status_textView);
    }

    private void initMeetingOrganizerViews() {
        organizerDisplayNameTextView = findViewById(R.id.meeting_organizer_textView);
    }

    private void initMeetingRepeatViews(boolean isNewMeeting, FragmentManager fragmentManager) {
        meetingRepeatStartSpinner = findViewById(R.id.meeting_repeat_start_spinner);
        meetingRepeatStartWeeklySpinner = findViewById(R.id.meeting_repeat_weekly_spinner);
        meetingRepeatStartMonthlySpinner = findViewById(R.id.meeting_repeat_monthly_spinner);
        meetingRepeatEndSpinner = findViewById(R.id.meeting_repeat_end_spinner);
        meetingRepeatEndCountSpinner = findViewById(R.id.meeting_repeat_end_count_spinner);
        meetingRepeatEndDateButton = findViewById(R.id.meeting_repeat_end_date_button);

        // For a new meeting only the repeat-start spinner is hidden and no listeners are attached;
        // the edit branch below wires the full repeat controls.
        if (isNewMeeting) {
            meetingRepeatStartSpinner.setVisibility(View.GONE);
        } else {
            findViewById(R.id.meeting_repeat_divider_view).setVisibility(View.VISIBLE);
            meetingRepeatStartSpinner.setVisibility(View.VISIBLE);
            meetingRepeatStartSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Maps the spinner position straight to the enum ordinal, so the spinner
                    // entries must be listed in MeetingRepeat order.
                    MeetingModel.MeetingRepeat selectedRepeatType = MeetingModel.MeetingRepeat.values()[position];
                    setUpRepeatStart(selectedRepeatType);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // DO NOTHING
                }
            });

            meetingRepeatEndDateButton.setOnClickListener((View v) -> {
                // The dialog opens on the current repeat-end date; its result arrives in
                // onDateSet, which matches the same tag string passed to show.
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.setCalendar(meetingRepeatEndDate);
                datePickerFragment.show(fragmentManager, "meeting_repeat_till_date_picker");
                datePickerFragment.setListener(this);
            });

            meetingRepeatEndSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // As with the start spinner, the position is used as a MeetingRepeatEnd
                    // ordinal.
                    MeetingModel.MeetingRepeatEnd selectedRepeatEndType = MeetingModel.MeetingRepeatEnd.values()[position];
                    setUpRepeatEnd(selectedRepeatEndType);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // DO NOTHING
                }
            });

            // Applies the current selection once, because the listeners alone would only react to
            // later changes.
            MeetingModel.MeetingRepeat meetingRepeatType = getMeetingRepeatType();

            setUpRepeatStart(meetingRepeatType);

            // With no repeat, the end spinner is hidden and the NEVER path also hides the count
            // and date controls.
            if (meetingRepeatType != MeetingModel.MeetingRepeat.NO_REPEAT) {
                setUpRepeatEnd(getMeetingRepeatEndType());
                setValuesForMeetingRepeatEndDate();
            } else {
                meetingRepeatEndSpinner.setVisibility(View.GONE);
                setUpRepeatEnd(MeetingModel.MeetingRepeatEnd.NEVER);
            }
        }
    }

    /**
     * Every repeating type shows the end spinner and re-applies the end sub-controls for whatever
     * end type is currently selected; WEEKLY and TWO_WEEKS share the weekday spinner, MONTHLY uses
     * the monthly one, and DAILY needs neither.
     */
    private void setUpRepeatStart(MeetingModel.MeetingRepeat selectedRepeatType) {
        switch (selectedRepeatType) {
            case WEEKLY:
            case TWO_WEEKS:
                meetingRepeatStartWeeklySpinner.setVisibility(View.VISIBLE);
                meetingRepeatStartMonthlySpinner.setVisibility(View.GONE);
                meetingRepeatEndSpinner.setVisibility(View.VISIBLE);
                setUpRepeatEnd(getMeetingRepeatEndType());
                break;
            case MONTHLY:
                meetingRepeatStartWeeklySpinner.setVisibility(View.GONE);
                meetingRepeatStartMonthlySpinner.setVisibility(View.VISIBLE);
                meetingRepeatEndSpinner.setVisibility(View.VISIBLE);
                setUpRepeatEnd(getMeetingRepeatEndType());
                break;
            case DAILY:
                meetingRepeatStartWeeklySpinner.setVisibility(View.GONE);
                meetingRepeatStartMonthlySpinner.setVisibility(View.GONE);
                meetingRepeatEndSpinner.setVisibility(View.VISIBLE);
                setUpRepeatEnd(getMeetingRepeatEndType());
                break;
            default: // Default meaning NO_REPEAT
                meetingRepeatStartWeeklySpinner.setVisibility(View.GONE);
                meetingRepeatStartMonthlySpinner.setVisibility(View.GONE);
                meetingRepeatEndSpinner.setVisibility(View.GONE);
                setUpRepeatEnd(MeetingModel.MeetingRepeatEnd.NEVER);
                break;
        }
    }

    /**
     * At most one of the count spinner and the date button is visible; NEVER, and any other value,
     * hides both.
     */
    private void setUpRepeatEnd(MeetingModel.MeetingRepeatEnd selectedRepeatEndType) {
        switch (selectedRepeatEndType) {
            case AFTER_N_MEETINGS:
                meetingRepeatEndCountSpinner.setVisibility(View.VISIBLE);
                meetingRepeatEndDateButton.setVisibility(View.GONE);
                break;
            case ON_A_DAY:
                meetingRepeatEndCountSpinner.setVisibility(View.GONE);
                meetingRepeatEndDateButton.setVisibility(View.VISIBLE);
                break;
            default:
                meetingRepeatEndCountSpinner.setVisibility(View.GONE);
                meetingRepeatEndDateButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Resets every option to enabled and then disables indices by flag: 0 when isNetStreamAllowed
     * is false, 1 and 2 when isNetStreamVoiceAllowed is false, only 2 when voice is allowed but
     * group voice is not, and 3 when isVideoCallAllowed is false. Does nothing until the picker
     * has been found.
     */
    public void enableMeetingTypeOptions() {
        if (meetingTypePicker == null) {
            return;
        }

        meetingTypePicker.enableAllOptions();
        if (!SharedPreferenceManager.getSharedInstance().isNetStreamAllowed()) {
            meetingTypePicker.disableItem(0);
        }

        if (!SharedPreferenceManager.getSharedInstance().isNetStreamVoiceAllowed()) {
            meetingTypePicker.disableItem(1);
            meetingTypePicker.disableItem(2);
        } else if (!SharedPreferenceManager.getSharedInstance().isNetStreamGroupVoiceAllowed()) {
            meetingTypePicker.disableItem(2);
        }

        if (!SharedPreferenceManager.getSharedInstance().isVideoCallAllowed()) {
            meetingTypePicker.disableItem(3);
        }
    }

    /**
     * Recomputed after every start change: the start may range from now to four years past the
     * current start, and the end from the start to 23 hours after it, the same cap validate
     * enforces.
     */
    private void setMeetingDurationLimit() {
        startTimePicker.minCalendar = Calendar.getInstance();

        // Allow user to select meeting dates within a max of 4 years
        Calendar maxStartCalendar = (Calendar) meetingStartTime.clone();
        maxStartCalendar.add(Calendar.YEAR, 4);

        startTimePicker.maxCalendar = maxStartCalendar;

        // Assigned by reference rather than cloned, so the end picker's minimum follows later
        // in-place edits to meetingStartTime.
        endTimePicker.minCalendar = meetingStartTime;

        Calendar maxEndCalendar = (Calendar) meetingStartTime.clone();
        maxEndCalendar.add(Calendar.HOUR, 23);
        endTimePicker.maxCalendar = maxEndCalendar;
    }

    public void populateMeetingDetails(ConversationModel conversationModel, boolean isExistingMeeting) {
        // Ignores anything that is not a meeting or has no MeetingModel, leaving the form
        // unchanged.
        if (conversationModel == null || !conversationModel.isMeeting || conversationModel.meetingModel == null) {
            return;
        }

        containerIdTextView.setVisibility(View.VISIBLE);
        String idText = mContext.getResources().getString(R.string.meeting_id_label, conversationModel.conversationId);
        containerIdTextView.setText(idText);
        meetingTitleEditText.setText(conversationModel.conversationTitle);
        // A non-owner viewing a meeting with an empty description sees the default description
        // text; an owner sees the empty field so they can fill it in.
        if (TextUtils.isEmpty(conversationModel.containerDesc) && !ChatUtils.isOwnerOfConversation(conversationModel)) {
            meetingDescriptionEditText.setText(R.string.meeting_newMeetingDefault_description);
        } else {
            meetingDescriptionEditText.setText(conversationModel.containerDesc);
        }
        meetingLocationEditText.setText(conversationModel.meetingModel.location);
        // The picker positions are assumed to match MeetingMediaType ordinals, the same mapping
        // getMediaType reads back.
        meetingTypePicker.setSelection(conversationModel.meetingModel.mediaType.ordinal());
        meetingReminderPicker.setSelection(convertReminderMinutesToIndex(conversationModel.meetingModel.reminder));

        if (meetingStartTime == null) {
            meetingStartTime = Calendar.getInstance();
        }
        // Model times are epoch seconds and Calendar takes milliseconds, hence the multiplication
        // by 1000L.
        meetingStartTime.setTimeInMillis(conversationModel.meetingModel.startTime * 1000L);
        startTimePicker.setCalendar(meetingStartTime);

        if (meetingEndTime == null) {
            meetingEndTime = Calendar.getInstance();
        }
        meetingEndTime.setTimeInMillis(conversationModel.meetingModel.endTime * 1000L);
        endTimePicker.setCalendar(meetingEndTime);
        // The interval is taken from the loaded start and end before the limits are recomputed
        // from the new start, so a later start change keeps this meeting's length.
        setIntervalForNewMeeting();
        setMeetingDurationLimit();

        // Setting the spinner positions can fire their item listeners, which rebuild the visible
        // repeat sub-controls.
        meetingRepeatStartSpinner.setSelection(conversationModel.meetingModel.repeatType.ordinal());
        if (conversationModel.meetingModel.repeatType == MeetingModel.MeetingRepeat.WEEKLY
                || conversationModel.meetingModel.repeatType == MeetingModel.MeetingRepeat.TWO_WEEKS) {
            meetingRepeatStartWeeklySpinner.setSelection(conversationModel.meetingModel.repeatDay);
        } else if (conversationModel.meetingModel.repeatType == MeetingModel.MeetingRepeat.MONTHLY) {
            meetingRepeatStartMonthlySpinner.setSelection(conversationModel.meetingModel.repeatDay);
        }
        meetingRepeatEndSpinner.setSelection(conversationModel.meetingModel.repeatEndType.ordinal());
        if (conversationModel.meetingModel.repeatEndType == MeetingModel.MeetingRepeatEnd.AFTER_N_MEETINGS) {
            // For AFTER_N_MEETINGS the stored end value is a spinner position, not a count of days
            // or a timestamp.
            meetingRepeatEndCountSpinner.setSelection((int) conversationModel.meetingModel.repeatEndValue);
        }

        if (conversationModel.meetingModel.repeatEndType == MeetingModel.MeetingRepeatEnd.ON_A_DAY) {
            if (meetingRepeatEndDate == null) {
                meetingRepeatEndDate = Calendar.getInstance();
            }
            // For ON_A_DAY the stored end value is epoch seconds, converted the same way as the
            // start and end times.
            meetingRepeatEndDate.setTimeInMillis(conversationModel.meetingModel.repeatEndValue * 1000L);
        }

       if (!isExistingMeeting) {
           existingMeetingOnlyView.setVisibility(GONE);
       } else {
           // Existing meeting, so display details
           existingMeetingOnlyView.setVisibility(View.VISIBLE);
           statusTextView.setText(conversationModel.meetingModel.getMeetingStatusText(getContext()));
           // A non-owner sees the owner's contact name, left unchanged when the owner is unknown;
           // the owner sees their own stored display name.
           if (!ChatUtils.isOwnerOfConversation(conversationModel)) {
               ContactModel contactModel = conversationModel.getOwner();
               if (contactModel != null) {
                   organizerDisplayNameTextView.setText(contactModel.getDisplayName());
               }
           } else {
               organizerDisplayNameTextView.setText(SharedPreferenceManager.getSharedInstance().getDisplayName());
           }
       }

       // Runs on every call, so the date button shows today when no repeat-end date was loaded.
       setValuesForMeetingRepeatEndDate();
    }

    /**
     * Finds the position whose minute value equals the reminder; a value not in the array falls
     * back to index 0.
     */
    private int convertReminderMinutesToIndex(int reminder) {
        int[] reminderValues = getResources().getIntArray(R.array.meeting_reminder_values);

        for (int index = 0; index < reminderValues.length; index++) {
            if (reminder == reminderValues[index]) {
                return index;
            }
        }

        return 0;
    }

    /**
     * Creates the repeat-end date if missing, then shows it on the button; copying the calendar
     * onto itself only rewrites the same date fields.
     */
    private void setValuesForMeetingRepeatEndDate() {
        if (meetingRepeatEndDate == null) {
            meetingRepeatEndDate = Calendar.getInstance();
        }
        if (meetingRepeatEndDateButton != null) {
            meetingRepeatEndDateButton.setText(getFormattedDate(meetingRepeatEndDate));
            setMeetingRepeatEndDateButton(meetingRepeatEndDate);
        }
    }

    /**
     * Copies only the date and hour/minute fields, so seconds and milliseconds of the existing
     * calendar are kept; they are zeroed only when the calendar is newly created.
     */
    private void setMeetingStartTime(Calendar calendar) {
        if (meetingStartTime == null) {
            meetingStartTime = Calendar.getInstance();
            meetingStartTime.set(Calendar.SECOND, 0);
            meetingStartTime.set(Calendar.MILLISECOND, 0);
        }
        meetingStartTime.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        meetingStartTime.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        meetingStartTime.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        meetingStartTime.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        meetingStartTime.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
    }

    /**
     * Same field copy as the start setter, followed by recomputing the meeting length so a new
     * start keeps the chosen duration.
     */
    private void setMeetingEndTime(Calendar calendar) {
        if (meetingEndTime == null) {
            meetingEndTime = Calendar.getInstance();
            meetingEndTime.set(Calendar.SECOND, 0);
            meetingEndTime.set(Calendar.MILLISECOND, 0);
        }
        meetingEndTime.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        meetingEndTime.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        meetingEndTime.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        meetingEndTime.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        meetingEndTime.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));

        setIntervalForNewMeeting();
    }

    /**
     * Copies only the date into meetingRepeatEndDate; the button text is set separately by the
     * callers.
     */
    private void setMeetingRepeatEndDateButton(Calendar calendar) {
        if (meetingRepeatEndDate == null) {
            meetingRepeatEndDate = Calendar.getInstance();
            meetingRepeatEndDate.set(Calendar.SECOND, 0);
            meetingRepeatEndDate.set(Calendar.MILLISECOND, 0);
        }
        meetingRepeatEndDate.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        meetingRepeatEndDate.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        meetingRepeatEndDate.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
    }

    private String getFormattedDate(Calendar calendar) {
        return TimeUtility.getFormattedDateOnly(getContext(), calendar.getTime());
    }

    /**
     * Reports 30 minutes while no interval has been computed, e.g. before start and end exist or
     * when they are equal.
     */
    public int getIntervalForNewMeeting() {
        if (intervalForNewMeeting == 0) {
            return 30;
        }

        return intervalForNewMeeting;
    }

    public void setIntervalForNewMeeting() {
        if (meetingStartTime == null || meetingEndTime == null) {
            return;
        }

        // Works on whole seconds; e.g. 10:00 to 11:30 gives 5400 s, hours = 5400 / 3600 = 1,
        // minutes = (5400 % 3600) / 60 + 60 = 90, so the interval is 90. Equal times give 0, which
        // the getter turns into 30.
        long seconds = getMeetingEndTime() - getMeetingStartTime();
        long hours = (seconds % 86400L) / 3600L;
        long minutes = ((seconds % 3600L) / 60L)
                + (hours * 60L);
        if (minutes == 0) {
            intervalForNewMeeting = (int) hours;
        } else {
            intervalForNewMeeting = (int) minutes;
        }
    }

    /**
     * An empty or missing title becomes the default meeting title, so the saved model always
     * carries a title.
     */
    public String getMeetingTitleEditText() {
        if (meetingTitleEditText == null) {
            return mContext.getString(R.string.meeting_newMeetingDefault_title);
        }

        String title = meetingTitleEditText.getText().toString();
        if (title.isEmpty()) {
            return mContext.getString(R.string.meeting_newMeetingDefault_title);
        } else {
            return title;
        }
    }

    public String getMeetingDescriptionEditText() {
        if (meetingDescriptionEditText == null) {
            return "";
        }

        return meetingDescriptionEditText.getText().toString();
    }

    public String getMeetingLocationEditText() {
        if (meetingLocationEditText == null) {
            return "";
        }

        return meetingLocationEditText.getText().toString();
    }

    /**
     * OTHER_MEETING is reported as NETSFERE_LIVE here; a missing picker also gives NETSFERE_LIVE.
     */
    public MeetingModel.MeetingMediaType getMediaType() {
        if (meetingTypePicker == null) {
            return MeetingModel.MeetingMediaType.NETSFERE_LIVE;
        }

        int selectedType = meetingTypePicker.getSelection();
        if (selectedType == MeetingModel.MeetingMediaType.OTHER_MEETING.ordinal()) {
            return MeetingModel.MeetingMediaType.NETSFERE_LIVE;
        } else {
            return MeetingModel.MeetingMediaType.values()[selectedType];
        }
    }

    /**
     * Unlike getMediaType, this reads the raw selection, so OTHER_MEETING yields OTHERS while the
     * three listed types yield NETSFERE.
     */
    public MeetingModel.MeetingMediaHost getMediaHost() {
        MeetingModel.MeetingMediaType type;
        if (meetingTypePicker == null) {
            type = MeetingModel.MeetingMediaType.NETSFERE_LIVE;
        } else {
            int selectedType = meetingTypePicker.getSelection();
            type = MeetingModel.MeetingMediaType.values()[selectedType];
        }

        if (type == MeetingModel.MeetingMediaType.NETSFERE_LIVE
                || type == MeetingModel.MeetingMediaType.GROUP_HD_VOICE_CALL
                || type ==  MeetingModel.MeetingMediaType.HD_VIDEO_CALL) {
            return MeetingModel.MeetingMediaHost.NETSFERE;
        }
        return MeetingModel.MeetingMediaHost.OTHERS;
    }

    public long getMeetingStartTime() {
        if (meetingStartTime != null) {
            // Zeroes seconds on the shared calendar itself, and the integer division drops the
            // milliseconds; e.g. 10:30:42.500 is returned as the epoch second of 10:30:00.
            meetingStartTime.set(Calendar.SECOND, 0); // ignore seconds
            return meetingStartTime.getTime().getTime() / 1000L;
        }

        return 0;
    }

    public long getMeetingEndTime() {
        if (meetingEndTime != null) {
            meetingEndTime.set(Calendar.SECOND, 0); // ignore seconds
            return meetingEndTime.getTime().getTime() / 1000L;
        }

        return 0;
    }

    /**
     * Turns the picker index into minutes using the same array as convertReminderMinutesToIndex;
     * an index past the end is clamped to the last entry.
     */
    public int getMeetingReminderInMinutes() {
        if (meetingReminderPicker != null) {
            int[] reminderValues = getResources().getIntArray(R.array.meeting_reminder_values);
            int selectedIndex = meetingReminderPicker.getSelection();
            if (selectedIndex >= reminderValues.length) {
                selectedIndex = reminderValues.length - 1;
            }

            return reminderValues[selectedIndex];
        } else {
            return 0;
        }
    }

    /**
     * Returns NO_REPEAT when the spinner was never found, which keeps setUpRepeatStart on its
     * hide-everything path.
     */
    public MeetingModel.MeetingRepeat getMeetingRepeatType() {
        if (meetingRepeatStartSpinner == null) {
            return MeetingModel.MeetingRepeat.NO_REPEAT;
        }

        int selectedType = meetingRepeatStartSpinner.getSelectedItemPosition();
        return MeetingModel.MeetingRepeat.values()[selectedType];
    }

    /**
     * The repeat day is a spinner position: a weekday position for WEEKLY and TWO_WEEKS, a monthly
     * position for MONTHLY, and 0 otherwise.
     */
    public int getMeetingRepeatDay() {
        MeetingModel.MeetingRepeat repeatType = getMeetingRepeatType();
        switch (repeatType) {
            case WEEKLY:
            case TWO_WEEKS:
                if (meetingRepeatStartWeeklySpinner == null) {
                    return 0;
                }
                return meetingRepeatStartWeeklySpinner.getSelectedItemPosition();
            case MONTHLY:
                if (meetingRepeatStartMonthlySpinner == null) {
                    return 0;
                }
                return meetingRepeatStartMonthlySpinner.getSelectedItemPosition();
            default:
                return 0;
        }
    }

    public MeetingModel.MeetingRepeatEnd getMeetingRepeatEndType() {
        if (meetingRepeatEndSpinner == null) {
            // With no spinner found the default end type is AFTER_N_MEETINGS, not NEVER.
            return MeetingModel.MeetingRepeatEnd.AFTER_N_MEETINGS;
        }

        int selectedType = meetingRepeatEndSpinner.getSelectedItemPosition();
        return MeetingModel.MeetingRepeatEnd.values()[selectedType];
    }

    /**
     * The value depends on the end type: the count spinner position for AFTER_N_MEETINGS, epoch
     * seconds of the repeat-end date for ON_A_DAY, and 0 for anything else or a missing widget.
     */
    public long getMeetingRepeatEndValue() {
        MeetingModel.MeetingRepeatEnd endType = getMeetingRepeatEndType();
        switch (endType) {
            case AFTER_N_MEETINGS:
                if (meetingRepeatEndCountSpinner == null) {
                    return 0;
                }
                return meetingRepeatEndCountSpinner.getSelectedItemPosition();
            case ON_A_DAY:
                if (meetingRepeatEndDate != null) {
                    meetingRepeatEndDate.set(Calendar.SECOND, 0); // ignore seconds
                    return meetingRepeatEndDate.getTime().getTime() / 1000L;
                }
                break;
        }

        return 0;
    }

    /**
     * Writes every form value into the given model and returns the same object; a null model, or
     * one without a MeetingModel, is returned unchanged.
     */
    public ConversationModel setMeetingDetails(ConversationModel conversationModel) {
        if (conversationModel != null && conversationModel.meetingModel != null) {
            // Marks the conversation as a meeting, the flag populateMeetingDetails checks before
            // it loads anything.
            conversationModel.isMeeting = true;
            conversationModel.containerDesc = getMeetingDescriptionEditText();
            conversationModel.meetingModel.location = getMeetingLocationEditText();
            conversationModel.conversationTitle = getMeetingTitleEditText();
            conversationModel.meetingModel.startTime = getMeetingStartTime();
            conversationModel.meetingModel.mediaType = getMediaType();
            conversationModel.meetingModel.mediaHost = getMediaHost();
            conversationModel.meetingModel.endTime = getMeetingEndTime();
            conversationModel.meetingModel.reminder = getMeetingReminderInMinutes();
            conversationModel.meetingModel.repeatType = getMeetingRepeatType();
            conversationModel.meetingModel.repeatDay = getMeetingRepeatDay();
            conversationModel.meetingModel.repeatEndType = getMeetingRepeatEndType();
            conversationModel.meetingModel.repeatEndValue = getMeetingRepeatEndValue();
            // Records the device's default time zone id next to the epoch-second times.
            conversationModel.meetingModel.timeZoneName = TimeZone.getDefault().getID();

            NetsfereLog.d("MeetingDetailsView", "setMeetingDetails: " + conversationModel.meetingModel, false);
        }

        return conversationModel;
    }

    @Override
    public void onDateTimeSet(View v, Calendar calendar) {
        if (v == null) {
            return;
        }

        // Assumes the view carries a tag, since toString is called on it directly.
        String tag = v.getTag().toString();
        if (tag.equals("meeting_start_time_picker")) {
            // A new start moves the end to start plus the last known length and recomputes both
            // pickers' limits, so the end can never lag behind a later start.
            setMeetingStartTime(calendar);
            resetMeetingEndTime();
            setMeetingDurationLimit();
        } else if (tag.equals("meeting_end_time_picker")) {
            // An end change only recomputes the meeting length; the limits stay tied to the start.
            setMeetingEndTime(calendar);
        } else if (tag.equals("meeting_repeat_till_date_picker")) {
            if (meetingRepeatEndDateButton != null) {
                meetingRepeatEndDateButton.setText(getFormattedDate(calendar));
                setMeetingRepeatEndDateButton(calendar);
            }
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, Calendar calendar) {
        if (datePicker == null) {
            return;
        }

        String tag = datePicker.getTag().toString();
        if (tag.equals("meeting_repeat_till_date_picker")) {
            if (meetingRepeatEndDateButton != null) {
                meetingRepeatEndDateButton.setText(getFormattedDate(calendar));
                setMeetingRepeatEndDateButton(calendar);
            }
        }
    }

    /**
     * Shows a message chosen by the picker's tag; any other tag is ignored.
     */
    @Override
    public void onInvalidDateTimeSelected(View v) {
        if (v == null) {
            return;
        }

        String tag = v.getTag().toString();
        if (tag.equals("meeting_start_time_picker")) {
            DialogUtility.showInfoMessage(mContext, R.string.meeting_invalidStartTime_toastText);
        } else if (tag.equals("meeting_end_time_picker")) {
            DialogUtility.showInfoMessage(mContext, R.string.meeting_invalidEndTime_toastText);
        }
    }

    /**
     * The end becomes a fresh clone of the start plus the interval, e.g. 10:00 with the default 30
     * gives 10:30, and copying it onto itself recomputes the interval from the new pair.
     */
    private void resetMeetingEndTime() {
        // End time starts from a copy of the start time
        meetingEndTime = (Calendar)meetingStartTime.clone();
        meetingEndTime.add(Calendar.MINUTE, getIntervalForNewMeeting());
        setMeetingEndTime(meetingEndTime);
        endTimePicker.setCalendar(meetingEndTime);
    }

    /**
     * Implemented by the host screen to supply the participant count that validate checks against.
     */
    public interface MeetingDetailsCallbackInterface {
        int getParticipantCount();
    }

    /**
     * Toggles every child that was found, and ellipsizes the text fields while disabled so long
     * text shows as truncated; enabling removes the ellipsis again.
     */
    @Override
    public void setEnabled(boolean enable) {
        if (meetingTitleEditText != null) {
            meetingTitleEditText.setEnabled(enable);
            if (!enable) {
                meetingTitleEditText.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                meetingTitleEditText.setEllipsize(null);
            }
        }

        if (meetingDescriptionEditText != null) {
            meetingDescriptionEditText.setEnabled(enable);
            if (!enable) {
                meetingDescriptionEditText.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                meetingDescriptionEditText.setEllipsize(null);
            }
        }

        if (meetingLocationEditText != null) {
            meetingLocationEditText.setEnabled(enable);
            if (!enable) {
                meetingLocationEditText.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                meetingLocationEditText.setEllipsize(null);
            }
        }

        if (meetingTypePicker != null) {
            meetingTypePicker.setEnabled(enable);
        }

        if (startTimePicker != null) {
            startTimePicker.setEnabled(enable);
        }

        if (endTimePicker != null) {
            endTimePicker.setEnabled(enable);
        }

        if (meetingReminderPicker != null) {
            meetingReminderPicker.setEnabled(enable);
        }

        if (meetingRepeatStartSpinner != null) {
            meetingRepeatStartSpinner.setEnabled(enable);
        }

        if (meetingRepeatStartWeeklySpinner != null) {
            meetingRepeatStartWeeklySpinner.setEnabled(enable);
        }

        if (meetingRepeatStartMonthlySpinner != null) {
            meetingRepeatStartMonthlySpinner.setEnabled(enable);
        }

        if (meetingRepeatEndSpinner != null) {
            meetingRepeatEndSpinner.setEnabled(enable);
        }

        if (meetingRepeatEndCountSpinner != null) {
            meetingRepeatEndCountSpinner.setEnabled(enable);
        }

        if (meetingRepeatEndDateButton != null) {
            meetingRepeatEndDateButton.setEnabled(enable);
        }
    }

    /**
     * Must be set before validate if NETSFERE-hosted types are to pass the participant-count
     * checks.
     */
    public void setCallbackInterface(MeetingDetailsCallbackInterface callbackInterface) {
        this.callbackInterface = callbackInterface;
    }
}
