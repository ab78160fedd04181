/*
 * Common base for the app's custom dialogs: it removes the title bar, sizes the window to full
 * width and content height when created, and tells the owning activity on dismiss.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Base;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;

public class Cd_Base extends Dialog
{
	Activity_Base _context;
	String        _id; // Dialog Id
	
	public Cd_Base(Context context)
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The context must be an Activity_Base; any other context fails this cast at construction.
		_context = (Activity_Base) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes(layoutParams);
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void dismiss()
	{
		((IActivity_Base)_context).onCustomDialogDismiss();
		super.dismiss();
	}

}
