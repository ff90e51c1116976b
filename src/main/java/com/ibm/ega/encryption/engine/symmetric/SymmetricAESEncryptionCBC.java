package com.ibm.ega.encryption.engine.symmetric;

import com.ibm.ega.encryption.engine.exceptions.SymmetricKeyEncryptorException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Implementation of the {@link SymmetricEncryptor} interface using the CBC (Cipher Block Chaining) mode.
 */
public class SymmetricAESEncryptionCBC extends BaseSymmetricEncryptor implements SymmetricEncryptor {

    private static final int BLOCK_SIZE = 16;
    /**
     * Checked only by generateAESKey(byte[]); keys given to the constructor are not length checked
     * here.
     */
    private static final int KEY_LENGTH = 32;

    /*
     *  Cipher instances are not thread safe, so each thread keeps
     *  and reuses its own instance.
     */
    private final ThreadLocal<Cipher> cipher = new ThreadLocal<Cipher>() {
        @Override
        protected Cipher initialValue() {
            return getAESCipherInstance();
        }

        // NoSuchAlgorithmException is expected to be thrown by AES/Padding implementations only if they do not exist.
        private Cipher getAESCipherInstance() {
            try {
                return Cipher.getInstance("AES/CBC/PKCS5Padding");
            } catch (final NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw new SymmetricKeyEncryptorException(e, UNABLE_TO_GET_CIPHER_INSTANCE);
            }
        }
    };

    public SymmetricAESEncryptionCBC() {
        super();
    }

    public SymmetricAESEncryptionCBC(final SecretKey key) {
        super(key);
    }

