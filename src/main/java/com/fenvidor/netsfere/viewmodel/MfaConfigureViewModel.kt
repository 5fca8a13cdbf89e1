/*
 * Models the MFA method being configured, seeding its destination and default flag from the MFA
 * options stored in SharedPreferenceManager. The constructor and revert both use
 * getDestinationAndIsDefault, so revert restores the stored values. isUpdate and getOriginalTarget
 * check whether this method already has a stored option.
 */
package com.fenvidor.netsfere.viewmodel

import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.MfaTargetModel
import com.fenvidor.netsfere.utility.MfaHelper

class MfaConfigureViewModel(method: String, token: String?, action: MfaHelper.ConfigureAction?) :
    BaseViewModel() {

  val target: MfaTargetModel

  var token: String? = null

  /**
   * True only for a non-null action other than NONE, and a null action becomes NONE below.
   */
  var isVerificationNeeded = action != null && action != MfaHelper.ConfigureAction.NONE

  var action: MfaHelper.ConfigureAction = action ?: MfaHelper.ConfigureAction.NONE

  init {
    this.token = token
    val (destination, isDefault) = getDestinationAndIsDefault(method)
    target = MfaTargetModel(method, destination, isDefault)
  }

  fun revert() {
    val (destination, isDefault) = getDestinationAndIsDefault(target.mfaType)
    // A blank stored destination keeps the current destination rather than clearing it.
    if (destination.isNotBlank()) {
      target.destination = destination
    }
    target.isDefault = isDefault
  }

  private fun getDestinationAndIsDefault(method: String): Pair<String, Boolean> {
    val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
    val optionForMethod = MfaTargetModel.getTargetForMethod(sharedPreferenceManager.mfaOptions, method)

    val isDefault: Boolean
    val destination: String

    if (optionForMethod != null) {
      isDefault = optionForMethod.isDefault
      destination = optionForMethod.destination ?: ""
    } else {
      // With no stored option, email falls back to the account email and other methods to blank.
      // The method becomes default only when no MFA options exist yet.
      destination =
          if (method == "email") {
            SharedPreferenceManager.getSharedInstance().emailId
          } else {
            ""
          }
      isDefault = sharedPreferenceManager.mfaOptions.isEmpty()
    }
    return Pair(destination, isDefault)
  }

  fun isUpdate(): Boolean {
    return getOriginalTarget() != null
  }

  fun getOriginalTarget(): MfaTargetModel? {
    val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
    return MfaTargetModel.getTargetForMethod(sharedPreferenceManager.mfaOptions, this.target.mfaType)
  }
}
