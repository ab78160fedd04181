/*
 * Lists lending item rows from a BonaJsonManager, each with its name, a "(STND) UT_NM/VES_FG_NM"
 * line and an uncollected quantity from INV_QTY. getItem and getView move the manager's shared row
 * cursor to the requested position before reading, so the cursor ends on whichever row was last
 * asked for.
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
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;

public class ul_adapter_cd_lenditem extends BaseAdapter {
	Activity        _context;
	BonaJsonManager _jsonMgr;
	LayoutInflater  _inflater;
	
	public ul_adapter_cd_lenditem(Activity context, BonaJsonManager f_jsonMgr) {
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
		if(convertView==null) convertView =_inflater.inflate(R.layout.ul_cd_lenditem_itm, parent,false);

        TextView txtLendItemCd     = (TextView) convertView.findViewById(R.id.ul_cd_lenditem_itm_LEND_ITEM_CD);
        TextView txtcdlendItemStnd = (TextView) convertView.findViewById(R.id.ul_cd_lenditem_itm_STND);
        TextView txtcdlendItemEtc  = (TextView) convertView.findViewById(R.id.ul_cd_lenditem_itm_ETC);
        
        // Must come before the reads below, since each getRowAttribute call reads the row the
        // cursor is on.
        _jsonMgr.setRowPosition(f_iselRow);
        txtLendItemCd.setText(_jsonMgr.getRowAttributeToString("LEND_ITM_NM"));
        // With STND 20L, UT_NM box and VES_FG_NM glass, the text reads "(20L) box/glass".
        txtcdlendItemStnd.setText("("+_jsonMgr.getRowAttributeToString("STND")+") "+_jsonMgr.getRowAttributeToString("UT_NM")+"/"+_jsonMgr.getRowAttributeToString("VES_FG_NM") );
        // The quantity is read as an int, formatted by BonaNumberUtil and shown after a fixed
        // label.
        txtcdlendItemEtc.setText("미회수 : "+BonaNumberUtil.intToStringComma(_jsonMgr.getRowAttributeToInt("INV_QTY")));

		return convertView;
	}
    
}
