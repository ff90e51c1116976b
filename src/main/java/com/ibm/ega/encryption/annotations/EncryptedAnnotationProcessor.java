package com.ibm.ega.encryption.annotations;

import com.ibm.ega.encryption.engine.exceptions.SymmetricKeyEncryptorException;
import com.ibm.ega.encryption.engine.symmetric.SymmetricAESEncryptionGCM;
import com.ibm.ega.encryption.engine.symmetric.SymmetricAESEncryptionGCM.GCMTagLength;
import com.ibm.ega.encryption.engine.symmetric.SymmetricEncryptor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A processor that provides methods to use the {@link Encrypted} annotation on
 * POJOs and encrypt/decrypt them.
 * 
 * In order to use this processor, one has to annotate the fields of an object;
 * the annotation should be places only on byte arrays. This processor provides
 * means to encrypt and decrypt the annotated fields, programmatically, using a
 * symmetric key encryptor. The processor can encrypt and decrypt also fields of
 * generic objects.
 * 
 */
public class EncryptedAnnotationProcessor {

	/*
	 * A set that is used to keep record of the objects that the processor worked on. 
	 * It is not thread safe, so resetting its content by calling the resetRecursivelyCalledObjectSet() method
	 * is highly advised.
	 */
	private Set<Object> recursivelyCalledObjects;
	/**
	 * Lives as long as the processor, so everything this instance encrypts needs the same key to
	 * decrypt; getSymmetricKey exposes that key.
	 */
	private final SymmetricEncryptor encryptor;

	private static final String ANNOTATION_NOT_SUITABLE_FOR_PRIMITVES = "Annotation @Encrypted is not suitable for fields of array type and/or primitv type ";
	private static final String ANNOTATION_NOT_SUITABLE_FOR_STRINGS = "Annotation @Encrypted is not suitable for fields of  type " + String.class.getSimpleName();
	private static final String NO_INFINITE_RECURSION = "Recursive use of @Encrypted detected. The same object has already been processed for annotations of this type";
	private static final String UNABLE_TO_INVOKE_FIELD_READ_METHOD = "Unable to invoke the read method of field";
	private static final String UNABLE_TO_INVOKE_FIELD_WRITE_METHOD = "Unable to invoke the write method of field";
	private static final String UNABLE_TO_APPLY_ENCRYPTION = "Unable to apply encryption";

	/**
	 * @deprecated Please use constructor {@link #EncryptedAnnotationProcessor(GCMTagLength)}
	 * or {@link #EncryptedAnnotationProcessor(SymmetricEncryptor)}. Any instances created with this constructor use {@link GCMTagLength#LENGTH_96_BIT}
	 */
	@Deprecated
	public EncryptedAnnotationProcessor() throws SymmetricKeyEncryptorException {
		// Same as passing LENGTH_96_BIT to the GCMTagLength constructor, so the key is random and
		// must be read through getSymmetricKey to decrypt elsewhere.
		this(new SymmetricAESEncryptionGCM(GCMTagLength.LENGTH_96_BIT));
	}

	/**
	 * Instantiates a new {@link EncryptedAnnotationProcessor} using {@link SymmetricAESEncryptionGCM}
	 * with a random generated symmetric key and the given {@link GCMTagLength}
	 * @param gcmTagLength the GCM tag length
	 */
	public EncryptedAnnotationProcessor(GCMTagLength gcmTagLength) throws SymmetricKeyEncryptorException {
		this(new SymmetricAESEncryptionGCM(gcmTagLength));
	}

	/**
	 * Instantiates a new {@link EncryptedAnnotationProcessor} using a custom implementation of {@link SymmetricEncryptor}
	 * @param encryptor the {@link SymmetricEncryptor} implementation
	 */
	public EncryptedAnnotationProcessor(SymmetricEncryptor encryptor) {
		this.encryptor = encryptor;
	}

	/**
	 * <p>
	 * encrypt all {@link Encrypted} fields. If the field is an object, the same
	 * process is applied on the fields of that object.
	 * </p>
	 * 
	 * <p>
	 * It is <i>NOT thread save!</i>
	 * </p>
	 * 
	 * 
	 * @param object Any java Object
	 */
	public void encrypt(Object object) throws EncryptedAnnotationProcessorException {
		// Each top-level call starts with an empty visited set; without the reset, an object
		// handled by an earlier call would be reported as recursion.
		resetRecursivelyCalledObjectSet();
		applyEncryptionOnObject(object, EncryptMode.ENCRYPT);
	}

