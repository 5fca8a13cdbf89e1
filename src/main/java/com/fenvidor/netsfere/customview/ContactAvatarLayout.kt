/*
 * Shows a contact's avatar in one of two modes: a server image loaded through GlideManager, or an
 * initials circle. It also keeps the avatar current while the view is attached to a window. Each
 * contact load records the bound user id and contact type, draws the initials first, and only then
 * asks GlideManager for the image. The image request goes through a target that remembers the id
 * it was made for, so a result that arrives after the view is rebound is not shown. While
 * attached, the view observes ProfileAvatarUpdated and ContactAvatarChanged and reloads when a
 * notification matches its bound id and type. Loading a plain image sets the id to 0, which
 * unbinds the view.
 */
package com.fenvidor.netsfere.customview

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.data.ContactsDataManager
import com.fenvidor.netsfere.databinding.LayoutContactAvatarBinding
import com.fenvidor.netsfere.glide.GlideManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.TeamModel
import com.fenvidor.netsfere.observer.ContactAvatarChanged
import com.fenvidor.netsfere.observer.ProfileAvatarUpdated
import com.fenvidor.netsfere.utility.ContactsUtility
import java.io.File
import java.util.Observable
import java.util.Observer

/**
 * Implements java.util.Observer so the two avatar observables can call update. Registration lasts
 * only from attach to detach.
 */
