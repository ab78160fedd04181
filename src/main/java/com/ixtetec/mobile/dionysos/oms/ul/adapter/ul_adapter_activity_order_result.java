/*
 * Feeds order search results into a ListView, one inflated row per Entity_SearchMaster, with one
 * row highlighted. setSelecteRow clamps the wanted index, copies it into the host activity's
 * intent and triggers a redraw. getView then paints the row whose position matches grey. The
 * adapter uses the caller's list object itself, not a copy, so later changes to that list show up
 * when the rows are redrawn.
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
import com.ixtetec.mobile.dionysos.oms.entity.order.Entity_SearchMaster;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;

import java.util.ArrayList;

public class ul_adapter_activity_order_result extends BaseAdapter 
{
    Activity _context;
    ArrayList<Entity_SearchMaster> _entities;
    LayoutInflater _inflater;
    /**
     * Index of the highlighted row. As an int field it starts at 0, so the first row is grey
     * before any selection call.
     */
    int _selectedRow;
    
    /**
     * Clamps before storing: with 3 entries, -1 becomes 0 and 5 becomes 2. With an empty list, 0
     * or more becomes -1 and a negative index is kept as given, so no row matches in getView.
     */
    public void setSelecteRow(int selecteRow)
    {
    	if( selecteRow < 0 && _entities.size() > 0 ) selecteRow = 0 ;
    	
    	if( _entities.size() <= selecteRow )
    	{
    		_selectedRow = _entities.size()-1;
    	}
    	else
    	{
    		_selectedRow = selecteRow ;
    	}
    	
    	// Stores the clamped index on the host activity's own intent under SELECTED_ROW_POS. The
    	// redraw that follows moves the highlight.
    	_context.getIntent().putExtra("SELECTED_ROW_POS", _selectedRow);
    	this.notifyDataSetChanged();
    }
    
    /**
     * Shrinks an index left past the end after the list got shorter, e.g. a stored 4 with 2
     * entries returns 1. It never raises a negative index.
     */
    public int getSelectedRow()
    {
    	if( _entities.size() == 0 ) return _selectedRow;
    	
    	if( _selectedRow > _entities.size()-1 )
    	{
    		_selectedRow = _entities.size()-1;
    	}
    	
    	return _selectedRow;
    }
    
    public ul_adapter_activity_order_result(Activity context, ArrayList<Entity_SearchMaster> entities)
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

    /**
     * The id is just the position, so ids shift when entries are inserted or removed.
     */
    public long getItemId( int i )
    {
        return i;
    } 

    public View getView(int position, View convertView, ViewGroup parent) 
    {
        View v = convertView;

        // A recycled row keeps the contents of the entry it showed before, so each field below is
        // set again on every call.
        if( v == null )
        {
            v = _inflater.inflate( R.layout.ul_adapter_activity_order_result, parent, false );
        }
        
        
        LinearLayout lay = ( LinearLayout ) v.findViewById( R.id.ul_adapter_activity_order_result_LAY ) ;
        
        ImageView iv = ( ImageView ) v.findViewById( R.id.ul_adapter_activity_order_state ) ;
        TextView cust_cd = ( TextView ) v.findViewById( R.id.ul_adapter_activity_order_CUST_CD ) ;
        TextView sal_chrg_nm = ( TextView ) v.findViewById( R.id.ul_adapter_activity_order_SAL_CHRG_NM ) ;
        TextView ord_dt = ( TextView ) v.findViewById( R.id.ul_adapter_activity_order_ORD_DT ) ;
        TextView amt = ( TextView ) v.findViewById( R.id.ul_adapter_activity_order_AMT ) ;
        
        // Both branches set a colour so that a recycled row loses another position's highlight.
        if( position == _selectedRow )
        {
        	lay.setBackgroundColor(Color.parseColor("#d7d7d7"));
        }
        else
        {
        	lay.setBackgroundColor(Color.parseColor("#00000000"));
        }
        
		// STATE "0", "1" and "2" choose the order, confirmed and finished icons. Other codes set
		// no image.
		if( _entities.get(position).getSTATE().equals("0") )
		{
			iv.setImageResource(R.drawable.state_order);
		}
		else if( _entities.get(position).getSTATE().equals("1") )
		{
			iv.setImageResource(R.drawable.state_confirm);
		}
		else if( _entities.get(position).getSTATE().equals("2") )
		{
			iv.setImageResource(R.drawable.state_fin);
		}

		cust_cd.setText(_entities.get(position).getCUST_NM());
		sal_chrg_nm.setText(_entities.get(position).getINS_USER_NAME());
		// EDITABLE "0" shows the customer name in red and the INS_USER_NAME text in grey. Any
		// other value restores the normal colours.
		if( _entities.get(position).getEDITABLE().equals("0") == true )
		{
			cust_cd.setTextColor(Color.parseColor("#e90000"));
			sal_chrg_nm.setTextColor(Color.parseColor("#818181"));
		}
		else
		{
			cust_cd.setTextColor(Color.parseColor("#122b55"));
			sal_chrg_nm.setTextColor(Color.parseColor("#000000"));
		}
        
		// For example, 3 boxes and 12 bottles give the formatted date, two spaces, then "3BOX /
		// 12EA".
		ord_dt.setText(BonaDateUtil.stringToFormatDate(_entities.get(position).getORD_DT())
        		+ "  " 
				+ Integer.toString(_entities.get(position).getBOX_QTY()) 
				+ "BOX / " 
				+ Integer.toString(_entities.get(position).getBOTL_QTY()) 
				+ "EA");
        
        amt.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getTOT_AMT()) + "원");
        
        return v; 
    }
}
