/*
 * Manages the app's end-to-end keys. The user's ECDH private key is stored encrypted under email
 * and password, each conversation key is wrapped with an ECDH shared secret, and message text and
 * location data are encrypted under the conversation key. Keys are converted between base64, hex
 * and key objects through ECDHKeyGen helpers, while AESEncryption does the cipher work. The
 * persisted private key and user id come from SharedPreferenceManager, and the in-memory key comes
 * from AppDelegate. decryptConversationKey replaces a conversation's wrapped key in place, and
 * getConversationKeyInHex then converts it for message encryption and decryption. Failures are
 * logged and reported as null or false instead of being thrown.
 */
package com.fenvidor.netsfere.utility;

import android.text.TextUtils;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.EncryptionModel;
import com.fenvidor.netsfere.model.LocationDataModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.RecoveryModel;
import com.fenvidor.netsfere.model.UserModel;
import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.utility.security.Crypto;
import com.fenvidor.netsfere.utility.security.ECDHKeyGen;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.NoSuchPaddingException;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for encryption
 */
public abstract class CryptoUtility {

    private static final String TAG = CryptoUtility.class.getSimpleName();

    /**
     * Return true if the correct password can be validated with current login details.
     */
    public static boolean canValidateCurrentPassword() {
        // Checks presence only. isValidCurrentPassword needs the email and IV to decrypt the
        // stored ciphertext and needs the plain stored key to compare against, so if any of the
        // four is empty the password cannot be checked.
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        String emailId = sharedPreferenceManager.getEmailId();
        String privateKey = sharedPreferenceManager.getPrivateKey();
        String privateKeyCt = sharedPreferenceManager.getPrivateKeyCt();
        String privateKeyIv = sharedPreferenceManager.getPrivateKeyIv();
        return !TextUtils.isEmpty(emailId) && !TextUtils.isEmpty(privateKeyCt) && !TextUtils.isEmpty(privateKeyIv)
                && !TextUtils.isEmpty(privateKey);
    }

    /**
     * Return true if password given in parameter matches the current one
     */
    public static boolean isValidCurrentPassword(String password) {
        AESEncryption aes = new AESEncryption();
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        String emailId = sharedPreferenceManager.getEmailId();
        String privateKey = sharedPreferenceManager.getPrivateKey();
        String privateKeyIv = sharedPreferenceManager.getPrivateKeyIv();
        // The candidate password is tested by decrypting the stored ciphertext with it and the
        // email. A wrong password yields null or a key that differs from the stored one.
        String privateKeyHexDecrypted = decryptPrivateKey(aes, sharedPreferenceManager.getPrivateKeyCt(), privateKeyIv, emailId, password);
        if (privateKeyHexDecrypted == null) {
            return false;
        }
        // Both sides are hex strings, so the case-insensitive compare stops a difference in letter
        // case alone from rejecting a correct password.
        return privateKey.equalsIgnoreCase(privateKeyHexDecrypted);
    }

// ------------------------------------------ Private Key ------------------------------------------

    /**
     * Decrypt the private key with parameter info
     */
    public static String decryptPrivateKey(AESEncryption aes, String privateKeyCt, String privateKeyIv, String email, String password) {
        try {
            // No raw key is passed here; the password, email and stored IV are the inputs to
            // decryption.
            byte[] privateKeyBytes = aes.decrypt(privateKeyCt, password, email, privateKeyIv, null, false, true);
            if (privateKeyBytes == null) {
                NetsfereLog.e(TAG, "decrypt of private key failed", false);
                return null;
            }
            // Converts the raw key bytes to hex, the form in which the private key is kept in
            // preferences and compared by isValidCurrentPassword.
            return ECDHKeyGen.bytesToHex(privateKeyBytes);
        } catch (Exception e) {
            // Exceptions and a null decrypt result both end as null, so callers only need a null
            // check.
            NetsfereLog.e(TAG, "decrypt of private key failed: " + e, e, false);
            return null;
        }
    }

