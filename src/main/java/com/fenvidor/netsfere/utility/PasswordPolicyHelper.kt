package com.fenvidor.netsfere.utility

import android.content.Context
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.PasswordPolicyModel
import com.fenvidor.netsfere.model.PinPolicyModel
import com.fenvidor.netsfere.observer.PinSettingsChanged
import java.util.Locale
import org.json.JSONObject
import kotlin.text.Regex

object PasswordPolicyHelper {
    /**
     * Whether the stored password policy enables biometric login.
     */
    @JvmStatic
    val isBiometricLoginEnabled: Boolean
        get() = getPasswordPolicyObject()?.let {
            // Missing policy yields false through the elvis branch.
            return JSONUtility.getBoolFromIntFromJSONObject(it, "biometricPw")
        } ?: false

    /**
     * Stores the password policy contained in the given server response.
     * - Parameter jsonObject: JSON document received from server holding the policy under "passwordPolicy".
     */
    @JvmStatic
    fun setPasswordPolicy(jsonObject: JSONObject) {
        JSONUtility.getJSONObjectFromJSONObject(jsonObject, "passwordPolicy")?.let {
            val preferenceManager = SharedPreferenceManager.getSharedInstance()
            preferenceManager.passwordPolicy = it.toString()
        }
    }

    /**
     * Update pwd and pin policy from login status or update pin response
     * @param passwordResponse : json response
     */
    @JvmStatic
    fun updatePinAndPasswordPolicy(passwordResponse: JSONObject?) {
        passwordResponse?.let { jsonObject ->
            val preferenceManager = SharedPreferenceManager.getSharedInstance()
            // Stored before the biometric flag is read, because isBiometricLoginEnabled parses the
            // stored policy.
            preferenceManager.passwordPolicy = jsonObject.toString()
            preferenceManager.setOrgBiometricAuth(isBiometricLoginEnabled)
            if (updatePinPolicy(jsonObject)) {
                // Fires only when some PIN preference really changed.
                PinSettingsChanged.raise()
            }
        }
    }


    /**
     * Creates string describing password policy - i.e. specifies password requirements consisting of at least minimum length and optionally required character types.
     * - Returns: String describing password policy, or an empty string if no policy is stored.
     */
    fun getStringForPasswordPolicyDefinition(context: Context): String {
        // check for all required information in json object.
        getPasswordPolicyObject()?.let {
            // minLength is both the plural selector and the format argument, e.g. 8 gives the "8
            // characters" form.
            val passwordPolicy = getPasswordPolicy(it)
            val resources = context.resources
            var policyDescription =
                resources.getQuantityString(R.plurals.passwordPolicy_ruleMinCharacters2_text, passwordPolicy.minLength, passwordPolicy.minLength)

            if (passwordPolicy.requiresNumber) {
                policyDescription += ", ${resources.getString(R.string.passwordPolicy_ruleNumber_text)}"
            }
            if (passwordPolicy.requiresSpecialCharacter) {
                policyDescription += ", ${resources.getString(R.string.passwordPolicy_ruleSymbol_text)}"
            }
            if (passwordPolicy.requiresCapital) {
                policyDescription += ", ${resources.getString(R.string.passwordPolicy_ruleCapital_text)}"
            }
            policyDescription += "."
            return policyDescription
        }

        // Empty means no policy is stored, not that the policy has no rules.
        return ""
    }

    /**
     * Check if password is compliant with the stored password policy.
     * - Parameter password of user (String)
     * - Returns: true if no policy is enabled or password matches the policy, otherwise false
     */
    @JvmStatic
    fun isPasswordValid(password: String?): Boolean = validatePasswordAgainstPolicy(password).isEmpty()


    /**
     * Check whether password matches policy and return string with reason why not.
     * - Parameter password of user (String)
     * - Returns: a warning matching why the password cannot be used as one, or null if it is valid
     */ 
    @JvmStatic
    fun checkAndGetPasswordErrorString(context: Context, password: String?): String? {
        val errors = validatePasswordAgainstPolicy(password)

        if (errors.isNotEmpty()) {
            return getErrorStringForPasswordPolicyViolation(context, errors)
        }

        return null
    }

