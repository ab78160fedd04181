/*
 * A non-cancelable dialog that captures a signature on a SignPad. On OK, it saves the signature as
 * a PNG at a fixed path in the external DCIM folder and returns that path to the activity through
 * onSignPadReturn; if writing fails, it returns an empty string.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;
import com.ixtetec.mobile.dionysos.oms.widget.signview.SignPad;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Cd_SignPad extends Cd_Base implements View.OnClickListener{

	Context _context;
	SignPad _signPad;
	Button _btnOk;
	ViewGroup _layBack;
	
	public Cd_SignPad(Context context) {
		super(context);
		_context = context;
		// Back and outside touches do not close the dialog; only OK does.
		setCancelable(false);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.cd_signpad);
		_layBack = (ViewGroup) findViewById(R.id.lay_cd_signpad);
		BonaThemeUtil.setSlideBackground(_context, _layBack);
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Full width, with height fitting the pad and button.
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes((android.view.WindowManager.LayoutParams) lp);						
		super.onCreate(savedInstanceState);		
		_signPad = (SignPad) findViewById(R.id.cd_signpad);
		_btnOk = (Button) findViewById(R.id.btn_cd_signpad_ok); 
		_btnOk.setOnClickListener(this);	
		
	}
	@Override
	public void onClick(View v) {
		String targetSavePath = "";
		if(v.getId()==R.id.btn_cd_signpad_ok){
			Bitmap bitmap = _signPad.getBitmap();						
			// The file name is fixed, so each signature overwrites the previous one.
			targetSavePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM/OMS_LAST_SIGN_BITMAP.png";
			File file = new File(targetSavePath);
			FileOutputStream ostream;
			try {
				ostream = new FileOutputStream(file);
				// PNG is lossless, so the quality value of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);								
				ostream.flush();
				ostream.close();								
			} catch (FileNotFoundException e) {
				// On failure the path becomes empty, and that empty string is what the activity
				// receives.
				targetSavePath="";
				e.printStackTrace();
			} catch (IOException e) {
				targetSavePath="";
				e.printStackTrace();
			}						
			((IActivity_Base)(Activity) _context).onSignPadReturn(targetSavePath);
			this.dismiss();			
		}
	}
	
}
