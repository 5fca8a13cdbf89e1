/*
 * Collects a joining guest's name, email and organization, plus a phone number and country code
 * when the meeting needs MFA, and sends them to SecureMeetService with the action "identifyUser".
 * Progress comes back as sticky SecureMeetModel events on the main thread. IDENTIFICATION shows
 * the phone row and wires the Next button, MFA replaces this screen with JoinMeetingMFAFragment,
 * and ERROR hides the loading dialog. Each validator returns the cleaned value, or null after
 * setting an error on its input layout, and runs both on focus loss and on Next. A logged-in
 * user's stored profile fills and locks the identity fields.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.textfield.TextInputLayout
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.JoinMeetingFieldsLayoutBinding
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.CountryTableHelper
import com.fenvidor.netsfere.utility.EventBusHelper
import com.fenvidor.netsfere.utility.FormattingUtility
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.view.NSBaseFragment
import com.fenvidor.netsfere.view.SelectCountryActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JoinMeetIdentifyFragment: NSBaseFragment() {
    private lateinit var meetingIdentityBinding: JoinMeetingFieldsLayoutBinding
    private var progressDialog: Dialog? = null
    /**
     * Last model that started MFA navigation. A sticky event can reach this fragment more than
     * once, so an identity check against this field stops a second JoinMeetingMFAFragment
     * transaction for the same instance.
     */
    private var lastHandledMFAModel: SecureMeetModel? = null
    /**
     * Launcher for SelectCountryActivity. It is assigned in onViewCreated before the country code
     * field can be clicked.
     */
    private lateinit var selectCountryCodeActivityResult: ActivityResultLauncher<Intent>
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        meetingIdentityBinding = JoinMeetingFieldsLayoutBinding.inflate(inflater, container, /*attachToRoot = */false)
        return meetingIdentityBinding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?){
        initMeetingIdentifyFields()
        setSelectCountryCodeRegisterForActivityResult()
        if (AppUtility.isLoggedIn()){
            populateUserData()
        }
        // Registered last because a sticky event may be delivered during registration, and its
        // handlers need the binding, dialog and launcher already set up.
        EventBusHelper.register(this)
    }
    override fun onStop() {
        super.onStop()
        // Dismisses the loading dialog when the fragment stops, so it is not left showing over
        // another screen.
        progressDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    /**
     * Sticky delivery also hands over the latest SecureMeetModel at registration. MAIN lets the
     * handlers touch views directly. States not listed are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(secureMeetModel: SecureMeetModel) {
        when (secureMeetModel.meetState) {
            MeetState.INIT_VALIDATION-> {
                handleInitValidationState()
            }
            MeetState.IDENTIFICATION->{
                handleIdentification(secureMeetModel)
            }
            MeetState.MFA->{
                handleMFA(secureMeetModel)
            }
            MeetState.ERROR->{
                handleErrorState()
            }
            else -> return
        }
    }

    private fun handleIdentification(secureMeetModel: SecureMeetModel){
        // The phone row is shown only for MFA meetings. Without it, onNextButtonClicked sends
        // empty phone and country code strings.
        if (secureMeetModel.mFAEnabled) initPhoneNumberField(secureMeetModel.countryCode)
        // Rebound on every IDENTIFICATION event, so the click uses the MFA flag of the most recent
        // model.
        meetingIdentityBinding.buttonNext.setOnClickListener { onNextButtonClicked(secureMeetModel.mFAEnabled) }
    }

    private fun setTextChangedListener(view: TextInputLayout) {
        view.editText!!.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int){}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int){}
            override fun afterTextChanged(editable: Editable){
                // Clears the error only once the field has text. Emptying the field again shows no
                // error until a validator runs.
                if (view.editText!!.text.length > 0){
                    view.error = null
                    view.isErrorEnabled = false
                }
            }
        })
    }

    private fun handleMFA(secureMeetModel: SecureMeetModel){
        // Reference comparison (===), so an equal but distinct model still navigates.
        if (secureMeetModel === lastHandledMFAModel) return
        lastHandledMFAModel = secureMeetModel
        val newFrag: Fragment = JoinMeetingMFAFragment()
        val bundle = Bundle()
        // The number is read again from the form, and the country code comes from the model. An
        // invalid number is stored as null and also marks the phone layout with an error.
        bundle.putString("mobileNumber", validateAndGetPhoneNumber())
        bundle.putString("countryCode", secureMeetModel.countryCode)
        bundle.putString("emailId", secureMeetModel.emailId)
        newFrag.arguments = bundle
        // The !! throws if the fragment has no activity when the event arrives.
        val transaction: FragmentTransaction = activity?.supportFragmentManager!!.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
        // Replace container's fragment
        transaction.replace(R.id.fragment_frame, newFrag)
        // Add to back stack
        transaction.addToBackStack(null)
        // Commit changes
        transaction.commitAllowingStateLoss()
        // Hides the dialog that onNextButtonClicked showed before the service call.
        showHideLoadingIndicator(false)
    }
    private fun handleErrorState(){
        showHideLoadingIndicator(false)
    }
    private fun handleInitValidationState(){}
    private fun initMeetingIdentifyFields(){
        // Focus gain clears the layout error, and focus loss validates immediately. The
        // organization field only gets the clearing half, because it has no validation.
        meetingIdentityBinding.nameTextLayout.setOnFocusChangeListener { _, isFocused ->
            if(isFocused){
                UIViewUtility.clearTextInputLayoutError(activity, R.id.name_text_layout)
            }else{
                validateAndGetName()
            }
        }
        setTextChangedListener(meetingIdentityBinding.nameTextLayout)
        meetingIdentityBinding.emailTextLayout.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                UIViewUtility.clearTextInputLayoutError(activity, R.id.email_text_layout)
            } else {
                validateAndGetEmail()
            }
        }
        setTextChangedListener(meetingIdentityBinding.emailTextLayout)
        meetingIdentityBinding.orgNameTextLayout.setOnFocusChangeListener { _, isFocused ->
            if (isFocused){
                UIViewUtility.clearTextInputLayoutError(activity, R.id.orgName_text_layout)
            }
        }
        setTextChangedListener(meetingIdentityBinding.orgNameTextLayout)
        meetingIdentityBinding.termsFooterLayout.termsButton.setOnClickListener {
            RedirectUtility.startViewLegalPolicyScreen(context)
        }
        // One dialog per created view. showHideLoadingIndicator and onStop both act on this
        // instance.
        progressDialog = SecureMeetUtility.getLoadingDialog(requireContext())
    }
    private fun populateUserData() {
        val sharedPrefMgr = SharedPreferenceManager.getSharedInstance()
        meetingIdentityBinding.nameEditText.setText(sharedPrefMgr.displayName)
        // Disabled so a logged-in user's identity cannot be edited before it is sent.
        meetingIdentityBinding.nameEditText.isEnabled = false
        meetingIdentityBinding.emailEditText.setText(sharedPrefMgr.emailId)
        meetingIdentityBinding.emailEditText.isEnabled = false
        meetingIdentityBinding.orgNameEditText.setText(sharedPrefMgr.orgName)
        meetingIdentityBinding.orgNameEditText.isEnabled = false
    }
    private fun setSelectCountryCodeRegisterForActivityResult() {
        // The selected country's code arrives in the "country_code" extra of the result Intent.
        selectCountryCodeActivityResult = getLauncherForNonNullResultOk { data ->
            onCountryCodeSelectionDone(data)
        }
    }

    private fun onCountryCodeSelectionDone(data: Intent) {
        displayCountryCode(data.getStringExtra("country_code").toString())
    }

    private fun initPhoneNumberField(selectedCountryCode: String?){
        meetingIdentityBinding.phoneLayout.visibility = View.VISIBLE
        initCountryCode(selectedCountryCode)
        meetingIdentityBinding.phoneTextLayout.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                UIViewUtility.clearTextInputLayoutError(activity, R.id.phone_text_layout)
            } else {
                validateAndGetPhoneNumber()
            }
        }
        setTextChangedListener(meetingIdentityBinding.phoneTextLayout)
    }

    private fun initCountryCode(selectedCountryCode: String?) {
        // CountryTableHelper maps the model's code for display. A null or empty result leaves the
        // field unchanged, because displayCountryCode skips it.
        displayCountryCode(CountryTableHelper.getCountryCode(requireContext(), selectedCountryCode))
        meetingIdentityBinding.countryCodeEdit.setOnClickListener { openCountryCodeSelection() }
    }

    private fun displayCountryCode(countryCode: String?) {
        if (countryCode != null && countryCode.length > 0) {
            // Formatted through the country_code_plus string resource, and that display text is
            // what validateAndGetCountryCode later reads.
            meetingIdentityBinding.countryCodeEdit.setText(getString(R.string.country_code_plus, countryCode))
        }
    }

    private fun openCountryCodeSelection() {
        val intent = Intent(context, SelectCountryActivity::class.java)
        selectCountryCodeActivityResult.launch(intent)
    }
    private fun onNextButtonClicked(MFAEnabled: Boolean) {
        UIViewUtility.hideSoftKeyboard(activity)
        // With no network, the method returns before any validation, so no field errors appear.
        if (AppUtility.isNoNetwork(activity)) return
        val name = validateAndGetName()
        val email = validateAndGetEmail()
        val organization = meetingIdentityBinding.orgNameEditText.text.toString()
        // These stay empty strings when MFA is off, and are sent that way.
        var phoneNumber=""
        var countryCode=""
         if (MFAEnabled) {
             // With MFA on, an invalid phone number returns at once, so the country code and the
             // name/email null check are not reached. Name and email errors set earlier still
             // show.
             phoneNumber = validateAndGetPhoneNumber()?:return
             countryCode = validateAndGetCountryCode()?:return
         }
        if (name == null || email == null) return
        val secureMeetingServiceIntent = Intent(context, SecureMeetService::class.java)
        // The service dispatches on this action. The extras below are the identification payload.
        secureMeetingServiceIntent.action = "identifyUser"
        secureMeetingServiceIntent.putExtra("OrgName", organization)
        secureMeetingServiceIntent.putExtra("userName", name)
        secureMeetingServiceIntent.putExtra("emailId", email)
        secureMeetingServiceIntent.putExtra("mobileNumber", phoneNumber)
        secureMeetingServiceIntent.putExtra("countryCode", countryCode)
        SystemUtility.startForegroundService(requireContext(), secureMeetingServiceIntent)
        // Stays visible until an MFA or ERROR event, or onStop, dismisses it.
        showHideLoadingIndicator(true)
    }

    private fun validateAndGetName(): String? {
        var name: String? = meetingIdentityBinding.nameEditText.text.toString().trim()
        if (name!!.isEmpty()) {
            name = null
            UIViewUtility.setTextInputLayoutError(activity, R.id.name_text_layout, R.string.signUp_name_inputError)
        }
        return name
    }

    private fun validateAndGetEmail(): String? {
        var email: String? = meetingIdentityBinding.emailEditText.text.toString().trim().lowercase()
        if (email!!.isEmpty()) {
            email = null
            UIViewUtility.setTextInputLayoutError(activity, R.id.email_text_layout, R.string.email_required_inputError)
        } else if (!FormattingUtility.isEmailValid(email)) {
            email = null
            UIViewUtility.setTextInputLayoutError(activity, R.id.email_text_layout, R.string.email_inputError)
        }
        return email
    }

    private fun validateAndGetPhoneNumber(): String? {
        var phoneNumber: String? = meetingIdentityBinding.phoneNumberEdit.text.toString().trim()
        // An empty number and a badly formatted one get the same error message.
        if (phoneNumber!!.isEmpty() || !FormattingUtility.isPhoneValid(phoneNumber)) {
            phoneNumber = null
            UIViewUtility.setTextInputLayoutError(activity, R.id.phone_text_layout, R.string.phone_invalidFormat_inputError)
        }
        return phoneNumber
    }

    private fun validateAndGetCountryCode(): String? {
        // Checks only that the displayed text is not empty. The error goes on the phone layout,
        // since the country code field has no layout of its own here.
        var countryCode: String? = meetingIdentityBinding.countryCodeEdit.text.toString().trim()
        if (countryCode!!.isEmpty()) {
            countryCode = null
            UIViewUtility.setTextInputLayoutError(activity, R.id.phone_text_layout, R.string.smsFallback_selectCountry_alertText)
        }
        return countryCode
    }
    private fun showHideLoadingIndicator(show: Boolean) {
        // Null-safe because progressDialog is only created in initMeetingIdentifyFields.
        if (show) progressDialog?.show() else progressDialog?.dismiss()
    }
}
