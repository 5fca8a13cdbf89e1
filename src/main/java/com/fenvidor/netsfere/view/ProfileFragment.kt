package com.fenvidor.netsfere.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenvidor.netsfere.Analytics.Events.ConversationEvents
import com.fenvidor.netsfere.Analytics.GoogleAnalyticsManager
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.data.ContactAttributesDataManager
import com.fenvidor.netsfere.data.ContactsDataManager
import com.fenvidor.netsfere.data.GuestOrganizationsDataManager
import com.fenvidor.netsfere.databinding.ContactInfoHeaderLayoutBinding
import com.fenvidor.netsfere.databinding.FragmentProfileNewLayoutBinding
import com.fenvidor.netsfere.manager.MediaManager
import com.fenvidor.netsfere.manager.PresenceManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.GuestOrganizationModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.ProfileAttributeModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.UserModel
import com.fenvidor.netsfere.modules.user.AvatarCropLauncher
import com.canhub.cropper.CropImageContractOptions
import com.fenvidor.netsfere.observer.ContactInfoDataAvailable
import com.fenvidor.netsfere.observer.ContactsAvailable
import com.fenvidor.netsfere.observer.GetContactAttrDataDownloaded
import com.fenvidor.netsfere.observer.GetContactAttrRequestInitiated
import com.fenvidor.netsfere.observer.GuestOrganizationUpdated
import com.fenvidor.netsfere.observer.OnMeetingPointChanged
import com.fenvidor.netsfere.observer.OptionsDataDownloaded
import com.fenvidor.netsfere.observer.PresenceListChanged
import com.fenvidor.netsfere.observer.ProfileAvatarUpdated
import com.fenvidor.netsfere.observer.StartSyncPresenceRequest
import com.fenvidor.netsfere.observer.StopSyncPresenceRequest
import com.fenvidor.netsfere.observer.UpdateAvatarRequestInitiated
import com.fenvidor.netsfere.observer.UpdateAvatarResponseFailure
import com.fenvidor.netsfere.observer.UpdateAvatarResponseSuccess
import com.fenvidor.netsfere.observer.UpdateContactAttrRequestFailed
import com.fenvidor.netsfere.observer.UpdateContactAttrRequestInitiated
import com.fenvidor.netsfere.observer.UpdateContactAttrRequestSucceeded
import com.fenvidor.netsfere.observer.UpdateContactStatusRequestSucceeded
import com.fenvidor.netsfere.observer.UpdateMeetingPointRequest
import com.fenvidor.netsfere.observer.UpdateMeetingPointResponseFail
import com.fenvidor.netsfere.observer.UpdateMeetingPointResponseSuccess
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.ContactsUtility
import com.fenvidor.netsfere.utility.CryptoUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.FormattingUtility
import com.fenvidor.netsfere.utility.JSONUtility
import com.fenvidor.netsfere.utility.Permission
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.utility.executeAsyncTask
import com.fenvidor.netsfere.utility.security.ECDHKeyGen
import com.fenvidor.netsfere.viewmodel.ProfileFragmentViewModel
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility
import org.apache.commons.collections4.CollectionUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.util.Observable
import java.util.Observer

class ProfileFragment : NSBaseFragment(), Observer, MenuProvider {
    private lateinit var contactModel: ContactModel
    private lateinit var cropImageLauncher: ActivityResultLauncher<CropImageContractOptions>
    private lateinit var binding: FragmentProfileNewLayoutBinding
    private lateinit var headerBinding: ContactInfoHeaderLayoutBinding
    private var alertDialog: AlertDialog? = null
    internal val profileFragmentViewModel: ProfileFragmentViewModel by viewModels()
    private var isMe: Boolean = false
    private var saveMenu: MenuItem? = null
    private var clearMenu: MenuItem? = null
    private var onFragmentLoadListener: FragmentLoadListener? = null
    private var mOwnUserId: Long = 0
    private var profileAttributeModels: ArrayList<ProfileAttributeModel>? = null
    private var PGPWords: List<String>? = null

    /**
     * Called when the fragment is attached to its hosting activity.
     * Assigns the FragmentLoadListener interface for callback when the fragment loads.
     */
    override fun onAttach(context: Context) {
        // The hosting activity must implement FragmentLoadListener; any other host fails at attach
        // time with a clear message.
        onFragmentLoadListener = try {
            context as FragmentLoadListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnFragmentLoadListener")
        }

        // The crop launcher is registered during attach, before the fragment is created, as
        // activity result registration requires.
        cropImageLauncher = AvatarCropLauncher.initLauncher(this) { finishCropAvatar(it) }

        super.onAttach(context)
    }

    /**
     * Called to initialize the fragment.
     * Retrieves arguments passed to the fragment and initializes data such as the contact model
     * and the user's own ID. Also sets up profile attributes if saved.
     *
     * @param savedInstanceState Bundle containing previously saved state data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireNotNull(arguments)

        // The word list is loaded only once per instance.
        if (PGPWords == null) {
            PGPWords = FormattingUtility.getPGPWordList(activity)
        }
        contactModel = requireNotNull(arguments.getParcelable("ContactModel"))
        mOwnUserId = SharedPreferenceManager.getSharedInstance().userID
        isMe = contactModel.userId == mOwnUserId
        // Restored attributes keep any unsaved edits; only a fresh start reloads them from the
        // data managers.
        if (savedInstanceState != null && savedInstanceState.containsKey(
                "profileAttributes"
            )
        ) {
            profileAttributeModels = savedInstanceState.getParcelableArrayList(
                "profileAttributes"
            )
        } else {
            setContactInfoData()
        }
        // Observers are registered in onCreate and removed in onDestroy, so events can arrive
        // while no view exists. Handlers that touch views must allow for this.
        addObservers()
    }

    /**
     * Inflates the layout for the fragment and sets up the data binding for the header and main views.
     *
     * @param inflater The LayoutInflater object to inflate views.
     * @param container The parent view group that the fragment's UI is attached to.
     * @param savedInstanceState Bundle containing previously saved state data.
     * @return The root view of the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProfileNewLayoutBinding.inflate(inflater, container, false)
        headerBinding = binding.appBarLayout
        return binding.root
    }

    /**
     * Called after the view is created.
     * Sets up profile header, action buttons, public key info, and attributes layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(this)
        setContactHeader()
        setPGPonClickListener()
        setPGPKeyView()
        createAttributesLayout()
        notifyParent()
    }

    /**
     * Called when the fragment resumes.
     * Starts synchronization of presence status.
     */
    override fun onResume() {
        super.onResume()
        startSyncPresence()
    }