	/**
	 * <p>
	 * decrypt all {@link Encrypted} fields. If the field is an object, the same
	 * process is applied in the fields of that object.
	 * </p>
	 * 
	 * <p>It is <i>NOT thread save!</i></p>
	 * 
	 * @param object Any Java Object
	 */
	public void decrypt(Object object) throws EncryptedAnnotationProcessorException {
		resetRecursivelyCalledObjectSet();
		applyEncryptionOnObject(object, EncryptMode.DECRYPT);
	}

	private void resetRecursivelyCalledObjectSet() {
		recursivelyCalledObjects = new HashSet<Object>();
	}

	private void applyEncryptionOnObject(final Object object, EncryptMode encryptMode)
			throws EncryptedAnnotationProcessorException {
		// The object is registered before its fields are visited, so reaching the same instance
		// again throws instead of recursing forever. HashSet membership uses equals/hashCode, so
		// distinct but equal objects also count as visited.
		assertNoInfiniteRecursion(object);
		encryptFields(encryptMode, object);
	}

	// NOTE: encoded byte array fields will be encrypted/decrypted, string fields wont.
	private void encryptFields(EncryptMode encryptMode, Object object)
			throws EncryptedAnnotationProcessorException {
		// Fields come from the whole class hierarchy, so annotated fields declared in superclasses
		// are processed too.
		for (Field field : getAllFields(object.getClass())) {
			if (field.isAnnotationPresent(Encrypted.class)) {
				applyEncryptionOnField(field, object, encryptMode);
			}
		}
	}

	private void applyEncryptionOnField(final Field field, final Object object, EncryptMode encryptMode) throws EncryptedAnnotationProcessorException {
	    
	    // Reading goes through a bean PropertyDescriptor, which needs a matching getter and
	    // setter, or this throws before the type is checked; a null value is skipped and left as
	    // is.
	    if (getField(field, object) == null) {
	        return;
	    }

		// Byte arrays are tested before the general array test below, so byte[] is processed while
		// every other array or primitive type is rejected.
		if (isByteArray(field)) {
			applyEncryptionOnByteArrayField(field, object, encryptMode);
		} else {
			if (isPrimitveOrArray(field)) {
				throw new EncryptedAnnotationProcessorException(ANNOTATION_NOT_SUITABLE_FOR_PRIMITVES + field.getType().getName());
			} else if (isString(field)) {
				throw new EncryptedAnnotationProcessorException(ANNOTATION_NOT_SUITABLE_FOR_STRINGS);
			} else if (isCollection(field)) {

				try {
					// Only this branch reads the field reflectively rather than through its
					// getter; setAccessible lets a private collection be read.
					field.setAccessible(true);

					List<Object> encryptedFieldList = new ArrayList<>();
					// The current elements are copied, each is processed into a new list, and the
					// setter receives that ArrayList in place of the original collection.
					List<Object> copyOfFieldList = new ArrayList<Object>((Collection<?>) field.get(object));
					
					for (Object optionalField : copyOfFieldList) {
						encryptedFieldList.add(returnEncryptField(encryptMode, optionalField));
					}
					setField(field, object, encryptedFieldList);

				} catch (IllegalArgumentException | IllegalAccessException e) {
					throw new EncryptedAnnotationProcessorException(e, UNABLE_TO_APPLY_ENCRYPTION);
				}
			} else {
				// Any other type is treated as a nested object and walked recursively, sharing the
				// same visited set.
				applyEncryptionOnObject(getField(field, object), encryptMode);
			}
		}
	}

	/**
	 * Encrypts or decrypts a given object, depending on which {@link EncryptMode} is used.
	 * In case that the given object is not a byte array, and it probably contains an Object filed that is annotated as {@link Encrypted},
	 * it calls recursively its fields.
	 * 
	 * @param encryptMode : how the encrypt will be applied on the given Object
	 * @param object : The object to be encrypted or decrypted
	 * @return the given object with the annotated fields are encrypted/decrypted
	 * @throws EncryptedAnnotationProcessorException
	 */
	private Object returnEncryptField(EncryptMode encryptMode, Object object)
		throws EncryptedAnnotationProcessorException {

		// Null elements of an annotated collection end up here and throw an unchecked exception,
		// unlike null fields, which are skipped.
		if (object == null) {
			throw new IllegalArgumentException("Null object can't be encrypted!");
		}

		// Arrays are encrypted or decrypted whole and returned as new arrays; any other object is
		// processed in place and the same instance is returned.
		if (isObjectByteArray(object)) {
			try {
			if (encryptMode == EncryptMode.DECRYPT) {
				//then treat the given object as byte array and decrypt it.
				return encryptor.decrypt((byte[]) object);
			} else if (encryptMode == EncryptMode.ENCRYPT) {
				//then treat the given object as byte array and encrypt it.
				return encryptor.encrypt((byte[]) object);
			}
			} catch (SymmetricKeyEncryptorException e) {
				throw new EncryptedAnnotationProcessorException(e, UNABLE_TO_APPLY_ENCRYPTION);
			}
		}

		//otherwise, it is an Object that is not a byte array, so it will be treated as Pojo, and its annotated Object fields will be encrypted.
		
		for (Field fieldOfOptional : getAllFields(object.getClass())) {
			// Objects reached from collection elements are never added to the visited set, so only
			// objects reached through applyEncryptionOnObject are checked for cycles.
			if (fieldOfOptional.isAnnotationPresent(Encrypted.class)) {
				applyEncryptionOnField(fieldOfOptional, object, encryptMode);
			}
		}
		return object;
	}
	
