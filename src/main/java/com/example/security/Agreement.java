/*
 * Performs a Diffie-Hellman key agreement with a remote party and uses the agreed secret as a
 * DESede key to encrypt and decrypt byte arrays. setup builds a local key pair from fixed
 * parameters and binds its private key to a KeyAgreement. The public half is handed out as raw
 * bytes or Base64, and the peer's key arrives as a PublicKey or a Base64 X.509 encoding. encrypt
 * and decrypt each derive the secret again from the stored remote key, so setup and one of the
 * remote-key setters must run first. Caught failures come back as false or null rather than being
 * thrown.
 */
package com.example.security;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.DHParameterSpec;

public class Agreement {
	private String m_keyAgreementAlgorithm = "DH";
	private String m_secretAlgorithm = "DESede";
	private KeyPair m_keyPair;
	private KeyAgreement m_keyAgree;
	private PublicKey m_remotePublicKey;
	/**
	 * Set only after both the key pair and the agreement are ready, so a setup that failed can
	 * simply be called again.
	 */
	private boolean m_hasSetup = false;
	
	/**
	 * Synchronized so two callers cannot build two key pairs; after one success, later calls
	 * return true without making new keys.
	 */
	public synchronized boolean setup(){
		if (m_hasSetup) return true;
		try {
			// fixed SKIP 1024-bit parameters
			DHParameterSpec parameterSpec = ParameterSpecGenerator.generateSkipParameterSpec(); 
			
			// create key pair from the parameters
			KeyPairGenerator keyGen = KeyPairGenerator.getInstance(m_keyAgreementAlgorithm);
			// Both sides must generate keys over these same parameters, or their computed secrets
			// will not match.
			keyGen.initialize(parameterSpec);
			m_keyPair = keyGen.generateKeyPair();
			
			m_keyAgree = KeyAgreement.getInstance(m_keyAgreementAlgorithm);
	        m_keyAgree.init(m_keyPair.getPrivate());
	        m_hasSetup = true;
		} catch (InvalidKeyException e) {
			return false;
		} catch (InvalidAlgorithmParameterException e) {
			return false;
		} catch (NoSuchAlgorithmException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * m_keyPair stays null until setup succeeds, so this getter and the two encoders below throw
	 * NullPointerException if called earlier.
	 */
	public PublicKey getPublicKey(){
		return m_keyPair.getPublic();
	}
	
	public byte[] getEncodedPublicKey(){
		return m_keyPair.getPublic().getEncoded();
	}
	
	public String getPublicKeyAsBase64(){
		// NO_WRAP keeps the text on one line and matches the NO_WRAP decode used for the peer's
		// key.
		return Base64.encodeToString(getEncodedPublicKey(), Base64.NO_WRAP);
	}
	
	public void setRemotePublicKey(PublicKey publicKey){
		m_remotePublicKey = publicKey;
	}
	
	/**
	 * Expects Base64 of an X.509 public key encoding, the same form getEncodedPublicKey produces
	 * for the local key.
	 */
	public boolean setRemotePublicKey(String publicKeyInBase64){
		try{
			byte[] remotePublicKeyBuffer = Base64.decode(publicKeyInBase64, Base64.NO_WRAP);
			
			if (remotePublicKeyBuffer == null) return false;
			KeyFactory keyFactory = KeyFactory.getInstance(m_keyAgreementAlgorithm);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(remotePublicKeyBuffer);
			m_remotePublicKey = keyFactory.generatePublic(keySpec);
			return true;
		}
		catch (InvalidKeySpecException e) {
			return false;
		} catch (NoSuchAlgorithmException e) {
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
	
	public PublicKey getRemotePublicKey(){
		return m_remotePublicKey;
	}
	
	/**
	 * Returns null when no remote key is set or the agreement step fails. generateSecret resets
	 * the agreement to its initialised state, so every call repeats doPhase and yields the same
	 * key for the same pair of keys.
	 */
	private SecretKey generateSecretKey(){
		try {
			PublicKey remotePubKey = m_remotePublicKey;
			if (remotePubKey == null) 
				return null;
			m_keyAgree.doPhase(remotePubKey, true);
		
			return m_keyAgree.generateSecret(m_secretAlgorithm);
		} catch (IllegalStateException e) {
			return null;
		} catch (InvalidKeyException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
	
	public byte[] encrypt(byte[] dataToEncrypt){
		try{
			Key agreedKey = generateSecretKey();
			if (agreedKey == null) return null;
			// The transformation is the bare algorithm name, so mode and padding come from the
			// provider's defaults.
			Cipher cipher = Cipher.getInstance(m_secretAlgorithm);
			cipher.init(Cipher.ENCRYPT_MODE, agreedKey);		
			
			byte[] encryptedData = cipher.doFinal(dataToEncrypt);			
			return encryptedData;
		} catch (BadPaddingException e) {
			return null;
		} catch (IllegalBlockSizeException e) {
			return null;
		} catch (InvalidKeyException e) {
			return null;
		} catch (NoSuchPaddingException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
	
	public byte[] decrypt(byte[] dataToDecrypt){
		try{
			Key agreedKey = generateSecretKey();
			if (agreedKey == null) return null;
			// DESede works on 8-byte blocks, so input that is not a whole number of blocks gives
			// IllegalBlockSizeException, and a mismatched key usually shows up as
			// BadPaddingException; both return null.
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, agreedKey);		
			byte[] decryptedData = cipher.doFinal(dataToDecrypt);
			return decryptedData;
		} catch (BadPaddingException e) {
			return null;
		} catch (IllegalBlockSizeException e) {
			return null;
		} catch (InvalidKeyException e) {
			return null;
		} catch (NoSuchPaddingException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
	
}