    @Override
    public byte[] encrypt(byte[] data) {
        // Check data is not null
        if (data == null) {
            throw new IllegalArgumentException("Data may not be null");
        }
        try {
            Cipher cipher = this.cipher.get();
            // Generate IV of block size & initialize cipher
            final int blockSize = getAndAssertBlockSize(cipher);
            final IvParameterSpec ivSpec = generateInitializationVector(blockSize);
            // A fresh random IV per call, so the same plaintext encrypts differently each time.
            // The thread's cipher is re-initialized on every use.
            cipher.init(Cipher.ENCRYPT_MODE, this.getKey(), ivSpec);
            // The caller's plaintext array is zeroed only after doFinal succeeds; if it throws,
            // the array is left intact.
            byte[] cipherText = cipher.doFinal(data);
            // Overwrite original byte array
            Arrays.fill(data, (byte) 0);

            // The cipherText is augmented with the IV: byte[IV, cipherText]
            byte[] result = new byte[cipherText.length + blockSize];
            // Output layout is [16-byte IV | ciphertext]. For example, 20 bytes of plaintext pad
            // to 32, giving 48 bytes in total.
            System.arraycopy(ivSpec.getIV(), 0, result, 0, blockSize);
            System.arraycopy(cipherText, 0, result, blockSize, cipherText.length);

            return result;
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_INITIALIZE_CIPHER);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_RUN_CIPHER);
        }
    }

    @Override
    public OutputStream encrypt(OutputStream s) {
        try {
            Cipher cipher = newAESCipher();
            // Generate IV for identified block size
            final int blockSize = getAndAssertBlockSize(cipher);
            final IvParameterSpec ivSpec = generateInitializationVector(blockSize);
            // Initialize Cipher with ivSpec
            cipher.init(Cipher.ENCRYPT_MODE, this.getKey(), ivSpec);
            // Write IV to start of output stream.
            s.write(ivSpec.getIV());
            // The IV goes out unencrypted ahead of the cipher stream, in the same layout as
            // encrypt(byte[]) and as decrypt(InputStream) expects.
            s.flush();
            // The final padded block is written only when the returned stream is closed. The stream
            // has its own cipher instance, so later calls on this encryptor do not affect it.
            return new CipherOutputStream(s, cipher);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_INITIALIZE_CIPHER);
        } catch (IOException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_WRITE_IV);
        }
    }

    @Override
    public byte[] decrypt(byte[] data) {
        // Check data is not null
        if (data == null) {
            throw new IllegalArgumentException("Data may not be null");
        }
        try {
            Cipher cipher = this.cipher.get();
            // Read the IV from the input data
            final int blockSize = getAndAssertBlockSize(cipher);

            final byte[] iv = new byte[blockSize];
            // Data shorter than 16 bytes makes this copy throw IndexOutOfBoundsException, which is
            // not wrapped.
            System.arraycopy(data, 0, iv, 0, blockSize);
            final IvParameterSpec ivSpec = new IvParameterSpec(iv);
            // Get ciphertext from data
            final int length = data.length - blockSize;
            final byte[] cipherText = new byte[length];
            System.arraycopy(data, blockSize, cipherText, 0, length);
            // In case of symmetric encryption, encryption KEY and decryption KEY are the same.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(this.getKey().getEncoded(), "AES"), ivSpec);

            // CBC carries no authentication tag, so a wrong key or altered ciphertext is reported
            // only when it breaks the padding, as BadPaddingException.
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
            Cipher cipher = newAESCipher();
            // Read the IV from the input stream
            final int blockSize = getAndAssertBlockSize(cipher);
            final byte[] iv = new byte[blockSize];

            // Reading continues until 16 bytes are read; reaching end of stream before that counts
            // as a missing IV.
            int ivRead = 0;
            while (ivRead < blockSize) {
                final int n = inputStream.read(iv, ivRead, blockSize - ivRead);
                if (n < 0) {
                    throw new SymmetricKeyEncryptorException(INCOMPLETE_IV);
                }
                ivRead += n;
            }

            final IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(this.getKey().getEncoded(), "AES"), ivSpec);

            // As with encrypt(OutputStream), the returned stream has its own cipher instance, so
            // later calls on this encryptor do not affect it.
            return new CipherInputStream(inputStream, cipher);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_INITIALIZE_CIPHER);
        } catch (IOException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_READ_IV);
        }
    }

    @Override
    public long encryptionSize(long plaintextLength) {
        // PKCS5 padding always adds 1 to 16 bytes, plus one block for the IV. For example, 32
        // bytes give (2 + 1) * 16 + 16 = 64, and 0 bytes give 32.
        long blockLength = getAndAssertBlockSize(cipher.get());
        // In case of padding, input data will be encrypted in groups of block length resulting in int(length/blockLength + 1) blocks.
        // The IV has a size of one block length.
        return ((plaintextLength / blockLength) + 1) * blockLength + blockLength;
    }

    // A separate cipher instance for a returned stream, independent of the thread's shared one.
    private static Cipher newAESCipher() {
        try {
            return Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (final NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new SymmetricKeyEncryptorException(e, UNABLE_TO_GET_CIPHER_INSTANCE);
        }
    }

    // The size of the cipher blocks matches the size of the IV as we are using AES.
    private static int getAndAssertBlockSize(Cipher cipher) {
        // AES always has 16-byte blocks; the IV length in every method is derived from this value.
        int result = cipher.getBlockSize();
        if (result != BLOCK_SIZE) {
            throw new SymmetricKeyEncryptorException(new IllegalBlockSizeException("Block size is not matching expected size of 16 detected " + result));
        }
        return result;
    }

    /**
     * Generate an AES key using given key bytes.
     *
     * @param keyBytes bytes for key
     * @return generated AES key
     */
    public static SecretKey generateAESKey(final byte[] keyBytes) {
        // A null keyBytes throws NullPointerException here instead of IllegalArgumentException.
        if (keyBytes.length != KEY_LENGTH) {
            throw new IllegalArgumentException(String.format("Key length has to be exactly %dbyte", KEY_LENGTH));
        }
        return new SecretKeySpec(keyBytes, "AES");
    }

    @Override
    public SecretKey getKey() {
        return key;
    }
}
