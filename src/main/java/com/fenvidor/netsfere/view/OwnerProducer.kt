/*
 * Casts the wrapped lambda's result to ViewModelStoreOwner; a null or other type throws.
 */
package com.fenvidor.netsfere.view

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: () -> Any?) : Function0<ViewModelStoreOwner>{
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