class ContactAvatarLayout @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : ConstraintLayout(context,
                                                                                              attrs,
                                                                                              defStyleAttr),
                                                                             Observer {

    private val binding: LayoutContactAvatarBinding
    /**
     * Stops a second registration if onAttachedToWindow runs again before a detach.
     */
    private var observerAdded = false
    /**
     * 0 means unbound. The value is compared against every notification and every finished image
     * request, and it is cleared by loadImage, loadRoundImage and resetAvatar.
     */
    var userId: Long = 0
        private set

    // 1 = user contact, 2 = team contact
    private var contactType = 1

    init {

        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout's children become children of this ConstraintLayout.
        binding = LayoutContactAvatarBinding.inflate(inflater, this, true)
    }

    override fun onAttachedToWindow() {

        super.onAttachedToWindow()
        addObservers()
    }

    override fun onDetachedFromWindow() {

        // Observers are removed before super, so no notification reaches a detached view.
        deleteObservers()
        super.onDetachedFromWindow()
    }

    override fun update(observable: Observable, data: Any) {

        // If the context is not an Activity, for example a wrapped context, the finishing and
        // destroyed checks are skipped.
        val activity = context as? Activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            return
        }

        if (observable is ProfileAvatarUpdated) {
            onProfileAvatarUpdated()
        } else if (observable is ContactAvatarChanged) {
            // The cast requires ContactAvatarChanged to deliver a NotificationModel as its data.
            onContactAvatarChanged(data as NotificationModel)
        }
    }

    private fun onProfileAvatarUpdated() {

        if (isUnboundFromContact()
        ) {
            return
        }

        try {
            // Only the signed-in user's own avatar reloads here. post defers the load to the
            // view's message queue, and any exception is dropped.
            if (userId == SharedPreferenceManager.getSharedInstance().userID) {

                post { loadSelfAvatar(context) }
            }
        } catch (ignore: Exception) {
        }
    }

    private fun onContactAvatarChanged(notificationModel: NotificationModel?) {

        if (isUnboundFromContact()
        ) {
            return
        }

        // A notification with no first contact leaves the view unchanged.
        val contactModel = NotificationModel.getFirstContact(notificationModel) ?: return

        // A bound view ignores contacts of the other type that share its numeric id, because ids
        // are only compared within one contact type.
        if ((contactType == 2) != (contactModel is TeamModel)) {
            return
        }


        if (userId != contactModel.userId) {
            return
        }



        try {

            // Reloads without forcing the server avatar. The stored contact and the skip-cache
            // rule in loadUserContactAvatar still apply.
            post { loadAvatar(context, contactModel, false) }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Team models ignore forceServerAvatar.
     */
    fun loadAvatar(context: Context?, contactModel: ContactModel, forceServerAvatar: Boolean) {

        if (contactModel is TeamModel) {
            loadTeamContactAvatar(context, contactModel, null)

        } else {
            loadUserContactAvatar(context, contactModel, forceServerAvatar)
        }
    }

    private fun loadTeamContactAvatar(context: Context?,
                                      teamModel: TeamModel,
                                      requestListener: GlideManager.ResourceFinishedLoadingListener?) {

        // The view is bound before the target is created, so the target's requestUserId matches
        // the current userId.
        setUserId(teamModel)
        loadInitialsAvatar(teamModel)

        // With avatarVer 0 or 1 the initials stay on screen, no request is made, and
        // requestListener is never called.
        if (teamModel.avatarVer <= 1) {
            return
        }

        val target = ContactAvatarImageViewTarget(teamModel.userId, requestListener)

        // A null context throws NullPointerException here.
        GlideManager.loadTeamContactAvatar(context!!, teamModel, target)

    }

    fun loadTeamContactAvatarAndGetPalette(context: Context?,
                                           teamModel: TeamModel,
                                           paletteAsyncListener: Palette.PaletteAsyncListener?) {

        setServerAvatarVisible(true)

        // Turns a successful bitmap result into a Palette off the main thread. A failed load
        // passes a null resource, so it fails the BitmapDrawable check and produces no palette.
        val requestListener = GlideManager.ResourceFinishedLoadingListener { success, resource ->

            if (paletteAsyncListener == null) {
                return@ResourceFinishedLoadingListener
            }

            if (resource !is BitmapDrawable) {

                return@ResourceFinishedLoadingListener
            }

            Palette.from(resource.bitmap).generate(paletteAsyncListener)
        }

        loadTeamContactAvatar(context, teamModel, requestListener)

    }

    @JvmOverloads
    fun loadUserContactAvatar(context: Context?,
                              contactModel: ContactModel,
                              forceServerAvatar: Boolean,
                              requestListener: GlideManager.ResourceFinishedLoadingListener? = null) {

        setUserId(contactModel)

        var finalContactModel = contactModel

        // A contact already stored under the bound id replaces the passed model for every later
        // decision.
        val savedContactModel = ContactsDataManager.getSharedInstance().getContactModel(userId)
        val hasContact = savedContactModel != null
        if (hasContact) {
            finalContactModel = savedContactModel
        }


        // Example: with avatarVer 3, an enabled contact, no force, not the signed-in user and no
        // stored contact, skipCache is false. The same contact with a stored copy gives true.
        var skipCache = finalContactModel.avatarVer > 1 && finalContactModel.isContactEnabled
                        && (forceServerAvatar
                            || userId == SharedPreferenceManager.getSharedInstance().userID
                            || hasContact)
        if (userId == 0L) {
            skipCache = true
        }
        // The id is saved first because loadInitialsAvatar can reach resetAvatar, which calls
        // loadImage and sets userId to 0 when no initials can be built.
        val boundUserId = userId
        loadInitialsAvatar(finalContactModel)
        // A bound view that lost its id above now shows the unknown avatar. The listener is told
        // the load succeeded, with no resource.
        if (boundUserId != 0L && userId == 0L) {
            requestListener?.onResourceFinishedLoading(true, null)
            return
        }

        // Example: a bound id with avatarVer 1, or a disabled contact, keeps the initials and
        // reports success with a null resource. A view whose id was 0 from the start goes on to
        // the server request.
        if (userId != 0L &&
            (finalContactModel.avatarVer <= 1 ||
             !finalContactModel.isContactEnabled)) {
            requestListener?.onResourceFinishedLoading(true, null)
            return
        }


        val target = ContactAvatarImageViewTarget(finalContactModel.userId, requestListener)

        GlideManager.loadUserContactAvatar(context!!, finalContactModel, !skipCache, target)
    }

    fun loadUserContactAvatar(context: Context?,
                              userId: Long,
                              displayName: String?,
                              forceServerAvatar: Boolean) {

        // With avatarVer 0 and a non-zero userId, only initials appear unless a stored contact
        // under that id supplies a higher version.
        val fakeContactModel = ContactModel()
        fakeContactModel.userId = userId
        fakeContactModel.displayName = displayName
        fakeContactModel.avatarVer = 0
        loadUserContactAvatar(context, fakeContactModel, forceServerAvatar, null)
    }

    fun loadUserContactAvatarAndGetPalette(context: Context?,
                                           contactModel: ContactModel,
                                           forceServerAvatar: Boolean,
                                           paletteAsyncListener: Palette.PaletteAsyncListener?) {

        val requestListener = GlideManager.ResourceFinishedLoadingListener { success, resource ->

            if (paletteAsyncListener == null) {
                return@ResourceFinishedLoadingListener
            }

            if (resource !is BitmapDrawable) {

                return@ResourceFinishedLoadingListener
            }

            Palette.from(resource.bitmap).generate(paletteAsyncListener)
        }

        loadUserContactAvatar(context, contactModel, forceServerAvatar, requestListener)

    }

    fun loadSelfAvatar(context: Context?) {

        // The own avatar always passes forceServerAvatar as true.
        loadUserContactAvatar(context, ContactModel.myContactModel, true, null)
    }

    private fun loadInitialsAvatar(contactModel: ContactModel) {

        // When no initials can be built, the unknown avatar is shown, and that also unbinds the
        // view.
        val initials = ContactsUtility.getInitials(contactModel)

        if (initials == null) {
            resetAvatar()
            return
        }

        setServerAvatarVisible(false)
        binding.initialsTextView.text = initials
    }

    fun loadExternalUserAvatar(displayName: String?) {

        val initials = ContactsUtility.getInitials(displayName)
        // The styling set below must follow setServerAvatarVisible(false), because that call
        // restores the default background and text color. This call leaves userId unchanged.
        setServerAvatarVisible(false)
        binding.initialsBackgroundView.background = AppCompatResources.getDrawable(context,
                                                                                   R.drawable.shape_circle_ext_avatar_background)
        binding.initialsTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.initialsTextView.text = initials
    }

    fun loadImage(iconDataUri: String) {

        // Unbinding makes pending targets for the previous contact drop their result, and makes
        // notifications be ignored.
        unbindFromContact()
        setServerAvatarVisible(true)
        GlideManager.loadRoundImage(binding.contactImageView, iconDataUri)
    }

    fun loadImage(@DrawableRes resourceId: Int) {

        unbindFromContact()
        setServerAvatarVisible(true)
        GlideManager.loadDrawableIntoView(AppDelegate.getAppContext(), resourceId, binding.contactImageView)
    }

    fun loadRoundImage(imageFile: File) {

        unbindFromContact()
        setServerAvatarVisible(true)
        GlideManager.loadRoundImage(AppDelegate.getAppContext(), binding.contactImageView, imageFile)
    }

    fun resetAvatar() {

        loadImage(R.drawable.unknown_avatar)
    }

    fun setUserId(contactModel: ContactModel) {
        if (contactModel is TeamModel) {
            // Team models are stored with contact type 2 and all other models with 1, which is the
            // pairing onContactAvatarChanged checks.
            setUserId(contactModel.userId, 2)
        } else {
            setUserId(contactModel.userId, 1)
        }
    }

    fun setUserId(userId: Long, contactType: Int) {
        this.userId = userId
        this.contactType = contactType
    }

    fun setServerAvatarVisible(isVisible: Boolean) {

        if (isVisible) {
            binding.contactImageView.visibility = View.VISIBLE
            binding.initialsBackgroundView.visibility = View.GONE
            binding.initialsTextView.visibility = View.GONE
        } else {
            // INVISIBLE rather than GONE, so the image view keeps its place in the layout while
            // the initials show.
            binding.contactImageView.visibility = View.INVISIBLE

            // Each switch to initials restores the default circle and text color, undoing
            // loadExternalUserAvatar's styling.
            binding.initialsBackgroundView.background = AppCompatResources.getDrawable(context,
                                                                                       R.drawable.shape_circle_avatar_background)
            binding.initialsTextView.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))

            binding.initialsBackgroundView.visibility = View.VISIBLE
            binding.initialsTextView.visibility = View.VISIBLE
        }
    }

    private fun addObservers() {

        if (!observerAdded) {
            ProfileAvatarUpdated.addObserver(this)
            ContactAvatarChanged.addObserver(this)
            observerAdded = true
        }
    }

    private fun deleteObservers() {

        ProfileAvatarUpdated.deleteObserver(this)
        ContactAvatarChanged.deleteObserver(this)
        observerAdded = false
    }

    private fun isUnboundFromContact(): Boolean {

        return userId == 0L
    }

    private fun unbindFromContact() {

        userId = 0
    }


    /**
     * Captures the id current when the request was made, so a result can be matched against
     * whatever the view is bound to when it arrives.
     */
    private inner class ContactAvatarImageViewTarget(private val requestUserId: Long,
                                                     private val requestListener: GlideManager.ResourceFinishedLoadingListener?)
        : ImageViewTarget<Drawable>(binding.contactImageView) {

        override fun setResource(drawable: Drawable?) {

            if (drawable == null) {
                return
            }

            // Example: a request made for id 5 finishes after the view was rebound to 7, and the
            // drawable is dropped.
            if (requestUserId != userId) {
                return
            }

            (view as ImageView).setImageDrawable(drawable)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

            // super routes the drawable through setResource above. The image view is made visible
            // only if the id still matches.
            super.onResourceReady(resource, transition)
            if (requestUserId == userId) {
                setServerAvatarVisible(true)
            }

            // The listener is called even when the result was dropped as stale.
            if (requestListener != null) {

                requestListener.onResourceFinishedLoading(true, resource)
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {

            // On failure the initials stay visible and the listener gets false with no resource.
            super.onLoadFailed(errorDrawable)
            if (requestListener != null) {

                requestListener.onResourceFinishedLoading(false, null)
            }
        }
    }
}
