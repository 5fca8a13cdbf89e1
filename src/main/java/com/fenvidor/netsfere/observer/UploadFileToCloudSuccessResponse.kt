/*
 * A single shared BaseObservable object that observers subscribe to for its notifications.
 */
package com.fenvidor.netsfere.observer

object UploadFileToCloudSuccessResponse : BaseObservable()
