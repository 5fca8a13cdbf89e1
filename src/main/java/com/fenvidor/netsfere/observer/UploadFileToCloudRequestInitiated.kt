/*
 * One shared BaseObservable instance that observers register with to receive its notifications.
 */
package com.fenvidor.netsfere.observer

object UploadFileToCloudRequestInitiated : BaseObservable()
