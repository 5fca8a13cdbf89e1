/*
 * Models one chat message: it builds the message from a positional server change-log array or from
 * local input while composing, classifies it by integer messageType codes, and renders it as text
 * for conversation lists. Parsing fills ids, text, encryption IV, attachment and location data,
 * then derives read status from the conversation's last-read id in ConversationDataManager.
 * getConversationListMessage branches on deletion state and type, and hands off to helpers for
 * locations, placeholders (JSON holding a textId or a description), polls and encrypted text.
 * Copies are made through clone and Parcel, and writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.fenvidor.netsfere.model;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.manager.MediaManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.Debuggable;
import com.fenvidor.netsfere.utility.FileUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.TimeUtility;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageModel implements Parcelable, Cloneable, Debuggable {

  /**
   * Builds one MessageModel per entry. When offline is true the array is read from last to first,
   * so the list comes out reversed: for length 3, inx 0 reads index 2, 1 reads 1 and 2 reads 0. An
   * empty array returns null, not an empty list, because the list is only created inside the loop.
   */
  public static ArrayList listFromChangeLogData(JSONArray messages, boolean offline) {

    int length = messages.length();
    ArrayList messageList = null;

    for (int inx = 0; inx < length; inx++) {

      JSONArray messageJson;

      if (offline) {
        messageJson = JSONUtility.getJSONArrayFromJSONArray(messages, length - 1 - inx);
      } else {
        messageJson = JSONUtility.getJSONArrayFromJSONArray(messages, inx);
      }

      MessageModel message = MessageModel.fromChangeLogData(messageJson);

      if (messageList == null) {
        messageList = new ArrayList();
      }

      messageList.add(message);
    }

    return messageList;
  }

  /**
   * Decodes a message from fixed array positions. Indexes 0 to 5 hold the id, conversation,
   * timestamp string, sender, type and text. Index 12 holds the forwarded-from string, and the
   * later indexes hold the IV, attachment, quote, sender id, location, priority and update data.
   */
  public static MessageModel fromChangeLogData(JSONArray message) {

    MessageModel messageModel = new MessageModel();

    messageModel.messageId = JSONUtility.getIntFromJSONArray(message, 0);
    messageModel.conversationId = JSONUtility.getIntFromJSONArray(message, 1);
    messageModel.messageCreationTimestamp = JSONUtility.getLongFromStringInJSONArray(message, 2, 0);
    messageModel.userId = JSONUtility.getIntFromJSONArray(message, 3);
    messageModel.messageType = JSONUtility.getIntFromJSONArray(message, 4);
    messageModel.messageText = JSONUtility.getStringFromJSONArray(message, 5);
    String forwardedFromString = JSONUtility.getStringFromJSONArray(message, 12);
    messageModel.forwardedFrom = ForwardedFromModel.Companion.create(forwardedFromString);

    // Types 5 and 3 are neither attachment types (7, 4), so the two branches never both run. Only
    // the encrypted attachment type 4 also reads an IV from index 6.
    if (messageModel.messageType == 5 ||
        messageModel.messageType == 3) {
      messageModel.messageIv = JSONUtility.getStringFromJSONArray(message, 6);
    }
    else if (messageModel.isAttachment()) {

      if (messageModel.messageType == 4) {
        messageModel.messageIv = JSONUtility.getStringFromJSONArray(message, 6);
      }

      messageModel.attachmentId = JSONUtility.getStringFromJSONArray(message, 7);
      String attachmentMetadataString = JSONUtility.getStringFromJSONArray(message, 8);
      messageModel.attachmentMetadata = AttachmentMetaDataModel.fromJsonString(attachmentMetadataString);
    }

    // Index 11 holds the location. For the encrypted location type 3 the raw string is kept
    // unparsed in encryptedLocationData, and for type 8 it is parsed into locationData. A null
    // string leaves both unset.
    if (messageModel.isLocation()) {
      String locationString = JSONUtility.getStringFromJSONArray(message, 11);
      if (locationString != null) {
        if (messageModel.messageType == 3) {
          messageModel.encryptedLocationData = locationString;
        }
        else {
          messageModel.locationData = LocationDataModel.create(locationString);
        }
      }
    }

    messageModel.quotedMsgId = JSONUtility.getLongFromStringInJSONArray(message, 9, 0);
    // The fallback argument is the sendersMsgId already set by the constructor, which is the local
    // creation time in milliseconds.
    messageModel.sendersMsgId = JSONUtility.getLongFromStringInJSONArray(message, 10, messageModel.sendersMsgId);
    // Status starts as 1 ("sent") and becomes 2 ("read") when this id is at or below the
    // conversation's lastReadMessageIdByOthers. With lastRead 120, id 118 gives 2 and id 121 stays
    // 1. If the conversation is not loaded, the status stays 1.
    messageModel.messageStatus = 1;

    ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(messageModel.conversationId);

    if (conversationModel != null) {
      if (messageModel.messageId <= conversationModel.lastReadMessageIdByOthers) {
        messageModel.messageStatus = 2;
      }
    }

    messageModel.priority = JSONUtility.getIntFromJSONArray(message, 13);

    // Only the exact string "deleted" maps to updateState 1. Null or any other value gives 0.
    String updateState = JSONUtility.getStringFromJSONArray(message, 14);
    messageModel.updateState = (updateState != null && updateState.equals("deleted")) ?
        1 : 0;

    messageModel.updateTime = JSONUtility.getLongFromStringInJSONArray(message, 15, 0);

    return messageModel;
  }

  /**
   * Creates a pending text message from the current user.
   */
  public MessageModel() {

    // The new message is attributed to the user id stored in shared preferences, which is the same
    // id isMine compares against.
    this.userId = SharedPreferenceManager.getSharedInstance().getUserID();
    this.messageStatus = 0;
    this.updateState = 0;

    // localMessageId is the current time in milliseconds. The creation timestamp is that value in
    // whole seconds through integer division, so 5,678 ms gives 5.
    localMessageId = TimeUtility.getCurrentTimeInMilliSeconds();
    messageCreationTimestamp = localMessageId / 1000;
    // -1 means the message has no position in a list yet, and toString omits the index while it is
    // negative.
    messageIndexInList = -1;
    messageType = 6;

    sendersMsgId = localMessageId;
    quotedMsgId = 0;

    isSequesteredMsg = false;

    forwardedFrom = null;
    // Composed messages start with an empty metadata object rather than null.
    attachmentMetadata = new AttachmentMetaDataModel();
  }

  /**
   * Uses the time-based local id as messageId as well, so a composed message has a nonzero id
   * before any change-log data replaces it.
   */
  public MessageModel(ConversationModel conversationModel, String messageText) {
    this();
    conversationId = conversationModel.conversationId;
    messageId = localMessageId;

    this.messageText = messageText;

    // A conversation key switches the type to encrypted text 5. messageText still holds plain text
    // here, and setEncryptedText later moves it aside.
    if (conversationModel.conversationKey != null) {
      messageType = 5;
    }

    isSequesteredMsg = conversationModel.isSequesteredConversation;

    locationData = null;
  }

  public MessageModel(ConversationModel conversationModel, String messageText, ForwardedFromModel forwardedFrom) {
    this(conversationModel, messageText);
    this.forwardedFrom = forwardedFrom;
  }

  /**
   * Always uses type 7. attachmentId has not been assigned at this point, so the metadata receives
   * the field's default value.
   */
  static public MessageModel getAttachmentMessageModel (ConversationModel conversationModel, String filePath, String mimeType, String messageText) {

    MessageModel messageModel = new MessageModel(conversationModel, messageText);

    messageModel.messageType = 7;
    messageModel.priority = 0;
    messageModel.attachmentMetadata = new AttachmentMetaDataModel(messageModel.attachmentId, new File(filePath), mimeType, false);

    return messageModel;
  }

  /**
   * The map name built from the coordinates becomes messageText, and getLocationDescription later
   * parses the coordinates back out of it. The type is encrypted location 3 when the conversation
   * has a key and plain location 8 otherwise.
   */
  static public MessageModel getLocationMessageModel (ConversationModel conversationModel, double latitude, double longitude, LocationDataModel locationData) {

    String messageText = AttachmentUtility.getLocationMapName(latitude, longitude);
    MessageModel messageModel = new MessageModel(conversationModel, messageText);

    messageModel.messageType = conversationModel.conversationKey != null ?
        3 :
        8;
    messageModel.locationData = locationData;

    return messageModel;
  }

  public boolean isAttachmentAudio() {
    return isAttachment() && MediaManager.isAudioMime(attachmentMetadata.getMimeType());
  }

  /**
   * Detection rests on the metadata subtype alone and does not check messageType.
   */
  public boolean isAttachmentVoiceMessage() {
    return ((attachmentMetadata != null) && "voiceMessage".equals(attachmentMetadata.getSubtype()));
  }

  public boolean isAiTicketResponse() {
    return messageType == 13;
  }

  public boolean isAttachmentOrLocation() {
    return isAttachment() || isLocation();
  }

  public boolean isAttachment() {
    return messageType == 7 ||
        messageType == 4;
  }

  public boolean isLocation() {
    return messageType == 8 ||
        messageType == 3;
  }

  /**
   * True when the sender id equals the id of the user stored in shared preferences.
   */
  public boolean isMine() {
    return userId == SharedPreferenceManager.getSharedInstance().getUserID();
  }

  /**
   * This getter and the next two return an empty string instead of null when their object is
   * absent.
   */
  public String getMessageMetadata() {
    return attachmentMetadata == null ? "" : attachmentMetadata.getMessageMetadata();
  }

  public String getAttachmentMetadataString() {
    return attachmentMetadata == null ? "" : attachmentMetadata.toJsonString();
  }

  public String getForwardedFromString() {
    return forwardedFrom == null ? "" : forwardedFrom.getForwardedFromString();
  }

  /**
   * Without locationData, the result is a bold location placeholder, followed by ": " and degrees
   * when coordinates can be parsed from messageText. With locationData, the result is its own
   * description, and coordinates are appended only when it has no formatted address. That
   * concatenation yields a plain String, so any spans in the description are not carried over.
   */
  public CharSequence getLocationDescription(Resources resources, boolean isListAdapter) {

    CharSequence locationDescription;

    if (locationData == null) {
      StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
      SpannableStringBuilder builder = new SpannableStringBuilder(resources.getString(R.string.messagePlaceholder_location_text));
      builder.setSpan(styleSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      double[] latitudeLongitude = AttachmentUtility.getLatitudeLongitude(messageText);

      if (latitudeLongitude != null) {
        builder.append(": ").append(FormattingUtility.latitudeLongitudeToDegrees(latitudeLongitude[0], latitudeLongitude[1]));
      }

      return builder;
    }
    else {
      boolean hasFormattedAddress = !TextUtils.isEmpty(locationData.getFormattedAddress());
      locationDescription = locationData.getLocationDescription(resources, isListAdapter);

      if (!hasFormattedAddress) {

        double[] latitudeLongitude = AttachmentUtility.getLatitudeLongitude(messageText);

        if (latitudeLongitude != null) {
          locationDescription = locationDescription + ": " + FormattingUtility.latitudeLongitudeToDegrees(latitudeLongitude[0], latitudeLongitude[1]);
        }
      }
    }

    return locationDescription;
  }

  public String getLocationDataString() {
    return locationData == null ? "" : locationData.getLocationDataString();
  }

  /**
   * The order of checks decides what is shown. Deleted messages come first, so their content never
   * appears. Location, attachment, placeholder and poll types come next, then undecrypted
   * encrypted text, and then plain display text. singleLine is passed to the location description
   * as its isListAdapter flag.
   */
  public SpannableStringBuilder getConversationListMessage(Resources resources, boolean showSender, boolean singleLine) {

    SpannableStringBuilder messageText = new SpannableStringBuilder("");

    // A deleted message is replaced by an italic notice that differs depending on whether the
    // current user sent it.
    if (updateState == 1) {

      if (isMine()) {
        messageText.append(resources.getString(R.string.messagePlaceholder_deletedByYou_text));
      }
      else {
        messageText.append(resources.getString(R.string.messagePlaceholder_deleted_text));
      }

      StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
      messageText.setSpan(styleSpan, 0, messageText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      return messageText;
    }

    if (isLocation()) {
      return messageText.append(getLocationDescription(resources, singleLine));
    }

    if (messageType == 4) {

      if (isAttachmentVoiceMessage()) {
        messageText.append(AttachmentUtility.getVoiceMessageDisplayName(resources, this));
        String iconSpace = "  "; //The last space is replaced by the waveform icon.
        messageText.append(iconSpace);
        // The span covers [length - 1, length), which is exactly the final space appended above.
        ImageSpan imageSpan = new ImageSpan(AppDelegate.getAppContext(), R.drawable.ic_waveform_text, ImageSpan.ALIGN_BASELINE);
        messageText.setSpan(imageSpan, (messageText.length() - 1), messageText.length(), 0);
        return messageText;
      }

      // An encrypted attachment that is not a voice message shows only its metadata text.
      return messageText.append(getMessageMetadata());
    }

    // A plain attachment with a caption shows the caption, shortened to 50 characters in
    // single-line mode. A separator follows (" | " in single-line mode, a newline otherwise), and
    // then the shortened file name. Without a caption it shows the voice-message name or the
    // metadata text.
    if (messageType == 7) {

      if (!TextUtils.isEmpty(this.messageText)) {
        if (singleLine) {
          messageText.append(FormattingUtility.ellipsize(this.messageText, 50, 0));
        }
        else {
          messageText.append(this.messageText);
        }

        if (attachmentMetadata != null) {

          String attachmentFileName;

          if (singleLine) {
            messageText.append(" | ");
            attachmentFileName = attachmentMetadata.getFileName();
          }
          else {
            messageText.append('\n');
            attachmentFileName = attachmentMetadata.getFileName();
          }

          // Names over 30 characters are shortened. A 40-character name ending in ".pdf" keeps its
          // first 23 - 4 = 19 characters, then "..", then ".pdf", for 25 characters in all. A name
          // without an extension is ellipsized to 30 instead. Math.max keeps the prefix length at
          // zero when the extension is longer than 23.
          if (attachmentFileName.length() > 30) {

            String fileExtensionWithDot = FileUtility.getExtensionUsingDotCharacter(attachmentFileName);

            if (TextUtils.isEmpty(fileExtensionWithDot)) {
              attachmentFileName = FormattingUtility.ellipsize(attachmentFileName, 30, 0);
            }
            else {
              attachmentFileName =
                  attachmentFileName.substring(0, Math.max(0, 23 - fileExtensionWithDot.length())) + ".." + fileExtensionWithDot;
            }
          }

          messageText.append(attachmentFileName);
        }
      }
      else {

        if (isAttachmentVoiceMessage()) {
          messageText.append(AttachmentUtility.getVoiceMessageDisplayName(resources, this));
        }
        else {
          messageText.append(getMessageMetadata());
        }
      }

      return messageText;
    }

    if (isPlaceHolder()) {
      return getPlaceholderMessageText(showSender);
    }

    if (isPoll()) {
      return messageText.append(getShortPollText(resources, showSender));
    }

    // Encrypted text that has an IV but no decrypted text shows a placeholder instead of
    // ciphertext.
    if (messageType == 5 && !TextUtils.isEmpty(messageIv) && TextUtils.isEmpty(decryptedMessageText)) {
      return messageText.append(resources.getString(R.string.messagePlaceholder_encrypted_text));
    }

    String text = getMessageDisplayText();

    // Messages with sender id 0 have their tags removed by the non-greedy pattern, so "<b>Hi</b>"
    // becomes "Hi". Because "." does not match a line break, a tag that spans lines is kept.
    if (userId == 0) {

      //Html stripping
      String pattern = "<.*?>";
      text = text.replaceAll(pattern, "");
    }

    return messageText.append(text);
  }

  /**
   * Parses messageText as JSON, then resolves the id from "textId" or from the description.
   */
  public int getPlaceholderTextId() {
    return getPlaceholderTextId(JSONUtility.getJSONObjectFromString(messageText));
  }

  /**
   * The sender name comes from the JSON "subject" and is used only when showSender is true. Names
   * over 40 characters are cut to 39 characters plus an ellipsis, giving 40. The resource-based
   * text is tried first, and the description-based text is the fallback when it returns null.
   */
  public SpannableStringBuilder getPlaceholderMessageText(boolean showSender) {

    JSONObject messageJson = JSONUtility.getJSONObjectFromString(messageText);
    String userName = showSender ? JSONUtility.getStringFromJSONObject(messageJson, "subject", "") : "";

    if (userName.length() > 40) {
      StringBuilder stringBuilder = new StringBuilder(userName);
      stringBuilder.setLength(39);
      stringBuilder.append('\u2026');
      userName = stringBuilder.toString();
    }

    String text = getPlaceholderTextFromTextId(messageJson, userName);

    if (text != null) {

      StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

      SpannableStringBuilder ssBuilder;

      if (!showSender) {
        // userName is empty in this branch, so the formatted text is trimmed of leading and
        // trailing whitespace.
        ssBuilder = new SpannableStringBuilder(text.trim());
      }
      else {
        // The bold span starts after the two-character bullet, at the name's position in the text.
        // For "Ann joined" it covers 2 to 5.
        ssBuilder = new SpannableStringBuilder("\u2022 ");

        int start = ssBuilder.length() + text.indexOf(userName);
        int end = start + userName.length();
        ssBuilder.append(text);
        ssBuilder.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      return ssBuilder;
    }

    return getPlaceholderTextFromDescription(messageJson, userName, showSender);
  }

  private String getPlaceholderTextFromTextId(JSONObject messageJson, String userName) {

    // Returns null, which sends the caller to the description fallback, when the id cannot be
    // resolved or has no string resource.
    final int placeholderTextId = getPlaceholderTextId(messageJson);

    if (placeholderTextId == -1) {
      return null;
    }

    int stringId = getPlaceholderStringRes(placeholderTextId);

    if (stringId == -1) { //Unknown textId. So return
      return null;
    }

    // Transfer placeholders carry extra format arguments
    if (placeholderTextId == 7) {
      // Transfer text (id 7) is formatted with the name, then each extra argument with null
      // replaced by "", then the time. For ["A","B"] the arguments are name, "A", "B", time. If
      // the array is missing, the method returns null.
      JSONArray extraFormatArgs = JSONUtility.getJSONArrayFromJSONObject(messageJson, "extraFormatArgs");

      if (extraFormatArgs == null) {
        return null;
      }

      ArrayList<Object> formatArguments = new ArrayList();
      formatArguments.add(userName);

      for (int i = 0; i < extraFormatArgs.length(); i++) {
        String argument = JSONUtility.getStringFromJSONArray(extraFormatArgs, i);
        if (argument == null) {
          argument = "";
        }
        formatArguments.add(argument);
      }

      // The time string is appended after the extra arguments and the list is spread into varargs.
      formatArguments.add(TimeUtility.getFormattedTimeTimeStamp(AppDelegate.getAppContext(), messageCreationTimestamp));
      return AppDelegate.getAppContext().getResources().getString(stringId, formatArguments.toArray());
    }
    else {
      // All other placeholder strings take exactly two arguments: the name and the formatted
      // creation time.
      return AppDelegate.getAppContext().getResources().getString(stringId, userName, TimeUtility.getFormattedTimeTimeStamp(AppDelegate.getAppContext(), messageCreationTimestamp));
    }
  }

  /**
   * Splits the description on the literal marker "$_subject_", with "$" escaped for the regex. For
   * "$_subject_ joined" the parts are "" and " joined", and with the sender shown the result is
   * the bullet, "", the bold name, then " joined". Without the sender, only the trimmed text after
   * the marker is kept. A description without the marker then yields an empty result.
   */
  private SpannableStringBuilder getPlaceholderTextFromDescription(JSONObject messageJson, String userName, boolean showSender) {

    String descriptionFormat = JSONUtility.getStringFromJSONObject(messageJson, "description");
    String[] descriptionParts = descriptionFormat.split("\\$_subject_");
    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

    SpannableStringBuilder ssBuilder;

    if (!showSender) {
      ssBuilder = new SpannableStringBuilder("");
    }
    else {
      ssBuilder = new SpannableStringBuilder("\u2022 ");
      ssBuilder.append(descriptionParts[0]);

      int start = ssBuilder.length();
      ssBuilder.append(userName);
      ssBuilder.setSpan(styleSpan, start, ssBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    if (descriptionParts.length >= 2) {

      if (!showSender) {
        ssBuilder.append(descriptionParts[1].trim());
      }
      else {
        ssBuilder.append(descriptionParts[1]);
      }
    }

    return ssBuilder;
  }

  private int getPlaceholderTextId(JSONObject messageJson) {

    // A missing textId (-1) and 0 both fall back to matching the description text.
    int textId = JSONUtility.getIntFromJSONObject(messageJson, "textId", -1);

    if (textId == -1 || textId == 0) {
      String description = JSONUtility.getStringFromJSONObject(messageJson, "description");
      textId = getPlaceholderIdFromDescription(description);
    }

    return textId;
  }

  /**
   * Order matters: each "people ..." bulk phrase is checked before the single phrase it contains.
   * For example, "people joined this conversation" also contains "joined this conversation" and
   * would otherwise map to 1 instead of 16. Returns -1 when nothing matches. Ids 20 and 21 can
   * only come from textId.
   */
  private int getPlaceholderIdFromDescription(String description) {
    if (description.contains("people joined this conversation")) {
      return 16;
    }
    if (description.contains("people left this conversation")) {
      return 17;
    }
    if (description.contains("people have been disabled")) {
      return 18;
    }
    if (description.contains("people invited to this conversation")) {
      return 19;
    }
    if (description.contains("joined this conversation")) {
      return 1;
    }
    if (description.contains("left this conversation")) {
      return 2;
    }
    if (description.contains("is the new owner")) {
      return 3;
    }
    if (description.contains("started a NetSfere Live broadcast")) {
      return 4;
    }
    if (description.contains("ended the NetSfere Live broadcast")) {
      return 5;
    }
    if (description.contains("NetSfere Live broadcast ended")) {
      return 6;
    }
    if (description.contains("has transferred from")) {
      return 7;
    }
    if (description.contains("invited to this conversation")) {
      return 8;
    }
    if (description.contains("has been disabled")) {
      return 9;
    }
    if (description.contains("has started a poll")) {
      return 10;
    }
    if (description.contains("has cancelled a poll")) {
      return 11;
    }
    if (description.contains("has created the meeting")) {
      return 12;
    }
    if (description.contains("has updated the meeting")) {
      return 13;
    }
    if (description.contains("has started a group call")) {
      return 14;
    }
    if (description.contains("has ended a group call")) {
      return 15;
    }
    return -1;
  }

  /**
   * An unparseable poll yields an error string. Otherwise the question is shown, with the sender's
   * display name when showSender is true, and a line for the top answer is appended when there is
   * one.
   */
  private String getShortPollText(Resources resources, boolean showSender) {

    PollModel pollModel = PollModel.fromJsonString(messageText);

    if (pollModel == null) {
      return resources.getString(R.string.poll_conversationListError_text);
    }

    String text = "";

    if (!showSender) {
      text += resources.getString(R.string.poll_digest_text, pollModel.getQuestion());
    }
    else {
      text += resources.getString(R.string.poll_conversationList_text, ContactsUtility.getContactDisplayName(userId), pollModel.getQuestion());
    }

    String answerWithMostVotes = pollModel.getAnswerTextWithMostVotes();

    if (answerWithMostVotes != null) {
      text += resources.getString(R.string.poll_conversationListWinningAnswer_text, answerWithMostVotes);
    }

    return text;
  }

  /**
   * Types 14 and above show an unknown-type notice. Otherwise decrypted text is preferred over raw
   * text, both are trimmed, and a null messageText gives "".
   */
  public String getMessageDisplayText() {
    if (isUnknownMessageType() && !isAiTicketResponse()) {
      return AppDelegate.getAppContext().getResources().getString(R.string.messagePlaceholder_unknownMessageType_text);
    }
    else if (!TextUtils.isEmpty(decryptedMessageText)) {
      return decryptedMessageText.trim();
    }
    else {
      return messageText == null ? "" : messageText.trim();
    }
  }

  /**
   * Decrypted means both an IV and non-empty decrypted text are present.
   */
  public boolean isMessageDecrypted() {
    return !TextUtils.isEmpty(messageIv) && !TextUtils.isEmpty(decryptedMessageText);
  }

  public boolean isPlaceHolder() {
    return messageType == 9;
  }

  public boolean isPoll() {
    return messageType == 10;
  }

  public boolean isTextMessage() {
    return messageType == 6 ||
        messageType == 13 ||
        messageType == 5 ||
        messageType == 11;
  }

  public boolean isUnknownMessageType() {
    return messageType >= 14;
  }

  public void setDecryptedText(String decryptedText) {
    this.decryptedMessageText = decryptedText;
  }

  /**
   * The plain text must be moved into decryptedMessageText before messageText is overwritten with
   * ciphertext. Swapping these two steps would lose the plain text.
   */
  public void setEncryptedText(String encryptedText, String iv) {
    messageIv = iv;
    decryptedMessageText = messageText;
    messageText = encryptedText;
  }

  public long messageId;

  /**
   * The sender's id for the message. Defaults to the local creation time.
   */
  public long sendersMsgId;

  /**
   * Creation time in milliseconds, used as the initial messageId and sendersMsgId of composed
   * messages.
   */
  public long localMessageId;
  public long conversationId;

  public boolean isSequesteredMsg;
  /**
   * Stored in seconds, since the constructor divides the millisecond time by 1000.
   */
  public long messageCreationTimestamp;
  public long userId; //Sender's user id
  public long quotedMsgId; //messageId of the quoted message. Quoted message is the message which a quoting message is referring to

  /**
   * The index of the message in the conversation order
   */
  public int messageIndexInList;
  /**
   * Codes are named in getMessageTypeString. Types 7 and 4 are attachments, 8 and 3 are locations,
   * 9 is a placeholder, 10 is a poll, and 14 and above are unknown.
   */
  public int messageType;

  public String messageText;
  private String decryptedMessageText;

  public long thumbnailId;

  public LocationDataModel locationData;

  public long downloadId;

  public AttachmentMetaDataModel attachmentMetadata;
  public String attachmentFileName;

  /**
   * Codes are named in getMessageStatusString, for example 0 pending, 1 sent and 2 read.
   */
  public int messageStatus;
  public int downloadProgress;

  public boolean sendChatForMap;

  public String attachmentId;
  public String attachmentType;

  /**
   * Message initialization vector. Used for encryption and decryption of the message text.
   */
  public String messageIv;

  public String encryptedLocationData;

  /**
   * The id with which the message has been uploaded to server
   */
  public String uploadId;
  /**
   * The offset/chunk till which the messages's data has been uploaded to server
   */
  public long chunkOffset;

  /**
   * The priority of the message
   */
  public int priority;

  /**
   * 0 is the default and 1 means deleted. This controls the deletion notice and the debug strings.
   */
  public int updateState;
  public ForwardedFromModel forwardedFrom;

  public long updateTime;

  @Override
  public Object clone() throws CloneNotSupportedException {

    // super.clone copies fields by reference. Attachment and location data are replaced with their
    // own copies so edits to the clone do not reach the original, while forwardedFrom stays
    // shared.
    MessageModel messageModelClone = (MessageModel) super.clone();

    if (messageModelClone.attachmentMetadata != null) {
      messageModelClone.attachmentMetadata = AttachmentMetaDataModel.deepClone(attachmentMetadata);
    }

    if (messageModelClone.locationData != null) {
      messageModelClone.locationData = (LocationDataModel) messageModelClone.locationData.clone();
    }

    return messageModelClone;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them. A field added to one method must
   * go at the same position in the other, or every later value is misread. Booleans travel as
   * bytes, with nonzero meaning true.
   */
  protected MessageModel(Parcel in) {
    messageId = in.readLong();
    localMessageId = in.readLong();
    conversationId = in.readLong();
    messageCreationTimestamp = in.readLong();
    userId = in.readLong();
    messageIndexInList = in.readInt();
    messageType = in.readInt();
    messageText = in.readString();
    decryptedMessageText = in.readString();
    attachmentId = in.readString();
    thumbnailId = in.readLong();
    downloadId = in.readLong();
    attachmentMetadata = in.readParcelable(AttachmentMetaDataModel.class.getClassLoader());
    attachmentFileName = in.readString();
    messageStatus = in.readInt();
    downloadProgress = in.readInt();
    sendChatForMap = in.readByte() != 0;
    attachmentType = in.readString();
    messageIv = in.readString();
    uploadId = in.readString();
    chunkOffset = in.readLong();
    quotedMsgId = in.readLong();
    sendersMsgId = in.readLong();
    isSequesteredMsg = in.readByte() != 0;
    locationData = in.readParcelable(LocationDataModel.class.getClassLoader());
    forwardedFrom = in.readParcelable(ForwardedFromModel.class.getClassLoader());
    encryptedLocationData = in.readString();
    priority = in.readInt();
    updateState = in.readInt();
    updateTime = in.readLong();
  }

  /**
   * 0 signals that no file descriptors are written into the parcel.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(messageId);
    dest.writeLong(localMessageId);
    dest.writeLong(conversationId);
    dest.writeLong(messageCreationTimestamp);
    dest.writeLong(userId);
    dest.writeInt(messageIndexInList);
    dest.writeInt(messageType);
    dest.writeString(messageText);
    dest.writeString(decryptedMessageText);
    dest.writeString(attachmentId);
    dest.writeLong(thumbnailId);
    dest.writeLong(downloadId);
    dest.writeParcelable(attachmentMetadata, flags);
    dest.writeString(attachmentFileName);
    dest.writeInt(messageStatus);
    dest.writeInt(downloadProgress);
    dest.writeByte((byte) (sendChatForMap ? 1 : 0));
    dest.writeString(attachmentType);
    dest.writeString(messageIv);
    dest.writeString(uploadId);
    dest.writeLong(chunkOffset);
    dest.writeLong(quotedMsgId);
    dest.writeLong(sendersMsgId);
    dest.writeByte((byte) (isSequesteredMsg ? 1 : 0));
    dest.writeParcelable(locationData, flags);
    dest.writeParcelable(forwardedFrom, flags);
    dest.writeString(encryptedLocationData);
    dest.writeInt(priority);
    dest.writeInt(updateState);
    dest.writeLong(updateTime);
  }

  /**
   * Android uses CREATOR to rebuild instances, and arrays of them, from a Parcel.
   */
  @SuppressWarnings("unused")
  public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
    @Override
    public MessageModel createFromParcel(Parcel in) {
      return new MessageModel(in);
    }

    @Override
    public MessageModel[] newArray(int size) {
      return new MessageModel[size];
    }
  };

  /**
   * Optional parts appear only when set. An upload id of null or "0" counts as no upload, and a
   * download id of 0 counts as no download.
   */
  @Override
  public String toString() {

    String messageType = getMessageTypeStr();
    String messageStatus = getMessageStatusString(this.messageStatus);

    return "Message{" +
        messageType +
        ((messageIndexInList >= 0) ? ", index=" + messageIndexInList : "") +
        ", cid=" + conversationId +
        ", msgId=" + messageId +
        ", status=" + messageStatus +
        getUpdateDebugString() +
        ", userId=" + userId +
        ((isAttachment()) ? ", attMetadata=" + attachmentMetadata : "") +
        ", time=" + DebugUtility.formatTime(messageCreationTimestamp) +
        ((quotedMsgId == 0) ? "" : ", quotedMsgId=" + quotedMsgId) +
        ((forwardedFrom == null) ? "" : ", forwardedFrom=" + forwardedFrom) +
        ((locationData == null) ? "" : ", locationData=" + locationData) +
        ((encryptedLocationData == null) ? "" : ", encryptedLocationData=" + encryptedLocationData) +
        ((downloadId == 0) ? "" : ", download=(id=" + downloadId + ", progress=" + downloadProgress + ")") +
        (((uploadId == null) || uploadId.equals("0")) ? "" : ", upload=(id=" + uploadId + ", offset=" + chunkOffset + ")") +
        "}";
  }

  /**
   * Compact form showing the conversation id, message id, type and sender, plus the update state
   * when it is not 0.
   */
  @Override
  public String toShortString() {

    String messageType = getMessageTypeStr();

    return "Message{" +
        conversationId +
        ":" +
        messageId +
        "," +
        messageType +
        " from " +
        userId +
        ((updateState == 0) ? "" : ", " + getUpdateStateString()) +
        "}";
  }

  /**
   * Priority 3 adds the "critical " prefix.
   */
  private String getMessageTypeStr() {
    return (
        ((priority == 3) ? "critical " : "") +
            getMessageTypeString(this.messageType)
    );
  }

  /**
   * Unlisted codes get an empty name, so 13 renders as "(13)".
   */
  public static String getMessageTypeString(int messageType) {

    String type = "";

    switch (messageType) {
      case 6:
        type = "text";
        break;
      case 7:
        type = "attachment";
        break;
      case 8:
        type = "location";
        break;
      case 9:
        type = "placeholder";
        break;
      case 10:
        type = "poll";
        break;
      case 5:
        type = "encrypted text";
        break;
      case 4:
        type = "encrypted attachment";
        break;
      case 3:
        type = "encrypted location";
        break;
      case 11:
        type = "html";
        break;
    }

    return type + "(" + messageType + ")";
  }

  /**
   * Status names are followed by the code, so 2 renders as "read(2)".
   */
  public static String getMessageStatusString(int messageStatus) {

    String status = "";

    switch (messageStatus) {
      case 0:
        status = "pending";
        break;
      case 1:
        status = "sent";
        break;
      case 3:
        status = "failed";
        break;
      case 2:
        status = "read";
        break;
      case 4:
        status = "video compression pending";
        break;
      case 5:
        status = "video compression success";
        break;
      case 6:
        status = "delivered";
    }

    return status + "(" + messageStatus + ")";
  }

  private String getUpdateDebugString() {

    if (updateState == 0) {
      return "";
    }

    return ", " + getUpdateStateString() + " at " + DebugUtility.formatTime(updateTime);
  }

  /**
   * Maps a placeholder id to its string resource. Ids outside 1 to 21, such as 0 or 22, return -1.
   */
  private int getPlaceholderStringRes(int placeholderId) {

    switch (placeholderId) {
      case 1:
        return R.string.messagePlaceholder_join_text;
      case 2:
        return R.string.messagePlaceholder_leave_text;
      case 3:
        return R.string.messagePlaceholder_newOwner_text;
      case 7:
        return R.string.messagePlaceholder_transfer_text;
      case 8:
        return R.string.messagePlaceholder_guestInvited_text;
      case 9:
        return R.string.messagePlaceholder_disabled_text;
      case 4:
        return R.string.messagePlaceholder_netsfereLiveStart_text;
      case 5:
        return R.string.messagePlaceholder_netsfereLiveEnd_text;
      case 6:
        return R.string.messagePlaceholder_netsfereLiveEndNoUser_text;
      case 10:
        return R.string.messagePlaceholder_pollStart_text;
      case 11:
        return R.string.messagePlaceholder_pollCancel_text;
      case 12:
        return R.string.messagePlaceholder_meetingCreated_text;
      case 13:
        return R.string.messagePlaceholder_meetingUpdated_text;
      case 14:
        return R.string.messagePlaceholder_groupCallStarted_text;
      case 15:
        return R.string.messagePlaceholder_groupCallEnded_text;
      case 16:
        return R.string.messagePlaceholder_bulkJoin_text;
      case 17:
        return R.string.messagePlaceholder_bulkLeave_text;
      case 18:
        return R.string.messagePlaceholder_bulkDisabled_text;
      case 19:
        return R.string.messagePlaceholder_bulkGuestInvited_text;
      case 20:
        return R.string.messagePlaceholder_videoCallStarted_text;
      case 21:
        return R.string.messagePlaceholder_videoCallEnded_text;
    }

    return -1;
  }

  /**
   * Unknown states map to "", so the debug strings show only the separator.
   */
  private String getUpdateStateString() {

    String updateString;

    switch (updateState) {
      case 0:
        updateString = "default";
        break;

      case 1:
        updateString = "deleted";
        break;

      default:
        updateString = "";
    }
    return updateString;
  }
}
