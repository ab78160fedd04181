/*
 * A dialog for choosing the target server: KT, OCI or DOS. Radio taps only update the pending
 * choice. OK reports the choice through onTargetServerDialog and closes the dialog; Cancel closes
 * it without reporting anything.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

public class Cd_TargetServer extends Cd_Base implements View.OnClickListener{
	
	Context context;
	ViewGroup _layBack;
	/**
	 * Holds "KT", "OCI" or "DOS"; it starts with the value the caller passed in.
	 */
	String TARGET_SERVER_FG;
	RadioButton rbKT, rbOCI, rbDOS;
	Button _ok, _cancel;
	public Cd_TargetServer(Context context, String TARGET_SERVER_FG) {
		super(context);
		this.context = context;
		this.TARGET_SERVER_FG = TARGET_SERVER_FG;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.cd_target_server);
		_layBack = (ViewGroup) findViewById(R.id.lay_cd_target_server);
		BonaThemeUtil.setSlideBackground(_context, _layBack);
		super.onCreate(savedInstanceState);
		
		_ok = (Button) findViewById(R.id.cd_target_server_btn_OK);
		_cancel = (Button) findViewById(R.id.cd_target_server_btn_CANCEL);
		
		rbKT = (RadioButton) findViewById(R.id.cd_target_server_rb_kt);
		rbOCI = (RadioButton) findViewById(R.id.cd_target_server_rb_oci);
		rbDOS = (RadioButton) findViewById(R.id.cd_target_server_rb_dos);
		
		// Any value other than "KT" or "OCI" checks DOS.
		if(TARGET_SERVER_FG.equals("KT")) {
			rbKT.setChecked(true);
		}else if(TARGET_SERVER_FG.equals("OCI")) {
			rbOCI.setChecked(true);
		}else {
			rbDOS.setChecked(true);
		}
		
		_ok.setOnClickListener(this);
		_cancel.setOnClickListener(this);
		
		rbKT.setOnClickListener(this);
		rbOCI.setOnClickListener(this);
		rbDOS.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {		
		IActivity_Base act = (IActivity_Base) _context;
		// Radio views are compared by reference, and a tap only records the choice; nothing is
		// reported until OK.
		if(v==rbKT) {
			TARGET_SERVER_FG = "KT";
		}else if(v==rbOCI) {
			TARGET_SERVER_FG = "OCI";
		}else if(v==rbDOS) {
			TARGET_SERVER_FG = "DOS";
		}else if(v.getId() == R.id.cd_target_server_btn_CANCEL){
			dismiss();
		}else if(v.getId() == R.id.cd_target_server_btn_OK){
			// Reports the last tapped choice, or the initial value if no radio was tapped.
			act.onTargetServerDialog(TARGET_SERVER_FG);
			dismiss();
		}
	}
	
}
