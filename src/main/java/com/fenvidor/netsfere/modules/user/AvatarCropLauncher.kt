/*
 * Registers and starts an image crop flow for choosing an avatar, from either an activity or a
 * fragment. initLauncher registers an activity-result callback, so it must run while the host is
 * being set up, as AndroidX requires. It returns the launcher that is later passed to launch.
 * launch requests app permissions with code 8 and hands over a callback that opens the picker and
 * an oval crop screen with a fixed aspect ratio. A successful crop passes the cropped file path to
 * onSuccess, and a failure is only logged.
 */
package com.fenvidor.netsfere.modules.user

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.Permission
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.view.NSBaseActivity
import com.fenvidor.netsfere.view.NSBaseFragment

object AvatarCropLauncher {
    fun initLauncher(
        activity: FragmentActivity,
        onSuccess: (String) -> Unit
    ) = activity.registerForActivityResult(
        CropImageContract()
    ) { result ->
        if (result.isSuccessful) {
            // use the cropped image's file path
            val uriContent = result.getUriFilePath(activity)!!
            onSuccess(uriContent)
        } else {
            // an error occurred
            val exception = result.error
            // On failure onSuccess is not called, so the caller gets no signal beyond this log
            // entry.
            NetsfereLog.e(AvatarCropLauncher.getTAG(), exception?.message, false)
        }
    }


    /**
     * Works like the activity version but resolves the path through requireContext, which needs
     * the fragment attached when the result arrives.
     */
    fun initLauncher(
        fragment: NSBaseFragment,
        onSuccess: (String) -> Unit
    ) = fragment.registerForActivityResult(
        CropImageContract()
    ) { result ->
        if (result.isSuccessful) {
            // use the cropped image's file path
            val uriContent = result.getUriFilePath(fragment.requireContext())!!
            onSuccess(uriContent)
        } else {
            // an error occurred
            val exception = result.error
            NetsfereLog.e(AvatarCropLauncher.getTAG(), exception?.message, false)
        }
    }

    /**
     * The crop starts only when the permission builder invokes its callback, not directly from
     * this call.
     */
    fun launch(
        activity: NSBaseActivity,
        launcher: ActivityResultLauncher<CropImageContractOptions>
    ) = activity.requestAppPermissions(
        Permission.PermissionBuilder(
            activity,
            8
        ) { launch(launcher) }.build()
    )

    fun launch(
        fragment: NSBaseFragment,
        launcher: ActivityResultLauncher<CropImageContractOptions>
    ) = fragment.requestAppPermissions(
        Permission.PermissionBuilder(
            fragment.requireContext(),
            8
        ) { launch(launcher) }.build()
    )


    private fun launch(launcher: ActivityResultLauncher<CropImageContractOptions>) {
// Start picker to get image for cropping and then use the image in cropping activity.
        launcher.launch(
            CropImageContractOptions(
                uri = null,
                cropImageOptions = CropImageOptions(
                    cropShape = CropImageView.CropShape.OVAL,
                    fixAspectRatio = true,
                )
            )
        )
    }

}
