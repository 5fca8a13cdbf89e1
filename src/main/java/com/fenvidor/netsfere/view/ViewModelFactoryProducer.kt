/*
 * Returns the activity's default view model factory each time it is invoked, so lookup waits until
 * needed.
 */
package com.fenvidor.netsfere.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