    /**
     * Encrypt the private key
     */
    public static JSONArray encryptPrivateKey(AESEncryption aes, String iv, String email, String password) {

        String privateKeyHex = SharedPreferenceManager.getSharedInstance().getPrivateKey();
        if (TextUtils.isEmpty(privateKeyHex)) {
            //not saved yet, use the one in memory
            privateKeyHex = AppDelegate.getPrivateKeyHex();
        }
        // With neither a persisted key nor an in-memory key there is nothing to encrypt, and
        // SetEncryptedPrivateKey treats this null as failure.
        if (TextUtils.isEmpty(privateKeyHex)) {
            return null;
        }
        // The plaintext handed to encrypt is the base64 text of the key bytes, not the hex string.
        String base64Hex = ECDHKeyGen.base64Encode(ECDHKeyGen.hexToBytes(privateKeyHex));
        try {
            // The returned array is read by SetEncryptedPrivateKey as index 0 = IV and index 1 =
            // ciphertext.
            return aes.encrypt(base64Hex, password, email, null, iv, true, true);
        } catch (Exception e) {
            NetsfereLog.e(TAG, "Could not encrypt private key, error:" + e, e, false);
            return null;
        }
    }

// ------------------------------------------ Token challenge ------------------------------------------

    public static String decryptChallenge(String encryptedChallenge, String iv, String sourcePublicKeyHex)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {

        // Reads the in-memory key, not the persisted one, so this returns null until AppDelegate
        // holds a key, which setUpUserKeys sets.
        String myPrivateKeyHex = AppDelegate.getPrivateKeyHex();
        if (myPrivateKeyHex == null) {
            return null;
        }
        AESEncryption aes = new AESEncryption();

        //1) my private key + source public key == shared key
        byte[] sharedKey = getSharedSecret(ECDHKeyGen.getInstance().getPrivateKey(myPrivateKeyHex), sourcePublicKeyHex);
        // A null shared secret means the source public key could not be parsed or agreement
        // failed; getSharedSecret has already logged that.
        if (sharedKey == null) {
            return null;
        }
        //2)shared key + iv decrypt challenge
        byte[] decryptedChallenge = aes.decrypt(encryptedChallenge, null, null, iv, ECDHKeyGen.bytesToHex(sharedKey), true, true);
        // Decryption uses the shared secret as a hex key together with the supplied IV; a null
        // result aborts with a logged error.
        if (decryptedChallenge == null) {
            NetsfereLog.e(TAG, "decrypt of challenge failed", false);
            return null;
        }

        // The decrypted challenge is returned as base64, not as raw bytes or hex.
        return ECDHKeyGen.base64Encode(decryptedChallenge);
    }

// ------------------------------------------ Messages ------------------------------------------

    /**
     * Decrypt the list of messages, does not send messages to server here. Handles corrupt data and other errors.
     */
    public static void decryptMessages(ConversationModel conversation, Set<MessageModel> textSet) {

        // Plaintext conversations and null or empty sets return at once, because
        // CollectionUtils.isEmpty counts null as empty.
        if (!conversation.isEncrypted() || CollectionUtils.isEmpty(textSet)) {
            return;
        }

        // The key is derived once for the whole set instead of once per message.
        String conversationKeyHex = getConversationKeyInHex(conversation);

        if (conversationKeyHex == null) {
            return;
        }
        AESEncryption aes = new AESEncryption();

        for (MessageModel message : textSet) {
            // Per-message results are ignored. Failed messages are marked by the placeholder text
            // that decryptMessage sets on them.
            decryptMessage(aes, conversationKeyHex, message);
        }
    }

    /**
     * Decrypt a message. Handles corrupt data and other errors.
     */
    public static boolean decryptMessage(ConversationModel conversation, MessageModel message) {

        // Messages with updateState 1 are skipped before any key work; the three-argument overload
        // repeats this check for callers that use it directly.
        if (message.updateState == 1) {
            return false;
        }

        if (!conversation.isEncrypted()) {
            return false;
        }
        String conversationKeyHex = getConversationKeyInHex(conversation);

        if (conversationKeyHex == null) {
            return false;
        }
        AESEncryption aes = new AESEncryption();
        return decryptMessage(aes, conversationKeyHex, message);
    }

