/*
 * Converts loosely formatted numeric text to numbers and back to comma-grouped text, and sums a
 * named numeric field across list elements through reflection. The parsers strip commas, round any
 * decimal value to a whole number with DecimalFormat and then parse, turning a parse failure into
 * 0. The summing methods look the field up on each element's runtime class and can count only
 * elements whose filter field matches a given string. They return 0 for the whole call if any
 * lookup or read fails. The formatters use a three-digit grouping pattern and fall back to "0".
 */
package com.ixtetec.mobile.dionysos.oms.util;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class BonaNumberUtil {
	/**
	 * Commas are removed first so "1,234" parses. A value with a decimal point is rounded by
	 * DecimalFormat("#") with its default half-even rounding, so "1,234.5" gives 1234 and "3.5"
	 * gives 4. Text that still fails Long.parseLong gives 0.
	 */
	public static long toInteger(String number) {
		long ret;
		try {
			
			number = number.replace(",", "");
			
			if(number.indexOf(".") > -1) {
				number = new DecimalFormat("#").format(Double.parseDouble(number));
			}

			ret = Long.parseLong(number);
		}
		catch (NumberFormatException err) {
			ret = 0;
		}

		return ret;
	}

	/**
	 * getDeclaredField searches only the element's own runtime class, so inherited fields are not
	 * found. getLong widens byte, short, char and int fields. A missing field or a non-integral
	 * type discards the partial sum and returns 0, and an empty list also gives 0.
	 */
	public static <T> long getLongSum(ArrayList<T> al, String pFieldName) {
		long result = 0;
		try {
			for(int i = 0; i < al.size(); i++) {

				Class<?> cls = al.get(i).getClass();
				Field field = cls.getDeclaredField(pFieldName);
				field.setAccessible(true);
				Object fieldVal = field.getLong(al.get(i));

				result += (long) fieldVal;
			}
		}
		catch(NoSuchFieldException err) {
			err.printStackTrace();
			return 0;
		}
		catch(IllegalArgumentException err) {
			err.printStackTrace();
			return 0;
		}
		catch(IllegalAccessException err) {
			err.printStackTrace();
			return 0;
		}

		return result;
	}

	/**
	 * Only elements whose pFilterField value, taken through toString, equals pFilterValue are
	 * added. A null or empty list returns 0 before any reflection runs.
	 */
	public static <T> long getLongSum(ArrayList<T> al, String pFieldName, String pFilterField, String pFilterValue) {
		if(al == null || al.size() == 0) {
			return 0;
		}

		long result = 0;
		try {
			for(int i = 0; i < al.size(); i++) {
				Class<?> cls = al.get(i).getClass();				
				Field filterField = cls.getDeclaredField(pFilterField);
				filterField.setAccessible(true);
				// Matching is done on the string form, so a numeric filter field holding 3 matches
				// pFilterValue "3".
				Object filterValue = (Object) filterField.get(al.get(i)).toString();

				if(filterValue.toString().equals(pFilterValue)) {
					Field field = cls.getDeclaredField(pFieldName);
					field.setAccessible(true);
					Object fieldVal = field.getLong(al.get(i));
					
					result += (long) fieldVal;
				}
			}
		}
		catch(NoSuchFieldException err) {
			err.printStackTrace();
			return 0;
		}
		catch(IllegalArgumentException err) {
			err.printStackTrace();
			return 0;
		}
		catch(IllegalAccessException err) {
			err.printStackTrace();
			return 0;
		}

		return result;
	}

	/**
	 * getInt accepts only byte, short, char and int fields. A long field raises
	 * IllegalArgumentException, and the whole call then returns 0.
	 */
	public static <T> int getIntSum(ArrayList<T> al, String pFieldName, String pFilterField, String pFilterValue) {
		int result = 0;
		try {
			for(int i = 0; i < al.size(); i++) {
				Class<?> cls = al.get(i).getClass();

				Field filterField = cls.getDeclaredField(pFilterField);
				filterField.setAccessible(true);
				Object filterValue = (Object) filterField.get(al.get(i)).toString();

				if(filterValue.toString().equals(pFilterValue)) {
					Field field = cls.getDeclaredField(pFieldName);
					field.setAccessible(true);
					Object fieldVal = field.getInt(al.get(i));

					result += (int) fieldVal;
				}
			}
		}
		catch(NoSuchFieldException err) {
			err.printStackTrace();
			return 0;
		}
		catch(IllegalArgumentException err) {
			err.printStackTrace();
			return 0;
		}
		catch(IllegalAccessException err) {
			err.printStackTrace();
			return 0;
		}

		return result;
	}

	public static <T> int getIntSum(ArrayList<T> al, String pFieldName) {
		int result = 0;
		try {
			for(int i = 0; i < al.size(); i++) {
				Class<?> cls = al.get(i).getClass();				
				Field field = cls.getDeclaredField(pFieldName);
				field.setAccessible(true);
				Object fieldVal = field.getInt(al.get(i));

				result += (int) fieldVal;
			}
		}
		catch(NoSuchFieldException err) {
			err.printStackTrace();
			return 0;
		}
		catch(IllegalArgumentException err) {
			err.printStackTrace();
			return 0;
		}
		catch(IllegalAccessException err) {
			err.printStackTrace();
			return 0;
		}

		return result;
	}

	/**
	 * Uses the same comma stripping and rounding as toInteger but parses into int range. A null
	 * object is caught and gives 0, and so does a value beyond int range such as 3000000000.
	 */
	public static int jsonAttrToInt(Object object) {
		try {
			String data = object.toString().replace(",", "");
			if(data.indexOf(".") > -1) {
				data = new DecimalFormat("#").format(Double.parseDouble(data));
			}
			return Integer.parseInt(data);
		}
		catch(NullPointerException err) {
			return 0;
		}
		catch(NumberFormatException err) {
			return 0;
		}
	}

	/**
	 * toString runs before the try block, so unlike jsonAttrToInt a null object is not turned into
	 * 0 here.
	 */
	public static long jsonAttrToLong(Object object) {

		String data = object.toString();

		try {
			data = data.replace(",", "");
			if(data.indexOf(".") > -1) {
				data = new DecimalFormat("#").format(Double.parseDouble(data));
			}

			return Long.parseLong(data);
		}
		catch (NumberFormatException err) {
			return 0;
		}
	}
	
	/**
	 * This is the int-range form of toInteger, so "2,500,000,000" overflows Integer.parseInt and
	 * returns 0.
	 */
	public static int toInteger2(String number) {
		int ret;
		try {
			number = number.replace(",", "");
			
			if(number.indexOf(".") > -1) {
				number = new DecimalFormat("#").format(Double.parseDouble(number));
			}

			ret = Integer.parseInt(number);
		}
		catch (NumberFormatException err) {
			ret = 0;
		}

		return ret;
	}

	/**
	 * Drops the fraction with half-even rounding, so "1234567.8" becomes "1,234,568". Unparseable
	 * text returns "0".
	 */
	public static String stringToStringComma(String number) {
		String result = "0";

		try {
			result = new DecimalFormat("#,###").format(Double.parseDouble(number));
		}
		catch(NumberFormatException err) {
			// nothing
		}

		return result;
	}
	
	/**
	 * A long has no fraction, so the .## part never prints: 1234567 becomes "1,234,567".
	 */
	public static String longToStringComma(long l) {
		String result = "0";

		try {
			result = new DecimalFormat("#,###.##").format(l);
		}
		catch(NumberFormatException err) {
			// nothing
		}

		return result;
	}
	
	/**
	 * Keeps at most two decimals and drops trailing zeros: 1234.567 becomes "1,234.57" and 1234.0
	 * becomes "1,234".
	 */
	public static String DoubleToStringComma(Double l) {
		String result = "0";

		try {
			result = new DecimalFormat("#,###.##").format(l);
		}
		catch(NumberFormatException err) {
			// nothing
		}

		return result;
	}
	
	public static String intToStringComma(int l) {
		String result = "0";

		try {
			result = new DecimalFormat("#,###.##").format(l);
		}
		catch(NumberFormatException err) {
			// nothing
		}

		return result;
	}
}
