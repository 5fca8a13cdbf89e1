/*
 * Wraps a fragment as a no-argument function that always returns that same instance.
 */
package com.fenvidor.netsfere.view

import androidx.fragment.app.Fragment

internal class ThisFragmentProducer(private val fragment: Fragment) : Function0<Fragment>{
    override fun invoke(): Fragment {
        return fragment
    }
}
