/*
 * List adapter that shows one certificate row per entity and tracks a single selected row.
 * setSelecteRow clamps the requested index, stores it as the SELECTED_ROW_POS extra on the
 * activity's intent and triggers a redraw, and getView then paints that row grey. The constructor
 * keeps the caller's list itself, so after changing that list the caller must call
 * notifyDataSetChanged.
 */
package com.ixtetec.mobile.dionysos.oms.ul.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;

import java.util.ArrayList;

public class ul_adapter_activity_bank_cert extends BaseAdapter{

	ArrayList<Entity_BankCert> _entities;
	Activity _context;
	LayoutInflater _inflater;
	int _selectedRow;
	
	public void setSelecteRow(int pSelecteRowNumber){
		// Example with 5 rows: -1 becomes 0, 9 becomes 4, and 2 stays 2. With no rows, any
		// non-negative index becomes -1, while a negative one is stored unchanged.
		if(pSelecteRowNumber < 0){
			if(_entities.size() > 0){
				pSelecteRowNumber = 0;
			}
		}
		if(_entities.size() <= pSelecteRowNumber){
			_selectedRow = _entities.size() - 1;
		}else{
			_selectedRow = pSelecteRowNumber;
		}
		
		_context.getIntent().putExtra("SELECTED_ROW_POS", _selectedRow);
		
		notifyDataSetChanged();
	}
	
	public int getSelectedRow(){
		// The null test runs first, so getCount is never reached on a null list.
		if(_entities == null || getCount() == 0){
			return -1;
		}else{
			return _selectedRow;
		}
	}
	
	public ul_adapter_activity_bank_cert(Activity activity, ArrayList<Entity_BankCert> pEntities){
		_context = activity;
		_entities = pEntities;
		_inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return _entities.size();
	}

	@Override
	public Object getItem(int pPosition) {
		return _entities.get(pPosition);
	}

	@Override
	public long getItemId(int pPosition) {
		return pPosition;
	}

	@Override
	public View getView(int pPosition, View pConvertView, ViewGroup parent) {
		if(pConvertView == null){
			pConvertView = _inflater.inflate(R.layout.ul_adapter_activity_bank_cert, parent, false);
		}
		
		LinearLayout lay = ((LinearLayout) pConvertView.findViewById(R.id.lay_ul_bank_cert_itm));
		ImageView img = (ImageView)pConvertView.findViewById(R.id.img_ul_bank_cert_itm_VAN_TYP);
		TextView txtVAN_NAME = ((TextView) pConvertView.findViewById(R.id.txt_ul_bank_cert_itm_VAN_NAME));
		TextView txtCERT_YN = ((TextView) pConvertView.findViewById(R.id.txt_ul_bank_cert_itm_CERT_YN));
		TextView txtTERM_ID = ((TextView) pConvertView.findViewById(R.id.txt_ul_bank_cert_itm_TERM_ID));
		
		
		// Both branches set the background, since a recycled view may still carry the highlight of
		// another row.
		if(pPosition == _selectedRow){
			lay.setBackgroundColor(Color.parseColor("#d7d7d7"));
		} else {
			lay.setBackgroundColor(Color.parseColor("#00000000"));
		}
		
		// A VAN_TYP of "BB" or "KFTC" gets the bank icon; any other value gets the credit icon.
		if(_entities.get(pPosition).getVAN_TYP().equals("BB") || _entities.get(pPosition).getVAN_TYP().equals("KFTC")){
			img.setImageResource(R.drawable.cert_bank);
		}else{
			img.setImageResource(R.drawable.cert_credit);
		}
		
		// An empty TERM_ID shows a fixed prompt in place of the VAN and bank names.
		if(_entities.get(pPosition).getTERM_ID().equals("")){
			txtVAN_NAME.setText("인증이 필요합니다.");
		}else {
			txtVAN_NAME.setText(_entities.get(pPosition).getVAN_NAME() + "["+_entities.get(pPosition).getBANK_NAME()+"]");
		}
		
		txtCERT_YN.setText("가맹점:"+_entities.get(pPosition).getMXNM().trim());
		txtTERM_ID.setText("M:"+_entities.get(pPosition).getMXID() + " / "+"T:"+_entities.get(pPosition).getTERM_ID());
		
		return pConvertView;
	}

}
