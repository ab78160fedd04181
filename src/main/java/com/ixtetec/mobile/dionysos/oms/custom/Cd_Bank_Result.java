/*
 * Shows the result of a bank transfer in a dialog. The constructor stores a response entity.
 * onCreate inflates the layout, applies the themed background, copies the entity's values into the
 * text fields and wires the button. The OK button and the back key both just close the dialog
 * through the base class dismiss, so nothing is returned to the caller.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankResp5400;
import com.ixtetec.mobile.dionysos.oms.uc.uc_EditText_NumberComma;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

/******************************************************************************** 
 사용자 Dialog Class
 기    능	: 사용자 Dialog Class
 setContentView   cd_bank_result
********************************************************************************/
public class Cd_Bank_Result extends Cd_Base implements View.OnClickListener
{
	/**
	 * This field is separate from the Activity_Base-typed _context in Cd_Base; this one is what
	 * the theme helper receives.
	 */
	Context _context;
	
	ViewGroup _layBack;
	
	Button   _ok;
	EditText _edtVanTyp
	        ,_edtWrNm
	        ,_edtDateTime
	        ,_edtWrBankNm
	        ,_edtErrMsg
	        ,_edtBankProcNo
	;
	uc_EditText_NumberComma _uedtTotAmt
			                  ,_uedtFee
	;
	
	Entity_BankResp5400 _entity;
	
	
	public Cd_Bank_Result(Context context, Entity_BankResp5400 bonaResultEntity)
	{
		super(context);
		
		_context = context;
		_entity  = bonaResultEntity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout and background are set up before super.onCreate, which then sizes the window
		// to full width and content height.
		setContentView(R.layout.cd_bank_result);
		_layBack = (ViewGroup) findViewById( R.id.lay_cd_result );
		BonaThemeUtil.setSlideBackground(_context, _layBack);
		
		super.onCreate(savedInstanceState);
		
		_ok = (Button)findViewById( R.id.btn_cd_bank_result );
		_edtVanTyp       = (EditText)findViewById(R.id.edt_cd_bank_result_VAN_TYP);
        _edtWrNm         = (EditText)findViewById(R.id.edt_cd_bank_result_WR_NM);
        _edtDateTime     = (EditText)findViewById(R.id.edt_cd_bank_result_DATETIME);
        _edtWrBankNm     = (EditText)findViewById(R.id.edt_cd_bank_result_WR_BANK_NM);
        _uedtTotAmt      = (uc_EditText_NumberComma) findViewById(R.id.uedt_cd_bank_result_TOT_AMT);	
        _uedtFee         = (uc_EditText_NumberComma)findViewById(R.id.uedt_cd_bank_result_FEE);
        _edtErrMsg       = (EditText) findViewById(R.id.edt_cd_bank_result_ERR_MSG);
        _edtBankProcNo   = (EditText) findViewById(R.id.edt_cd_bank_result_BANK_PROC_NO);

		_ok.setOnClickListener(this);

		_edtVanTyp.setText        ( _entity.getORG_JOB_FG() );
		_edtWrNm.setText          ( _entity.getWR_NM() );
		// Date and time are joined in that order and formatted as one string.
		_edtDateTime.setText      ( BonaDateUtil.stringToFormatDate(_entity.getORG_DATE() + _entity.getORG_TIME()) );
        _edtWrBankNm.setText      ( _entity.getDEP_BANK_NM() );
        _uedtTotAmt.setText       ( Long.toString(_entity.getTOT_AMT()) );
        // The shown fee is the sum of the two fees, e.g. 500 + 300 is displayed as 800.
        _uedtFee.setText          ( Long.toString(_entity.getCS_FEE() + _entity.getMX_FEE()) );
        _edtErrMsg.setText        ( _entity.getERR_MSG() );
        _edtBankProcNo.setText    ( _entity.getORG_ORDER_NO() );

	}
	
	@Override
    public void onBackPressed()
	{
		// Back closes without any result, the same as the button.
		dismiss();
	}

	@Override
	public void onClick(View v) 
	{
		dismiss();
	}
}
