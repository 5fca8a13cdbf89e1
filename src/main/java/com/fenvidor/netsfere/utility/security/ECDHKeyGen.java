/*
 * Creates and rebuilds P-256 key pairs and derives ECDH secrets, with keys carried as hex strings.
 * The single lazily created instance holds the curve parameters in two forms. The JCA
 * ECParameterSpec is used by KeyPairGenerator and KeyFactory, and the SpongyCastle curve spec is
 * used to decode points and multiply the generator. generateECDHKeys produces the hex pair,
 * getPrivateKey and getPublicKey turn hex back into JCA keys, and ecdh combines those keys into
 * the agreement secret. The static hex and Base64 helpers are stateless conversions.
 */
package com.fenvidor.netsfere.utility.security;

import android.util.Base64;

import org.json.JSONArray;
import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

import javax.crypto.KeyAgreement;

/**
 * The user's key pair: ECDH over NIST P-256 (secp256r1).
 * A private key travels as the hex of its 32-byte scalar, a public key as the hex of the uncompressed
 * point (04 || X || Y). The shared secret of {@link #ecdh} is the 32-byte X coordinate, used as an AES-256 key.
 */
public class ECDHKeyGen {

    private static final String CURVE = "secp256r1";
    private static final int KEY_SIZE_BYTES = 32;

    private static ECDHKeyGen instance;

    private final ECParameterSpec ecParameterSpec;
    private final ECNamedCurveParameterSpec curveSpec;

    /**
     * Initialising EC parameters with the curve name yields the JCA spec. Any failure becomes an
     * IllegalStateException, so getInstance throws rather than returning an object without
     * parameters.
     */
    private ECDHKeyGen() {
        try {
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec(CURVE));
            ecParameterSpec = parameters.getParameterSpec(ECParameterSpec.class);
        } catch (Exception e) {
            throw new IllegalStateException("EC " + CURVE + " not available", e);
        }
        curveSpec = ECNamedCurveTable.getParameterSpec(CURVE);
    }

    /**
     * Synchronized so that two threads arriving first at the same time cannot both build an
     * instance.
     */
    public static synchronized ECDHKeyGen getInstance() {
        if (instance == null) {
            instance = new ECDHKeyGen();
        }
        return instance;
    }

    /**
     * A new key pair as [privateKeyHex, publicKeyHex], or null when generation fails.
     */
    public JSONArray generateECDHKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(ecParameterSpec, new SecureRandom());
            KeyPair keyPair = generator.generateKeyPair();
            // d is the private scalar and w the public point. Both are padded to 32 bytes per
            // coordinate, so the hex strings are always 64 and 130 chars long.
            BigInteger d = ((ECPrivateKey) keyPair.getPrivate()).getS();
            ECPoint w = ((ECPublicKey) keyPair.getPublic()).getW();
            JSONArray keys = new JSONArray();
            keys.put(bytesToHex(toFixedLength(d)));
            keys.put(bytesToHex(encodePoint(w.getAffineX(), w.getAffineY())));
            return keys;
        } catch (Exception e) {
            // Any provider failure is reported only by this null, so callers must check for it.
            return null;
        }
    }

    public PrivateKey getPrivateKey(String privateKeyHex) {
        if (privateKeyHex == null || privateKeyHex.isEmpty()) {
            return null;
        }
        try {
            // Signum 1 reads the bytes as unsigned, so a leading byte of 0x80 or more does not
            // make the scalar negative.
            BigInteger d = new BigInteger(1, hexToBytes(privateKeyHex));
            return KeyFactory.getInstance("EC").generatePrivate(new ECPrivateKeySpec(d, ecParameterSpec));
        } catch (Exception e) {
            return null;
        }
    }

    public PublicKey getPublicKey(String publicKeyHex) {
        if (publicKeyHex == null || publicKeyHex.isEmpty()) {
            return null;
        }
        try {
            // decodePoint reads the 04 || X || Y form written by encodePoint, and normalize gives
            // affine coordinates. These coordinates are copied into a JCA ECPoint so the default
            // KeyFactory can build the key.
            org.spongycastle.math.ec.ECPoint point = curveSpec.getCurve().decodePoint(hexToBytes(publicKeyHex)).normalize();
            ECPoint w = new ECPoint(point.getAffineXCoord().toBigInteger(), point.getAffineYCoord().toBigInteger());
            return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(w, ecParameterSpec));
        } catch (Exception e) {
            // A hex string that does not decode to a point on the curve ends here as null.
            return null;
        }
    }

    /**
     * The public key (hex, uncompressed point) that belongs to the given private key.
     */
    public String calculatePublicKey(String privateKeyHex) {
        if (privateKeyHex == null || privateKeyHex.isEmpty()) {
            return null;
        }
        // Computes Q = d·G directly on the SpongyCastle curve, so no KeyFactory is involved.
        // getEncoded(false) yields the same 65-byte uncompressed layout as encodePoint. Unlike the
        // parsers above, this path has no try, so its exceptions reach the caller.
        BigInteger d = new BigInteger(1, hexToBytes(privateKeyHex));
        org.spongycastle.math.ec.ECPoint q = curveSpec.getG().multiply(d).normalize();
        return bytesToHex(q.getEncoded(false));
    }

    /**
     * Both keys must be on the same curve. A single final doPhase with the partner's public key
     * completes the agreement, and provider errors propagate to the caller.
     */
    public byte[] ecdh(PrivateKey myPrivateKey, PublicKey partnerPublicKey) throws Exception {
        KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH");
        keyAgreement.init(myPrivateKey);
        keyAgreement.doPhase(partnerPublicKey, true);
        return keyAgreement.generateSecret();
    }

    private static byte[] encodePoint(BigInteger x, BigInteger y) {
        // Byte 0 is 0x04, bytes 1 to 32 hold X and bytes 33 to 64 hold Y, 65 bytes in all.
        byte[] encoded = new byte[1 + 2 * KEY_SIZE_BYTES];
        encoded[0] = 0x04;
        System.arraycopy(toFixedLength(x), 0, encoded, 1, KEY_SIZE_BYTES);
        System.arraycopy(toFixedLength(y), 0, encoded, 1 + KEY_SIZE_BYTES, KEY_SIZE_BYTES);
        return encoded;
    }

    private static byte[] toFixedLength(BigInteger value) {
        // toByteArray is signed two's complement. A value with its top bit set comes back as 33
        // bytes with a leading 0x00, and a small value comes back shorter.
        byte[] bytes = value.toByteArray();
        byte[] fixed = new byte[KEY_SIZE_BYTES];
        int length = Math.min(bytes.length, KEY_SIZE_BYTES);
        // Copies the lowest bytes right-aligned into 32 bytes. A 33-byte array loses its sign
        // byte, and a 31-byte value gets one leading zero.
        System.arraycopy(bytes, bytes.length - length, fixed, KEY_SIZE_BYTES - length, length);
        return fixed;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length - 1; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    public static String base64Encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // NO_WRAP keeps the output on a single line with no inserted line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String base64) {
        if (base64 == null) {
            return null;
        }
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    public static String base64DecodeAsString(String base64) {
        byte[] bytes = base64Decode(base64);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
