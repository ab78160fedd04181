/*
 * Lists code rows held in a BonaJsonManager, each shown as "[SUB_CD]SUB_NM", so SUB_CD 01 and
 * SUB_NM X give "[01]X". The manager acts as a shared cursor: getItem and getView both move it
 * with setRowPosition before reading, so afterwards it sits on whatever row was last asked for.
 */
package com.ixtetec.mobile.dionysos.oms.ul.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;

public class ul_adapter_cd_commcd extends BaseAdapter {
	Activity        _context;
	BonaJsonManager _jsonMgr;
	LayoutInflater  _inflater;
	
	public ul_adapter_cd_commcd(Activity context, BonaJsonManager f_jsonMgr) {
		this._context   = context;
		this._jsonMgr   = f_jsonMgr;
		this._inflater  = (LayoutInflater)this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this._jsonMgr.getRowCount();
	}

	@Override
	public Object getItem(int f_iselRow) {
		// The cursor must be moved first, because getRow reads whichever row it points at.
		this._jsonMgr.setRowPosition(f_iselRow);
		return this._jsonMgr.getRow();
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
		if(convertView==null) convertView =_inflater.inflate(R.layout.ul_cd_commcd_itm, parent,false);

        TextView txtcdcommcdSubCd   = (TextView) convertView.findViewById(R.id.ul_cd_commcd_SUB_CD);
        
        // Without this, the text would come from the row last visited by any caller.
        _jsonMgr.setRowPosition(f_iselRow);
        
        txtcdcommcdSubCd.setText("["+_jsonMgr.getRowAttribute("SUB_CD")+"]"+_jsonMgr.getRowAttribute("SUB_NM"));

		return convertView;
	}
    
}
