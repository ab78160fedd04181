/*
 * Shows a list of bank certificate entries, lets the user pick one, and returns it to the activity
 * with the chosen action recorded in its CONN2 field. Picking a row marks only that entry with
 * CONN3 "1" and shows one of four button rows, chosen from the entry's VAN_TYP and PAY_TYP. OK
 * writes "1", a card button "3" and a cash button "2" into CONN2, then calls onDialogMxReturn with
 * _id and closes the dialog. onCreate preselects the first entry, so the list must not be empty.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_Base;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_cd_mx_item;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

import java.util.ArrayList;

public class Cd_Mx extends Cd_Base implements View.OnClickListener, AdapterView.OnItemClickListener
{
	Context _context;
	
	/**
	 * Four alternative button rows, each with its own OK and Cancel; onItemClick leaves exactly
	 * one of them visible.
	 */
	LinearLayout _lay, _lay2, _lay3, _lay4;
	Button 		_ok, _cancel, _ok2, _crd2, _cancel2, _ok3, _cash3, _cancel3, _ok4, _crd4, _cash4, _cancel4;
	ViewGroup _layBack;
	ListView _listView;
	ul_adapter_cd_mx_item _adapter;
	
	ArrayList<Entity_BankCert> _arrEntityBankCert;
	
	/**
	 * Index of the selected entry, read by onClick; onCreate sets it to 0.
	 */
	int _position;
	
	String _id 					= "";
	
	/**
	 * The context must be an Activity for the adapter and an Activity_Base for onClick; with this
	 * constructor _id stays "".
	 */
	public Cd_Mx(Context context, ArrayList<Entity_BankCert> entityBankCert)
	{
		super(context);
		_context 				= context;
		_arrEntityBankCert 		= entityBankCert;
		_adapter 				= new ul_adapter_cd_mx_item((Activity)_context, _arrEntityBankCert);
	}
	public Cd_Mx(Context context, ArrayList<Entity_BankCert> entityBankCert, String id)
	{
		super(context);
		_context 				= context;
		_arrEntityBankCert 		= entityBankCert;
		_id						= id;
		_adapter 				= new ul_adapter_cd_mx_item((Activity)_context, _arrEntityBankCert);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.cd_mx);		
        _layBack = (ViewGroup)findViewById(R.id.lay_cd_mx);
        BonaThemeUtil.setSlideBackground(_context, _layBack);
		super.onCreate(savedInstanceState);
		
		_ok                              	= (Button)findViewById(R.id.btn_cd_mx_ok);
		_cancel                          	= (Button)findViewById(R.id.btn_cd_mx_cancel);
		
		_ok2 								= (Button)findViewById(R.id.btn_cd_mx2_ok);
		_crd2                            	= (Button)findViewById(R.id.btn_cd_mx2_crd);
		_cancel2                         	= (Button)findViewById(R.id.btn_cd_mx2_cancel);
		
		_ok3 								= (Button)findViewById(R.id.btn_cd_mx3_ok);
		_cash3                           	= (Button)findViewById(R.id.btn_cd_mx3_cash);
		_cancel3                         	= (Button)findViewById(R.id.btn_cd_mx3_cancel);
		
		_ok4 								= (Button)findViewById(R.id.btn_cd_mx4_ok);
		_crd4                            	= (Button)findViewById(R.id.btn_cd_mx4_crd);
		_cash4                           	= (Button)findViewById(R.id.btn_cd_mx4_cash);
		_cancel4                         	= (Button)findViewById(R.id.btn_cd_mx4_cancel);
		
		_lay                             	= (LinearLayout)findViewById(R.id.lay_cd_mx_1);
		_lay2                            	= (LinearLayout)findViewById(R.id.lay_cd_mx_2);
		_lay3                            	= (LinearLayout)findViewById(R.id.lay_cd_mx_3);
		_lay4                            	= (LinearLayout)findViewById(R.id.lay_cd_mx_4);		
		
		_ok.setOnClickListener(this);
		_cancel.setOnClickListener(this);
		
		_ok2.setOnClickListener(this);
		_crd2.setOnClickListener(this);
		_cancel2.setOnClickListener(this);
		
		_ok3.setOnClickListener(this);
		_cash3.setOnClickListener(this);
		_cancel3.setOnClickListener(this);
		
		_ok4.setOnClickListener(this);
		_crd4.setOnClickListener(this);
		_cash4.setOnClickListener(this);
		_cancel4.setOnClickListener(this);
		
		_listView                        	= (ListView)findViewById(R.id.lv_cd_mx);
		_listView.setOnItemClickListener(this);		
		_listView.setAdapter(_adapter);
		
		// Preselects entry 0, which also picks the button row shown first.
		onItemClick(null, null, 0, 0);
	}
	@Override
	public void onClick(View view) 
	{
		// Any row's OK button records "1" on the selected entry before handing it back.
		if(view.getId() == R.id.btn_cd_mx_ok || view.getId() == R.id.btn_cd_mx2_ok || view.getId() == R.id.btn_cd_mx3_ok || view.getId() == R.id.btn_cd_mx4_ok)
		{
			IActivity_Base contxt	= (Activity_Base)_context;
			_arrEntityBankCert.get(_position).setCONN2("1");
			contxt.onDialogMxReturn(_arrEntityBankCert.get(_position), _id);
			
			dismiss();
		}
		else if(view.getId() == R.id.btn_cd_mx2_crd || view.getId() == R.id.btn_cd_mx4_crd)
		{
			IActivity_Base contxt	= (Activity_Base)_context;
			_arrEntityBankCert.get(_position).setCONN2("3");
			contxt.onDialogMxReturn(_arrEntityBankCert.get(_position), _id);
			
			dismiss();
		}
		else if(view.getId() == R.id.btn_cd_mx3_cash || view.getId() == R.id.btn_cd_mx3_cash || view.getId() == R.id.btn_cd_mx4_cash)
		{
			IActivity_Base contxt	= (Activity_Base)_context;
			_arrEntityBankCert.get(_position).setCONN2("2");
			contxt.onDialogMxReturn(_arrEntityBankCert.get(_position), _id);
			
			dismiss();
		}
		else if
		(
			view.getId() == R.id.btn_cd_mx_cancel ||
			view.getId() == R.id.btn_cd_mx2_cancel ||
			view.getId() == R.id.btn_cd_mx3_cancel ||
			view.getId() == R.id.btn_cd_mx4_cancel
		)
		{
			dismiss();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) 
	{
		_position = position;
		// Clears the mark on every entry so only the chosen one carries CONN3 "1".
		for(int i = 0; i<_arrEntityBankCert.size(); i++)
		{
			_arrEntityBankCert.get(i).setCONN3("");
		}
		_arrEntityBankCert.get(position).setCONN3("1");
		
		// These three VAN_TYP values always get the OK/Cancel row, whatever PAY_TYP holds.
		if(_arrEntityBankCert.get(position).getVAN_TYP().equals("BBCD") || _arrEntityBankCert.get(position).getVAN_TYP().equals("BBIC") ||_arrEntityBankCert.get(position).getVAN_TYP().equals("KFTC"))
		{
			_lay.setVisibility(View.VISIBLE);
			_lay2.setVisibility(View.GONE);
			_lay3.setVisibility(View.GONE);
			_lay4.setVisibility(View.GONE);
		}
		else
		{			
			// Otherwise PAY_TYP picks the row: "0" gives _lay, "1" gives _lay3, "2" gives _lay2,
			// and any other value gives _lay4; for example, VAN_TYP "X" with PAY_TYP "1" shows
			// only _lay3.
			if(_arrEntityBankCert.get(position).getPAY_TYP().equals("0"))
			{
				_lay.setVisibility(View.VISIBLE);
				_lay2.setVisibility(View.GONE);
				_lay3.setVisibility(View.GONE);
				_lay4.setVisibility(View.GONE);
			}
			else if(_arrEntityBankCert.get(position).getPAY_TYP().equals("1"))
			{
				_lay.setVisibility(View.GONE);
				_lay2.setVisibility(View.GONE);
				_lay3.setVisibility(View.VISIBLE);
				_lay4.setVisibility(View.GONE);
			}
			else if(_arrEntityBankCert.get(position).getPAY_TYP().equals("2"))
			{
				_lay.setVisibility(View.GONE);
				_lay2.setVisibility(View.VISIBLE);
				_lay3.setVisibility(View.GONE);
				_lay4.setVisibility(View.GONE);
			}
			else
			{
				_lay.setVisibility(View.GONE);
				_lay2.setVisibility(View.GONE);
				_lay3.setVisibility(View.GONE);
				_lay4.setVisibility(View.VISIBLE);
			}
			
		}
		
		// Redraws the rows after the CONN3 marks change.
		_adapter.notifyDataSetChanged();
	}
}
