/*
 * Runs the full key chain of one account against a second user, all through CryptoUtility: sign-up
 * makes a key pair and wraps the private key with the password, and sign-in unwraps it again. A
 * server challenge is then encrypted to the new public key and read back. Next, a conversation key
 * is wrapped for a second user and unwrapped on that user's side. Last, a message encrypted with
 * that key is decrypted from the conversation. Each step feeds the next one, so the hex keys
 * captured at sign-up are reused for every later check.
 */
package com.fenvidor.netsfere.utility.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.EncryptionModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.RecoveryModel;
import com.fenvidor.netsfere.model.SessionDataModel;
import com.fenvidor.netsfere.model.UserModel;
import com.fenvidor.netsfere.utility.CryptoUtility;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.SecureRandom;
import java.util.Collections;

/**
 * The keys of sign-up and sign-in and a conversation key between two users, through CryptoUtility
 * as its callers use it (CreateAccountFragmentActivity, UserAPIManager, APIRequestGenerator,
 * ChangeLogTask, ChatUtils).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInCryptoRoundTripTest {

    private static final String EMAIL = "Alice@Example.org";
    private static final String PASSWORD = "correct horse battery staple";
    private static final long ALICE = 21L, BOB = 22L;

    @Test
    public void signUpSignInThenAConversationKeyAndMessageForAnotherUser() throws Exception {
        // sign-up: a new key pair, the private key wrapped with the password
        UserModel alice = new UserModel(EMAIL, PASSWORD);
        // setUpUserKeys fills this model with the ciphertext and IV of the password-wrapped
        // private key, and the sign-in check below reads only those two fields back.
        EncryptionModel wrapped = new EncryptionModel();
        assertTrue(CryptoUtility.setUpUserKeys(null, alice, wrapped));
        // The private key is read from AppDelegate right after setUpUserKeys, which is where the
        // sign-up call leaves it; the public key is read from the UserModel instead.
        String alicePrivateHex = AppDelegate.getPrivateKeyHex();
        String alicePublicHex = CryptoUtility.getKeyInHex(alice.getPublicKey());

        // sign-in: only the right password unwraps the private key
        AESEncryption aes = new AESEncryption();
        assertEquals(alicePrivateHex,
                CryptoUtility.decryptPrivateKey(aes, wrapped.privateKeyCt, wrapped.privateKeyIv, EMAIL, PASSWORD));
        // A wrong password must not throw here, only yield some value other than the real key,
        // whether that is null or undecryptable output.
        assertNotEquals(alicePrivateHex,
                CryptoUtility.decryptPrivateKey(aes, wrapped.privateKeyCt, wrapped.privateKeyIv, EMAIL, "wrong"));

        // the server's challenge, encrypted to Alice's public key with a one-time server key pair
        ECDHKeyGen keyGen = ECDHKeyGen.getInstance();
        // The returned array holds the private key at index 0 and the public key at index 1, and
        // every later use of these arrays relies on that order.
        JSONArray server = keyGen.generateECDHKeys();
        byte[] challenge = new byte[32];
        new SecureRandom().nextBytes(challenge);
        // The secret is derived from the server's private key and the user's public key; the
        // user's side can only recompute it from the opposite pair, the user's private key and the
        // server's public key.
        byte[] serverShared = keyGen.ecdh(keyGen.getPrivateKey(server.getString(0)), keyGen.getPublicKey(alicePublicHex));
        JSONArray challengeCt = aes.encrypt(ECDHKeyGen.base64Encode(challenge), null, null, serverShared, null, true, true);
        // decryptChallenge is given element 1 of the encrypt result, then element 0, then the
        // server's public key; it is not given a private key, so it relies on the key that sign-up
        // stored.
        assertEquals(ECDHKeyGen.base64Encode(challenge),
                CryptoUtility.decryptChallenge(challengeCt.getString(1), challengeCt.getString(0), server.getString(1)));

        // Alice wraps a new conversation's key for Bob
        JSONArray bob = keyGen.generateECDHKeys();
        String conversationKey = CryptoUtility.createConversationKey();
        String iv = CryptoUtility.createIv();
        // The wrap uses the secret derived from the sender's private key and the recipient's
        // public key, with a fresh random key and IV from createConversationKey and createIv.
        String keyForBob = CryptoUtility.getEncryptedConversationKey(aes, keyGen.getPrivateKey(alicePrivateHex),
                bob.getString(1), conversationKey, iv);

        // Bob, signed in on his device, unwraps it from the synced conversation Alice invited him to
        SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();
        // decryptConversationKey receives only the conversation, so everything else it needs is
        // set up first: the signed-in user and that user's private key in preferences, and the
        // inviter as a contact with a known public key.
        prefs.saveSessionData(new SessionDataModel(BOB, "session-22", "Bob", "bob@example.org", 0, null));
        prefs.setPrivateKey(bob.getString(0));
        ContactModel aliceContact = new ContactModel();
        aliceContact.setUserId(ALICE);
        aliceContact.setDisplayName("Alice");
        aliceContact.setPublicKey(alicePublicHex);
        ContactsDataManager.getSharedInstance().insertContacts(Collections.singletonList(aliceContact));
        ConversationModel conversation = new ConversationModel();
        conversation.conversationId = 9301L;
        conversation.ownerId = ALICE;
        conversation.inviterId = ALICE;
        conversation.recoveryData = RecoveryModel.fromChangeLogData(null);
        conversation.conversationKey = keyForBob;
        conversation.conversationKeysIv = iv;
        // The key is decrypted in place: on success conversation.conversationKey changes from the
        // wrapped value to the plain key, which is what the next assertion compares.
        CryptoUtility.decryptConversationKey(conversation);
        assertEquals(conversationKey, conversation.conversationKey);

        // a message Alice encrypts with the key reads back on Bob's side
        MessageModel sent = new MessageModel();
        sent.messageText = "Grüße, Bob \uD83D\uDC4B";
        // encryptMessage takes the key in hex and replaces messageText with ciphertext while
        // setting messageIv; the text mixes non-ASCII letters with a surrogate pair, so a lossy
        // text encoding would fail the final comparison.
        assertTrue(CryptoUtility.encryptMessage(CryptoUtility.getKeyInHex(conversationKey), sent));
        assertNotEquals("Grüße, Bob \uD83D\uDC4B", sent.messageText);
        MessageModel received = new MessageModel();
        received.messageType = 5;
        received.messageText = sent.messageText;
        received.messageIv = sent.messageIv;
        // Decryption reads the key from the conversation, so it only works because the earlier
        // unwrap left the plain key there.
        assertTrue(CryptoUtility.decryptMessage(conversation, received));
        assertEquals("Grüße, Bob \uD83D\uDC4B", received.getMessageDisplayText());
    }
}
