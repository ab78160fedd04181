/*
 * Binds a list of sale ledger entries to ListView rows, one entry per row, and adds day, month and
 * grand-total summary blocks beneath rows where a group ends. getView inflates or reuses a row and
 * fills its detail cells from the entry at that position. It then compares the entry's SAL_DT and
 * SAL_DT_MONTH with the next entry's to decide which summary blocks to show. Summary amounts are
 * recomputed over the whole list through BonaNumberUtil, while every summary balance cell repeats
 * the current entry's BAL_AMT. Because only neighbouring entries are compared, a block marks the
 * end of a run of equal dates or months, not of every entry sharing that value.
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
import com.ixtetec.mobile.dionysos.oms.entity.report.Entity_SaleLedger;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;

import java.util.ArrayList;

public class ul_adapter_activity_saleledger extends BaseAdapter {

	/**
	 * Backing list, kept by reference rather than copied, so the positions getView receives index
	 * straight into the caller's list.
	 */
	ArrayList<Entity_SaleLedger> _entities;
	Activity _context;
	LayoutInflater _inflater;

	/**
	 * Looks up the inflater once from the activity so getView does not fetch the system service
	 * for every row.
	 */
	public ul_adapter_activity_saleledger(Activity context, ArrayList<Entity_SaleLedger> entities) {
		this._context = context;
		this._entities = entities;
		this._inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Scratch values for the row being bound: getView overwrites all four on every call before
	 * reading them, so they carry nothing from one row to the next.
	 */
	String nextSalMon;
	String curSalMon;
	String nextSaldt;
	String curSaldt;

	@Override
	public int getCount() {
		return _entities.size();
	}

	@Override
	public Object getItem(int position) {
		return _entities.get(position);
	}

	/**
	 * Uses the position itself as the id, so an entry's id changes if entries before it are added
	 * or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when the list offers one; such a row may still show another
		// entry's summaries, which is why each summary block below is explicitly set visible or
		// gone.
		View row = null;
		if (convertView == null) {
			row = _inflater.inflate(R.layout.ul_adapter_activity_saleledger, parent, false);
		} else {
			row = convertView;
		}

		TextView txtSalDt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_SAL_DT);
		TextView txtItmCd = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_ITM_CD);
		TextView txtSalTyp = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_SAL_TYP);
		TextView txtBoxQty = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_BOX_QTY);
		TextView txtBotlQty = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_EA_QTY);
		TextView txtTotAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_TOT_AMT);
		TextView txtPayAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_PAY_AMT);
		TextView txtBalAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_BAL_AMT);

		// The last entry compares against itself, which keeps the index in range; its summaries
		// are forced on by the separate last-position test instead.
		int nextPosition;
		if (position < _entities.size() - 1) {
			nextPosition = position + 1;
		} else {
			nextPosition = position;
		}
		nextSalMon = _entities.get(nextPosition).getSAL_DT_MONTH();
		nextSaldt = _entities.get(nextPosition).getSAL_DT();
		curSalMon = _entities.get(position).getSAL_DT_MONTH();
		curSaldt = _entities.get(position).getSAL_DT();

        // Read once because the detail row and all three summary balance cells show this entry's
        // own value rather than a sum.
        long bal_AMT = _entities.get(position).getBAL_AMT();

        txtSalDt.setText(BonaDateUtil.stringToFormatDate(curSaldt));
		// Shows the item name only when the item code is non-empty; otherwise the cell is set
		// blank, which also clears text left in a recycled row.
		if(!_entities.get(position).getITM_CD().equals("")) {
			txtItmCd.setText(_entities.get(position).getITM_NM());
		}else{
			txtItmCd.setText("");
		}
		txtSalTyp.setText(_entities.get(position).getSAL_TYP_NM());
		txtBoxQty.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getBOX_QTY()));
		txtBotlQty.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getBOTL_QTY()));
		txtTotAmt.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getTOT_AMT()));
		txtPayAmt.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getPAY_AMT()));
		txtBalAmt.setText(BonaNumberUtil.longToStringComma(bal_AMT));


		//===========================================================================
		//일별 합계 시작
		TextView daySalDt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_SAL_DT_daysumm);
		TextView dayItmCd = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_ITM_CD_daysumm);
		TextView daySalTyp = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_SAL_TYP_daysumm);
		TextView dayBoxQty = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_BOX_QTY_daysumm);
		TextView dayBotlQty = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_BOTL_QTY_daysumm);
		TextView dayTotAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_TOT_AMT_daysumm);
		TextView dayPayAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_PAY_AMT_daysumm);
		TextView dayBalAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_BAL_AMT_daysumm);

		// A day block follows this row when the next entry has a different SAL_DT and this is not
		// position 0, or when this is the last row. With dates A, A, B: position 1 shows A's
		// totals and position 2, being last, shows B's. With A, B: position 0 is skipped, so A
		// gets no day block.
		if ((!curSaldt.equals(nextSaldt) && position != 0) || position == _entities.size() - 1) {
			//일별 합계
			daySalDt.setVisibility(View.VISIBLE);
			// The date, item and type cells of the block are only made visible; this method never
			// sets their text.
			dayItmCd.setVisibility(View.VISIBLE);
			daySalTyp.setVisibility(View.VISIBLE);
			dayBoxQty.setVisibility(View.VISIBLE);
			dayBotlQty.setVisibility(View.VISIBLE);
			dayTotAmt.setVisibility(View.VISIBLE);
			dayPayAmt.setVisibility(View.VISIBLE);
			dayBalAmt.setVisibility(View.VISIBLE);

			// Each day total hands BonaNumberUtil the full list, the column to add, the SAL_DT
			// column and the current date; quantities use the int helpers and amounts the long
			// ones.
			dayBoxQty.setText(BonaNumberUtil.intToStringComma(BonaNumberUtil.getIntSum(_entities, "BOX_QTY", "SAL_DT", curSaldt)));
			dayBotlQty.setText(BonaNumberUtil.intToStringComma(BonaNumberUtil.getIntSum(_entities, "BOTL_QTY", "SAL_DT", curSaldt)));
			dayTotAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "TOT_AMT", "SAL_DT", curSaldt)));
			dayPayAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "PAY_AMT", "SAL_DT", curSaldt)));
			dayBalAmt.setText(BonaNumberUtil.longToStringComma(bal_AMT));
		} else {
			// Hiding every cell, not just the amounts, collapses the whole block, so a recycled
			// row that once held a summary stops showing it.
			daySalDt.setVisibility(View.GONE);
			dayItmCd.setVisibility(View.GONE);
			daySalTyp.setVisibility(View.GONE);
			dayBoxQty.setVisibility(View.GONE);
			dayBotlQty.setVisibility(View.GONE);
			dayTotAmt.setVisibility(View.GONE);
			dayPayAmt.setVisibility(View.GONE);
			dayBalAmt.setVisibility(View.GONE);
		}
		//일별 합계 끝


		//===========================================================================
		//월별 합계 시작
		TextView monSalDt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_SAL_DT_monsumm);
		TextView monItmCd = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_ITM_CD_monsumm);
		TextView monSalTyp = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_SAL_TYP_monsumm);
		TextView monBoxQty = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_BOX_QTY_monsumm);
		TextView monBotlQty = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_BOTL_QTY_monsumm);
		TextView monTotAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_TOT_AMT_monsumm);
		TextView monPayAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_PAY_AMT_monsumm);
		TextView monBalAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_BAL_AMT_monsumm);

		// Same rule as the day block but on SAL_DT_MONTH, so one row can show both blocks when a
		// day and a month end together, as the last row always does.
		if ((!curSalMon.equals(nextSalMon) && position != 0) || position == _entities.size() - 1) {
			//월별 합계
			monSalDt.setVisibility(View.VISIBLE);
			monItmCd.setVisibility(View.VISIBLE);
			monSalTyp.setVisibility(View.VISIBLE);
			monBoxQty.setVisibility(View.VISIBLE);
			monBotlQty.setVisibility(View.VISIBLE);
			monTotAmt.setVisibility(View.VISIBLE);
			monPayAmt.setVisibility(View.VISIBLE);
			monBalAmt.setVisibility(View.VISIBLE);

			// Month totals use the same helpers, matching on SAL_DT_MONTH and the current month
			// instead of the date.
			monBoxQty.setText(BonaNumberUtil.intToStringComma(BonaNumberUtil.getIntSum(_entities, "BOX_QTY", "SAL_DT_MONTH", curSalMon)));
			monBotlQty.setText(BonaNumberUtil.intToStringComma(BonaNumberUtil.getIntSum(_entities, "BOTL_QTY", "SAL_DT_MONTH", curSalMon)));
			monTotAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "TOT_AMT", "SAL_DT_MONTH", curSalMon)));
			monPayAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "PAY_AMT", "SAL_DT_MONTH", curSalMon)));
			monBalAmt.setText(BonaNumberUtil.longToStringComma(bal_AMT));
		} else {
			monSalDt.setVisibility(View.GONE);
			monItmCd.setVisibility(View.GONE);
			monSalTyp.setVisibility(View.GONE);
			monBoxQty.setVisibility(View.GONE);
			monBotlQty.setVisibility(View.GONE);
			monTotAmt.setVisibility(View.GONE);
			monPayAmt.setVisibility(View.GONE);
			monBalAmt.setVisibility(View.GONE);
		}
		//월별 합계 끝

		//===========================================================================
		//전체 합계 시작
		TextView totSalDt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_SAL_DT_totsumm);
		TextView totItmCd = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_ITM_CD_totsumm);
		TextView totSalTyp = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_SAL_TYP_totsumm);
		TextView totBoxQty = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_BOX_QTY_totsumm);
		TextView totBotlQty = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_BOTL_QTY_totsumm);
		TextView totTotAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_TOT_AMT_totsumm);
		TextView totPayAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_PAY_AMT_totsumm);
		TextView totBalAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i52_BAL_AMT_totsumm);

		// Only the last row carries the grand total, so it appears once at the end of the list; a
		// one-entry list shows day, month and grand total on its only row.
		if (position == _entities.size() - 1) {
			//총합계
			totSalDt.setVisibility(View.VISIBLE);
			totItmCd.setVisibility(View.VISIBLE);
			totSalTyp.setVisibility(View.VISIBLE);
			totBoxQty.setVisibility(View.VISIBLE);
			totBotlQty.setVisibility(View.VISIBLE);
			totTotAmt.setVisibility(View.VISIBLE);
			totPayAmt.setVisibility(View.VISIBLE);
			totBalAmt.setVisibility(View.VISIBLE);

			// Grand totals call the two-argument helpers with just the list and the column to add,
			// with no matching column.
			totBoxQty.setText(BonaNumberUtil.intToStringComma(BonaNumberUtil.getIntSum(_entities, "BOX_QTY")));
			totBotlQty.setText(BonaNumberUtil.intToStringComma(BonaNumberUtil.getIntSum(_entities, "BOTL_QTY")));
			totTotAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "TOT_AMT")));
			totPayAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "PAY_AMT")));
			// The grand-total balance is the last entry's own BAL_AMT, not a sum.
			totBalAmt.setText(BonaNumberUtil.longToStringComma(bal_AMT));
		} else {
			// Reset for rows other than the last, including a recycled view that was last showing
			// the final entry.
			totSalDt.setVisibility(View.GONE);
			totItmCd.setVisibility(View.GONE);
			totSalTyp.setVisibility(View.GONE);
			totBoxQty.setVisibility(View.GONE);
			totBotlQty.setVisibility(View.GONE);
			totTotAmt.setVisibility(View.GONE);
			totPayAmt.setVisibility(View.GONE);
			totBalAmt.setVisibility(View.GONE);
		}
		//총 합계 끝


		return row;
	}
}