    /**
     * Returns true only when it set decrypted text during this call, which includes setting the
     * placeholder after a failed decrypt. Returns false whenever the message is skipped, so a
     * second call on the same message returns false.
     */
    public static boolean decryptMessage(AESEncryption aes, String conversationKeyHex, MessageModel message) {

        if (message == null) {
            return false;
        }
        if (message.updateState == 1) {
            return false;
        }
        //only these message types carry encrypted content
        if (message.messageType != 5
                && message.messageType != 3
                && message.messageType != 4) {
            return false;
        }
        // A type-4 message with no text is left untouched.
        if (message.messageType == 4 && TextUtils.isEmpty(message.messageText)) {
            return false;
        }
        // Already-decrypted messages are never processed twice, which makes repeated calls over
        // the same set harmless.
        if (message.isMessageDecrypted()) {
            return false;
        }
        String decryptedText = aes.decryptText(message.messageText, conversationKeyHex, message.messageIv);
        if (decryptedText != null) {
            message.setDecryptedText(decryptedText);
        } else {
            // On failure, types 5 and 3 get the localized placeholder and an error log, while type
            // 4 keeps its original text as its decrypted text.
            if (message.messageType != 4) {
                message.setDecryptedText(AppDelegate.getAppContext().getResources()
                        .getString(R.string.messagePlaceholder_encrypted_text));

                NetsfereLog.e(TAG, "decrypt failed, message " + message, false);
            } else {
                message.setDecryptedText(message.messageText);
            }
        }

        // Location data is decrypted with the message's text IV, matching encryptMessage, which
        // encrypts both with one IV.
        String encryptedLocationData = message.encryptedLocationData;
        if (encryptedLocationData != null) {
            String decryptedLocationData = aes.decryptText(encryptedLocationData, conversationKeyHex, message.messageIv);
            if (decryptedLocationData != null) {
                message.locationData = LocationDataModel.create(decryptedLocationData);
            } else {
                // A failed location decrypt clears locationData so that no undecodable location
                // remains on the message.
                message.locationData = null;
                NetsfereLog.e(TAG, "decrypt failed(locationData), message " + message, false);
            }
        }

        // Returns true even when the text failed to decrypt, because the message still received
        // placeholder text.
        return true;
    }

    /**
     * Uses the persisted key from preferences, unlike decryptChallenge and
     * GetEncryptedConversationKeyMap, which use the in-memory key.
     */
    public static PrivateKey getMyPrivateKey() {
        String myPrivateKeyHex = SharedPreferenceManager.getSharedInstance().getPrivateKey();
        return ECDHKeyGen.getInstance().getPrivateKey(myPrivateKeyHex);
    }

    /**
     * The public key is recomputed from the stored private key each time instead of being read
     * from storage.
     */
    public static String getMyPublicKeyString() {
        String myPrivateKeyHex = SharedPreferenceManager.getSharedInstance().getPrivateKey();
        return ECDHKeyGen.getInstance().calculatePublicKey(myPrivateKeyHex);
    }

// ------------------------------------------ Misc ------------------------------------------

    /**
     * 256bit aes key, and return as base64 string
     */
    public static String createConversationKey() {
        // 32 random bytes give 256 bits. Padded base64 of 32 bytes is ceil(32/3)*4 = 44
        // characters, the length GetEncryptedConversationKeyMap requires.
        return createRandomBase64String(32);
    }

    /**
     * Create initialization vector for AES encryption and return as base64 string
     */
    public static String createIv() {
        // 16 bytes matches the AES block size.
        return createRandomBase64String(16);
    }

    private static String createRandomBase64String(int length) {
        try {
            //get random seed
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");//crypto secure version
            byte[] saltBytes = secureRandom.generateSeed(length);
            //encode random seed to B64
            return ECDHKeyGen.base64Encode(saltBytes);
        } catch (NoSuchAlgorithmException e) {
            // If SHA1PRNG is unavailable, the caller receives a null key or IV.
            NetsfereLog.e(TAG, "Could not create random string(1): " + e, e, false);
            return null;
        }
    }

    /**
     * Get the conversation key to be used with encrypting/decrypting text messages, in hex format
     */
    public static String getConversationKeyInHex(ConversationModel conversationModel) {

        // Returns null when canDecrypt is false, and both decryptMessage and decryptMessages treat
        // that null as "leave messages as they are".
        if (conversationModel.canDecrypt()) {

            return getKeyInHex(conversationModel.conversationKey);
        } else {
            return null;
        }
    }

    public static String getKeyInHex(String key) {
        // Converts base64 to bytes and then to hex, the key form passed to decryptText and
        // encryptText. For example, "AAE=" decodes to bytes 00 01 and becomes "0001".
        return ECDHKeyGen.bytesToHex(ECDHKeyGen.base64Decode(key));
    }

