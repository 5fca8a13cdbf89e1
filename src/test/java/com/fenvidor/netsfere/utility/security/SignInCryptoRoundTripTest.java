package com.fenvidor.netsfere.utility.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.PrivateKey;
import java.security.SecureRandom;

/**
 * The crypto round trip of sign-in and messaging, as the app's callers (CryptoUtility, UserAPIManager)
 * drive AESEncryption and ECDHKeyGen: password hash, private-key wrap/unwrap, the server challenge,
 * then a conversation key wrapped by ECDH from one user to another and a message between them.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInCryptoRoundTripTest {

    private static final String EMAIL = "Alice@Example.org";
    private static final String PASSWORD = "correct horse battery staple";

    @Test
    public void signInThenMessageBetweenTwoKeyPairs() throws Exception {
        ECDHKeyGen keyGen = ECDHKeyGen.getInstance();
        AESEncryption aes = new AESEncryption();

        // sign-up: Alice's key pair, private key wrapped with her password (CryptoUtility.encryptPrivateKey)
        JSONArray alice = keyGen.generateECDHKeys();
        String alicePrivateHex = alice.getString(0);
        String alicePublicHex = alice.getString(1);
        assertEquals(alicePublicHex, keyGen.calculatePublicKey(alicePrivateHex));
        JSONArray wrapped = aes.encrypt(ECDHKeyGen.base64Encode(ECDHKeyGen.hexToBytes(alicePrivateHex)),
                PASSWORD, EMAIL, null, null, true, true);
        String privateKeyIv = wrapped.getString(0);
        String privateKeyCt = wrapped.getString(1);

        // sign-in: the hash sent instead of the password is stable, and differs for another password
        String hash = aes.getPasswordHash(PASSWORD, EMAIL);
        assertEquals(hash, new AESEncryption().getPasswordHash(PASSWORD, EMAIL));
        assertNotEquals(hash, aes.getPasswordHash(PASSWORD + "!", EMAIL));

        // the private key comes back only with the right password (CryptoUtility.decryptPrivateKey)
        byte[] unwrapped = aes.decrypt(privateKeyCt, PASSWORD, EMAIL, privateKeyIv, null, false, true);
        assertEquals(alicePrivateHex, ECDHKeyGen.bytesToHex(unwrapped));
        byte[] wrongPassword = aes.decrypt(privateKeyCt, "wrong", EMAIL, privateKeyIv, null, false, true);
        assertNotEquals(alicePrivateHex, wrongPassword == null ? null : ECDHKeyGen.bytesToHex(wrongPassword));

        // the server's challenge, encrypted to Alice's public key with an ephemeral server key pair
        JSONArray server = keyGen.generateECDHKeys();
        byte[] challenge = new byte[32];
        new SecureRandom().nextBytes(challenge);
        byte[] serverShared = keyGen.ecdh(keyGen.getPrivateKey(server.getString(0)), keyGen.getPublicKey(alicePublicHex));
        JSONArray challengeCt = aes.encrypt(ECDHKeyGen.base64Encode(challenge), null, null, serverShared, null, true, true);
        // Alice answers it (CryptoUtility.decryptChallenge)
        byte[] aliceShared = keyGen.ecdh(keyGen.getPrivateKey(ECDHKeyGen.bytesToHex(unwrapped)), keyGen.getPublicKey(server.getString(1)));
        byte[] answer = aes.decrypt(challengeCt.getString(1), null, null, challengeCt.getString(0),
                ECDHKeyGen.bytesToHex(aliceShared), true, true);
        assertArrayEquals(challenge, answer);

        // Alice makes a conversation with Bob: the conversation key is wrapped for Bob by ECDH
        // (CryptoUtility.getEncryptedConversationKey) and Bob unwraps it (CryptoUtility.decryptConversationKey)
        JSONArray bob = keyGen.generateECDHKeys();
        PrivateKey alicePrivate = keyGen.getPrivateKey(alicePrivateHex);
        byte[] conversationKeyBytes = new byte[32];
        new SecureRandom().nextBytes(conversationKeyBytes);
        String conversationKey = ECDHKeyGen.base64Encode(conversationKeyBytes);
        String conversationKeyIv = aes.generateIv();
        byte[] aliceBobShared = keyGen.ecdh(alicePrivate, keyGen.getPublicKey(bob.getString(1)));
        String keyForBob = aes.encrypt(conversationKey, null, null, aliceBobShared, conversationKeyIv, true, true).getString(1);
        String bobsKey = aes.decryptKey(keyForBob, keyGen.getPrivateKey(bob.getString(0)),
                keyGen.getPublicKey(alicePublicHex), conversationKeyIv, 42L);
        assertEquals(conversationKey, bobsKey);

        // a message from Alice (CryptoUtility.encryptMessage) read by Bob (CryptoUtility.decryptMessage)
        String messageIv = aes.generateIv();
        String aliceKeyHex = ECDHKeyGen.bytesToHex(ECDHKeyGen.base64Decode(conversationKey));
        String ciphertext = aes.encryptText("Grüße, Bob \uD83D\uDC4B", aliceKeyHex, messageIv);
        assertNotNull(ciphertext);
        assertEquals("Grüße, Bob \uD83D\uDC4B",
                aes.decryptText(ciphertext, ECDHKeyGen.bytesToHex(ECDHKeyGen.base64Decode(bobsKey)), messageIv));

        // a third user, Carol, cannot unwrap the key Alice made for Bob
        JSONArray carol = keyGen.generateECDHKeys();
        String carolsKey = aes.decryptKey(keyForBob, keyGen.getPrivateKey(carol.getString(0)),
                keyGen.getPublicKey(alicePublicHex), conversationKeyIv, 42L);
        assertNotEquals(conversationKey, carolsKey);
        assertNotEquals("Grüße, Bob \uD83D\uDC4B", aes.decryptText(ciphertext, ECDHKeyGen.bytesToHex(new byte[32]), messageIv));
    }
}
