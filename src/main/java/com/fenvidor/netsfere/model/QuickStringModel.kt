/*
 * Holds one quick string with a dirty flag. Any assignment to the text sets the flag, even one
 * that repeats the same text, and only clearDirty resets it.
 */
package com.fenvidor.netsfere.model

/**
 * A quick reply or quick status: its position id and text. Setting the text marks the item dirty
 * until the list is saved (clearDirty).
 */
class QuickStringModel(var messageId: Int, messageText: String) {

    /**
     * The initializer writes the field directly and bypasses the setter, so construction leaves
     * isDirty false.
     */
    var messageText: String = messageText
        set(value) {
            field = value
            isDirty = true
        }

    var isDirty: Boolean = false
        private set

    fun clearDirty() {
        isDirty = false
    }

    override fun toString(): String {
        return "QuickStringModel(messageId=$messageId, messageText=$messageText)"
    }
}
