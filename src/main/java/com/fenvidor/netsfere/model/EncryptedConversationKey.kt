package com.fenvidor.netsfere.model

/**
 * One conversation's key entry as CryptoUtility keeps it in its per-conversation maps: field name
 * ("containerKey", "containerIv", or "key" once encrypted) to value.
 */
typealias EncryptedConversationKey = Map<String, String>
