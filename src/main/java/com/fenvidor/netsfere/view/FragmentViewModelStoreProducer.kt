/*
 * Returns the lazily resolved owner's ViewModelStore, initializing the Lazy owner on the first
 * call.
 */
package com.fenvidor.netsfere.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentViewModelStoreProducer(private val ownerDelegate:Lazy<ViewModelStoreOwner>):Function0<ViewModelStore>{
    override fun invoke() = ownerDelegate.value.viewModelStore
}