    /**
     * Called when the fragment pauses.
     * Hides any open progress dialogs and stops synchronization of presence status.
     */
    override fun onPause() {
        // The progress dialog is hidden on pause, so a save or upload still in progress loses its
        // spinner when the user leaves.
        hideProgressDialog()
        stopSyncPresence()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(
            "profileAttributes",
            profileAttributeModels
        )
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        if (isMe) {
            inflater.inflate(R.menu.menu_profile, menu)
            saveMenu = menu.findItem(R.id.save_item)
            clearMenu = menu.findItem(R.id.clear_item)
            // Starts in the no-changes state, then re-evaluates at once because attribute values
            // may already have been edited, for example after a configuration change.
            setMenu(
                2,
            )
            onAnyAttributeChange()
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().finish()
            }

            R.id.clear_item -> {
                onClearAttributes()
            }

            R.id.save_item -> {
                onSaveAttributes()
            }

            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Called when the fragment is being destroyed.
     * Removes observers and dismisses any active dialogs.
     */
    override fun onDestroy() {
        super.onDestroy()
        deleteObservers()
        DialogUtility.dismissDialog(activity, alertDialog)
    }

    /**
     * Positions come from attribute indexes, which also serve as the view ids of the edit fields;
     * an index at or past the list size gives null.
     */
    private fun getItem(position: Int): ProfileAttributeModel? {
        profileAttributeModels?.let {
            if (position < it.size) {
                return it[position]
            }
        }
        return null
    }

    /**
     * Creates the layout for the contact attributes.
     */
    private fun createAttributesLayout() {
        val inflater = requireActivity().layoutInflater
        val content = binding.attributesList
        // Old rows are removed first, because the list is rebuilt completely after saves, clears
        // and new data.
        content.removeAllViews()
        // The list must be non-null here; newInstance sets an empty list and onCreate restores or
        // fills it.
        for ((index, item) in profileAttributeModels!!.withIndex()) {
            val view = getAttributeView(content, inflater, item, index)
            UIViewUtility.addView(view, content)
        }
    }

    /**
     * Disables the editing views for editable attributes.
     */
    private fun disableEdits() {
        val content = binding.attributesList
        // Child index and attribute index must match; this holds because createAttributesLayout
        // adds one view per attribute in list order.
        val cnt = profileAttributeModels!!.size
        for (index in 0 until cnt) {
            val item = profileAttributeModels!![index]
            if (item.isEditable) {
                val view: View = content.getChildAt(index)
                enableDisableView(view, false)
            }
        }
    }


    /**
     * Recursively enables or disables a view and its child views.
     *
     * @param view The view to be enabled or disabled.
     * @param enabled True to enable the view, false to disable it.
     */
    private fun enableDisableView(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (idx in 0 until view.childCount) {
                enableDisableView(view.getChildAt(idx), enabled)
            }
        }
    }

    /**
     * Creates a view for displaying or editing a contact attribute.
     * If the attribute is editable, it creates an editable view.
     *
     * @param content The container view.
     * @param inflater The LayoutInflater to inflate the view.
     * @param item The contact attribute model.
     * @param id The position of the attribute, also used as the view ID.
     * @return The inflated view for the attribute.
     */
    private fun getAttributeView(
        content: LinearLayout,
        inflater: LayoutInflater,
        item: ProfileAttributeModel,
        id: Int
    ): View {
        return if (item.isEditable) {
            getEditableView(content, inflater, item, id)
        } else {
            getReadonlyView(content, inflater, item, id)
        }
    }

