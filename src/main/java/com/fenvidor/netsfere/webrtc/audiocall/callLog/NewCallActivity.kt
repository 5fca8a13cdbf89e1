/*
 * Hosts the new-call flow in a single fragment frame. On first creation it shows the call fragment
 * directly when the launching intent already carries "callType"; otherwise it shows the selection
 * fragment. That fragment later writes "callType" into this activity's intent and calls
 * loadCallFragment. Fragments are added only when savedInstanceState is null, because after
 * recreation the fragment manager restores the current fragment itself.
 */
package com.fenvidor.netsfere.webrtc.audiocall.callLog

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.view.NSHomeUpActivity

class NewCallActivity : NSHomeUpActivity() {
    private var callTypeDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RedirectUtility.redirectBasedOnAccountState(this@NewCallActivity, null)
        setContentView(R.layout.activity_fragment)
        if (savedInstanceState == null) {
            // Check for asked call type
            if (intent.hasExtra("callType")) {
                loadCallFragment()
            } else {
                loadSelectionFragment()
            }

        }
    }

    private fun loadSelectionFragment() {
        replaceFragment(NewCallSelectionFragment())
    }

    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_frame, fragment)
        // No addToBackStack, so Back leaves the activity rather than returning from the call
        // fragment to the selection fragment.
        fragmentTransaction.commit()
    }
    fun loadCallFragment() {
        val fragment = NewCallFragment()
        // Hands all intent extras, including "callType", to the fragment as its arguments; the
        // selection fragment sets that extra on the intent just before calling this.
        fragment.arguments = intent.extras
        replaceFragment(fragment)
    }

    override fun onDestroy() {
        DialogUtility.dismissDialog(this@NewCallActivity, callTypeDialog)
        super.onDestroy()
    }

    companion object
}
