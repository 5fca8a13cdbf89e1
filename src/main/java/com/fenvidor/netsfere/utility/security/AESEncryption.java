package com.fenvidor.netsfere.utility.security;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's end-to-end encryption.
 * <ul>
 * <li>Password key: PBKDF2-HMAC-SHA256(password, salt = lower-cased email, 10000 rounds, 256 bit). It wraps the
 * user's private key. The server only ever sees {@link #getPasswordHash}: the hex SHA-256 of that key.</li>
 * <li>Data: AES-256/CBC/PKCS5Padding with a 16-byte IV; keys, IVs and ciphertexts travel as base64.
 * A key string may be given as hex (64 chars) or base64 (44 chars).</li>
 * <li>Conversation keys are wrapped with the ECDH shared secret of two users ({@link ECDHKeyGen#ecdh}).</li>
 * </ul>
 */
public class AESEncryption {

    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    private static final String GCM_CIPHER = "AES/GCM/NoPadding";
    private static final int PBKDF2_ITERATIONS = 10000;
    private static final int KEY_LENGTH_BITS = 256;
    private static final int IV_LENGTH = 16;
    private static final int GCM_IV_LENGTH = 12;
    private static final int GCM_TAG_BITS = 128;

    private final SecureRandom secureRandom = new SecureRandom();

    /**
     * The hash the server checks at sign-in; the password itself is never sent.
     */
    public String getPasswordHash(String password, String email) {
        try {
            byte[] passwordKey = derivePasswordKey(password, email);
            return ECDHKeyGen.bytesToHex(MessageDigest.getInstance("SHA-256").digest(passwordKey));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Encrypts data with the given key, or with the key derived from password and email when the key is null.
     *
     * @param dataIsBase64 the data is base64 of the bytes to encrypt (else its UTF-8 bytes are encrypted)
     * @param base64Output iv and ciphertext are returned as base64 (else hex)
     * @return [iv, ciphertext]; a null iv means a new random one
     */
    public JSONArray encrypt(String data, String password, String email, byte[] key, String iv,
                             boolean dataIsBase64, boolean base64Output) throws Exception {
        byte[] keyBytes = key != null ? key : derivePasswordKey(password, email);
        byte[] ivBytes = iv != null ? ECDHKeyGen.base64Decode(iv) : randomBytes(IV_LENGTH);
        byte[] plain = dataIsBase64 ? ECDHKeyGen.base64Decode(data) : data.getBytes(StandardCharsets.UTF_8);
        byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, keyBytes, ivBytes).doFinal(plain);
        JSONArray result = new JSONArray();
        result.put(base64Output ? ECDHKeyGen.base64Encode(ivBytes) : ECDHKeyGen.bytesToHex(ivBytes));
        result.put(base64Output ? ECDHKeyGen.base64Encode(cipherText) : ECDHKeyGen.bytesToHex(cipherText));
        return result;
    }

    /**
     * Decrypts a ciphertext made by {@link #encrypt}.
     *
     * @param useKey decrypt with keyHex (else with the key derived from password and email)
     * @param base64Input ciphertext and iv are base64 (else hex)
     * @return the plain bytes, or null when the key does not fit (bad padding) or the input is broken
     */
    public byte[] decrypt(String cipherText, String password, String email, String iv, String keyHex,
                          boolean useKey, boolean base64Input)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        if (cipherText == null || iv == null) {
            return null;
        }
        byte[] keyBytes;
        if (useKey) {
            keyBytes = ECDHKeyGen.hexToBytes(keyHex);
        } else {
            try {
                keyBytes = derivePasswordKey(password, email);
            } catch (java.security.spec.InvalidKeySpecException e) {
                throw new InvalidKeyException(e);
            }
        }
        try {
            byte[] cipherBytes = base64Input ? ECDHKeyGen.base64Decode(cipherText) : ECDHKeyGen.hexToBytes(cipherText);
            byte[] ivBytes = base64Input ? ECDHKeyGen.base64Decode(iv) : ECDHKeyGen.hexToBytes(iv);
            return cipher(Cipher.DECRYPT_MODE, keyBytes, ivBytes).doFinal(cipherBytes);
        } catch (BadPaddingException | IllegalBlockSizeException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A new random IV, base64.
     */
    public String generateIv() {
        return ECDHKeyGen.base64Encode(randomBytes(IV_LENGTH));
    }

    /**
     * @return the base64 ciphertext of the text's UTF-8 bytes, or null on failure
     */
    public String encryptText(String text, String key, String iv) {
        if (text == null) {
            return null;
        }
        try {
            return encryptBytes(text.getBytes(StandardCharsets.UTF_8), key, iv);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return the text, or null when it cannot be decrypted with this key
     */
    public String decryptText(String cipherText, String key, String iv) {
        if (cipherText == null || key == null || iv == null) {
            return null;
        }
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, keyBytes(key), ECDHKeyGen.base64Decode(iv))
                    .doFinal(ECDHKeyGen.base64Decode(cipherText));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public String encryptBytes(byte[] bytes, String key, String iv) throws GeneralSecurityException {
        byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, keyBytes(key), ECDHKeyGen.base64Decode(iv)).doFinal(bytes);
        return ECDHKeyGen.base64Encode(cipherText);
    }

    public void encryptFile(File source, String destinationPath, String key, String iv) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, keyBytes(key), ECDHKeyGen.base64Decode(iv));
        try (InputStream in = new CipherInputStream(new FileInputStream(source), cipher);
             OutputStream out = new FileOutputStream(destinationPath)) {
            copy(in, out);
        }
    }

    public void decryptFile(String sourcePath, String destinationPath, String key, String iv) throws Exception {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, keyBytes(key), ECDHKeyGen.base64Decode(iv));
        File destination = new File(destinationPath);
        try (InputStream in = new FileInputStream(sourcePath);
             OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                byte[] chunk = cipher.update(buffer, 0, read);
                if (chunk != null) {
                    out.write(chunk);
                }
            }
            out.write(cipher.doFinal());
        } catch (Exception e) {
            destination.delete();
            throw e;
        }
    }

    /**
     * Unwraps a conversation key wrapped for this user (see CryptoUtility.getEncryptedConversationKey).
     *
     * @return the conversation key, base64, or null when it cannot be unwrapped
     */
    public String decryptKey(String encryptedKey, PrivateKey myPrivateKey, PublicKey partnerPublicKey, String iv,
                             long conversationId) {
        if (encryptedKey == null || iv == null || myPrivateKey == null || partnerPublicKey == null) {
            return null;
        }
        try {
            byte[] sharedKey = ECDHKeyGen.getInstance().ecdh(myPrivateKey, partnerPublicKey);
            byte[] plain = cipher(Cipher.DECRYPT_MODE, sharedKey, ECDHKeyGen.base64Decode(iv))
                    .doFinal(ECDHKeyGen.base64Decode(encryptedKey));
            return ECDHKeyGen.base64Encode(plain);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The secure-meet key of a user: SHA-256 of the lower-cased email, hex.
     */
    public String getKeyForSecureMeet(String email) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(email.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
            return ECDHKeyGen.bytesToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * AES-GCM of the text's UTF-8 bytes with a hex key.
     *
     * @return [ciphertext hex, iv hex, tag hex]
     */
    public String[] encryptAesGcmHex(String text, String keyHex) {
        try {
            byte[] ivBytes = randomBytes(GCM_IV_LENGTH);
            Cipher cipher = Cipher.getInstance(GCM_CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ECDHKeyGen.hexToBytes(keyHex), "AES"),
                    new GCMParameterSpec(GCM_TAG_BITS, ivBytes));
            byte[] cipherText = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            int tag = cipherText.length - GCM_TAG_BITS / 8;
            return new String[]{ECDHKeyGen.bytesToHex(Arrays.copyOf(cipherText, tag)), ECDHKeyGen.bytesToHex(ivBytes),
                    ECDHKeyGen.bytesToHex(Arrays.copyOfRange(cipherText, tag, cipherText.length))};
        } catch (GeneralSecurityException e) {
            return new String[]{"", "", ""};
        }
    }

    private byte[] derivePasswordKey(String password, String email)
            throws NoSuchAlgorithmException, java.security.spec.InvalidKeySpecException {
        byte[] salt = email.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8);
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, PBKDF2_ITERATIONS, KEY_LENGTH_BITS);
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } finally {
            spec.clearPassword();
        }
    }

    /**
     * A key string is hex when it is 64 hex digits (a 256-bit key), else base64.
     */
    private static byte[] keyBytes(String key) {
        if (key.length() == 64 && key.matches("[0-9a-fA-F]+")) {
            return ECDHKeyGen.hexToBytes(key);
        }
        return ECDHKeyGen.base64Decode(key);
    }

    private static Cipher cipher(int mode, byte[] key, byte[] iv)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    private byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        secureRandom.nextBytes(bytes);
        return bytes;
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[64 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
