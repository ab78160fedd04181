/*
 * Number input box that inserts thousands separators into its text as the user types, and strips
 * them again when the value is read as a string, int or long.
 */
package com.ixtetec.mobile.dionysos.oms.uc;

import android.content.Context;
import android.text.InputType;
import android.text.Selection;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;

import java.text.DecimalFormat;

public class uc_EditText_NumberComma extends EditText{
	String strAmount = "";

	public uc_EditText_NumberComma(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Skipped in the layout editor preview, where only the plain view is drawn.
		if (!isInEditMode()) {
			setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_SIGNED);
			setSelectAllOnFocus(true);
		}
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		// setText below calls onTextChanged again; comparing with the last formatted text stops
		// that second call from looping. Typing 12345 shows 12,345 with the cursor moved to the
		// end.
		if (!s.toString().equals(strAmount)) {
			String resultNumber = makeStringComma(s.toString().replace(",", ""));
			strAmount = resultNumber;
			setText(resultNumber);

			Selection.setSelection(this.getText(), strAmount.length());
		}
	}

	public String getTextToString() {
		return super.getText().toString().replace(",", "");
	}

	public int getTextToInteger() {
		try {
			int returnValue = 0;

			if (this.getText().toString().equals("")) {
				returnValue = 0;
			} else {
				// A lone "-" or a value beyond int range throws here, and the method returns 0.
				returnValue = Integer.parseInt(super.getText().toString().replace(",", ""));
			}

			return returnValue;
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	public long getTextToLong() {
		try {
			long returnValue = 0;

			if (this.getText().toString().equals("")) {
				returnValue = 0;
			} else {
				returnValue = Long.parseLong(super.getText().toString().replace(",", ""));
			}

			return returnValue;
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}



	protected String makeStringComma(String str) {
		if (str.length() == 0) {
			return "";
		} else if (str.equals("-")) {
			return "-";
		}
		long value = 0;
		try{
			value = BonaNumberUtil.toInteger(str);
		}catch(NumberFormatException ex){
			ex.printStackTrace();
		}

		DecimalFormat format = new DecimalFormat("###,###");
		return format.format(value).toString();
	}

}
