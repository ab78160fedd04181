/*
 * Hides rows whose ROW_TYP is "D" from the index-based get, set, add, remove and size, while the
 * org-prefixed methods use the backing ArrayList directly. Each visible position is mapped to a
 * backing index by a forward scan that skips "D" rows, resuming from the last cached mapping when
 * it can. remove only marks a row "D", and both add methods stamp the new row "I".
 */
package com.ixtetec.mobile.dionysos.oms.uc;

import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class BonaArrayList<T extends BonaEntity_Base> extends ArrayList<T> {
	/**
	 * These two fields hold the last visible position mapped and its backing index, or -1 when
	 * unset. Any change to the backing list or to a row's ROW_TYP has to reset both through
	 * clearCache.
	 */
	int _preVisiblePosition = -1;
	int _preRealPosition = -1;

	private void clearCache() {
		_preVisiblePosition = -1;
		_preRealPosition = -1;
	}

	/**
	 * Example: the backing rows are A, "D", B, C. Mapping 1 from a cleared cache scans index 0
	 * (A), then 1 ("D", so the target moves to 2), then 2 (B), and returns 2. Mapping 2 next
	 * resumes at 2 with one row already skipped and returns 3. A smaller position restarts from
	 * -1. Each scanned row needs a non-null ROW_TYP, and a position past the last visible row
	 * makes super.get throw.
	 */
	private int getRealRowPosition(int pPosition) {
		int position = -1;
		int skipped = 0;

		if (_preVisiblePosition <= pPosition) {
			position = _preRealPosition;
			// resume from the cached row, keeping the deleted rows already skipped before it
			skipped = _preRealPosition - _preVisiblePosition;
		}
		_preVisiblePosition = pPosition;
		pPosition += skipped;

		while (position < pPosition) {
			position++;
			if (super.get(position).getROW_TYP().equals("D")) {
				pPosition++;
			}
		}
		_preRealPosition = position;

		return position;
	}

	public void add(int pPosition, T pObject) {
		// Inserting at the visible size appends at the backing end, so any trailing "D" rows stay
		// before the new row. Otherwise the row goes just before the backing row now mapped from
		// that visible position.
		int realRowPosition = pPosition == this.size() ? super.size()
				: this.getRealRowPosition(pPosition);
		Class<? extends BonaEntity_Base> c;
		try {
			c = pObject.getClass();

			c.getMethod("setROW_TYP", new Class[] { String.class })
					.invoke(pObject, "I");
			clearCache();

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		super.add(realRowPosition, pObject);
	}

	public void orgAdd(int pPosition, T pObject) {
		super.add(pPosition, pObject);
		clearCache();
	}

	public boolean add(T pObject) {
		pObject.setROW_TYP("I");
		clearCache();
		return super.add(pObject);
	}

	public void orgAdd(T pObject) {
		clearCache();
		super.add(pObject);
	}

	public T remove(int pPosition) {
		// The row stays in the backing list and is only marked "D". size() then drops by one while
		// orgSize() does not, and the returned object is that marked row.
		pPosition = getRealRowPosition(pPosition);
		try {
			@SuppressWarnings("rawtypes")
			Class c = super.get(pPosition).getClass();
			@SuppressWarnings("unchecked")
			Method setROW_TYP = c.getMethod("setROW_TYP",
					new Class[] { String.class });
			setROW_TYP.invoke(super.get(pPosition), "D");
			clearCache();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		return super.get(pPosition);
	}

	public long getSum(String pFieldName) {
		long value = 0;
		for (int i = 0; i < super.size(); i++) {

			if (!super.get(i).getROW_TYP().equals("D")) {
				try {
					// Only fields declared on the row's own class are found. A missing field is
					// printed and that row adds nothing to the sum.
					Field superField = super.get(i).getClass()
							.getDeclaredField(pFieldName);
					superField.setAccessible(true);

					value = value
							+ BonaNumberUtil.toInteger(superField
									.get(super.get(i)).toString());
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return value;
	}

	public T get(int pPosition) {
		pPosition = getRealRowPosition(pPosition);
		return super.get(pPosition);
	}

	public T orgGet(int pPosition) {
		return super.get(pPosition);
	}

	/**
	 * The index passed to super.set is the mapped backing index of the visible position.
	 */
	public T set(int pPosition, T pObject) {
		pPosition = getRealRowPosition(pPosition);
		clearCache();
		return super.set(pPosition, pObject);
	}

	public int size() {
		int returnSize = super.size();
		for (int i = 0; i < super.size(); i++) {
			if (super.get(i).getROW_TYP().equals("D")) {
				returnSize--;
			}
		}
		return returnSize;
	}

	public int orgSize() {
		return super.size();
	}
}
