/*
 * Adapts ProfileFragment.finishCropAvatar into a one-argument function, passing the file path
 * through unchanged.
 */
package com.fenvidor.netsfere.view

internal class FinishCropAvatarFunction(private val fragment: ProfileFragment) : Function1<String,Unit>{
    override fun invoke(filePath:String) {
        fragment.finishCropAvatar(filePath)
    }
}
