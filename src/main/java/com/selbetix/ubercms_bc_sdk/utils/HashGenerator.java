/*
 * Returns the SHA-256 digest of the given bytes, adding the BouncyCastle provider first; any
 * exception is printed and null returned.
 */
package com.selbetix.ubercms_bc_sdk.utils;

import java.security.MessageDigest;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class HashGenerator {
	
	public byte[] generateSha256Hash(byte[] data) {
		// Adding an already installed provider changes nothing.
		Security.addProvider(new BouncyCastleProvider());
		try {
			MessageDigest sha = MessageDigest.getInstance("SHA-256");
			sha.reset();
			return sha.digest(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