    /**
     * Encrypt the conversation key
     * User's private key + convo-partner's public key -> shared key -> conversation key encryption key
     *
     * @param myPrivateKey private key to use in generation
     * @param partnersPublicKeyHex public key to use in generation
     * @param conversationKeyB64 base64
     * @param ivBase64 base64
     * @return base64 encrypted conversation key
     */
    public static String getEncryptedConversationKey(AESEncryption aes, PrivateKey myPrivateKey, String partnersPublicKeyHex,
                                                     String conversationKeyB64, String ivBase64) {
        // An empty key or IV returns null before any key agreement is attempted.
        if (FormattingUtility.isTextEmpty(conversationKeyB64) || FormattingUtility.isTextEmpty(ivBase64)) {
            return null;
        }
        // ECDH gives the same secret from our private key plus the partner's public key as from
        // the partner's private key plus our public key, so either side can unwrap the key.
        byte[] sharedKey = getSharedSecret(myPrivateKey, partnersPublicKeyHex);
        if (sharedKey == null) {
            return null;
        }

        JSONArray jContainerKeyAndIv;
        try {
            // The shared secret bytes are the AES key; password and email are null because no
            // password is used here.
            jContainerKeyAndIv = aes.encrypt(conversationKeyB64, null, null,
                    sharedKey, ivBase64, true, true);

            // Only index 1, the ciphertext, is returned; the caller already holds ivBase64.
            return jContainerKeyAndIv.getString(1);
        } catch (Exception e) {
            NetsfereLog.e(TAG, "Could not encrypt conversation key: " + e.toString(), e, false);
            return null;
        }
    }

    /**
     * Returns null when the hex cannot be turned into a public key or when agreement throws;
     * exceptions are logged and not rethrown.
     */
    private static byte[] getSharedSecret(PrivateKey myPrivateKey, String partnersPublicKeyHex) {
        byte[] sharedKey;
        try {
            PublicKey partnerPublicKey = ECDHKeyGen.getInstance().getPublicKey(partnersPublicKeyHex);
            if (partnerPublicKey != null) {
                sharedKey = ECDHKeyGen.getInstance().ecdh(myPrivateKey, partnerPublicKey);
                return sharedKey;
            }
        } catch (Exception e) {
            NetsfereLog.e(TAG, "Could not get shared key: " + e.toString(), e, false);
        }
        return null;
    }

