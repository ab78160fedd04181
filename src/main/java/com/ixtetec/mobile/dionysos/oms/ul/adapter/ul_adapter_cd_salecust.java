/*
 * Lists sales customer rows from a BonaJsonManager with name, representative, business
 * registration number and a status/business item line, and colours each row by its margin flag.
 * When built with the two-argument constructor, _XX23_BOOL stays false and every row is red.
 * getItem and getView move the manager's shared row cursor before reading.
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

public class ul_adapter_cd_salecust extends BaseAdapter {
	Activity        _context;
	BonaJsonManager _jsonMgr;
    /**
     * When true, rows whose OPTM_MARGN_FG is "1" or "2" are drawn dark, and all other rows are red
     * either way.
     */
    boolean         _XX23_BOOL = false;
	LayoutInflater  _inflater;
	
	public ul_adapter_cd_salecust(Activity context, BonaJsonManager f_jsonMgr) {
		this._context   = context;
		this._jsonMgr   = f_jsonMgr;
		this._inflater  = (LayoutInflater)this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    public ul_adapter_cd_salecust(Activity context, BonaJsonManager f_jsonMgr,boolean f_XX23_BOOL) {
        this._context   = context;
        this._jsonMgr   = f_jsonMgr;
        this._XX23_BOOL = f_XX23_BOOL;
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
		if(convertView==null) convertView =_inflater.inflate(R.layout.ul_cd_salecust_itm, parent,false);

        TextView txtcdsalecustCustCd   = (TextView) convertView.findViewById(R.id.ul_cd_salecust_CUST_CD);
        TextView txtcdsalecustReprNm  = (TextView) convertView.findViewById(R.id.ul_cd_salecust_REPR_NM);
        TextView txtcdsalecustBIZRRegNol  = (TextView) convertView.findViewById(R.id.ul_cd_salecust_BIZR_REG_NO);
        TextView txtcdsalecustCustStat  = (TextView) convertView.findViewById(R.id.ul_cd_salecust_CUST_STAT);
        
        // Sets the shared cursor so every read below comes from this row.
        _jsonMgr.setRowPosition(f_iselRow);
        txtcdsalecustCustCd.setText(_jsonMgr.getRowAttributeToString("CUST_NM"));
        txtcdsalecustReprNm.setText(_jsonMgr.getRowAttributeToString("REPR_NM"));
        txtcdsalecustBIZRRegNol.setText(_jsonMgr.getRowAttributeToString("BIZR_REG_NO"));
        // Joins CUST_STAT_NM and BIZ_ITM_NM with a slash, so A and B give "A/B".
        txtcdsalecustCustStat.setText(_jsonMgr.getRowAttributeToString("CUST_STAT_NM")+"/"+_jsonMgr.getRowAttributeToString("BIZ_ITM_NM"));

        String rowAttributeToString = _jsonMgr.getRowAttributeToString("OPTM_MARGN_FG");
        // The test is the reverse of the item adapter's: here a matching margin flag gives the
        // dark colour and the rest are red. With the flag on, "2" gives dark and "3" gives red.
        if (_XX23_BOOL && (rowAttributeToString.equals("1") || rowAttributeToString.equals("2"))) {
            txtcdsalecustCustCd.setTextColor(Color.parseColor("#380a0a"));
            txtcdsalecustReprNm.setTextColor(Color.parseColor("#380a0a"));
            txtcdsalecustBIZRRegNol.setTextColor(Color.parseColor("#380a0a"));
            txtcdsalecustCustStat.setTextColor(Color.parseColor("#380a0a")) ;
        }else {
            // Each branch sets all four colours, so a recycled view never carries the previous
            // row's colour.
            txtcdsalecustCustCd.setTextColor(Color.RED);
            txtcdsalecustReprNm.setTextColor(Color.RED);
            txtcdsalecustBIZRRegNol.setTextColor(Color.RED);
            txtcdsalecustCustStat.setTextColor(Color.RED) ;
        }
		return convertView;
	}
    
}
