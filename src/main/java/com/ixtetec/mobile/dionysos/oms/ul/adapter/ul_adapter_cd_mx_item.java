/*
 * Lists Entity_BankCert entries, one row each, showing "[MXID]MXNM", the business number and a
 * radio button. The list is held as passed in, and getItem returns its element directly.
 */
package com.ixtetec.mobile.dionysos.oms.ul.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;

import java.util.ArrayList;

public class ul_adapter_cd_mx_item extends BaseAdapter {
	Activity                  _context;
    ArrayList<Entity_BankCert> _entity;
	LayoutInflater            _inflater;

	
	public ul_adapter_cd_mx_item(Activity context,ArrayList<Entity_BankCert> f_entity) {
		this._context   = context;
		this._entity   = f_entity;
		this._inflater  = (LayoutInflater)this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this._entity.size();
	}

	@Override
	public Object getItem(int f_iselRow) {
        return this._entity.get(f_iselRow);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int  f_iselRow, View convertView, ViewGroup parent) {
		/**
		 * 최초 반복문을 돌경우 convertView을 null이 들어오게 됨.
		 * 이때만 inflater로 layout을 찾아서 view객체에 지정하여 재사용이 가능하도록 처리
		 */
		if(convertView==null) convertView =_inflater.inflate(R.layout.ul_cd_mx_item, parent,false);

        RadioButton rdoSubCd   = (RadioButton) convertView.findViewById(R.id.rdo_ul_cd_mx_itm);
        TextView txtSubNm      = (TextView) convertView.findViewById(R.id.txt_ul_cd_mx_itm_VAN_NAME);
        // The view ids do not match their contents: the _VAN_NAME view gets the MXID/MXNM label
        // and the _MXNM view gets the business number.
        TextView txtSubCd      = (TextView) convertView.findViewById(R.id.txt_ul_cd_mx_itm_MXNM);

        // With MXID 7 and MXNM ABC, the label reads "[7]ABC".
        txtSubNm.setText("["+this._entity.get(f_iselRow).getMXID()+"]"+this._entity.get(f_iselRow).getMXNM());
        txtSubCd.setText(this._entity.get(f_iselRow).getBUSINESS_NO());
        // The button is checked exactly when CONN3 equals "1". It is set to false otherwise too,
        // so a recycled row never keeps an earlier check.
        rdoSubCd.setChecked(this._entity.get(f_iselRow).getCONN3().equals("1"));

		return convertView;
	}
    
}
