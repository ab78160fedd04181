/*
 * Concatenates a Telegram section's byte[] fields into one array, in the order getFieldNameList
 * gives, with the buffer presized to getTotalLength.
 */
package com.dravafen.generator;

import com.dravafen.telegram.Telegram;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

/**
 * Writes a telegram section as bytes: its named byte[] fields, in order.
 */
public class BinaryConvertor {

	public byte[] convertObjectToBinary(Telegram telegram) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(telegram.getTotalLength());
		for (String name : telegram.getFieldNameList()) {
			try {
				// Only fields declared on the telegram's own class are found, so every listed name
				// must be a byte[] declared there; a missing name becomes an
				// IllegalArgumentException.
				Field field = telegram.getClass().getDeclaredField(name);
				field.setAccessible(true);
				byte[] value = (byte[]) field.get(telegram);
				out.write(value, 0, value.length);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("No byte[] field " + name, e);
			}
		}
		return out.toByteArray();
	}
}
