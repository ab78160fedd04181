package com.ixtetec.mobile.dionysos.oms.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The card number as the payment gateway takes it: AES with the merchant's key (its first 16
 * bytes, zero-padded), written as upper-case hex.
 */
public class BonaCrypt {

	public static String encode(String cardNo, String key) {
		try {
			// Always a 16-byte AES key. A 20-byte key keeps its first 16 bytes, and a 5-byte key
			// gets 11 zero bytes added.
			byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
			// Padding makes the output whole 16-byte blocks: a 16-digit card number gives 32
			// bytes, or 64 hex digits.
			byte[] sealed = cipher.doFinal(cardNo.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : sealed) hex.append(String.format("%02X", b & 0xFF));
			return hex.toString();
		} catch (Exception e) {
			// Any failure, a null argument included, becomes this exception.
			throw new IllegalStateException("Card number could not be sealed", e);
		}
	}
}
