/*
 * Supplies the CreationExtras for a ViewModel. It uses the producer's result if non-null, else the
 * lazily resolved owner's default extras when the owner offers them, else CreationExtras.Empty.
 */
package com.fenvidor.netsfere.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentCreationExtrasProducer(private val extrasProducer:(()->CreationExtras?)?,private val ownerDelegate:Lazy<ViewModelStoreOwner>):Function0<CreationExtras>{
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
