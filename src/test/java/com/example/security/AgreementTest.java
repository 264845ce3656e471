/*
 * Checks that two Agreement instances, after setup and after swapping Base64 public keys, can each
 * decrypt what the other encrypted.
 */
package com.example.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
	
	@Test
	public void eachPartyDecryptsWhatTheOtherEncrypts(){
		Agreement client = new Agreement();
		Agreement server = new Agreement();
		assertTrue(client.setup());
		assertTrue(server.setup());
		byte message[] = "double bet 10".getBytes(StandardCharsets.UTF_8);
		// Without a remote public key, encrypt returns null.
		assertNull(client.encrypt(message));
		
		// Both directions need the other side's key, so keys are swapped each way before any round
		// trip.
		client.setRemotePublicKey(server.getPublicKeyAsBase64());
		server.setRemotePublicKey(client.getPublicKeyAsBase64());
		assertArrayEquals(message, server.decrypt(client.encrypt(message)));
		assertArrayEquals(message, client.decrypt(server.encrypt(message)));
	}
}
