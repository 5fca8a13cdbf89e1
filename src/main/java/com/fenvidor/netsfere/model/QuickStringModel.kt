package com.fenvidor.netsfere.model

/**
 * A quick reply or quick status: its position id and text.
 */
class QuickStringModel(var messageId: Int, var messageText: String) {

    override fun toString(): String {
        return "QuickStringModel(messageId=$messageId, messageText=$messageText)"
    }
}
