/*
 * Feeds payment results into a ListView, one row per Entity_BankDBResult, with the same highlight
 * scheme as the other list adapters. setSelecteRow clamps the index, copies it into the host
 * activity's intent and triggers a redraw, and getView paints the matching row grey. Each row
 * shows a payer name, a comma-grouped total, a transaction number, the error code with its
 * message, a time stamp and a card-type label. The result code chooses the icon and the colours.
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
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankDBResult;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;

import java.util.ArrayList;

public class ul_adapter_activity_pay_result extends BaseAdapter 
{
    Activity _context;
    ArrayList<Entity_BankDBResult> _entities;
    LayoutInflater _inflater;
    int _selectedRow;
    
    public void setSelecteRow(int selecteRow)
    {
    	// Returns without changing the selection when no list was given.
    	if( _entities == null ) return ;
    	
    	// Clamps before storing: with 4 entries, -2 becomes 0 and 9 becomes 3. With an empty list,
    	// a non-negative index becomes -1.
    	if( selecteRow < 0 && _entities.size() > 0 ) selecteRow = 0 ;
    	
    	if( _entities.size() <= selecteRow )
    	{
    		_selectedRow = _entities.size()-1;
    	}
    	else
    	{
    		_selectedRow = selecteRow ;
    	}
    	
    	_context.getIntent().putExtra("SELECTED_ROW_POS", _selectedRow);
    	this.notifyDataSetChanged();
    }
    
    public int getSelectedRow()
    {
    	if( _entities.size() == 0 ) return _selectedRow;
    	
    	if( _selectedRow > _entities.size()-1 )
    	{
    		_selectedRow = _entities.size()-1;
    	}
    	
    	return _selectedRow;
    }
    
    public ul_adapter_activity_pay_result(Activity context, ArrayList<Entity_BankDBResult> entities)
    {
        _context = context;
        _entities = entities;
        _inflater = (LayoutInflater)_context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    public int getCount()
    {
        return _entities.size();
    }

    public Object getItem(int i)
    {
        return _entities.get( i );
    }

    public long getItemId( int i )
    {
        return i;
    } 

    public View getView(int position, View convertView, ViewGroup parent) 
    {
        View v = convertView;

        if( v == null )
        {
            v = _inflater.inflate( R.layout.ul_adapter_activity_pay_result, parent, false );
        }
        
        LinearLayout lay = ( LinearLayout ) v.findViewById( R.id.lay_ul_adapter_activity_pay_result ) ;
        
        ImageView iv = ( ImageView ) v.findViewById( R.id.img_ul_adapter_activity_pay_result ) ;
        TextView cust_cd = ( TextView ) v.findViewById( R.id.tv_ul_adapter_activity_pay_result_CUST_CD ) ;
        TextView sum_amt = ( TextView ) v.findViewById( R.id.tv_ul_adapter_activity_pay_result_SUM_AMT ) ;
        TextView tno = ( TextView ) v.findViewById( R.id.tv_ul_adapter_activity_pay_result_TNO ) ;
        TextView err = ( TextView ) v.findViewById( R.id.tv_ul_adapter_activity_pay_result_ERR ) ;
        TextView app_dt = ( TextView ) v.findViewById( R.id.tv_ul_adapter_activity_pay_result_APP_DT ) ;
        TextView van_app_typ = ( TextView ) v.findViewById( R.id.tv_ul_adapter_activity_pay_result_VAN_TYP ) ;
        
        
        // Both branches set a colour because rows are recycled and may still carry another
        // position's highlight.
        if( position == _selectedRow )
        {
        	lay.setBackgroundColor(Color.parseColor("#d7d7d7"));
        }
        else
        {
        	lay.setBackgroundColor(Color.parseColor("#00000000"));
        }
        
        // A non-empty WR_NM wins. A null or empty one falls back to CUST_NM.
        String name = _entities.get(position).getWR_NM() ;
        if( name == null || name.equals("") == true )
        {
        	cust_cd.setText(_entities.get(position).getCUST_NM());
        }
        else
        {
        	cust_cd.setText(name);
        }
		sum_amt.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getTOT_AMT()) + "원");
		tno.setText("거래번호 : " + _entities.get(position).getBANK_PROC_NO());
		// Only the message is trimmed, so padding around ERR_MSG does not widen the row.
		err.setText(_entities.get(position).getERR_CD() + ":" + _entities.get(position).getERR_MSG().trim());
        
        
		// ERR_CD "000" or "0000" counts as success. Then SLIP_YN "Y" shows the success icon, and
		// anything else, null included, shows the slip failure icon; "Y".equals avoids a null
		// check.
		if( _entities.get(position).getERR_CD().equals("000") ||
				_entities.get(position).getERR_CD().equals("0000") )
		{
	        if( "Y".equals(_entities.get(position).getSLIP_YN()) )
	        {
	        	iv.setImageResource(R.drawable.pay_success);
	        }
	        else
	        {
	        	iv.setImageResource(R.drawable.slip_fail);
	        }
	        err.setTextColor(Color.parseColor("#2d4982"));
	        // Success rows join DATE and TIME into one string before formatting. Failed rows show
	        // INS_DTTM as stored.
	        app_dt.setText(BonaDateUtil.stringToFormatDate(_entities.get(position).getDATE() + _entities.get(position).getTIME()));
		}
		else
		{
			iv.setImageResource(R.drawable.pay_fail);
			err.setTextColor(Color.parseColor("#ba1a1a"));
			app_dt.setText(_entities.get(position).getINS_DTTM());
		}
		
		
		// VAN_TYP "BB" gets the first label in orange. Every other value gets the second label in
		// green.
		if( _entities.get(position).getVAN_TYP().equals("BB") )
		{
			van_app_typ.setText("주류카드");
			van_app_typ.setTextColor(Color.parseColor("#d37b12"));
		}
		else
		{
			van_app_typ.setText("신용카드");
			van_app_typ.setTextColor(Color.parseColor("#2aa013"));
		}
        
        return v; 
    }
}
