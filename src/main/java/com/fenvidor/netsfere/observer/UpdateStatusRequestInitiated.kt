/*
 * Builds a RequestModel around a new UserModel. When push registration is unconfirmed, the cached
 * push token is attached to that model. Any given data is added, and the built model is passed to
 * raise.
 */
package com.fenvidor.netsfere.observer

import com.fenvidor.netsfere.manager.FCMManager
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.UserModel

import java.util.HashMap

object UpdateStatusRequestInitiated : BaseObservable() {

    fun raise(data: HashMap<*,*>? = null) {
        // regId stays unset when registration succeeded or no token is cached.
        val userModel = UserModel()
        // Push registration not confirmed yet: send the known token, or re-register if there is none
        if(!FCMManager.getSharedInstance().pushRegisterSuccess){
            if(FCMManager.getSharedInstance().fcmToken != ""){
                userModel.regId = FCMManager.getSharedInstance().fcmToken
            }else{
                FCMManager.getSharedInstance().registerExistingToken()
            }
        }
        val builder = RequestModel.Builder().setUserModel(userModel)
        // With null data the request is built without setRequestData.
        data?.let {
            builder.setRequestData(data)
        }
        val requestModel = builder.create()
        UpdateStatusRequestInitiated.raise(requestModel)
    }
}
