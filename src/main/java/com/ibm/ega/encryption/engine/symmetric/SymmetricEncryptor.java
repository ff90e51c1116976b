package com.ibm.ega.encryption.engine.symmetric;

import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.SecretKey;

/**
 * Basic functionality for symmetric encryptors.
 */
public interface SymmetricEncryptor {

    /**
     * Encrypt the data with a generated encryptor. The encryption algorithms need to be capable to support this interface.
     *
     * @param data byte array containing the data
     * @return the encrypted data
     */
    byte[] encrypt(final byte[] data);

    /**
     * Encrypts the data of the given stream using AES. Using a CipherOutputStream assures the constant encryption memory
     * independent from the actual size of the data (reasoning over the assumption that the writing to the stream is done accordingly).
     *
     * @param s     stream which the data is written into
     * @return      the stream writing the encrypted data
     */
    OutputStream encrypt(final OutputStream s);

    /**
     * Decrypt the data with the correct generated SecretKey.
     *
     * @param cipherText encrypted byte array
     * @return decrypted byte array
     */
    byte[] decrypt(final byte[] cipherText);

    /**
     * Decrypt the data of the given stream with the correct generated SecretKey.
     *
     * @param inputStream contains the encrypted data
     * @return the decrypted input stream (plaintext)
     */
    InputStream decrypt(final InputStream inputStream);

    /**
     * Returns size in Bytes of the resulting encrypted data if the original data has the input size.
     *
     * @param originalSize Size of the input data in Bytes.
     * @return resulting size of encrypted data
     */
    long encryptionSize(final long originalSize);

    /**
     * Getter method
     *
     * @return Secret Key associated with the Symmetric encryptor.
     */
    SecretKey getKey();
}
