/*
 * Returns the activity's view model store on each invocation, deferring access until a view model
 * is requested.
 */
package com.fenvidor.netsfere.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
