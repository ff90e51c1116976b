/*
 * Stand-in for the backend services the program calls (part of the local backend server in stubs/backend).
 * The encryption of content that others (the insurer, a care provider, the interaction provider) send the user, done
 * the way the client reads it: the marked fields AES-GCM encrypted (12-byte IV, 128-bit tag) with a new key per item,
 * that key RSA (PKCS#1) encrypted with the user's public key from the profile in metaInformation (VERSION_3).
 */
package com.ibm.ega.app.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

final class Sealing {
    /** A string value in a data file that the client reads encrypted (a Base64Value field) is written "enc:<text>". */
    static final String MARK = "enc:";
    /** A Base64Value field the client reads unencrypted is written "b64:<text>". */
    static final String PLAIN = "b64:";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The key the senders sign the item keys with (the client holds no certificate for them, so it checks none). */
    private static final java.security.KeyPair SIGNER;

    static {
        try {
            java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            SIGNER = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Sealing() {
    }

    /** The user's public key as the profile holds it (PKCS#1 or X.509, Base64 or Base64url). */
    static PublicKey publicKey(String encoded) throws GeneralSecurityException {
        byte[] bytes = Base64.getMimeDecoder().decode(encoded.replace('-', '+').replace('_', '/'));
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
        } catch (java.security.spec.InvalidKeySpecException pkcs1) {
            // a PKCS#1 RSAPublicKey: wrapped as the X.509 SubjectPublicKeyInfo of an rsaEncryption key
            byte[] algorithm = {0x30, 0x0d, 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x01, 0x05, 0x00};
            byte[] bitString = der(0x03, concat(new byte[] {0}, bytes));
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der(0x30, concat(algorithm, bitString))));
        }
    }

    private static byte[] der(int tag, byte[] content) {
        int length = content.length;
        byte[] header = length < 0x80 ? new byte[] {(byte) tag, (byte) length}
            : length < 0x100 ? new byte[] {(byte) tag, (byte) 0x81, (byte) length}
            : new byte[] {(byte) tag, (byte) 0x82, (byte) (length >> 8), (byte) length};
        return concat(header, content);
    }

    private static byte[] concat(byte[] first, byte[] second) {
        byte[] both = java.util.Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        return both;
    }

    /** A PKCS#8 PEM private key from the stand-in's resources. */
    static PrivateKey privateKey(String resource) throws IOException, GeneralSecurityException {
        String pem = text(resource).replaceAll("-----[A-Z ]+-----", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem)));
    }

    static String text(String resource) throws IOException {
        return new String(bytes(resource), StandardCharsets.UTF_8);
    }

    static byte[] bytes(String resource) throws IOException {
        try (InputStream in = Sealing.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IOException("No resource " + resource);
            return in.readAllBytes();
        }
    }

    /**
     * A copy of the plain item with its marked values encrypted for the user, and the metaInformation the client
     * decrypts it with (keeping the item's own metaInformation fields, such as sortDate).
     */
    static JsonObject seal(JsonObject plain, PublicKey user, String author, String now) throws GeneralSecurityException {
        return seal(plain, user, author, now, newKey());
    }

    /** A new item key (AES-256). */
    static SecretKey newKey() throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        return generator.generateKey();
    }

    /** As above with the given item key (which also encrypts the item's file, such as a document's content). */
    static JsonObject seal(JsonObject plain, PublicKey user, String author, String now, SecretKey key) throws GeneralSecurityException {
        JsonObject sealed = encryptMarked(plain.deepCopy(), key).getAsJsonObject();
        JsonObject meta = sealed.has("metaInformation") && sealed.get("metaInformation").isJsonObject()
            ? sealed.getAsJsonObject("metaInformation") : new JsonObject();
        meta.addProperty("version", "VERSION_3");
        if (!meta.has("created")) meta.addProperty("created", now);
        if (!meta.has("lastUpdate")) meta.addProperty("lastUpdate", now);
        JsonObject ownerKey = new JsonObject();
        byte[] symKey = rsa(Cipher.ENCRYPT_MODE, user, key.getEncoded());
        ownerKey.addProperty("symKey", Base64.getEncoder().encodeToString(symKey));
        ownerKey.addProperty("created", now);
        java.security.Signature signature = java.security.Signature.getInstance("SHA256withRSA");
        signature.initSign(SIGNER.getPrivate());
        signature.update(symKey);
        JsonObject securityModel = new JsonObject();
        securityModel.add("ownerKey", ownerKey);
        securityModel.addProperty("signedSymKey", Base64.getEncoder().encodeToString(signature.sign()));
        securityModel.addProperty("author", author);
        meta.add("securityModel", securityModel);
        sealed.add("metaInformation", meta);
        return sealed;
    }

    private static JsonElement encryptMarked(JsonElement element, SecretKey key) throws GeneralSecurityException {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith(MARK)) {
            byte[] text = element.getAsString().substring(MARK.length()).getBytes(StandardCharsets.UTF_8);
            return new JsonPrimitive(Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, text)));
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith(PLAIN)) {
            byte[] text = element.getAsString().substring(PLAIN.length()).getBytes(StandardCharsets.UTF_8);
            return new JsonPrimitive(Base64.getEncoder().encodeToString(text));
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, encryptMarked(array.get(i), key));
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                field.setValue(encryptMarked(field.getValue(), key));
            }
        }
        return element;
    }

    static byte[] rsa(int mode, java.security.Key key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }

    /** AES-GCM as the client does it: the 12-byte IV before the cipher text and its 128-bit tag. */
    static byte[] aes(int mode, SecretKey key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        if (mode == Cipher.ENCRYPT_MODE) {
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            cipher.init(mode, key, new GCMParameterSpec(128, iv));
            byte[] cipherText = cipher.doFinal(data);
            return ByteBuffer.allocate(iv.length + cipherText.length).put(iv).put(cipherText).array();
        }
        cipher.init(mode, key, new GCMParameterSpec(128, data, 0, 12));
        return cipher.doFinal(data, 12, data.length - 12);
    }
}
