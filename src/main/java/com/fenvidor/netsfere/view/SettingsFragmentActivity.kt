/*
 * Hosts SettingsFragment inside an NSHomeUpActivity and closes itself when an error notification
 * is a forced logout. onCreate calls redirectToLoginIfNotLoggedIn before inflating the layout.
 * addObservers and deleteObservers override base-class hooks to subscribe to
 * ErrorOccurredObserver, and update sends its data to onErrorOccurredObserver.
 */
package com.fenvidor.netsfere.view

import android.os.Bundle
import com.fenvidor.netsfere.databinding.ActivityFragmentBinding
import com.fenvidor.netsfere.model.ErrorModel
import com.fenvidor.netsfere.observer.ErrorOccurredObserver
import java.util.Observable

class SettingsFragmentActivity: NSHomeUpActivity() {

    private var binding: ActivityFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        redirectToLoginIfNotLoggedIn()
        binding = ActivityFragmentBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if(savedInstanceState == null) {
            addAndCommitFragment(SettingsFragment(), SettingsFragment::class.java.simpleName)
        }
    }

    override fun update(observable: Observable, data: Any) {
        when(observable) {
            is ErrorOccurredObserver -> {
                onErrorOccurredObserver(data)
            }
        }
    }

    private fun onErrorOccurredObserver(data: Any) {
        if(ErrorModel.isResponseForcedLogout(data)) {
            finish()
        }
    }

    override fun addObservers() {
        ErrorOccurredObserver.addObserver(this)
    }

    override fun deleteObservers() {
        ErrorOccurredObserver.deleteObserver(this)
    }
}