    /** Stores the PIN policy from the response; returns true if any PIN setting changed */
    @JvmStatic
    fun updatePinPolicy(pinResponse: JSONObject?): Boolean {
        // Any single changed setting makes the result true.
        var updated = false
        val pinPolicy = getPinPolicy(pinResponse)
        val preferenceManager = SharedPreferenceManager.getSharedInstance()
        val orgPinRequired = preferenceManager.pinOrgRequired
        val orgPinLength = preferenceManager.pinOrgLength
        val orgPinSeconds = preferenceManager.pinOrgSecondsToLock
        val pinOrgBiometrics = preferenceManager.pinOrgBiometricsAllowed
        val pinSeconds = preferenceManager.pinSeconds
        val pinBiometrics = preferenceManager.pinBiometricsEnabled
        val pinValue = preferenceManager.pinValue

        //check if the PIN is required now, to update the relevant common "preferences"
        if (orgPinRequired != pinPolicy.isPinRequired) {
            preferenceManager.pinOrgRequired = pinPolicy.isPinRequired
            updated = true
        }
        if (pinPolicy.isPinRequired) {
            // Lock time is only lowered to the organization maximum, never raised, e.g. 600 with a
            // maximum of 300 becomes 300.
            if (pinSeconds > pinPolicy.maxSecondsBeforeLocking) {
                preferenceManager.pinSeconds = pinPolicy.maxSecondsBeforeLocking
                updated = true
            }
            //update biometrics on (when allowed and not pwd-pin)
            if (pinPolicy.isPinBiometricAllowed && pinValue.length >= pinPolicy.requiredPinLen) {
                //do not change biometrics when allowed and the PIN has the required length
            }
            else if (pinBiometrics != pinPolicy.isPinBiometricAllowed) {
                preferenceManager.pinBiometricsEnabled = pinPolicy.isPinBiometricAllowed
                updated = true
            }

            //update the organization PIN length, lock time and biometrics settings
            if (orgPinLength != pinPolicy.requiredPinLen) {
                preferenceManager.pinOrgLength = pinPolicy.requiredPinLen
                updated = true
            }
            if (orgPinSeconds != pinPolicy.maxSecondsBeforeLocking) {
                preferenceManager.pinOrgSecondsToLock = pinPolicy.maxSecondsBeforeLocking
                updated = true
            }
            if (pinOrgBiometrics != pinPolicy.isPinBiometricAllowed) {
                preferenceManager.pinOrgBiometricsAllowed = pinPolicy.isPinBiometricAllowed
                updated = true
            }
        }

        return updated
    }


    /**
     * Check if password is compliant with the stored password policy.
     * - Parameter password of user (String)
     * - Returns: Array of policy violations; no violations if empty
     */    
    private fun validatePasswordAgainstPolicy(password: String?): MutableList<Int> {
        // Empty list means valid; a null password or missing policy also counts as valid.
        var requirementString = ""
        val errors = mutableListOf<Int>()

        password?: return errors            /*password required */
        val policyObject = getPasswordPolicyObject() ?: return errors
        val passwordPolicy = getPasswordPolicy(policyObject)

        // check for all required information in json object.
        // build regular expression with all requirements (min characters, required character types)
        // for easy matching with password afterwards
        var regText = String.format(Locale.US, ".{%d,}", passwordPolicy.minLength)

        // The lowercase lookahead is part of the combined pattern only, with no separate error
        // code.
        requirementString += "(?=.*[a-z])"
        if (!password.matches(Regex(regText))) {
            // Error codes map to messages in getErrorStringForPasswordPolicyViolation: 1 length, 3
            // capital, 4 symbol, 5 number.
            errors.add(1)
        }
        if (passwordPolicy.requiresCapital) {
            requirementString += "(?=.*[A-Z])"
            if (!password.matches(Regex(".*[A-Z].*"))) {
                errors.add(3)
            }
        }
        if (passwordPolicy.requiresNumber) {
            requirementString += "(?=.*[0-9])"
            if (!password.matches(Regex(".*[0-9].*"))) {
                errors.add(5)
            }
        }
        if (passwordPolicy.requiresSpecialCharacter) {
            requirementString += "(?=.*[^A-Za-z0-9])"
            if (!password.matches(Regex(".*[^A-Za-z0-9].*"))) {
                errors.add(4)
            }
        }
        // Lookaheads are prefixed to the length pattern, e.g. minLength 8 with capitals gives
        // "(?=.*[a-z])(?=.*[A-Z]).{8,}".
        regText = requirementString + regText

        if (password.matches(Regex(regText))) {
            // Clears any codes collected above when the combined pattern matches.
            errors.clear()    /*all validations passed*/
        }
        return errors
    }

