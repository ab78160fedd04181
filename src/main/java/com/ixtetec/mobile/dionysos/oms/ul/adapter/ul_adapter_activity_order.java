/*
 * Adapter for order detail rows. Each row shows item name, standard, bottle and box quantities, a
 * quantity button and a sale-type toggle, plus a confirmed-quantity block when SAL_FIN_YN is "Y".
 * Clicks on the button and the toggle go through one shared listener to the activity's
 * onListViewItemClick, with the row position read from the view tag. Selection works as in
 * ul_adapter_activity_bank_cert: setSelecteRow clamps, records SELECTED_ROW_POS on the intent and
 * redraws, and getView paints the selected row grey. _XX23_BOOL and _OPTM_MARGN_FG together decide
 * whether an item name is drawn red.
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
import android.widget.ToggleButton;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;
import com.ixtetec.mobile.dionysos.oms.entity.order.Entity_OrderDetail;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;

import java.util.ArrayList;

public class ul_adapter_activity_order extends BaseAdapter{
	
	ArrayList<Entity_OrderDetail> _entities;
	Activity _context;
	LayoutInflater _inflater;
	int _selectedRow;
	boolean _XX23_BOOL = false;
	/**
	 * This field stays null with the two-argument constructor. getView reads it only when
	 * _XX23_BOOL is true, and only the four-argument constructor can set that.
	 */
	String _OPTM_MARGN_FG;
	
	View.OnClickListener clickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// The activity must implement IActivity_Base, or this cast fails on the first click.
			// The tag is the row position set in getView, and the first argument names which
			// control was pressed.
			IActivity_Base context = (IActivity_Base) _context;
			if(v.getId() == R.id.ul_adapter_activity_order_btn){
				context.onListViewItemClick("MOD_QTY", v.getTag(), "SaleDetailView");
			}else if(v.getId() == R.id.ul_adapter_activity_order_SAL_TYP){
				context.onListViewItemClick("SAL_TYP", v.getTag(), "SaleDetailView");
			}
		}
	};
	
	public void setSelecteRow(int pSelecteRowNumber){
		// A negative index becomes 0 on a non-empty list, and an index at or past the end becomes
		// the last row; for example, 9 on 4 rows gives 3.
		if(pSelecteRowNumber < 0){
			if(_entities.size() > 0){
				pSelecteRowNumber = 0;
			}
		}
		if(_entities.size() <= pSelecteRowNumber){
			_selectedRow = _entities.size() - 1;
		}else{
			_selectedRow = pSelecteRowNumber;
		}
		_context.getIntent().putExtra("SELECTED_ROW_POS", _selectedRow);
		
		notifyDataSetChanged();
	}
	public int getSelectedRow(){
		// A selection left past the end is pulled back to the last row and stored; for example, 7
		// with 3 rows becomes 2. On an empty list the stored value is returned unchanged.
		if(_entities.size() != 0 && _selectedRow > _entities.size() - 1){
			_selectedRow = _entities.size() - 1;
		}
		return _selectedRow;
	}
	public ul_adapter_activity_order(Activity activity, ArrayList<Entity_OrderDetail> pEntities){
		_context = activity;
		_entities = pEntities;
		_inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public ul_adapter_activity_order(Activity activity, ArrayList<Entity_OrderDetail> pEntities, String pOPTM_MARGN_FG, boolean pXX23_BOOL){
		_context = activity;
		_entities = pEntities;
		_OPTM_MARGN_FG = pOPTM_MARGN_FG;
		_XX23_BOOL = pXX23_BOOL;
		_inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setOPTM_MARGN_FG(String pOPTM_MARGN_FG){
		// Redraws so that the red item-name rule picks up the new flag.
		_OPTM_MARGN_FG = pOPTM_MARGN_FG;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return _entities.size();
	}

	@Override
	public Object getItem(int pPosition) {
		return _entities.get(pPosition);
	}

	@Override
	public long getItemId(int pPosition) {
		return pPosition;
	}

	@Override
	public View getView(int pPosition, View pConvertView, ViewGroup parent) {
		if(pConvertView == null){
			pConvertView = _inflater.inflate(R.layout.ul_adapter_activity_order, parent, false);
		}
		
		LinearLayout layout = (LinearLayout)pConvertView.findViewById(R.id.ul_adapter_activity_order_LAY);
		TextView txtITM_CD = (TextView)pConvertView.findViewById(R.id.ul_adapter_activity_order_ITM_CD);
		TextView txtETC = (TextView)pConvertView.findViewById(R.id.ul_adapter_activity_order_ETC);
		TextView txtBOTL_QTY = (TextView)pConvertView.findViewById(R.id.ul_adapter_activity_order_BOTL_QTY);
		TextView txtBOX_QTY = (TextView)pConvertView.findViewById(R.id.ul_adapter_activity_order_BOX_QTY);
		Button btn = (Button)pConvertView.findViewById(R.id.ul_adapter_activity_order_btn);
		ToggleButton tog = (ToggleButton)pConvertView.findViewById(R.id.ul_adapter_activity_order_SAL_TYP);
		
		if(pPosition == _selectedRow){
			layout.setBackgroundColor(Color.parseColor("#d7d7d7"));
		} else {
			layout.setBackgroundColor(Color.parseColor("#00000000"));
		}
		
		txtITM_CD.setText(_entities.get(pPosition).getITM_NM());
		txtETC.setText(_entities.get(pPosition).getSTND());
		txtBOTL_QTY.setText(BonaNumberUtil.intToStringComma(_entities.get(pPosition).getBOTL_QTY()));
		txtBOX_QTY.setText(BonaNumberUtil.intToStringComma(_entities.get(pPosition).getBOX_QTY()));
		
		// The tag and listener are set on every bind, because a recycled view keeps the tag of the
		// row it last showed.
		btn.setTag(pPosition);
		btn.setOnClickListener(clickListener);
		
		// The toggle is hidden when both quantities are 0. Otherwise it is checked when SAL_TYP is
		// "10", and setChecked does not fire the click listener.
		if(_entities.get(pPosition).getBOX_QTY() == 0 && _entities.get(pPosition).getBOTL_QTY() == 0){
			tog.setVisibility(View.GONE);
		}else{
			tog.setVisibility(View.VISIBLE);
			tog.setTag(pPosition);
			tog.setOnClickListener(clickListener);
			tog.setChecked(_entities.get(pPosition).getSAL_TYP().equals("10"));
		}
		
		
		LinearLayout layCREAT_QTY = ((LinearLayout) pConvertView.findViewById(R.id.lay_adapter_activity_order_CREAT_QTY));
		
		if(_entities.get(pPosition).getSAL_FIN_YN().equals("Y")){
			layCREAT_QTY.setVisibility(View.VISIBLE);
			
			TextView txtCREAT_BOX_QTY = ((TextView) pConvertView.findViewById(R.id.ul_adapter_activity_order_CREAT_BOX_QTY));
			TextView txtCREAT_BOTL_QTY = ((TextView) pConvertView.findViewById(R.id.ul_adapter_activity_order_CREAT_BOTL_QTY));
			
			TextView txtCREAT_TEXT = ((TextView) pConvertView.findViewById(R.id.ul_adapter_activity_order_CREAT_TEXT));
			
			txtCREAT_BOX_QTY.setText(BonaNumberUtil.intToStringComma(_entities.get(pPosition).getCREAT_BOX_QTY()));
			txtCREAT_BOTL_QTY.setText(BonaNumberUtil.intToStringComma(_entities.get(pPosition).getCREAT_BOTL_QTY()));
			// Each flag is 1 when the confirmed quantity equals the ordered one, and the pair
			// picks the summary text and color. Example: box 3 of 3 and bottle 4 of 5 give 1 and
			// 0, which shows the orange message about the bottle quantity.
			int checkBox = 0 ;
			int checkBottle = 0 ;
			if(_entities.get(pPosition).getCREAT_BOX_QTY() == _entities.get(pPosition).getBOX_QTY()){
				txtCREAT_BOX_QTY.setTextColor(Color.parseColor("#0b37a6"));
				checkBox = 1;
			}else{
				txtCREAT_BOX_QTY.setTextColor(Color.parseColor("#C20000"));
				checkBox = 0;
			}
			
			if(_entities.get(pPosition).getCREAT_BOTL_QTY() == _entities.get(pPosition).getBOTL_QTY()){
				txtCREAT_BOTL_QTY.setTextColor(Color.parseColor("#0b37a6"));
				checkBottle = 1;
			}else{
				txtCREAT_BOTL_QTY.setTextColor(Color.parseColor("#C20000"));
				checkBottle = 0;
			}
			
			if(checkBox == 1 && checkBottle == 1){
				txtCREAT_TEXT.setTextColor(Color.parseColor("#0b37a6"));
				txtCREAT_TEXT.setText("확정수량(주문수량과 동일)");
			}else if(checkBox == 1 && checkBottle == 0){
				txtCREAT_TEXT.setTextColor(Color.parseColor("#dd5b15"));
				txtCREAT_TEXT.setText("확정수량(병 주문수량 확인)");
			}else if(checkBox == 0 && checkBottle == 1){
				txtCREAT_TEXT.setTextColor(Color.parseColor("#dd5b15"));
				txtCREAT_TEXT.setText("확정수량(박스 주문수량 확인)");
			}else{
				txtCREAT_TEXT.setTextColor(Color.parseColor("#C20000"));
				txtCREAT_TEXT.setText("확정수량(주문수량과 불일치)");
			}
		}else{
			layCREAT_QTY.setVisibility(View.GONE);
		}
		
		// Both colors are set, so a recycled row does not stay red. The flag test comes after
		// _XX23_BOOL, so a null flag is not read.
		if(this._XX23_BOOL && (this._OPTM_MARGN_FG.equals("1") || this._OPTM_MARGN_FG.equals("2")) && !_entities.get(pPosition).getOPTM_MARGN_RATE().equals("")){
			txtITM_CD.setTextColor(Color.RED);
		} else {
			txtITM_CD.setTextColor(Color.parseColor("#380a0a"));
		}
		
		
		return pConvertView;
	}

}
