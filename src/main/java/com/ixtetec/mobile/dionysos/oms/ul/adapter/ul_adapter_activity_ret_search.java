/*
 * Feeds return search results into a ListView, one row per Entity_RetSearch, using the shared
 * highlight scheme. setSelecteRow clamps the index, stores it in the host activity's intent and
 * redraws, and getView greys the matching row. Each row shows a status icon, the customer and
 * SAL_CHRG_NM names with colours set by EDITABLE, a formatted date and the LEND_ITM_NM text.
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
import com.ixtetec.mobile.dionysos.oms.entity.ret.Entity_RetSearch;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;

import java.util.ArrayList;

public class ul_adapter_activity_ret_search extends BaseAdapter 
{
    Activity _context;
    ArrayList<Entity_RetSearch> _entities;
    LayoutInflater _inflater;
    int _selectedRow;
    
    public void setSelecteRow(int selecteRow)
    {
    	// Clamps before storing: with 5 entries, -1 becomes 0 and 8 becomes 4. With an empty list,
    	// 0 or more becomes -1.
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
    
    /**
     * Only lowers an index left past the end, e.g. 6 with 3 entries returns 2.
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
    
    public ul_adapter_activity_ret_search(Activity context, ArrayList<Entity_RetSearch> entities)
    {
        _context = context;
        _entities = entities;
        _inflater = (LayoutInflater)_context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public int getCount()
    {
        return _entities.size();
    }

    @Override
    public Object getItem(int i)
    {
        return _entities.get( i );
    }

    @Override
    public long getItemId( int i )
    {
        return i;
    } 

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        View v = convertView;

        // Recycled rows keep their old values, so each view below is set on every call.
        if( v == null )
        {
            v = _inflater.inflate( R.layout.ul_adapter_activity_ret_search, parent, false );
        }
        
        
        LinearLayout lay = ( LinearLayout ) v.findViewById( R.id.ul_adapter_activity_ret_search_LAY ) ;
        
        ImageView iv = ( ImageView ) v.findViewById( R.id.ul_adapter_activity_ret_search_state ) ;
        TextView cust_cd = ( TextView ) v.findViewById( R.id.ul_adapter_activity_ret_search_CUST_CD ) ;
        TextView sal_chrg_nm = ( TextView ) v.findViewById( R.id.ul_adapter_activity_ret_search_SAL_CHRG_NM ) ;
        TextView ord_dt = ( TextView ) v.findViewById( R.id.ul_adapter_activity_ret_search_ORD_DT ) ;
        TextView amt = ( TextView ) v.findViewById( R.id.ul_adapter_activity_ret_search_AMT ) ;
        
        if( position == _selectedRow )
        {
        	lay.setBackgroundColor(Color.parseColor("#d7d7d7"));
        }
        else
        {
        	lay.setBackgroundColor(Color.parseColor("#00000000"));
        }
        
		// COMMIT_YN "Y" shows the confirmed icon, and every other value shows the state_ret_add
		// icon.
		if( _entities.get(position).getCOMMIT_YN().equals("Y") ) iv.setImageResource(R.drawable.state_confirm);
		else iv.setImageResource(R.drawable.state_ret_add);
		
		cust_cd.setText(_entities.get(position).getCUST_NM());
		sal_chrg_nm.setText(_entities.get(position).getSAL_CHRG_NM());
        ord_dt.setText(BonaDateUtil.stringToFormatDate(_entities.get(position).getDT()) );
        

		// EDITABLE "0" marks the row with a red customer name and a grey SAL_CHRG_NM. Any other
		// value gets the normal colours.
		if( _entities.get(position).getEDITABLE().equals("0") == true )
		{
			cust_cd.setTextColor(Color.parseColor("#e90000"));
			sal_chrg_nm.setTextColor(Color.parseColor("#818181"));
		}
		else
		{
			cust_cd.setTextColor(Color.parseColor("#104194"));
			sal_chrg_nm.setTextColor(Color.parseColor("#000000"));
		}
        
        // The last text view is filled with LEND_ITM_NM.
        amt.setText(_entities.get(position).getLEND_ITM_NM());
        
        return v; 
    }
}