    /**
     *
     * @param userPK: The input parameter to be used by hash function. The parameter must be in Hex like "4D4E="
     * @return A hash value which is hex output of SHA256 function
     */
    public static String getPublicKeyFingerprint(String userPK) {
        // Null or empty input returns null before any hashing.
        if (TextUtils.isEmpty(userPK)) {
            return null;
        }
        Crypto.HASH hash = new Crypto().new HASH();
        Crypto.Utils utils = new Crypto.Utils();

        try {
            // ISO-8859-1 maps each byte 0–255 to exactly one char, so the string passed to SHA256
            // keeps the exact byte values decoded from the hex.
            byte [] ba = Crypto.Utils.hexStringToByteArray(userPK);
            return hash.SHA256(new String(ba, "ISO-8859-1"));
        } catch (Exception e) {
            // Any error, such as malformed hex, yields null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true when there is nothing to encrypt or when every part was encrypted. If location
     * encryption fails after the text succeeded, it returns false with the encrypted text and IV
     * already stored on the message.
     */
    public static boolean encryptMessage(String conversationKeyHex, MessageModel messageModel) {
        if (conversationKeyHex == null) { //not encrypted
            return true;
        }
        AESEncryption aes = new AESEncryption();

        // A fresh IV is generated on every call, so encrypting the same message again gets a new
        // IV.
        String iv = aes.generateIv();

        String encryptedText = aes.encryptText(messageModel.messageText, conversationKeyHex, iv);
        if (encryptedText != null) {
            // Text and IV are stored together; decryptMessage later reads messageIv for both the
            // text and the location data.
            messageModel.setEncryptedText(encryptedText, iv);
        } else {
            NetsfereLog.e(TAG, "Text message encryption failed: " + messageModel.messageId + ", cid: " + messageModel.conversationId, false);
            return false;
        }

        //location message
        if (messageModel.isLocation() && messageModel.locationData != null) {

            // Only location messages that carry data get a second ciphertext, made under the same
            // key and IV as the text.
            String encryptedLocationData = aes.encryptText(messageModel.locationData.getLocationDataString(), conversationKeyHex, iv);
            if (encryptedLocationData != null) {
                //iv should be same as text, we get it from first
                messageModel.encryptedLocationData = encryptedLocationData;
            } else {
                NetsfereLog.e(TAG, "Text message encryption failed(2): " + messageModel.messageId + ", cid: " + messageModel.conversationId, false);
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the private key and user id once and reuses them for every conversation in the list.
     */
    public static void decryptConversationKeys(List<ConversationModel> conversationModels) {
        AESEncryption AES = new AESEncryption();

        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        String myPrivateKeyHex = sharedPreferenceManager.getPrivateKey();

        PrivateKey myPrivateKey = ECDHKeyGen.getInstance().getPrivateKey(myPrivateKeyHex);

        long myUserId = sharedPreferenceManager.getUserID();

        for (ConversationModel conversationModel: conversationModels) {
            decryptConversationKey(conversationModel, AES, myPrivateKey, myPrivateKeyHex, myUserId);
        }
    }

    /**
     * Single-conversation form of decryptConversationKeys with the same key setup.
     */
    public static void decryptConversationKey(ConversationModel conversationModel) {
        AESEncryption AES = new AESEncryption();

        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        String myPrivateKeyHex = sharedPreferenceManager.getPrivateKey();

        PrivateKey myPrivateKey = ECDHKeyGen.getInstance().getPrivateKey(myPrivateKeyHex);

        long myUserId = sharedPreferenceManager.getUserID();
        decryptConversationKey(conversationModel, AES, myPrivateKey, myPrivateKeyHex, myUserId);
    }

    /**
     * Skips conversations where canDecryptConversationKey is false, picks the public key the key
     * was wrapped against, and unwraps it with ECDH and AES. conversationKey is replaced only on
     * success.
     */
    public static void decryptConversationKey(ConversationModel conversationModel, AESEncryption AES,
                                              PrivateKey myPrivateKey, String myPrivateKeyHex,
                                              long myUserId) {
        if (!conversationModel.canDecryptConversationKey()) {
            return;
        }

        PublicKey partnerPublicKey;
        try {
            partnerPublicKey = getPublicKeyForContainer(conversationModel, myPrivateKeyHex, myUserId);
        } catch (Exception e) {

            // Failure here comes from getPublicKeyForContainer throwing. Case (2) below covers the
            // case where it returns no key.
            NetsfereLog.e(TAG, "Could not get public key for decrypting conversationKey (1), cid:" + conversationModel.conversationId, e, false);
            return;
        }
        if (partnerPublicKey == null) {
            NetsfereLog.e(TAG, "Could not get public key for decrypting conversationKey (2), cid:" + conversationModel.conversationId, false);
            return;
        }

        // Our private key and the chosen public key yield the shared secret that unwraps the
        // conversation key with the stored IV.
        String decryptedKey = AES.decryptKey(conversationModel.conversationKey, myPrivateKey, partnerPublicKey,
                conversationModel.conversationKeysIv, conversationModel.conversationId);

        // On a null result the wrapped key stays in conversationKey, and no log is written at this
        // point.
        if (decryptedKey != null) {
            conversationModel.conversationKey = decryptedKey;
        }
    }

    /**
     * For recoveryType 0, picks our own key when we are the inviter, otherwise the contact key of
     * the inviter, or of the owner when inviterId is -1. For other types, uses recovery data:
     * publicKey for type 2 and inviterPublicKey for any other type. For example, with inviterId -1
     * and ownerId 42, contact 42's key is used.
     */
    private static PublicKey getPublicKeyForContainer(ConversationModel conversationModel, String myPrivateKeyHex, long myUserId) {

        String partnerPublicKeyOriginal;
        // recoveryData is dereferenced unconditionally, so conversations that reach this point
        // need it set.
        RecoveryModel recoveryModel = conversationModel.recoveryData;

        if (recoveryModel.recoveryType == 0) {

            if (conversationModel.inviterId == myUserId) {//user is inviter

                // Matches GetEncryptedConversationKeyMap, which wraps keys against the user's own
                // public key.
                partnerPublicKeyOriginal = ECDHKeyGen.getInstance().calculatePublicKey(myPrivateKeyHex);
            } else {
                //partner is the inviter, or the owner if there is no inviter
                long partnersUserId = conversationModel.inviterId == -1 ? conversationModel.ownerId : conversationModel.inviterId;


                ContactModel partner = ContactsDataManager.getSharedInstance().getContactModel(partnersUserId);
                // An unknown contact leaves the key null, which the check below reports.
                partnerPublicKeyOriginal = (partner == null ? null : partner.getPublicKey());
            }

        } else {

            // Recovery keys are stored as base64 and converted to hex here, the form getPublicKey
            // takes.
            if (recoveryModel.recoveryType != 2) {
                //inviter key
                partnerPublicKeyOriginal = ECDHKeyGen.bytesToHex(ECDHKeyGen.base64Decode(recoveryModel.inviterPublicKey));
            } else {
                partnerPublicKeyOriginal = ECDHKeyGen.bytesToHex(ECDHKeyGen.base64Decode(recoveryModel.publicKey));

            }
        }

        // A null or empty key is logged with the ids involved and returned as null, which
        // decryptConversationKey reports as case (2).
        if (partnerPublicKeyOriginal == null || partnerPublicKeyOriginal.equals("")) {
            NetsfereLog.e(TAG, "no public key to decrypt container: cid:" + conversationModel.conversationId
                + ", inviter:" + conversationModel.inviterId + ", owner:" + conversationModel.ownerId
                + ", inviter old public key:" + conversationModel.recoveryData.inviterPublicKey, false);

            return null;
        }

        return ECDHKeyGen.getInstance().getPublicKey(partnerPublicKeyOriginal);
    }

    /**
     * Set up the user's key pair and encrypted private key.
     */
    public static boolean setUpUserKeys(String privateKeyBase64, UserModel userModel,
                                        EncryptionModel encryptionModel) {
        JSONArray keyPairJSONArray;
        String privateKeyHex;
        String publicKeyHex;

        // A null argument generates a fresh pair; otherwise the existing private key is restored.
        if (privateKeyBase64 == null) {
            //generate key pair
            keyPairJSONArray = ECDHKeyGen.getInstance().generateECDHKeys();
            if (keyPairJSONArray == null) {
                NetsfereLog.e(TAG, "Failed to generate key pair", false);
                return false;
            }
            try {
                // The generated array holds the private hex at index 0 and the public hex at index
                // 1.
                privateKeyHex = keyPairJSONArray.getString(0);
                publicKeyHex = keyPairJSONArray.getString(1);
            } catch (JSONException e) {
                NetsfereLog.e(TAG, "Failed to get private or public key from generated pair: " + keyPairJSONArray + ", error="+e.getMessage(), e, false);
                return false;
            }
        } else {
            // The supplied base64 decodes to the hex string itself, not to raw key bytes, and the
            // public key is derived from it.
            privateKeyHex = ECDHKeyGen.base64DecodeAsString(privateKeyBase64);
            publicKeyHex = ECDHKeyGen.getInstance().calculatePublicKey(privateKeyHex);
        }

        // The in-memory key is set before encryption because encryptPrivateKey falls back to it
        // when preferences hold no key yet.
        AppDelegate.setPrivateKeyHex(privateKeyHex);
        byte[] publicKeyB64 = ECDHKeyGen.hexToBytes(publicKeyHex);
        // The public key is sent as base64 of its raw bytes, unlike the private key's
        // base64-of-hex form.
        userModel.setPublicKey(ECDHKeyGen.base64Encode(publicKeyB64));//base64

        return SetEncryptedPrivateKey(userModel.email, userModel.password, encryptionModel);
    }

    /**
     * Set encrypted private key.
     */
    public static boolean SetEncryptedPrivateKey(String email, String password,
                                                    EncryptionModel encryptionModel) {
        // Passes a null IV, and the IV to store is read back from the result.
        JSONArray encryptedPrivateKeyArray = CryptoUtility.encryptPrivateKey(new AESEncryption(), null, email, password);
        if (encryptedPrivateKeyArray == null) {
            NetsfereLog.e(TAG, "Failed to get encrypt private key", false);
            return false;
        }
        try {
            // Index 1 is the ciphertext and index 0 the IV, which are stored in the order that
            // canValidateCurrentPassword and isValidCurrentPassword later read.
            encryptionModel.privateKeyCt = encryptedPrivateKeyArray.getString(1);
            encryptionModel.privateKeyIv = encryptedPrivateKeyArray.getString(0);
        } catch (JSONException e) {
            NetsfereLog.e(TAG, "Failed to get encrypted private key ct or iv: " + encryptedPrivateKeyArray + ", error="+e.getMessage(), e, false);
            return false;
        }
        return true;
    }

    public static Map getPlaintextConversationKeyMap(JSONObject serverData) {
        // Returns null both when the field is missing and when parsing throws, so callers cannot
        // tell the two cases apart.
        if (!serverData.has("containerKeys")) return null;
        try {
            JSONObject containerKeysJSON = serverData.getJSONObject("containerKeys");
            return parsePlaintextConversationKeys(containerKeysJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Produces id → {containerKey, containerIv}; for example
     * {"7":{"containerKey":"k","containerIv":"i"}} maps "7" to a two-entry map. Non-object values
     * are skipped, and an object missing either field throws JSONException.
     */
    public static Map parsePlaintextConversationKeys(JSONObject containerKeys) throws JSONException {
        Iterator<String> keys = containerKeys.keys();
        Map plaintextContainerKeyMap = new HashMap();
        while (keys.hasNext()) {
            String conversation_id = keys.next();
            Object containerKeyAndIv = containerKeys.get(conversation_id);
            if (containerKeyAndIv instanceof JSONObject) {
                JSONObject jContainerKeyAndIv = (JSONObject) containerKeyAndIv;
                String containerKey = jContainerKeyAndIv.getString("containerKey");
                String containerIv = jContainerKeyAndIv.getString("containerIv");

                Map plaintextConversationKey = new HashMap<String, String>();
                plaintextConversationKey.put("containerKey", containerKey);
                plaintextConversationKey.put("containerIv", containerIv);

                plaintextContainerKeyMap.put(conversation_id, plaintextConversationKey);
            }
        }
        return plaintextContainerKeyMap;
    }


    /**
     * Generate encrypted conversation keys
     *
     * @param plaintextConversationKeyMap map with contents: conversation id - { containerKey, containerIv }
     * @return map with contents: conversation id - encrypted conversation key
     */
    public static Map GetEncryptedConversationKeyMap(Map plaintextConversationKeyMap) {
        try {
            AESEncryption aes = new AESEncryption();
            String myPrivateKeyHex = AppDelegate.getPrivateKeyHex();
            // Both of our keys come from the in-memory hex, so this needs AppDelegate to hold the
            // private key.
            PrivateKey myPrivateKey = ECDHKeyGen.getInstance().getPrivateKey(myPrivateKeyHex);
            String myPublicKeyHex = ECDHKeyGen.getInstance().calculatePublicKey(myPrivateKeyHex);
            Set keySet = plaintextConversationKeyMap.keySet();
            Map encryptedConversationKeysMap = new HashMap();
            // Each key is encrypted against our own public key, so only this user can recover it.
            // Keys that are not 44 characters long are skipped. Any exception or failed encryption
            // discards the whole map and returns null.
            for (final Object key : keySet) {
                Map javaContainerKeyAndIv = (Map) plaintextConversationKeyMap.get(key);
                String containerKey = (String) javaContainerKeyAndIv.get("containerKey");
                String containerIv = (String) javaContainerKeyAndIv.get("containerIv");
                // 44 is the padded base64 length of a 32-byte key, as made by
                // createConversationKey.
                if (containerKey.length() != 44) {
                    NetsfereLog.e(TAG, "GetEncryptedConversationKeyMap wrong plaintext key length " + containerKey.length() + " provided for encryption ", false);
                    continue;
                }
                // Passing our own public key as the partner key makes the shared secret one that
                // only our key pair can reproduce.
                final String encryptedConversationKeyBase64 = CryptoUtility.getEncryptedConversationKey(aes, myPrivateKey, myPublicKeyHex, containerKey, containerIv);
                if (encryptedConversationKeyBase64 == null) {
                    NetsfereLog.e(TAG, "GetEncryptedConversationKeyMap could not encrypt key for " + key, false);
                    return null;
                }
                // Each output entry is id → {"key": base64 ciphertext}. The containerIv is not
                // included in the entry.
                Map javaEncryptedConversationKey = new HashMap() {{
                    put("key", encryptedConversationKeyBase64);
                }};

                encryptedConversationKeysMap.put(key, javaEncryptedConversationKey);
            }
            return encryptedConversationKeysMap;
        } catch (Exception e) {
            NetsfereLog.e(TAG, "GetEncryptedConversationKeyMap failed: " + e, e, false);
            return null;
        }
    }
}
