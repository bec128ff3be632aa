/*
 * Gets the JVM's sun.misc.Unsafe instance once, by reflection on its private theUnsafe field, and
 * exposes typed reads of a field's value at a raw memory offset. Callers first obtain an offset
 * with getFieldOffset, then pass it with an object of the declaring class to the getter that
 * matches the field's declared type; a mismatched getter reads the wrong bytes.
 */
package arp.util;

import java.lang.reflect.Field;

/**
 * Reads fields by offset through sun.misc.Unsafe.
 */
public class Unsafe {

	private static final sun.misc.Unsafe UNSAFE;

	static {
		try {
			Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			UNSAFE = (sun.misc.Unsafe) field.get(null);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static long getFieldOffset(Field field) {
		return UNSAFE.objectFieldOffset(field);
	}

	public static byte getByteFieldOfObject(Object object, long offset) {
		return UNSAFE.getByte(object, offset);
	}

	public static short getShortFieldOfObject(Object object, long offset) {
		return UNSAFE.getShort(object, offset);
	}

	public static char getCharFieldOfObject(Object object, long offset) {
		return UNSAFE.getChar(object, offset);
	}

	public static int getIntFieldOfObject(Object object, long offset) {
		return UNSAFE.getInt(object, offset);
	}

	public static float getFloatFieldOfObject(Object object, long offset) {
		return UNSAFE.getFloat(object, offset);
	}

	public static long getLongFieldOfObject(Object object, long offset) {
		return UNSAFE.getLong(object, offset);
	}

	public static double getDoubleFieldOfObject(Object object, long offset) {
		return UNSAFE.getDouble(object, offset);
	}

	public static boolean getBooleanFieldOfObject(Object object, long offset) {
		return UNSAFE.getBoolean(object, offset);
	}

	public static Object getObjectFieldOfObject(Object object, long offset) {
		return UNSAFE.getObject(object, offset);
	}

}
