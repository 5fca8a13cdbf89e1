/*
 * Shows the user's account menu as a Material alert dialog built from a view binding, with the
 * avatar, name, meeting point or email, custom status, a dark-theme toggle, navigation buttons and
 * logout. onCreateDialog inflates the binding and then wires every view, so all helpers that touch
 * the binding run only after inflation. While the fragment is resumed, it observes
 * PresenceListChanged and raises a start-sync presence request for the user's own ID. onPause
 * raises the stop request and removes the observer, so status updates arrive only while the dialog
 * is in the foreground. Each presence change re-renders the status line on the UI thread.
 */
package com.fenvidor.netsfere.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.databinding.DialogAccountBinding
import com.fenvidor.netsfere.manager.PresenceManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.observer.PresenceListChanged
import com.fenvidor.netsfere.observer.StartSyncPresenceRequest
import com.fenvidor.netsfere.observer.StopSyncPresenceRequest
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.BiometricsHelper
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.getTAG
import java.util.Observable
import java.util.Observer
import org.json.JSONArray

/**
 * Implements java.util.Observer so it can be registered with PresenceListChanged; registration is
 * added in onResume and removed in onPause.
 */
class AccountOptionsDialogFragment : DialogFragment(), Observer {

    /**
     * Assigned in onCreateDialog; every helper reads it, so touching it before the dialog is
     * created throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogAccountBinding
    /**
     * Holds the latest logout confirmation so onDestroy can dismiss it; each logout tap replaces
     * it with the newly shown dialog.
     */
    private var alertDialog: AlertDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()

        val dialogBuilder = MaterialAlertDialogBuilder(activity, R.style.NetSfere_Dialog_Alert_Large)

        // Inflated before the init helpers below because they all set text, visibility or
        // listeners on this binding.
        binding = DialogAccountBinding.inflate(layoutInflater)

        initProfileViews(activity)
        initButtons(activity)

        dialogBuilder.setView(binding.root)

