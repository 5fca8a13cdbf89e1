/*
 * Holds the country ISO, country code and phone number entered during setup.
 */
package com.fenvidor.netsfere.viewmodel

class MDNSetupViewModel : BaseViewModel() {
    var countryISO : String? = ""
    var countryCode : String = ""
    var phoneNumber : String = ""
}
