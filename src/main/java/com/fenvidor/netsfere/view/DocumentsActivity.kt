/*
 * Shows DocumentsFragment for one conversation; start() is the entry point and puts the
 * conversation id under the extra that the fragment reads.
 */
package com.fenvidor.netsfere.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenvidor.netsfere.databinding.ActivityFragmentBinding

/**
 * The media and files of one conversation: DocumentsFragment, which reads the conversation from
 * this screen's "ConversationId" extra.
 */
class DocumentsActivity : NSHomeUpActivity() {

    private lateinit var binding: ActivityFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Added only on first creation; after a recreation the fragment manager restores the
        // fragment under the same tag.
        if (savedInstanceState == null) {
            addAndCommitFragment(DocumentsFragment(), DocumentsFragment::class.java.simpleName)
        }
    }

    companion object {
        fun start(context: Context, conversationId: Long) {
            val intent = Intent(context, DocumentsActivity::class.java)
            intent.putExtra("ConversationId", conversationId)
            context.startActivity(intent)
        }
    }
}