        return dialogBuilder.create()
    }

    override fun onResume() {
        super.onResume()

        // Renders the status once right away, so the line is current before the first
        // PresenceListChanged notification arrives.
        requireActivity().runOnUiThread { updateUserStatus() }

        // The observer is registered before sync starts, so a change notification triggered by the
        // new sync request is not missed.
        addObservers()
        startSyncPresence()
    }

    override fun onPause() {
        super.onPause()

        stopSyncPresence()
        deleteObservers()
    }

    override fun onDestroy() {
        // Dismisses any open logout confirmation so its window does not outlive the fragment.
        DialogUtility.dismissDialog(activity, alertDialog)
        super.onDestroy()
    }

    private fun initProfileViews(activity: FragmentActivity) {
        initAvatar(activity)

        binding.nameTextView.text = SharedPreferenceManager.getSharedInstance().getDisplayName()

        initMeetingPoint(binding.secondLineTextView)
        initUserStatus()
    }

    private fun initButtons(activity: FragmentActivity) {
        initDarkThemeButton(activity)

        binding.closeButton.setOnClickListener { dismiss() }
        if (AppConstant.FEATURE_INTRO_SLIDES_PRESENT) {
            binding.whatsNewButton.visibility = View.VISIBLE
            initNavButton(binding.whatsNewButton, FeatureIntroScreenActivity::class.java)
        }
        initNavButton(binding.aboutButton, AboutUsActivity::class.java)
        initNavButton(binding.settingsButton, SettingsFragmentActivity::class.java)
        initNavButton(binding.helpButton, HelpFeedbackFragmentActivity::class.java)
        initLogoutButton(activity)
    }

    private fun initAvatar(activity: FragmentActivity) {
        binding.avatarImage.apply {
            setOnClickListener { goToSelfProfile(activity) }

            loadSelfAvatar(activity)
        }

        binding.nameTextView.setOnClickListener { goToSelfProfile(activity) }
    }

    private fun goToSelfProfile(activity: FragmentActivity) {
        val selfContactModel = ContactModel.myContactModel
        val intent = Intent(activity, ProfileFragmentActivity::class.java).apply {
            putExtra("ContactModel", selfContactModel)
        }
        val options =
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, binding.avatarImage, "contactAvatar"
            )
        startActivity(intent, options.toBundle())
    }

    private fun initMeetingPoint(mpTextView: TextView) {
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        val mpUrl = sharedPreferenceManager.getMeetingPointUrlString(requireContext())
        // With no meeting point URL stored, the second line falls back to the account email.
        if (mpUrl != null) {
            mpTextView.text = mpUrl
        } else {
            mpTextView.text = sharedPreferenceManager.getEmailId()
        }
    }

    private fun initUserStatus() {
        val statusTextView = binding.customStatusTextView
        val statusUnderlineView = binding.customStatusUnderlineView

        // Both the status text and its underline start hidden; updateUserStatus fills the text and
        // shows both when a custom status is set.
        statusTextView.visibility = View.GONE
        statusUnderlineView.visibility = View.GONE
    }

    private fun updateUserStatus() {
        val userId = SharedPreferenceManager.getSharedInstance().getUserID()
        val statusText = PresenceManager.getCustomStatus(userId)

        // The bold span is set over 0..length before the status is appended, so only the prefix is
        // bold; for example, a prefix of length 8 makes characters 0 to 7 bold and leaves the
        // status text regular.
        SpannableStringBuilder().apply {
            val prefix = getString(R.string.contactStatus_customStatusPrefix_text)
            append(prefix)
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(statusText)
        }.let { binding.customStatusTextView.text = it }
        // The text is always rebuilt, but a null or empty status hides both the text and its
        // underline, so the bare prefix never shows.
        val statusVisibility = if (statusText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.customStatusTextView.visibility = statusVisibility
        binding.customStatusUnderlineView.visibility = statusVisibility
    }

    private fun initDarkThemeButton(activity: FragmentActivity) {
        binding.darkThemeButton.apply {
            visibility = View.VISIBLE
            val preferenceManager = SharedPreferenceManager.getSharedInstance()

            duration = 450
            // Starts in the night state when the stored preference is MODE_NIGHT_YES or the system
            // is in dark mode, so a system dark theme shows as night even if no explicit
            // preference was saved.
            setIsNight(
                (preferenceManager.getDarkThemePreference() == AppCompatDelegate.MODE_NIGHT_YES) ||
                        SystemUtility.isInDarkThemeMode(activity)
            )
            // Each toggle stores an explicit MODE_NIGHT_YES or MODE_NIGHT_NO, replacing any other
            // stored value, and updates the accessibility description to match the new state.
            setListener { isNight ->
                if (isNight) {
                    preferenceManager.setDarkThemePreference(AppCompatDelegate.MODE_NIGHT_YES)
                    contentDescription = getString(R.string.settings_darkTheme_label)
                } else {
                    preferenceManager.setDarkThemePreference(AppCompatDelegate.MODE_NIGHT_NO)
                    contentDescription = getString(R.string.settings_lightTheme_label)
                }

                // Logs the new content description on every toggle.
                NetsfereLog.e(
                    this@AccountOptionsDialogFragment.getTAG(),
                    "contentDescription : $contentDescription", true
                )
            }
        }
    }

    /**
     * The activity is started before the dialog is dismissed, so the menu closes behind the new
     * screen.
     */
    private fun initNavButton(navButton: Button, fragmentClass: Class<*>) {
        navButton.setOnClickListener {
            RedirectUtility.startClassActivity(activity, fragmentClass)
            dismiss()
        }
    }

    private fun initLogoutButton(activity: FragmentActivity) {
        binding.logoutButton.setOnClickListener {
            val alertMessage = getString(R.string.logoutWarning_alertText)
            val logout = getString(R.string.logout_button)
            // With a biometric login saved, the confirmation adds a checkbox; ticking it turns
            // biometric auth off before logout. Otherwise a plain cancelable alert is shown.
            if (BiometricsHelper.isLoginSaved()) {
                val subTitle = getString(R.string.biometric_clear_subtitle)
                alertDialog = DialogUtility.showAlertDialogWithCheckbox(
                    activity, null, alertMessage, subTitle, logout,
                    { isChecked: Boolean ->
                        if (isChecked) {
                            val sharedPref = SharedPreferenceManager.getSharedInstance()
                            sharedPref.setUserBiometricAuth(false)
                        }
                        AppUtility.logout(context)
                    }, null
                )
            } else {
                alertDialog = DialogUtility.showCancelableActionAlert(
                    activity, null, alertMessage, logout, true
                ) { _: DialogInterface?, _: Int -> AppUtility.logout(context) }
            }
        }
    }

    private fun addObservers() {
        PresenceListChanged.addObserver(this)
    }

    private fun deleteObservers() {
        PresenceListChanged.deleteObserver(this)
    }

    /**
     * Only PresenceListChanged notifications are handled; the data argument is ignored and the
     * status is reread from PresenceManager.
     */
    override fun update(observable: Observable, data: Any) {
        if (observable is PresenceListChanged) {
            onPresenceListChanged()
        }
    }

    private fun onPresenceListChanged() {
        // java.util.Observable calls observers on whichever thread calls notifyObservers, so the
        // view update is posted to the UI thread.
        requireActivity().runOnUiThread { updateUserStatus() }
    }

    private fun startSyncPresence() {
        // The request data is a JSON array that holds only the current user's ID, so only the
        // user's own presence is synced while the dialog is open.
        val ids = JSONArray().apply {
            put(SharedPreferenceManager.getSharedInstance().getUserID())
        }
        val requestModel = RequestModel.Builder().setRequestData(ids).create()
        StartSyncPresenceRequest.raise(requestModel)
    }

    private fun stopSyncPresence() {
        // Takes no arguments, so it ends the sync started in startSyncPresence without naming the
        // ID.
        StopSyncPresenceRequest.raise()
    }

    companion object {
        /**
         * Creates a new instance on every call and tags the transaction with getTAG().
         */
        fun showDialog(activity: FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            AccountOptionsDialogFragment().show(fragmentManager, getTAG())
        }
    }
}
