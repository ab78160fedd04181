/*
 * Lists the lines of a return, one row per Entity_RetDetail, with LEND_ITM_NM, a bracketed STND or
 * UT_NM followed by VES_FG_NM, the quantity and a button. Pressing the button hands the row's
 * position to the host activity through IActivity_Base.onListViewItemClick, so that activity must
 * implement the interface. Selection follows the shared scheme: setSelecteRow clamps the index and
 * records it in the activity's intent, and getView greys the matching row. When a line is
 * committed, an extra block compares the committed quantity with the ordered one.
 */
package com.ixtetec.mobile.dionysos.oms.ul.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;
import com.ixtetec.mobile.dionysos.oms.entity.ret.Entity_RetDetail;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;

import java.util.ArrayList;

public class ul_adapter_activity_ret extends BaseAdapter 
{
    Activity _context;
    ArrayList<Entity_RetDetail> _entities;
    LayoutInflater _inflater;
    int _selectedRow;
    
    /**
     * Clamps before storing: with 2 entries, -1 becomes 0 and 7 becomes 1. With an empty list, 0
     * or more becomes -1.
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
  
    public ul_adapter_activity_ret(Activity context, ArrayList<Entity_RetDetail> entities)
    {
        _context = context;
        _entities = entities;
        _inflater = (LayoutInflater) _context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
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
    
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        View v = convertView;
        boolean isConformOK = false;
        
        // A recycled row keeps its old values, so each view below is set on every call, including
        // the visibility of the committed block.
        if( v == null )
        {
            v = _inflater.inflate( R.layout.ul_adapter_activity_retadd, parent, false );
        }
        
        LinearLayout lay = ( LinearLayout ) v.findViewById( R.id.ul_adapter_activity_ret_LAY ) ;
        TextView itm_cd = ( TextView ) v.findViewById( R.id.ul_adapter_activity_ret_ITM_CD ) ;
        TextView etc = ( TextView ) v.findViewById( R.id.ul_adapter_activity_ret_ETC ) ;
        TextView qty = ( TextView ) v.findViewById( R.id.ul_adapter_activity_ret_QTY ) ;
        
        Button btn = ( Button ) v.findViewById( R.id.ul_adapter_activity_ret_btn ) ;
        
        if( position == _selectedRow )
        {
        	lay.setBackgroundColor(Color.parseColor("#d7d7d7"));
        }
        else
        {
        	lay.setBackgroundColor(Color.parseColor("#00000000"));
        }
        
        itm_cd.setText(_entities.get(position).getLEND_ITM_NM());
        // A null or empty STND falls back to UT_NM inside the brackets, and VES_FG_NM follows
        // either way.
        if( _entities.get(position).getSTND() == null || _entities.get(position).getSTND().length() == 0 )
        {
        	etc.setText("(" + _entities.get(position).getUT_NM() + ")" + _entities.get(position).getVES_FG_NM());
        }
        else
        {
        	etc.setText("(" + _entities.get(position).getSTND() + ")" + _entities.get(position).getVES_FG_NM());
        }
        qty.setText(BonaNumberUtil.intToStringComma(_entities.get(position).getQTY()));
        
        // The tag carries the position because all rows share one listener, and onClick reads the
        // tag back to tell which row was pressed.
        btn.setTag(position);
		btn.setOnClickListener(clickListener);
        
        LinearLayout lay_creat_qty = ( LinearLayout ) v.findViewById( R.id.lay_adapter_activity_ret_CREAT_QTY ) ;
        
        // For COMMIT_YN "Y" the committed quantity block is shown. Other values hide it with GONE,
        // which also clears it from recycled rows.
        if( _entities.get(position).getCOMMIT_YN().equals("Y") == true )
        {
        	lay_creat_qty.setVisibility(View.VISIBLE);
        	
        	TextView creat_qty = ( TextView ) v.findViewById( R.id.ul_adapter_activity_ret_CREAT_QTY ) ;
        	TextView creat_text = ( TextView ) v.findViewById( R.id.ul_adapter_activity_ret_CREAT_TEXT ) ;
        	
        	
        	creat_qty.setText(BonaNumberUtil.intToStringComma(_entities.get(position).getCOMMIT_QTY()));
        		
    		// Equal quantities, e.g. QTY 10 and COMMIT_QTY 10, colour the number and caption blue.
    		// A mismatch such as 10 against 8 turns the number red and the caption orange.
    		if( _entities.get(position).getQTY() == _entities.get(position).getCOMMIT_QTY() )
    		{
    			isConformOK = true;
    			creat_qty.setTextColor(Color.parseColor("#0b37a6"));
    		}
    		else
    		{
    			isConformOK = false;
    			creat_qty.setTextColor(Color.parseColor("#C20000"));
    		}
    		
    		
    		if( isConformOK == true )
    		{
    			creat_text.setTextColor(Color.parseColor("#0b37a6"));
    			creat_text.setText("확정수량(지시수량과 동일)");
    		}
    		else
    		{
    			creat_text.setTextColor(Color.parseColor("#dd5b15"));
    			creat_text.setText("확정수량(지시수량과 다름)");
    		}
        }
        else
        {
        	lay_creat_qty.setVisibility(View.GONE);
        }
        
        return v; 
    }
    
    
   /**
    * Every row's button shares this listener. The cast fails at click time if the host activity
    * does not implement IActivity_Base, and the call sends the "MOD_QTY" action with the row
    * position.
    */
   View.OnClickListener clickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			((IActivity_Base) _context).onListViewItemClick("MOD_QTY", v.getTag(), "SaleDetailView");
		}
	};
}
