package com.dravafen.util;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Reflection helpers for the telegram classes.
 */
public class ClassUtil {

	/** Fills each named byte[] field of the object with spaces. */
	public static void initializeFieldSpace(String[] fieldNames, Object object) {
		// Each listed field must already hold an allocated byte[]. A null array makes Arrays.fill
		// throw.
		for (String name : fieldNames) {
			try {
				// Only the object's own declared fields are found, not inherited ones.
				Field field = object.getClass().getDeclaredField(name);
				field.setAccessible(true);
				Arrays.fill((byte[]) field.get(object), (byte) ' ');
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("No byte[] field " + name, e);
			}
		}
	}
}