	/**
	 * Simple helper method to determine if an {@link Object} is a byte array...
	 * 
	 * @param objectInspect
	 * @return	true if the input {@link Object} is a byte array; false otherwise 
	 */
	public static boolean isObjectByteArray(Object objectInspect) {
		// Tests only for an array type; the element type is not checked.
		return (objectInspect != null && objectInspect.getClass().isArray());
	}

	public byte[] getSymmetricKey() {
		return encryptor.getKey().getEncoded();
	}

	private boolean isByteArray(Field field) {
	    return field.getType().isArray() && field.getType().getSimpleName().contains(Byte.class.getSimpleName().toLowerCase());
	}

	private boolean isString(Field field) {
		return (field.getType().getSimpleName().equalsIgnoreCase(String.class.getSimpleName()));
	}

	private boolean isPrimitveOrArray(Field field) {
		return field.getType().isPrimitive() || field.getType().isArray();
	}

	private boolean isCollection(Field field) {
	    return Collection.class.isAssignableFrom(field.getType());
	}

	private Object getField(Field field, Object object) throws EncryptedAnnotationProcessorException {
		try {
			PropertyDescriptor descriptor = new PropertyDescriptor(field.getName(), object.getClass());
			Method readMethod = descriptor.getReadMethod();
			return readMethod.invoke(object);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
				| IntrospectionException e) {
			throw new EncryptedAnnotationProcessorException(e, UNABLE_TO_INVOKE_FIELD_READ_METHOD);
		}
	}

	private void setField(Field field, Object object, Object encrypted) throws EncryptedAnnotationProcessorException {
		try {
			PropertyDescriptor descriptor = new PropertyDescriptor(field.getName(), object.getClass());
			Method writeMethod = descriptor.getWriteMethod();
			writeMethod.invoke(object, encrypted);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
				| IntrospectionException e) {
			throw new EncryptedAnnotationProcessorException(e, UNABLE_TO_INVOKE_FIELD_WRITE_METHOD);
		}
	}

	private void assertNoInfiniteRecursion(Object object) throws EncryptedAnnotationProcessorException {
		if (recursivelyCalledObjects.contains(object)) {
			throw new EncryptedAnnotationProcessorException(NO_INFINITE_RECURSION);
		}
		recursivelyCalledObjects.add(object);
	}

	private void applyEncryptionOnByteArrayField(final Field field, final Object object, final EncryptMode encryptMode)
			throws EncryptedAnnotationProcessorException {
		try {
			// The getter's array goes to the encryptor unchanged, and the result is written back
			// through the setter, replacing the field's reference rather than changing the old
			// array.
			final byte[] dataToBeEncrypted = (byte[]) getField(field, object);
			if (encryptMode == EncryptMode.DECRYPT) {
				final byte[] encrypted = encryptor.decrypt(dataToBeEncrypted);
				setField(field, object, encrypted);
			} else if (encryptMode == EncryptMode.ENCRYPT) {
				final byte[] encrypted = encryptor.encrypt(dataToBeEncrypted);
				setField(field, object, encrypted);
			}
		} catch (SymmetricKeyEncryptorException e) {
			throw new EncryptedAnnotationProcessorException(e, UNABLE_TO_APPLY_ENCRYPTION);
		}
	}

	private List<Field> getAllFields(Class<?> type) {
		return getAllFields(new ArrayList<Field>(), type);
	}

	private List<Field> getAllFields(List<Field> fields, Class<?> type) {
		// Subclass fields are added before superclass fields, so processing goes from the concrete
		// class up the hierarchy.
		fields.addAll(Arrays.asList(type.getDeclaredFields()));

		// Recursion ends at Object, whose superclass is null; interfaces are not walked.
		if (type.getSuperclass() != null) {
			getAllFields(fields, type.getSuperclass());
		}
		return fields;
	}

	private enum EncryptMode {
		ENCRYPT, DECRYPT
	};

}