    /**
     * Creates an editable view for the given attribute.
     * Allows the user to edit the value of the attribute.
     *
     * @param content The container view.
     * @param inflater The LayoutInflater to inflate the view.
     * @param item The contact attribute model.
     * @param id The position of the attribute, also used as the view ID.
     * @return The inflated editable view.
     */
    private fun getEditableView(
        content: LinearLayout,
        inflater: LayoutInflater,
        item: ProfileAttributeModel,
        id: Int
    ): View {
        val view: View = inflater.inflate(R.layout.profile_attribute_editable_layout, content, false)
        val tvLabel: TextView = view.findViewById(R.id.label_textView)!!
        val etAttrValue: EditText = view.findViewById(R.id.value_textView)!!
        tvLabel.text = item.name
        etAttrValue.setText(item.value)
        // The position is used as the view id so the focus listener can look the attribute up with
        // v.id. The ids are small integers and can match other view ids in the layout.
        etAttrValue.id = id
        when (item.type) {
            // Text
            0 -> etAttrValue.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

            // E-mail
            1 -> etAttrValue.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_MULTI_LINE

            // Phone
            2 -> etAttrValue.inputType = InputType.TYPE_CLASS_PHONE

            // URL
            3 -> etAttrValue.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        etAttrValue.isFocusable = true
        // Styles the field for its starting value before the watcher is attached, so restored
        // changes show their state at once.
        checkValidFormat(id, etAttrValue, item.isDirty)
        etAttrValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Each keystroke writes the new text into the model and refreshes the menu state
                // before the field's own error and color are updated.
                val isDirty = handleItemChange(id, s)
                checkValidFormat(id, etAttrValue, isDirty)
            }
        })
        etAttrValue.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Revalidates when focus leaves the field, using the dirty flag stored on the
                // model.
                checkValidFormat(v.id, v as EditText, getItem(v.id)!!.isDirty)
            }
        }
        return view
    }

    /**
     * Creates a read-only view for a contact attribute.
     * Displays the value of the attribute without allowing edits.
     *
     * @param content The container view.
     * @param inflater The LayoutInflater to inflate the view.
     * @param item The contact attribute model.
     * @param id The position of the attribute, also used as the view ID.
     * @return The inflated read-only view.
     */
    private fun getReadonlyView(
        content: LinearLayout,
        inflater: LayoutInflater,
        item: ProfileAttributeModel,
        id: Int
    ): View {
        val view = inflater.inflate(R.layout.profile_attribute_readonly_layout, content, false)
        val tvLabel: TextView = view.findViewById(R.id.label_textView)!!
        val tvValue: TextView = view.findViewById(R.id.value_textView)!!
        tvLabel.text = item.name
        tvValue.text = item.value
        tvValue.id = id
        return view
    }

    /**
     * Sets up an onClickListener for the PGP view to toggle its visibility.
     */
    private fun setPGPonClickListener() {
        profileFragmentViewModel.isExpanded = false
        val viewPublicKey = binding.publicKeyValueLayout
        viewPublicKey.visibility = View.GONE
        val tvPublicKey = binding.publicKeyTextview
        tvPublicKey.setOnClickListener {
            if (profileFragmentViewModel.isExpanded) {
                UIViewUtility.collapse(viewPublicKey)
                profileFragmentViewModel.isExpanded = false
                tvPublicKey.text = getString(R.string.profile_publicKeyView_linkButton)
            } else {
                UIViewUtility.expand(viewPublicKey)
                profileFragmentViewModel.isExpanded = true
                tvPublicKey.text = getString(R.string.profile_publicKeyHide_linkButton)
            }
        }
    }

    /**
     * Sets up the PGP public key view, or hides it for user IDs below 100.
     */
    private fun setPGPKeyView() {
        // Ids below 100 show no public key section at all.
        if (contactModel.userId < 100L) {
            binding.publicKeyLayout.visibility = View.GONE
            return
        }
        // The own public key is computed from the stored private key; other contacts use the key
        // in their model.
        val publicKeyValue: String? = if (contactModel.userId == mOwnUserId) {
            val privateKey = SharedPreferenceManager.getSharedInstance().privateKey
            ECDHKeyGen.getInstance().calculatePublicKey(privateKey)
        } else {
            contactModel.publicKey
        }
        var pgpText = ""
        var hexText = ""
        if (TextUtils.isEmpty(publicKeyValue)) {
            pgpText = getString(R.string.profile_publicKeyMissing_label)
        } else {
            val fingerprint = CryptoUtility.getPublicKeyFingerprint(publicKeyValue)
            hexText = FormattingUtility.getFormattedHexString(
                fingerprint,
                2
            )
            pgpText = FormattingUtility.getHexAsPGPWords(
                fingerprint, PGPWords,
                2
            )
        }
        // Final copies are captured so each click handler copies exactly the text shown.
        val finalHexText = hexText
        binding.publicKeyHexValue.text = finalHexText
        val finalPgpText = pgpText
        binding.publicKeyPgpValue.text = finalPgpText
        binding.publicKeyHexValue.setOnClickListener { v: View? ->
            SystemUtility.copyTextToClipBoard(requireContext(), finalHexText)
            DialogUtility.showInfoMessage(context, getString(R.string.attach_viewTextCopy_toastText))
        }
        binding.publicKeyPgpValue.setOnClickListener { v: View? ->
            SystemUtility.copyTextToClipBoard(requireContext(), finalPgpText)
            DialogUtility.showInfoMessage(context, getString(R.string.attach_viewTextCopy_toastText))
        }
    }

    /**
     * Handles item changes by updating the corresponding attribute model.
     *
     * @param position The position of the attribute.
     * @param s The editable text representing the new value.
     * @return True if the attribute has been modified.
     */
    private fun handleItemChange(position: Int, s: Editable): Boolean {
        val item = getItem(position)!!
        item.value = s.toString()
        onAnyAttributeChange()
        return item.isDirty
    }

    /**
     * Checks if the attribute's value format is valid and sets an error message if invalid.
     * Changes the text color of the EditText based on validation.
     *
     * @param position The position of the attribute.
     * @param et The EditText containing the attribute value.
     * @param isDirty True if the attribute has been modified.
     */
    private fun checkValidFormat(position: Int, et: EditText, isDirty: Boolean) {
        var errorText: String? = null
        // An unchanged value never shows an error and uses the normal text color, even if its
        // format is invalid.
        if (!isDirty) {
            et.error = null
            changeEditColor(et, isDirty, true)
        } else {
            val item = getItem(position)!!
            val valid = item.isFormatValid
            // Type 0 (plain text) has no message, so an invalid text value gets its error cleared
            // but still turns red.
            if (!valid) {
                when (item.type) {
                    3 -> errorText =
                        getString(R.string.url_invalidFormat_inputError)

                    1 -> errorText =
                        getString(R.string.email_invalidFormat_inputError)

                    2 -> errorText =
                        getString(R.string.phone_invalidFormat_inputError)
                }
                et.error = errorText
            } else {
                et.error = null
            }
            changeEditColor(et, isDirty, valid)
        }
    }

    /**
     * Changes the text color of the EditText based on its validity.
     *
     * @param et The EditText containing the attribute value.
     * @param isDirty True if the attribute has been modified.
     * @param valid True if the value format is valid.
     */
    private fun changeEditColor(et: EditText, isDirty: Boolean, valid: Boolean) {
        if (!isDirty) {
            et.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorPrimary))
        } else {
            if (!valid) {
                et.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.negativeAction_color
                    )
                )
            } else {
                et.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.positiveAction_color
                    )
                )
            }
        }
    }

    /**
     * Notifies the parent activity that the fragment has been loaded.
     */
    private fun notifyParent() {
        if (onFragmentLoadListener != null) {
            onFragmentLoadListener!!.onFragmentLoad()
        }
    }

    /**
     * Menu state is worked out from every attribute: any invalid value gives state 3 right away,
     * otherwise any changed value gives state 1, and no changes gives state 2. It does nothing for
     * other contacts or before the menu has been created.
     */
    private fun onAnyAttributeChange() {
        if (contactModel.userId == mOwnUserId && saveMenu != null) {
            if (profileAttributeModels != null) {
                var isDirty = false
                for (item in profileAttributeModels!!) {
                    if (!item.isFormatValid) {
                        setMenu(3)
                        return
                    }
                    // The loop cannot stop at the first changed item, because a later item might
                    // still be invalid and must win.
                    isDirty = isDirty or item.isDirty
                }
                if (isDirty) {
                    setMenu(1)
                    return
                }
            }
            setMenu(2)
        }
    }

    /**
     * Sets the menu state based on the given menu state type.
     *
     * @param menuState 0 while saving (both items disabled, edits locked), 1 when there are
     * changes, 2 when there are none, 3 when a value has an invalid format.
     */
    private fun setMenu(menuState: Int) {
        when (menuState) {
            0 -> {
                saveMenu!!.isEnabled = false
                saveMenu!!.isVisible = true
                clearMenu!!.isEnabled = false
                clearMenu!!.isVisible = true
                disableEdits()
            }

            1 -> {
                saveMenu!!.isEnabled = true
                saveMenu!!.isVisible = true
                clearMenu!!.isEnabled = true
                clearMenu!!.isVisible = true
            }

            2 -> {
                saveMenu!!.isEnabled = true
                saveMenu!!.isVisible = false
                clearMenu!!.isEnabled = true
                clearMenu!!.isVisible = false
            }

            3 -> {
                saveMenu!!.isEnabled = true
                saveMenu!!.isVisible = false
                clearMenu!!.isEnabled = true
                clearMenu!!.isVisible = true
            }

            else -> {
                saveMenu!!.isEnabled = true
                saveMenu!!.isVisible = false
                clearMenu!!.isEnabled = true
                clearMenu!!.isVisible = false
            }

        }
    }

    private fun setOrgOrUserStatus() {
        headerBinding.orgNameTextView.text = contactModel.getOrgName(true)
    }

    /**
     * Sets up the contact header for the profile screen.
     * It handles whether the profile is for the logged-in user or for another contact.
     */
    private fun setContactHeader() {
        val name: String? = contactModel.displayName
        // A blank or missing name is shown as a single space; otherwise the name is kept as is.
        val displayName: String = if (name == null || name.trim { it <= ' ' }.isEmpty()) " " else name
        val collapsingToolbarLayout: CollapsingToolbarLayout =
            headerBinding.collapsingToolbarLayout
        collapsingToolbarLayout.title = displayName
        val color: Int = ContextCompat.getColor(requireContext(), R.color.expandedTitle_textColor)
        collapsingToolbarLayout.setExpandedTitleColor(color)
        collapsingToolbarLayout.setCollapsedTitleTextColor(color)
        if (isMe) {
            setMyContactHeader()
        } else {
            setOtherContactHeader()
        }
        setOrgOrUserStatus()
        val email: String? = contactModel.email
        if (TextUtils.isEmpty(email)) {
            binding.emailLayout.visibility = View.GONE
        } else {
            binding.emailLayout.visibility = View.VISIBLE
            binding.emailTextView.text = email
        }
        initActionButtons()
    }

    /**
     * Configures the header when the logged-in user views their own profile.
     * Includes actions for changing the profile picture and MDN (Mobile Directory Number).
     */
    private fun setMyContactHeader() {
        setUserImage()
        headerBinding.displayPicImageview.setOnClickListener { v: View? -> onChangePhotoClicked() }
        val changeAvatarImageView: ImageView = headerBinding.avatarCornerImageview
        changeAvatarImageView.setImageResource(R.drawable.ic_change_avatar_badge)
        changeAvatarImageView.visibility = View.VISIBLE
        headerBinding.subtitleTextview.visibility = View.GONE
        setMyMeetingPoint()
        configureChangeMDN()
    }

    /**
     * Configures the header for a contact's profile screen.
     * Shows the contact's image, online status and meeting point, and hides the SMS fallback.
     */
    private fun setOtherContactHeader() {
        setUserImage()
        setOnlineTime(contactModel)
        setOtherContactMeetingPoint()
        binding.smsFallbackLayout.setVisibility(View.GONE)
    }

    /**
     * Configures the meeting point information for another contact's profile.
     * Sets up the share and copy actions for the meeting point link.
     */
    private fun setOtherContactMeetingPoint() {
        // A null meeting point counts as empty and hides the section.
        val meetingPoint: String = contactModel.meetingPoint ?: ""
        if (!FormattingUtility.isTextEmpty(meetingPoint)) {
            binding.meetingPointLayout.visibility = View.VISIBLE
            val meetingPointHost = AppUtility.getMeetingPointHost()
            binding.meetingPointTextView.text = String.format(
                "https://%s/%s",
                meetingPointHost,
                meetingPoint
            )
            val meetingPointLink = String.format(
                "https://%s/%s",
                meetingPointHost,
                meetingPoint
            )
            binding.meetingPointActionsLayout.visibility = View.VISIBLE
            binding.meetingPointEditButton.visibility = View.GONE
            binding.meetingPointShareButton.setOnClickListener(View.OnClickListener { view: View? ->
                shareMeetingPoint(
                    meetingPointLink
                )
            })
            binding.meetingPointCopyButton.setOnClickListener(View.OnClickListener { view: View? ->
                copyMeetingPoint(
                    meetingPointLink
                )
            })
        } else {
            binding.meetingPointLayout.visibility = View.GONE
        }
    }

    /**
     * Initializes and configures the action buttons (message, call, favorite, etc.)
     * for starting chat/calls or adding to favorites for a user contact.
     */
    private fun initActionButtons() {
        // Bots, disabled contacts and the own profile get none of the action buttons.
        if (isMe || !contactModel.isContactEnabled || contactModel.isBot()) {
            headerBinding.messageButton.visibility = View.GONE
            headerBinding.callButton.visibility = View.GONE
            headerBinding.videoCallButton.visibility = View.GONE
            headerBinding.favoriteToggleButton.visibility = View.GONE
            headerBinding.notificationRepeatToggleButton.visibility = View.GONE
        } else {
            initMessageAction()
            initCallAction()
            initVideoCallAction()
            initFavoriteAction()
            initRepeatNotificationAction()
        }
    }

    /**
     * Configures the message button.
     * Starts a new conversation when the message button is clicked.
     */
    private fun initMessageAction() {
        if (!ContactsUtility.isChatEnabledWithContact(contactModel)) {
            headerBinding.messageButton.visibility = View.GONE
        } else {
            headerBinding.messageButton.setOnClickListener {
                GoogleAnalyticsManager.getInstance()
                    .trackEvent(
                        ConversationEvents.CREATE_INITIATED(
                            ConversationEvents.CREATE_INITIATED.EVENT_ORIGIN.FROM_CONTACT_PROFILE_SCREEN
                        )
                    )
                RedirectUtility.startNewConversationFragmentActivity(activity, contactModel)
            }
        }
    }

    /**
     * Configures the call button if a network call is allowed.
     * Initiates an audio call when the call button is clicked.
     */
    private fun initCallAction() {
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        // Calls are hidden when voice is not allowed, when guests are off and the contact is a
        // guest, or when a guest contact's account status is anything but 1.
        if (!sharedPreferenceManager.isNetStreamVoiceAllowed || (!sharedPreferenceManager.isGuestEnabled
                    && contactModel.isGuestContact) || (contactModel.isGuestContact
                    && contactModel.accountStatus != 1)
        ) {
            headerBinding.callButton.visibility = View.GONE
        } else {
            headerBinding.callButton.setOnClickListener { placeAudioCall() }
        }
    }

    /**
     * Requests the permissions for an audio call, then places the call.
     */
    private fun placeAudioCall() {
        requestAppPermissions(
            Permission.PermissionBuilder(requireContext(), 13) { _ ->
                AudioCallUtility.placeAudioCall(context, contactModel, "contacts")
            }.build()
        )
    }

    private fun initVideoCallAction() {
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        if (!sharedPreferenceManager.isVideoCallAllowed || (!sharedPreferenceManager.isGuestEnabled
                    && contactModel.isGuestContact) || (contactModel.isGuestContact
                    && contactModel.accountStatus != 1)
        ) {
            headerBinding.videoCallButton.visibility = View.GONE
        } else {
            headerBinding.videoCallButton.setOnClickListener { placeVideoCall() }
        }
    }

    /**
     * Requests the permissions for a video call, then places the call.
     */
    private fun placeVideoCall() {
        requestAppPermissions(
            Permission.PermissionBuilder(requireContext(), 14) { _ ->
                VideoCallUtility.placeGroupVideoCall(
                    requireContext(),
                    contactModel,
                    "contacts"
                )
            }.build()
        )
    }

    /**
     * Configures the favorite toggle button.
     * Toggles the favorite status of the contact when clicked.
     */
    private fun initFavoriteAction() {
        updateFavoriteToggle()
        headerBinding.favoriteToggleButton.setOnClickListener {
            ContactsUtility.toggleContactFavorite(activity, contactModel)
            updateFavoriteToggle()
        }
    }

    /**
     * Configures the repeat notification toggle button.
     * Toggles the repeat notification setting when clicked.
     */
    private fun initRepeatNotificationAction() {
        updateRepeatNotificationToggle()
        headerBinding.notificationRepeatToggleButton.setOnClickListener {
            ContactsUtility.toggleContactRepeatNotification(activity, contactModel)
            updateRepeatNotificationToggle()
        }
    }

    /**
     * Updates the state of the favorite button based on the contact's favorite status.
     */
    private fun updateFavoriteToggle() {
        headerBinding.favoriteToggleButton.isChecked = contactModel.isFavorite
    }

    /**
     * Updates the state of the repeat notification button based on the notification type.
     */
    private fun updateRepeatNotificationToggle() {
        // Any notification type other than 0 counts as repeat notification on.
        headerBinding.notificationRepeatToggleButton.isChecked =
            contactModel.notificationType != 0
    }

    /**
     * Sets the user image in the profile header.
     * Loads the profile image and colors the collapsing toolbar from its palette.
     */
    private fun setUserImage() {
        headerBinding.displayPicImageview.loadUserContactAvatarAndGetPalette(
            context, contactModel,
            true
        ) { palette: Palette? ->
            if (palette != null) {
                UIViewUtility.colorCollapsingToolbar(
                    activity, headerBinding.collapsingToolbarLayout,
                    palette
                )
            }
        }
    }

    /**
     * Displays the online status of a contact.
     *
     * @param contactModel The contact for which the online status is being set.
     */
    private fun setOnlineTime(contactModel: ContactModel) {
        PresenceManager.setOnlineText(
            requireContext(), contactModel.userId,
            headerBinding.subtitleTextview, true, false
        )
    }

    /**
     * Sets up the meeting point information for the logged-in user.
     * Provides options to edit, share, and copy the meeting point.
     */
    private fun setMyMeetingPoint() {
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        val meetingPointPostFix = sharedPreferenceManager.guestMeetingPoint
        // A missing guest meeting point is formatted as an empty string, so the prefix string
        // still formats.
        val guestMeetingPoint: String? = if (FormattingUtility.isTextEmpty(meetingPointPostFix)) {
            ""
        } else {
            meetingPointPostFix
        }
        val meetingPointLabel =
            getString(sharedPreferenceManager.userMeetingPointPrefix, guestMeetingPoint)
        binding.meetingPointTextView.text = meetingPointLabel
        binding.meetingPointLayout.visibility = View.VISIBLE
        binding.meetingPointActionsLayout.visibility = View.VISIBLE
        binding.meetingPointEditButton.setOnClickListener { v: View? -> editMyMeetingPoint() }
        binding.meetingPointShareButton.setOnClickListener { view: View? ->
            shareMeetingPoint(
                meetingPointLabel
            )
        }
        binding.meetingPointCopyButton.setOnClickListener { view: View? ->
            copyMeetingPoint(
                meetingPointLabel
            )
        }
    }

    /**
     * Opens a dialog for the user to edit their meeting point.
     * Shows a warning before updating the meeting point if it was changed.
     */
    private fun editMyMeetingPoint() {
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        val guestMeetingPoint = sharedPreferenceManager.guestMeetingPoint
        // The edited flag starts false for each dialog. The update action shows the warning only
        // when the watcher has marked the text as different from the stored value.
        profileFragmentViewModel.isMeetingPointEdited = false
        val layout = layoutInflater.inflate(R.layout.layout_dialog_edit_meeting_point, null)
        val meetingPointEditText: EditText = layout.findViewById(
            R.id.meeting_point_editText
        )!!
        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setTitle(getString(R.string.meetingPoint_edit_alertTitle))
        builder.setMessage(null)
        builder.setView(layout)
        builder.setPositiveButton(
            R.string.update_button
        ) { dialog: DialogInterface?, which: Int ->
            val guestMeetingPoint: String =
                meetingPointEditText.getText().toString().trim { it <= ' ' }
            if (profileFragmentViewModel.isMeetingPointEdited) {
                showMeetingPointChangeWarning(guestMeetingPoint)
            }
        }
        builder.setNegativeButton(
            R.string.cancel_button
        ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        val alertDialog = builder.create()
        // The text is set before the watcher is attached, so loading the current value does not
        // count as an edit.
        meetingPointEditText.setText(guestMeetingPoint)
        meetingPointEditText.setSelection(meetingPointEditText.getText().length)
        meetingPointEditText.addTextChangedListener(
            meetingPointWatcher(
                guestMeetingPoint,
                alertDialog, this
            )
        )
        alertDialog.getWindow()!!
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        alertDialog.setOnShowListener { dialog: DialogInterface? -> meetingPointEditText.requestFocus() }
        alertDialog.show()
        // The update button starts disabled and is enabled only after show(), since dialog buttons
        // exist only once the dialog is shown.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
    }

    /**
     * Marks the meeting point as edited and enables the update button once the entered
     * text differs from the current meeting point.
     */
    private fun meetingPointWatcher(
        currentMeetingPoint: String?,
        dialog: AlertDialog,
        fragment: ProfileFragment
    ): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Trimmed text equal to the current value counts as unedited; a null current value
            // always counts as edited.
            val edited = s.toString().trim { it <= ' ' } != currentMeetingPoint
            fragment.profileFragmentViewModel.isMeetingPointEdited = edited
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = edited
        }
    }

    private fun showMeetingPointChangeWarning(guestMeetingPoint: String) {
        DialogUtility.showCancelableActionAlert(
            requireContext(),
            getString(R.string.secureMeet_meetingPointChangeWarning_title),
            getString(R.string.secureMeet_meetingPointChangeWarning_text),
            getString(R.string.update_button),
            true
        )
        { _: DialogInterface?, _: Int ->
            showProgressDialog(
                getString(R.string.meetingPoint_update_loadingText), false
            )
            // The request is raised only after the warning is confirmed; the progress dialog is
            // cleared by the success or failure handler.
            val requestModel = RequestModel.Builder().setMeetingPoint(guestMeetingPoint).create()
            UpdateMeetingPointRequest.raise(requestModel)
        }
    }

    /**
     * Shares the meeting point with another user.
     * Provides options to choose the sharing platform (e.g., email, messaging).
     */
    private fun shareMeetingPoint(meetingPointLabel: String) {
        val shareMessage = getString(
            R.string.meetingPoint_share_message,
            contactModel.displayName, meetingPointLabel
        )
        val intent = Intent(Intent.ACTION_SEND)
        intent.setType("text/plain")
        intent.putExtra(
            Intent.EXTRA_SUBJECT, getString(
                R.string.meetingPoint_share_subject
            )
        )
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        startActivity(
            Intent.createChooser(
                intent, getString(
                    R.string.meetingPoint_share_text
                )
            )
        )
    }

    /**
     * Copies the meeting point to the clipboard.
     */
    private fun copyMeetingPoint(meetingPointLabel: String) {
        SystemUtility.copyTextToClipBoard(requireContext(), meetingPointLabel)
        DialogUtility.showInfoMessage(
            requireContext(),
            R.string.conversationMessage_textCopied_toastText
        )
    }

    /**
     * Configures the MDN (Mobile Directory Number) change option for the logged-in user.
     * Allows the user to update their MDN.
     */
    private fun configureChangeMDN() {
        // When the SMS fallback policy is 0, the section is hidden and no click handler is set.
        val smsFallbackTextview = setSMSFallbackMDN() ?: return
        smsFallbackTextview.setOnClickListener { v: View? -> onChangeMDNClicked() }
    }

    /**
     * Sets the mobile number in the SMS fallback text field.
     * Displays the current MDN of the logged-in user or prompts them to add one if none is set.
     */
    private fun setSMSFallbackMDN(): TextView? {
        val smsFallbackPolicy =
            SharedPreferenceManager.getSharedInstance().smsFallbackPolicy
        // Policy 0 hides SMS fallback; any other value shows the number or an invite to add one.
        if (smsFallbackPolicy == 0) {
            binding.smsFallbackLayout.visibility = View.GONE
            return null
        }
        binding.smsFallbackLayout.visibility = View.VISIBLE
        val smsFallbackTextview: TextView = binding.smsFallbackTextview
        val mdn = SharedPreferenceManager.getSharedInstance().userMdn
        if (TextUtils.isEmpty(mdn)) {
            smsFallbackTextview.setText(R.string.smsFallback_noMobileNumber_linkButton)
        } else {
            smsFallbackTextview.text = getString(
                R.string.smsFallback_mobileNumber_linkButton,
                SharedPreferenceManager.getSharedInstance().countryCode, mdn
            )
        }
        return smsFallbackTextview
    }

    /**
     * Loads the contact attributes for the logged-in user or a contact.
     */
    private fun setContactInfoData() {
        val contactAttributeDataManager = ContactAttributesDataManager.getSharedInstance()
        val globalAttributes = contactAttributeDataManager.contactAttributes
        val actualAttributeValues = contactAttributeDataManager.getContactAttrValues(
            contactModel.userId
        )
        val isOtherUser = contactModel.userId != mOwnUserId
        // Directory contacts load their attributes from the server; the list is filled later in
        // onContactAttrInfoAvailable. With no network nothing is requested and the list is left as
        // it was.
        if (contactModel.isDirContact) {
            if (AppUtility.isNoNetwork(context)) {
                return
            }
            GetContactAttrRequestInitiated.raiseWithContact(activity, contactModel)
        } else {
            // The list object is reused instead of replaced so it stays the same list that
            // onSaveInstanceState stores.
            if (profileAttributeModels == null) {
                profileAttributeModels = ArrayList()
            } else {
                profileAttributeModels!!.clear()
            }
            if (!CollectionUtils.isEmpty(globalAttributes)) {
                for (attr in globalAttributes!!) {
                    val value =
                        if (actualAttributeValues != null) actualAttributeValues[attr.attrId] else ""
                    // For other users, attributes without a value are left out; the own profile
                    // keeps every global attribute so each can be filled in.
                    if (isOtherUser && TextUtils.isEmpty(value)) {
                        continue
                    }
                    val model = ProfileAttributeModel(
                        attr.attrId,
                        attr.label, value, !isOtherUser && attr.isEditable, attr.type
                    )
                    profileAttributeModels!!.add(model)
                }
            }
        }
    }

    /**
     * Updates the profile fragment's data, including PGP, attributes layout,
     * and avatar image.
     */
    private fun updateContactInfoData() {
        setContactInfoData()
        setPGPKeyView()
        createAttributesLayout()
        setUserImage()
        if (isMe) {
            setSMSFallbackMDN()
        }
    }

    /**
     * Handles saving the contact attributes when changed by the user.
     * Prefixes URL attributes that have no scheme, then raises a request to update the attributes.
     */
    private fun onSaveAttributes() {
        UIViewUtility.hideSoftKeyboard(activity, requireView().windowToken)
        val profileAttributeList: ArrayList<ProfileAttributeModel> = ArrayList()
        for (item in profileAttributeModels!!) {
            // Only changed attributes are sent, and invalid ones are not filtered here; the save
            // item is hidden in state 3, which onAnyAttributeChange sets when any value is
            // invalid.
            if (item.isDirty) {
                if (item.type == 3) {
                    // If there is a URL without a scheme, prefix it with "http://".
                    val url = item.value
                    if (url.isNotEmpty() && !url.contains("://")) {
                        item.value = "http://$url"
                    }
                }
                profileAttributeList.add(item)
            }
        }
        // State 0 disables both menu items and the editable views, so values cannot change while
        // the request built below is in flight. The success handler re-enables them by rebuilding
        // the list, and the failure handler sets state 1.
        setMenu(0)
        val requestModel =
            RequestModel.Builder().setContext(activity).setRequestData(profileAttributeList)
                .create()
        UpdateContactAttrRequestInitiated.raise(requestModel)
    }

    /**
     * Clears the contact attributes data.
     * Resets attribute values and updates the attribute layout.
     */
    private fun onClearAttributes() {
        for (item in profileAttributeModels!!) {
            item.clear()
        }
        setMenu(2)
        createAttributesLayout()
    }

    private fun onChangePhotoClicked() {
        // Only the own profile can change its avatar, and only when a network is available.
        if (contactModel.userId != mOwnUserId) {
            return
        }
        if (AppUtility.isNoNetwork(activity)) {
            return
        }
        AvatarCropLauncher.launch(this, cropImageLauncher)
    }

    /**
     * Handles the action when the user selects to change their MDN.
     * Opens the MDNSetupActivity for MDN updating.
     */
    private fun onChangeMDNClicked() {
        if (AppUtility.isNoNetwork(activity)) {
            return
        }
        val intent = Intent(activity, MDNSetupActivity::class.java)
        intent.putExtra("finish_activity", true)
        startActivity(intent)
    }

    /**
     * Finalizes the process of cropping the user's avatar image.
     * Prepares and sends the cropped image if it exists, otherwise shows an error.
     */
    internal fun finishCropAvatar(dstBitmapPath: String?) {
        // The path is assumed non-null; a crop that produced no file shows the crop error.
        if (File(dstBitmapPath!!).exists()) {
            prepareAndSendAvatarAsync(dstBitmapPath)
        } else {
            showChangeAvatarError(R.string.avatar_changeAvatarUnableToCrop_alertText)
        }
    }

    /**
     * Shows an error dialog when there is a failure in changing the avatar.
     */
    private fun showChangeAvatarError(alertMsgId: Int) {
        alertDialog = DialogUtility.showAlert(
            activity,
            R.string.avatar_changeAvatarError_alertTitle, alertMsgId
        )
    }

    /**
     * Prepares and sends the new avatar image asynchronously.
     *
     * @param filepath The file path of the new avatar image.
     */
    private fun prepareAndSendAvatarAsync(filepath: String?) {
        showProgressDialog(getString(R.string.avatar_changeAvatarChanging_loadingText), false)
        // The avatar is prepared off the main thread; the second lambda handles the result.
        lifecycleScope.executeAsyncTask({
            prepareAndSetAvatar(
                filepath
            )
        }, { userModel ->
            onPrepareAndSetAvatarComplete(
                userModel
            )
        })
    }

    /**
     * Prepares and sets the avatar on the user's model.
     *
     * @param filepath The file path of the new avatar image.
     * @return The updated UserModel with the new avatar, or null if preparing failed.
     */
    private fun prepareAndSetAvatar(filepath: String?): UserModel? {
        val userModel = UserModel.getMyUserModel()
        val result = MediaManager.prepareAndSetUserAvatar(
            requireContext().contentResolver,
            filepath, userModel
        )
        // When preparation fails, null is returned so the completion handler shows the failure
        // alert.
        if (!result) {
            return null
        }
        return userModel
    }

    /**
     * Completes the avatar update process after preparing and setting the avatar.
     *
     * @param userModel The updated user model with the new avatar.
     */
    private fun onPrepareAndSetAvatarComplete(userModel: UserModel?) {
        if (userModel == null) {
            hideProgressDialog()
            showChangeAvatarError(R.string.avatar_changeAvatarFailed_alertText)
        } else {
            // The local avatar version is copied onto the model before the request is raised; the
            // success handler derives the next stored version from the version the response
            // carries.
            userModel.avatarVer = SharedPreferenceManager.getSharedInstance().avatarVer
            UpdateAvatarRequestInitiated.raiseWithUser(AppDelegate.getAppContext(), userModel)
        }
    }

    /**
     * Starts to fetch the presence (online/offline) status for the contact.
     */
    private fun startSyncPresence() {
        // contactModel is a lateinit property set in onCreate, so this check is always true at
        // this point.
        if (contactModel != null) {
            val userId: Long = contactModel!!.userId
            var jsonArray = JSONArray()
            jsonArray.put(userId)
            val requestModel = RequestModel.Builder().setRequestData(jsonArray).create()
            StartSyncPresenceRequest.raise(requestModel)
        }
    }

    /**
     * Stops presence fetching for contact status.
     * Called when the fragment pauses.
     */
    private fun stopSyncPresence() {
        StopSyncPresenceRequest.raise()
    }

    private fun onUpdateAvatarResponseDownloaded(data: Any?) {
        hideProgressDialog()
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        val currentAvatarVer = sharedPreferenceManager.avatarVer
        val userModel = NotificationModel.getUserModel(data)
        // A missing user model counts as version 0, so the stored version still goes up by one.
        val currentResponseAvatarVer = if (userModel != null) userModel.avatarVer else 0L
        // The stored avatar version only ever increases: it becomes the response version plus one,
        // or the stored version plus one if that is not higher. For example, stored 5 and response
        // 3 give 6; stored 5 and response 7 give 8.
        val newAvatarVer = currentResponseAvatarVer + 1
        if (newAvatarVer > currentAvatarVer) {
            sharedPreferenceManager.avatarVer = newAvatarVer
        } else {
            sharedPreferenceManager.avatarVer = currentAvatarVer + 1
        }
        ProfileAvatarUpdated.raise()
    }

    private fun onUpdateAvatarRequestFailed() {
        hideProgressDialog()
    }

    // Observer Handlers
    override fun update(observable: Observable, data: Any) {
        if (observable is ContactsAvailable) {
            onContactsAvailable()
        } else if (observable is ContactInfoDataAvailable) {
            onContactInfoAvailable()
        } else if (observable is UpdateContactAttrRequestSucceeded) {
            onUpdateContactAttrRequestSucceeded()
        } else if (observable is UpdateContactAttrRequestFailed) {
            onUpdateContactAttrRequestFailed(data)
        } else if (observable is GetContactAttrDataDownloaded) {
            onContactAttrInfoAvailable(data)
        } else if (observable is UpdateAvatarResponseSuccess) {
            onUpdateAvatarResponseDownloaded(data)
        } else if (observable is UpdateAvatarResponseFailure) {
            onUpdateAvatarRequestFailed()
        } else if (observable is OptionsDataDownloaded) {
            onOptionsDataDownloaded()
        } else if (observable is UpdateMeetingPointResponseSuccess) {
            onUpdateMeetingPointSuccess(data)
        } else if (observable is UpdateMeetingPointResponseFail) {
            onUpdateMeetingPointFailure()
        } else if (observable is OnMeetingPointChanged) {
            onMeetingPointChanged()
        } else if (observable is UpdateContactStatusRequestSucceeded) {
            onUpdateContactStatusRequestSucceeded(data)
        } else if (observable is GuestOrganizationUpdated) {
            onGuestOrgUpdated(data)
        } else if (observable is PresenceListChanged) {
            onPresenceListChanged()
        }
    }

    private fun onGuestOrgUpdated(data: Any?) {
        val notificationModel = data as NotificationModel
        var orgIdList: ArrayList<Long>? = ArrayList()
        if (notificationModel.responseModel != null) {
            // The response data is cast unchecked to a list of ids; a payload of another type
            // fails only when an element is read as a Long.
            orgIdList = notificationModel.responseModel.responseData as ArrayList<Long>
        }
        // The contact's guest organization is refreshed only when its id is in the updated list;
        // with no response model the list is empty and nothing changes.
        if (orgIdList!!.indexOf(contactModel.guestOrgId) >= 0) {
            val guestOrgsDataManager = GuestOrganizationsDataManager.getSharedInstance()
            val guestOrgModel: GuestOrganizationModel? =
                guestOrgsDataManager.getGuestOrganizationModel(contactModel.guestOrgId)
            if (guestOrgModel != null) {
                contactModel.orgName = guestOrgModel.orgName
                runOnUiThread {
                    headerBinding.orgNameTextView.text =
                        guestOrgModel.orgName
                }
            }
        }
    }

    private fun onPresenceListChanged() {
        runOnUiThread {
            // Presence events may arrive before the view exists or after it is destroyed; those
            // are skipped.
            if (view == null) {
                return@runOnUiThread
            }
            setOrgOrUserStatus()
            if (!isMe) {
                setOnlineTime(contactModel)
            }
        }
    }

    /**
     * Handles the event when the contacts list is available.
     */
    private fun onContactsAvailable() {
        val contactsDataManager = ContactsDataManager.getSharedInstance()
        val updatedContactModel = contactsDataManager.getContactModel(contactModel.userId)
        updateActionToggles(updatedContactModel)
    }

    /**
     * Handles the event when the contact information is available.
     * Updates the contact details with the latest version from the data manager.
     */
    private fun onContactInfoAvailable() {
        val activity: Activity? = activity
        // Updates that arrive while the activity is gone or finishing are ignored.
        if (activity == null || activity!!.isFinishing) {
            return
        }
        if (isMe) {
            val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
            contactModel.avatarVer = sharedPreferenceManager.avatarVer
            contactModel.displayName = sharedPreferenceManager.displayName
        } else {
            val contactsDataManager = ContactsDataManager.getSharedInstance()
            val updatedContactModel = contactsDataManager.getContactModel(contactModel.userId)
            if (updatedContactModel != null) {
                contactModel.avatarVer = updatedContactModel.avatarVer
                contactModel.displayName = updatedContactModel.displayName
            }
        }
        // Observer callbacks may arrive off the main thread, so view updates are posted to the UI
        // thread.
        runOnUiThread { this.updateContactInfoData() }
    }

    /**
     * Handles the success response for updating contact attributes.
     * Saves the updated attributes and refreshes the attribute layout.
     */
    private fun onUpdateContactAttrRequestSucceeded() {
        DialogUtility.showInfoMessage(activity, R.string.profile_updatedProfile_toastText, true)
        for (item in profileAttributeModels!!) {
            item.save()
        }
        // After save() the attributes are no longer dirty, so the no-changes state applies and the
        // list is rebuilt from the saved values.
        setMenu(2)
        createAttributesLayout()
    }

    /**
     * Handles failure in updating contact attributes.
     * Displays appropriate error messages to the user.
     */
    private fun onUpdateContactAttrRequestFailed(data: Any?) {
        val notificationModel = data as NotificationModel
        // Error code 400 means a bad format; every other code gets the generic failure message.
        // The response data must be an Int.
        val errorCode = notificationModel.responseModel.responseData as Int
        if (errorCode == HttpURLConnection.HTTP_BAD_REQUEST) {
            DialogUtility.showInfoMessage(activity, R.string.profile_badFormat_toastText, true)
        } else {
            DialogUtility.showInfoMessage(
                activity,
                R.string.profile_updateProfileFailed_toastText,
                true
            )
        }
        // State 1 re-enables Save and Clear so the user can retry. The edit fields stay disabled
        // from state 0 until the list is rebuilt.
        setMenu(1)
    }


    /**
     * Handles receiving contact attribute data.
     * Updates the profile attribute models with the retrieved data.
     */
    private fun onContactAttrInfoAvailable(data: Any?) {
        val jsonObject: JSONObject? = NotificationModel.getResponseAsJSONObject(data)
        if (jsonObject == null) {
            return
        }
        val attributesArray = JSONUtility.getJSONArrayFromJSONObject(
            jsonObject,
            AppConstant.CommonAPIKeys.CONTACT_ATTR.value
        )
        if (attributesArray != null && attributesArray.length() > 0) {
            // The list is replaced only when the response holds at least one attribute; an empty
            // or missing array keeps whatever is already shown.
            profileAttributeModels!!.clear()
            for (i in 0 until attributesArray.length()) {
                val attrJson = attributesArray.optJSONObject(i)
                val value = attrJson.optString("attrValue")
                // Do not add empty attributes.
                if (FormattingUtility.isTextEmpty(value)) {
                    continue
                }
                // Only add non-empty attributes.
                val attrId = attrJson.optString("attrId").toLong()
                val label = attrJson.optString("attrLabel")
                val type = attrJson.optString("attrType").toInt()
                // Attributes from this response are always read-only, whoever the contact is.
                val model = ProfileAttributeModel(attrId, label, value, false, type)
                profileAttributeModels!!.add(model)
            }
            createAttributesLayout()
        }
    }


    /**
     * Handles the event when options data has been downloaded.
     * Invalidates the options menu for other contacts, refreshes the meeting point for the
     * logged-in user.
     */
    private fun onOptionsDataDownloaded() {
        if (!isMe) {
            // For other contacts the menu is rebuilt, as the downloaded options may change it.
            requireActivity().invalidateOptionsMenu()
        } else {
            onMeetingPointChanged()
        }
    }

    /**
     * Handles a successful meeting point update.
     * Updates the meeting point for the logged-in user.
     */
    private fun onUpdateMeetingPointSuccess(data: Any?) {
        if (!isMe) {
            return
        }
        val notificationModel = data as NotificationModel
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        sharedPreferenceManager.guestMeetingPoint = notificationModel.requestModel.meetingPoint
        val requestModel =
            RequestModel.Builder().setMeetingPoint(notificationModel.requestModel.meetingPoint)
                .create()
        OnMeetingPointChanged.raise()
        hideProgressDialog()
    }

    /**
     * Handles failure in updating the meeting point.
     * Displays an error message to the user.
     */
    private fun onUpdateMeetingPointFailure() {
        if (!isMe) {
            return
        }
        runOnUiThread {
            hideProgressDialog()
            DialogUtility.showInfoMessage(context, R.string.meetingPoint_updateFail_toastText)
        }
    }

    /**
     * Handles meeting point changes for logged-in user's profile.
     * Refreshes the meeting point information.
     */
    private fun onMeetingPointChanged() {
        if (!isMe) {
            return
        }
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        // The own meeting point is refreshed only when guests are enabled.
        if (sharedPreferenceManager.isGuestEnabled) {
            runOnUiThread { this.setMyMeetingPoint() }
        }
    }

    private fun onUpdateContactStatusRequestSucceeded(data: Any?) {
        if (isMe) {
            return
        }
        updateActionToggles(NotificationModel.getFirstContact(data))
    }

    /**
     * Updates the action toggles (favorite and repeat notification) for the contact.
     *
     * @param updatedContactModel The updated contact model containing the new state of the contact.
     */
    private fun updateActionToggles(updatedContactModel: ContactModel?) {
        if (updatedContactModel != null) {
            // Only fields that actually changed are copied, and only their toggle is redrawn.
            if (contactModel.isFavorite != updatedContactModel.isFavorite) {
                contactModel.isFavorite = updatedContactModel.isFavorite
                updateFavoriteToggle()
            }
            if (contactModel.notificationType != updatedContactModel.notificationType) {
                contactModel.notificationType = updatedContactModel.notificationType
                updateRepeatNotificationToggle()
            }
        }
    }

    /**
     * Adds observers for various events that the fragment needs to observe.
     */
    private fun addObservers() {
        ContactsAvailable.addObserver(this)
        ContactInfoDataAvailable.addObserver(this)
        UpdateContactAttrRequestSucceeded.addObserver(this)
        UpdateContactAttrRequestFailed.addObserver(this)
        GetContactAttrDataDownloaded.addObserver(this)
        UpdateAvatarResponseSuccess.addObserver(this)
        UpdateAvatarResponseFailure.addObserver(this)
        OptionsDataDownloaded.addObserver(this)
        UpdateMeetingPointResponseSuccess.addObserver(this)
        UpdateMeetingPointResponseFail.addObserver(this)
        OnMeetingPointChanged.addObserver(this)
        UpdateContactStatusRequestSucceeded.addObserver(this)
        GuestOrganizationUpdated.addObserver(this)
        PresenceListChanged.addObserver(this)
    }

    /**
     * Removes all registered observers.
     * This is called when the fragment is destroyed.
     */
    private fun deleteObservers() {
        ContactsAvailable.deleteObserver(this)
        ContactInfoDataAvailable.deleteObserver(this)
        UpdateContactAttrRequestSucceeded.deleteObserver(this)
        UpdateContactAttrRequestFailed.deleteObserver(this)
        GetContactAttrDataDownloaded.deleteObserver(this)
        UpdateAvatarResponseSuccess.deleteObserver(this)
        UpdateAvatarResponseFailure.deleteObserver(this)
        OptionsDataDownloaded.deleteObserver(this)
        UpdateMeetingPointResponseSuccess.deleteObserver(this)
        UpdateMeetingPointResponseFail.deleteObserver(this)
        OnMeetingPointChanged.deleteObserver(this)
        UpdateContactStatusRequestSucceeded.deleteObserver(this)
        GuestOrganizationUpdated.deleteObserver(this)
        PresenceListChanged.deleteObserver(this)
    }

    /**
     * Interface that defines callbacks for the fragment lifecycle.
     * Used to inform the hosting activity when the fragment has loaded.
     */
    interface FragmentLoadListener {
        /**
         * Called when the fragment has finished loading.
         */
        fun onFragmentLoad()
    }

    companion object {
        @JvmStatic
        fun newInstance(contactModel: ContactModel): ProfileFragment {
            val profileFragment = ProfileFragment()
            val args = Bundle()
            args.putParcelable("ContactModel", contactModel)
            profileFragment.arguments = args
            // Starts with an empty list so createAttributesLayout works before any attribute data
            // has loaded.
            profileFragment.profileAttributeModels = ArrayList()
            return profileFragment
        }
    }
}
