/*
 * Turns strings into lowercase hex digests and converts between hex text and bytes. HASH reads
 * each char as one ISO-8859-1 byte and runs a fresh MessageDigest of the named algorithm over
 * those bytes. Utils.byteArrayToHexString then turns the digest into text, so no state is kept
 * between calls.
 */
package com.fenvidor.netsfere.utility.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes used by the app: key fingerprints (SHA-256 of the key bytes) and the signalling auth keys.
 */
public class Crypto {

    /**
     * Digests, as lowercase hex, of a string taken as ISO-8859-1 (one char = one byte), so a string built from
     * raw bytes through ISO-8859-1 hashes exactly those bytes.
     */
    public class HASH {

        /**
         * HASH is an inner class, so it is reached through a Crypto instance, e.g. new
         * Crypto().new HASH(). The result is always 64 hex chars.
         */
        public String SHA256(String input) throws NoSuchAlgorithmException {
            return digest("SHA-256", input);
        }

        public String MD5(String input) throws NoSuchAlgorithmException {
            return digest("MD5", input);
        }

        private String digest(String algorithm, String input) throws NoSuchAlgorithmException {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            return Utils.byteArrayToHexString(messageDigest.digest(input.getBytes(StandardCharsets.ISO_8859_1)));
        }
    }

    public static class Utils {

        public static byte[] hexStringToByteArray(String hex) {
            int length = hex.length();
            byte[] bytes = new byte[length / 2];
            // Two hex chars make one byte, high nibble first: "0aff" gives {0x0A, (byte) 0xFF}.
            // With an odd length the last char is ignored.
            for (int i = 0; i < length - 1; i += 2) {
                bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
            }
            return bytes;
        }

        public static String byteArrayToHexString(byte[] bytes) {
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The mask after the shift keeps the sign bits of a negative byte out, so (byte)
                // 0xFF gives "ff".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        }
    }
}
