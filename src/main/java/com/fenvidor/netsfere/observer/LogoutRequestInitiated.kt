/*
 * raise builds a new UserModel holding only the current FCM token and passes it, with null first,
 * to raiseWithUser.
 */
package com.fenvidor.netsfere.observer

import com.fenvidor.netsfere.manager.FCMManager
import com.fenvidor.netsfere.model.UserModel

object LogoutRequestInitiated : BaseObservable() {
    fun raise() {

        val dataUserModel = UserModel()
        dataUserModel.regId = FCMManager.getSharedInstance().getFCMToken()

        raiseWithUser(null, dataUserModel)
    }
}
