/*
 * AES-GCM encryption of byte arrays and streams. Every encrypted form starts with a 12-byte IV
 * followed by the ciphertext, and the cipher appends the authentication tag to the ciphertext.
 * Byte-array calls reuse the calling thread's cipher from the ThreadLocal, re-initialised on every
 * call. Stream calls build a new cipher, so each returned stream keeps its own state. The tag
 * length is fixed per instance by the constructor, and the key is the inherited key field.
 */
package com.ibm.ega.encryption.engine.symmetric;

import com.ibm.ega.encryption.engine.exceptions.AuthenticatedEncryptionException;
import com.ibm.ega.encryption.engine.exceptions.SymmetricKeyEncryptorException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Implementation of {@link SymmetricEncryptor} using the GCM block cipher mode.
 * This is an authenticated encryption mode
 * resulting in additional 16 bytes (128 bit tag) or 12 bytes (96 bit tag) in the output data and thus in the return value
 * of encryptionSize().
 */
public class SymmetricAESEncryptionGCM extends BaseSymmetricEncryptor implements SymmetricEncryptor {

    private static final String ALGORITHM = "AES/GCM/NoPadding";
    /**
     * Both decrypt methods take exactly this many leading bytes as the IV, so whatever encrypt
     * writes first must be an IV of this length.
     */
    private static final int IV_LENGTH_BYTE = 12;

    // This mode requires a GCM mode tag length and this factory can be configured with this.
    public enum GCMTagLength {
        LENGTH_128_BIT(128),
        @Deprecated LENGTH_96_BIT(96);

        private final int value;

        GCMTagLength(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Tag length in bits as given to GCMParameterSpec, 128 or 96; encryptionSize turns it into
     * bytes.
     */
    private final int gcmTagLength;

    // Cipher instances are not thread safe, so each thread keeps and reuses its own instance.
    private final ThreadLocal<Cipher> cipher = new ThreadLocal<Cipher>() {
        @Override
        protected Cipher initialValue() {
            return getAESCipherInstance();
        }

        // NoSuchAlgorithmException is expected to be thrown by AES/Padding implementations only if they do not exist.
        private Cipher getAESCipherInstance() {
            try {
                return Cipher.getInstance(ALGORITHM);
            } catch (final NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw new AuthenticatedEncryptionException(e, UNABLE_TO_GET_CIPHER_INSTANCE);
            }
        }
    };

    /**
     * A null tag length fails here with a NullPointerException from getValue.
     */
    public SymmetricAESEncryptionGCM(GCMTagLength gcmTagLength) {
        super();
        this.gcmTagLength = gcmTagLength.getValue();
    }

    public SymmetricAESEncryptionGCM(SecretKey key, GCMTagLength gcmTagLength) {
        super(key);
        this.gcmTagLength = gcmTagLength.getValue();
    }

    @Override
    public byte[] encrypt(byte[] data) {
        try {
            Cipher cipher = this.cipher.get();

            // A new IV is taken for each call and stored in the output, because decryption cannot
            // rebuild it; under GCM one IV must not be used twice with the same key.
            final byte[] iv = generateInitializationVector(IV_LENGTH_BYTE).getIV();
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(gcmTagLength, iv);
            cipher.init(Cipher.ENCRYPT_MODE, this.getKey(), gcmParameterSpec);

            // doFinal returns the ciphertext with the tag appended: 100 plaintext bytes with a
            // 128-bit tag give 116 bytes, and with the 12-byte IV the buffer holds 128 bytes.
            byte[] cipherText = cipher.doFinal(data);
            ByteBuffer byteBuffer = ByteBuffer.allocate(iv.length + cipherText.length);
            byteBuffer.put(iv);
            byteBuffer.put(cipherText);
            return byteBuffer.array();
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_INITIALIZE_CIPHER);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_RUN_CIPHER);
        }
    }

    @Override
    public OutputStream encrypt(OutputStream s) {
        try {
            final byte[] iv = generateInitializationVector(IV_LENGTH_BYTE).getIV();
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(gcmTagLength, iv);
            Cipher cipher = newAESCipher();
            cipher.init(Cipher.ENCRYPT_MODE, this.getKey(), gcmParameterSpec);
            // The IV goes out unencrypted ahead of the first ciphertext byte; the tag is written
            // only when the returned CipherOutputStream is closed, so callers must close it.
            s.write(iv);
            s.flush();
            return new CipherOutputStream(s, cipher);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_INITIALIZE_CIPHER);
        } catch (IOException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_WRITE_IV);
        }
    }

    @Override
    public byte[] decrypt(byte[] data) {
        try {

            // A null array throws NullPointerException here, and an array shorter than 12 bytes
            // throws BufferUnderflowException at the next get; neither is wrapped.
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            byte[] iv = new byte[IV_LENGTH_BYTE];
            byteBuffer.get(iv);
            byte[] cipherText = new byte[byteBuffer.remaining()];
            byteBuffer.get(cipherText);

            final GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(gcmTagLength, iv);
            Cipher cipher = this.cipher.get();
            cipher.init(Cipher.DECRYPT_MODE, this.getKey(), gcmParameterSpec);

            // If the tag does not match, doFinal throws AEADBadTagException, a
            // BadPaddingException, which becomes UNABLE_TO_RUN_CIPHER below.
            return cipher.doFinal(cipherText);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_INITIALIZE_CIPHER);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_RUN_CIPHER);
        }
    }

    @Override
    public InputStream decrypt(InputStream inputStream) {
        try {
            byte[] iv = new byte[IV_LENGTH_BYTE];
            // Read IV from the input stream.
            int read = 0;
            // A single read may return fewer than 12 bytes, so reading loops; end of stream ends
            // the loop and the length check below decides.
            while (read < iv.length) {
                int n = inputStream.read(iv, read, iv.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            if (read != iv.length) {
                throw new AuthenticatedEncryptionException(new InvalidKeyException(), INCOMPLETE_IV);
            }

            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(gcmTagLength, iv);
            Cipher cipher = newAESCipher();
            cipher.init(Cipher.DECRYPT_MODE, this.getKey(), gcmParameterSpec);
            // The returned stream verifies the tag only when it reaches the end of the ciphertext,
            // so a mismatch shows up during reading, not here.
            return new CipherInputStream(inputStream, cipher);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_INITIALIZE_CIPHER);
        } catch (IOException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_READ_IV);
        }
    }

    @Override
    public long encryptionSize(long plainTextLength) {
        // Tag bytes are gcmTagLength / 8, 16 or 12. GCM adds no padding, so 100 plaintext bytes
        // give 100 + 12 + 16 = 128, matching encrypt(byte[]).
        byte[] authTagBytes = new byte[gcmTagLength / 8];
        long cipherTextLength = plainTextLength + IV_LENGTH_BYTE + authTagBytes.length;
        return cipherTextLength;
    }

    // A separate cipher instance for a returned stream, independent of the thread's shared one.
    private static Cipher newAESCipher() {
        try {
            return Cipher.getInstance(ALGORITHM);
        } catch (final NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new AuthenticatedEncryptionException(e, UNABLE_TO_GET_CIPHER_INSTANCE);
        }
    }

    @Override
    public SecretKey getKey(){
        return key;
    }
}
