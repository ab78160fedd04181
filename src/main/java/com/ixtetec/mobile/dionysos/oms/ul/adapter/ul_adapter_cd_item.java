/*
 * Lists item rows from a BonaJsonManager with name, standard, two bottle prices and stock bottle
 * count, and colours a row red when a margin check applies. The two-argument constructor leaves
 * the margin flag null and _XX23_BOOL false, so its rows are always drawn in the dark default
 * colour. getItem and getView move the manager's shared row cursor before reading.
 */
package com.ixtetec.mobile.dionysos.oms.ul.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;

public class ul_adapter_cd_item extends BaseAdapter {
	Activity        _context;
	BonaJsonManager _jsonMgr;
	LayoutInflater  _inflater;
    /**
     * Only read when _XX23_BOOL is true, because the colour test checks that flag first and stops
     * if it is false.
     */
    String          _OPTM_MARGN_FG;
    boolean         _XX23_BOOL = false;
	
	public ul_adapter_cd_item(Activity context, BonaJsonManager f_jsonMgr) {
		this._context   = context;
		this._jsonMgr   = f_jsonMgr;
		this._inflater  = (LayoutInflater)this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    public ul_adapter_cd_item(Activity context, BonaJsonManager f_jsonMgr,String f_OPTM_MARGN_FG,boolean f_XX23_BOOL) {
        this._context        = context;
        this._jsonMgr        = f_jsonMgr;
        this._OPTM_MARGN_FG  = f_OPTM_MARGN_FG;
        this._XX23_BOOL      = f_XX23_BOOL;
        this._inflater       = (LayoutInflater)this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		if(convertView==null) convertView =_inflater.inflate(R.layout.ul_cd_item_itm, parent,false);

        TextView txtcditemItemCd   = (TextView) convertView.findViewById(R.id.ul_cd_item_itm_ITEM_CD);
        TextView txtcditemStnd     = (TextView) convertView.findViewById(R.id.ul_cd_item_itm_STND);
        TextView txtcditemEtc      = (TextView) convertView.findViewById(R.id.ul_cd_item_itm_ETC);
        
        // Positions the shared cursor so every getRowAttribute call below reads this row.
        _jsonMgr.setRowPosition(f_iselRow);
        txtcditemItemCd.setText(_jsonMgr.getRowAttributeToString("ITM_NM"));
        // Shows the standard in brackets, followed by BOTL_UTPRI and BOTL_VAT_UTPRI separated by a
        // slash, both formatted by BonaNumberUtil.
        txtcditemStnd.setText("("+_jsonMgr.getRowAttributeToString("STND")+") "+BonaNumberUtil.longToStringComma(_jsonMgr.getRowAttributeToLong("BOTL_UTPRI"))+"/"+BonaNumberUtil.longToStringComma(_jsonMgr.getRowAttributeToLong("BOTL_VAT_UTPRI")) );
        txtcditemEtc.setText("재고 : "+BonaNumberUtil.intToStringComma(_jsonMgr.getRowAttributeToInt("STOCK_BOTL_QTY")));
        
        // Red needs all three conditions: the flag on, a margin flag of "1" or "2", and a
        // non-empty OPTM_MARGN_RATE. With the flag on, margin flag "1" and rate "", the row stays
        // dark.
        if (_XX23_BOOL && (_OPTM_MARGN_FG.equals("1") || _OPTM_MARGN_FG.equals("2"))&& !_jsonMgr.getRowAttributeToString("OPTM_MARGN_RATE").equals("")) {
            txtcditemItemCd.setTextColor(Color.RED);
            txtcditemStnd.setTextColor(Color.RED);
            txtcditemEtc.setTextColor(Color.RED) ;
        }else {
            // Colours are reset here because a recycled view may still be red from an earlier row.
            txtcditemItemCd.setTextColor(Color.parseColor("#380a0a"));
            txtcditemStnd.setTextColor(Color.parseColor("#380a0a"));
            txtcditemEtc.setTextColor(Color.parseColor("#380a0a")) ;
        }

		return convertView;
	}
    
}