    private fun getErrorStringForPasswordPolicyViolation(context: Context, errors: List<Int>): String {
        val resources = context.resources
        val errorStrings = mutableListOf<String>()
        // Unknown codes are skipped, so they add nothing to the joined message.
        for (i in 0 until errors.count()) {
            var status: String
            when (errors[i]) {
                1 -> {
                    // Reads the stored policy again, so the message follows the policy at the time
                    // it is shown.
                    val minLength = getPasswordMinLength()
                    status = resources.getQuantityString(R.plurals.passwordPolicy_ruleMinCharacters1_text, minLength, minLength)
                    errorStrings.add(status)
                }
                2 -> {
                    status = resources.getString(R.string.passwordPolicy_ruleLowercase_text)  /*Include a lowercase letter*/
                    errorStrings.add(status)
                }
                3 -> {
                    status = resources.getString(R.string.passwordPolicy_ruleUppercase_text)  /*Include a capital letter*/
                    errorStrings.add(status)
                }
                4 -> {
                    status = resources.getString(R.string.passwordPolicy_ruleSymbol_text)  /*Include a symbol*/
                    errorStrings.add(status)
                }
                5 -> {
                    status = resources.getString(R.string.passwordPolicy_ruleNumber_text)  /*Include a number*/
                    errorStrings.add(status)
                }
                6 -> {
                    status = resources.getString(R.string.passwordPolicy_ruleNoWhitespace_text) /*No whitespaces*/
                    errorStrings.add(status)
                }
            }
        }

        val violations = errorStrings.joinToString(separator = ", ")
        // Violations are joined with commas and inserted into one localized sentence.
        return resources.getString(R.string.passwordPolicy_rule_inputError, violations)
    }

    private fun getPasswordPolicy(policyObject: JSONObject?): PasswordPolicyModel {
        policyObject ?: return PasswordPolicyModel()

        /*minLength defaults to 4 when it is missing from the policy*/
        val minLength = JSONUtility.getIntFromJSONObject(policyObject, "minLength", 4)

        /*rules are matched against the string form of the rules array*/
        val rulesArray = JSONUtility.getJSONArrayFromJSONObject(policyObject, "rules")
        // Matching on the serialized array means any element containing the word counts, e.g.
        // "NumericOnly" also sets numberRequired.
        val rules = rulesArray?.toString() ?: ""
        val numberRequired = rules.contains("Numeric")
        val capitalRequired = rules.contains("Capital")
        val specialRequired = rules.contains("Special")
        val biometricEnabled = JSONUtility.getBoolFromIntFromJSONObject(policyObject, "biometricPw")
        return PasswordPolicyModel(minLength, numberRequired, capitalRequired, specialRequired, biometricEnabled)
    }

    private fun getPasswordMinLength(): Int {
        val policyObject = getPasswordPolicyObject()
        val passwordPolicy = getPasswordPolicy(policyObject)
        return passwordPolicy.minLength
    }

    /**
     * Get the Pin Policy from the given json response
     *
     * - Parameter update json response
     *
     * - Returns : all boolean and value require to save the new policy
     */
    private fun getPinPolicy(policyObject: JSONObject?): PinPolicyModel {
        policyObject ?: return PinPolicyModel()
        val pinRequired = JSONUtility.getIntFromJSONObject(policyObject, "pinRequired", 0)
        var isPinRequired = pinRequired == 1
        // A missing length defaults to 0, which the check below treats as no PIN requirement.
        var pinLength = JSONUtility.getIntFromJSONObject(policyObject, "requiredPinLen", 0)
        val lockTime = JSONUtility.getLongFromJSONObject(policyObject, "secBeforeLocking", 0L)
        val biometricAllowed = JSONUtility.getBoolFromIntFromJSONObject(policyObject, "bioPinEnabled", false)
        //without a valid required length the PIN is not enforced
        if (isPinRequired && pinLength <= 0) {
            // A required PIN with length 0 or less would be impossible to satisfy, so the
            // requirement is dropped.
            isPinRequired = false
            pinLength = 0
        }
        return PinPolicyModel(isPinRequired, pinLength, lockTime, biometricAllowed)
    }

    private fun getPasswordPolicyObject(): JSONObject? {
        val passwordPolicy = SharedPreferenceManager.getSharedInstance().passwordPolicy
        // Yields null when nothing parsable is stored, which every caller treats as no policy.
        return JSONUtility.getJSONObjectFromString(passwordPolicy)
    }
}
