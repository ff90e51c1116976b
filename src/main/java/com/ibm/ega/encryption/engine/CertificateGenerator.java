/*
 * Builds and signs an X.509 v3 certificate for a given key pair. The constructors chain toward the
 * four-argument one and fill in defaults: both names are CN=ega, the start is the current time and
 * the end is 109,500 days later. generate combines these with a random serial and the public key,
 * signs with the pair's private key using SHA256withRSA, and re-parses the encoding into a
 * standard X509Certificate.
 */
package com.ibm.ega.encryption.engine;

import com.ibm.ega.encryption.engine.exceptions.CertificateGeneratorException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.UUID;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class CertificateGenerator {
	
	/** 300 years of 365 days **/
	private final static int CERTIFICATE_TIMESPAN_IN_DAYS = 365*300; 
	
	private final static String CERTIFICATE_TYPE = "X.509";
	private final static String ISSUER_NAME = "CN=ega";
	private final static String SIGNATURE_ALGORITHM = "SHA256withRSA";	
	
	private final static String UNABLE_TO_BUILD_CONTENSIGNER = "Unable to build ContentSigner from private key";
	private final static String UNABLE_TO_GENERATE_ENCODING = "Unable to generate encoding";
	private final static String UNABLE_TO_GET_CERTIFICATE_FACTORY = "Unable to get CertificateFactory from certificateType="+CERTIFICATE_TYPE;	

	private X500Name issuer;
	private X500Name subject;
	private Date startDate;
	private Date endDate;

	public CertificateGenerator() {
		this(new X500Name(ISSUER_NAME), new X500Name(ISSUER_NAME));
	}
	
	public CertificateGenerator(final X500Name issuer, final X500Name subject) {
		this(issuer, subject, new Date());
	}
	
	public CertificateGenerator(final X500Name issuer, final X500Name subject, final Date startDate) {
		this(issuer, subject, startDate, getDefaultEndDate(startDate));
	}
	
	/**
	 * The values are stored as given and reused by every generate call, so one generator yields
	 * certificates with the same names and validity window.
	 */
	public CertificateGenerator(final X500Name issuer, final X500Name subject, final Date startDate, final Date endDate) {
		this.issuer = issuer;
		this.subject = subject;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	private static Date getDefaultEndDate(Date startDate) {
		GregorianCalendar endDate = new GregorianCalendar();
		endDate.setTime(startDate);
		// Adding 109,500 to DAY_OF_MONTH rolls over months and years, so the end falls 109,500
		// calendar days after the start. Because of leap days, that is a few weeks short of 300
		// calendar years.
		endDate.add(Calendar.DAY_OF_MONTH, CERTIFICATE_TIMESPAN_IN_DAYS);
		return endDate.getTime();
	}

	public X509Certificate generate(final KeyPair keyPair) throws CertificateGeneratorException {
		try {					
			// The serial is a random UUID with its dashes removed and read as 32 hex digits. It is
			// therefore a positive integer below 2^128, and a new one is made on each call.
			final X509v3CertificateBuilder certificateBuilder = new X509v3CertificateBuilder(issuer, 					//issuer
																					  new BigInteger(UUID.randomUUID().toString().replace("-", ""),16), //serial number
																					  startDate, 					//not valid before
																					  endDate, 					//not valid after
																					  subject, 					//subject name
																					  SubjectPublicKeyInfo.getInstance(keyPair.getPublic().getEncoded())); // public key info

			// The certificate is signed with the pair's own private key, so it is self-signed when
			// the issuer and subject match. The private key must fit SHA256withRSA.
			final ContentSigner contentSigner = new JcaContentSignerBuilder(SIGNATURE_ALGORITHM).build(keyPair.getPrivate());
			byte[] encoding = certificateBuilder.build(contentSigner).getEncoded();
			// Parsing the DER bytes through the JCA CertificateFactory turns the Bouncy Castle
			// holder into a standard X509Certificate. A parsing failure is reported under the
			// factory-lookup message, because both failures throw CertificateException.
			final X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance(CERTIFICATE_TYPE).generateCertificate(new ByteArrayInputStream(encoding));
			return certificate;
		
		}  catch (OperatorCreationException e) {
			throw new CertificateGeneratorException(e, UNABLE_TO_BUILD_CONTENSIGNER);
		} catch (IOException e) {
			// Raised when getEncoded cannot serialize the built certificate.
			throw new CertificateGeneratorException(e, UNABLE_TO_GENERATE_ENCODING);
		} catch (CertificateException e) {
			throw new CertificateGeneratorException(e, UNABLE_TO_GET_CERTIFICATE_FACTORY);
		}
	}
	
}
