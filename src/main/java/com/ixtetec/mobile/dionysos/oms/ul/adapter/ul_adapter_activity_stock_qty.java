/*
 * Lists stock quantity entries, one row each, and highlights one selected row. The activity's list
 * is held as given. setSelecteRow and setSelecteRowNoDataChange clamp an index into range, keep it
 * in _selectedRow and copy it onto the activity's intent as "SELECTED_ROW_POS". getView then
 * paints the matching row grey. Only setSelecteRow triggers a redraw.
 */
package com.ixtetec.mobile.dionysos.oms.ul.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.entity.order.Entity_StockQty;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;

import java.util.ArrayList;

public class ul_adapter_activity_stock_qty extends BaseAdapter {

	Activity                    _context;
	LayoutInflater              _inflater;
    ArrayList<Entity_StockQty> _arrEntity;
	/**
	 * Defaults to 0, so the first row is highlighted before any setter runs.
	 */
	int                         _selectedRow;
	
	public ul_adapter_activity_stock_qty(Activity f_context, ArrayList<Entity_StockQty> f_arrEntity ) {
		this._context    = f_context;
		this._arrEntity  = f_arrEntity;
		this._inflater   = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 지정한 위치에 행을 확실하게 함.
	 */
	public void setSelecteRow(int f_iSelectRow){
		
		// Negative input becomes 0 only when rows exist, and the next check sends anything at or
		// past the end to the last row. With 5 rows, -3 gives 0 and 7 gives 4; with no rows, any
		// input gives -1.
		if(f_iSelectRow< 0 && 0 < _arrEntity.size()){
			f_iSelectRow=0;
		}

		if(_arrEntity.size() <= f_iSelectRow)      _selectedRow= _arrEntity.size()-1;
		else                                        _selectedRow=f_iSelectRow;
		// Keeps the activity's intent in step with getSelectedRow.
		_context.getIntent().putExtra("SELECTED_ROW_POS",_selectedRow);
		this.notifyDataSetChanged();
	}
	
	/**
	 * Same clamping and intent update as setSelecteRow but with no redraw, so the highlight moves
	 * only when the list is next drawn.
	 */
	public void setSelecteRowNoDataChange(int i){
		
		if(i< 0 && 0 < _arrEntity.size()){
			i=0;
		}
		
		if(_arrEntity.size() <= i)      _selectedRow= _arrEntity.size()-1;
		else                            _selectedRow=i;
		_context.getIntent().putExtra("SELECTED_ROW_POS",_selectedRow);
	}
	
	/**
	 * 현재 선택된 Row를 반환함.
	 */
	
	public int getSelectedRow(){
		return this._selectedRow;
	}
	
	
	/**
	 * 데이터를 테이터를 새롭게 불러은 지점일 경우
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
	@Override
	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
	}
	
	@Override
	public int getCount() {
		return this._arrEntity.size();
	}

	@Override
	public Object getItem(int position) {
		return this._arrEntity.get(position);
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
		
		if(convertView==null) convertView =_inflater.inflate(R.layout.ul_adapter_activity_stock_qty, parent,false);
		
		
		// The background is set on every call, grey for the selected row and transparent
		// otherwise, since a recycled view keeps the colour of the row it showed before.
		LinearLayout   layStockQty             = (LinearLayout)   convertView.findViewById(R.id.lay_ul_adapter_stock_qty);
		TextView       txtStockQtyITM_CD       = (TextView)       convertView.findViewById(R.id.txt_ul_adapter_stock_ITM_CD);
		TextView       txtStockQtyEXP_DT       = (TextView)       convertView.findViewById(R.id.txt_ul_adapter_stock_EXP_DT);
		TextView       txtStockQtyREM_BOX_QTY  = (TextView)       convertView.findViewById(R.id.txt_ul_adapter_stock_REM_BOX_QTY);
		TextView       txtStockQtyREM_BOTL_QTY = (TextView)       convertView.findViewById(R.id.txt_ul_adapter_stock_REM_BOTL_QTY);
		TextView       txtStockQtyREM_STOCK_QTY= (TextView)       convertView.findViewById(R.id.txt_ul_adapter_stock_REM_STOCK_QTY);

		//-------------------------------------------------------------
		// 선택된 Row 컬러 지정
		//-------------------------------------------------------------
		if (f_iselRow==this._selectedRow) { layStockQty.setBackgroundColor(Color.parseColor("#d7d7d7")); }
		else                              { layStockQty.setBackgroundColor(Color.parseColor("#00000000")); }
		

		//-------------------------------------------------------------
		// 기본 데이터 출력
		//-------------------------------------------------------------
		txtStockQtyITM_CD.setText(_arrEntity.get(f_iselRow).getITM_NM());
		// The item name shows only on the first row of a run of equal ITM_CD values, so codes A,
		// A, B show it on rows 0 and 2. Equal codes that are not adjacent each show it again.
		if (f_iselRow>0) {
			if (_arrEntity.get(f_iselRow).getITM_CD().equals(_arrEntity.get(f_iselRow-1).getITM_CD())) {
				txtStockQtyITM_CD.setVisibility(View.GONE);
			} else {
				// Both branches reset visibility because a recycled view may arrive with the name
				// hidden.
				txtStockQtyITM_CD.setVisibility(View.VISIBLE);
			}
		} else {
			txtStockQtyITM_CD.setVisibility(View.VISIBLE);
		}

		txtStockQtyEXP_DT.setText(BonaDateUtil.stringToFormatDate(_arrEntity.get(f_iselRow).getEXP_DT()));
		txtStockQtyREM_BOX_QTY.setText(BonaNumberUtil.stringToStringComma(_arrEntity.get(f_iselRow).getREM_BOX_QTY()));
		txtStockQtyREM_BOTL_QTY.setText(BonaNumberUtil.stringToStringComma(_arrEntity.get(f_iselRow).getREM_BOTL_QTY()));
		txtStockQtyREM_STOCK_QTY.setText(BonaNumberUtil.stringToStringComma(_arrEntity.get(f_iselRow).getREM_QTY()));
	

		return convertView;
	}
}
