/*
 * Binds a list of slip ledger entries to ListView rows, one entry per row, with a month summary
 * block and a grand-total block shown beneath rows that end a group. getView inflates or reuses a
 * row and writes the entry's date and ten amount columns. It then compares the entry's
 * SAL_DT_MONTH with the next entry's to decide whether the month block appears. Month and
 * grand-total amounts are recomputed over the whole list through BonaNumberUtil, while both
 * balance cells repeat the current entry's BAL_AMT. Because only neighbouring entries are
 * compared, a month block marks the end of a run of equal months rather than of every entry in
 * that month.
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
import com.ixtetec.mobile.dionysos.oms.entity.report.Entity_SlipLedger;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;

import java.util.ArrayList;

public class ul_adapter_activity_slipledger extends BaseAdapter {

	/**
	 * Backing list, kept by reference rather than copied, so getView positions index straight into
	 * the caller's list.
	 */
	ArrayList<Entity_SlipLedger> _entities;
	Activity _context;
	LayoutInflater _inflater;

	/**
	 * Fetches the inflater once here so getView does not look up the system service for every row.
	 */
	public ul_adapter_activity_slipledger(Activity context, ArrayList<Entity_SlipLedger> entities) {
		this._context = context;
		this._entities = entities;
		this._inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Per-call scratch values, overwritten at the start of each getView before any read, so
	 * nothing carries over between rows.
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
	 * The position doubles as the id, so ids shift when entries before it are inserted or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row may still show another entry's summary blocks, so both blocks below are
		// always set either visible or gone.
		View row = null;
		if (convertView == null) {
			row = _inflater.inflate(R.layout.ul_adapter_activity_slipledger, parent, false);
		} else {
			row = convertView;
		}

		TextView txtSalDt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_SAL_DT);
		TextView txtSuppAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_SUPP_AMT);
		TextView txtVatAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_VAT_AMT);
		TextView txtGrntAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_GRNT_AMT);
		TextView txtCashAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_CASH_AMT);
		TextView txtCardAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_CARD_AMT);
		TextView txtRetrvAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_RETRV_AMT);
		TextView txtEtcAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_ETC_AMT);
		TextView txtTotAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_TOT_AMT);
		TextView txtPayAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_PAY_AMT);
		TextView txtBalAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_BAL_AMT);

		// The last entry is compared with itself to stay in range; its month and total blocks are
		// turned on by the last-position test instead.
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

        // Read once since the detail row and both summary balance cells show this entry's own
        // balance rather than a total.
        long bal_AMT = _entities.get(position).getBAL_AMT();

        // The raw SAL_DT string goes through BonaDateUtil for display, while the unformatted value
        // is what the month comparison relies on.
        txtSalDt.setText(BonaDateUtil.stringToFormatDate(curSaldt));
		txtSuppAmt.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getSUPP_AMT()));
		txtVatAmt.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getVAT_AMT()));
		txtGrntAmt.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getGRNT_AMT()));
		txtCashAmt.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getCASH_AMT()));
		txtCardAmt.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getCARD_AMT()));
		txtRetrvAmt.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getRETRV_AMT()));
		txtEtcAmt.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getETC_AMT()));
		txtTotAmt.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getTOT_AMT()));
		txtPayAmt.setText(BonaNumberUtil.longToStringComma(_entities.get(position).getPAY_AMT()));
		txtBalAmt.setText(BonaNumberUtil.longToStringComma(bal_AMT));


		//===========================================================================
		//월별 합계 시작
		TextView daySalDt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_SAL_DT_monsumm);
		// The day-prefixed locals hold the month summary views, as their monsumm ids show.
		TextView daySuppAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_SUPP_AMT_monsumm);
		TextView dayVatAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_VAT_AMT_monsumm);
		TextView dayGrntAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_GRNT_AMT_monsumm);
		TextView dayCashAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_CASH_AMT_monsumm);
		TextView dayCardAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_CARD_AMT_monsumm);
		TextView dayRetrvAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_RETRV_AMT_monsumm);
		TextView dayEtcAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_ETC_AMT_monsumm);
		TextView dayTotAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_TOT_AMT_monsumm);
		TextView dayPayAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_PAY_AMT_monsumm);
		TextView dayBalAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_BAL_AMT_monsumm);

		// A month block follows this row when the next entry's SAL_DT_MONTH differs and this is
		// not position 0, or when this is the last row. With months M, M, N: position 1 shows M's
		// totals and position 2, being last, shows N's. With M, N: position 0 is skipped, so M
		// gets no month block. A one-entry list shows both blocks on its only row.
		if ((!curSalMon.equals(nextSalMon) && position != 0) || position == _entities.size() - 1) {
			//월별 합계
			daySalDt.setVisibility(View.VISIBLE);
			// The block's date cell is made visible, but its text is never set in this method.
			daySuppAmt.setVisibility(View.VISIBLE);
			dayVatAmt.setVisibility(View.VISIBLE);
			dayGrntAmt.setVisibility(View.VISIBLE);
			dayCashAmt.setVisibility(View.VISIBLE);
			dayCardAmt.setVisibility(View.VISIBLE);
			dayRetrvAmt.setVisibility(View.VISIBLE);
			dayEtcAmt.setVisibility(View.VISIBLE);
			dayTotAmt.setVisibility(View.VISIBLE);
			dayPayAmt.setVisibility(View.VISIBLE);
			dayBalAmt.setVisibility(View.VISIBLE);

			// Each month total hands BonaNumberUtil the full list, the column to add, the
			// SAL_DT_MONTH column and the current month, so the list is walked once per column on
			// every row that shows the block.
			daySuppAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "SUPP_AMT", "SAL_DT_MONTH", curSalMon)));
			dayVatAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "VAT_AMT", "SAL_DT_MONTH", curSalMon)));
			dayGrntAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "GRNT_AMT", "SAL_DT_MONTH", curSalMon)));
			dayCashAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "CASH_AMT", "SAL_DT_MONTH", curSalMon)));
			dayCardAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "CARD_AMT", "SAL_DT_MONTH", curSalMon)));
			dayRetrvAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "RETRV_AMT", "SAL_DT_MONTH", curSalMon)));
			dayEtcAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "ETC_AMT", "SAL_DT_MONTH", curSalMon)));
			dayTotAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "TOT_AMT", "SAL_DT_MONTH", curSalMon)));
			dayPayAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "PAY_AMT", "SAL_DT_MONTH", curSalMon)));
			// The month balance is the current entry's BAL_AMT, not a sum over the month.
			dayBalAmt.setText(BonaNumberUtil.longToStringComma(bal_AMT));
		} else {
			// Collapsing every cell hides the whole block, so a recycled row that once ended a
			// month stops showing its totals.
			daySalDt.setVisibility(View.GONE);
			daySuppAmt.setVisibility(View.GONE);
			dayVatAmt.setVisibility(View.GONE);
			dayGrntAmt.setVisibility(View.GONE);
			dayCashAmt.setVisibility(View.GONE);
			dayCardAmt.setVisibility(View.GONE);
			dayRetrvAmt.setVisibility(View.GONE);
			dayEtcAmt.setVisibility(View.GONE);
			dayTotAmt.setVisibility(View.GONE);
			dayPayAmt.setVisibility(View.GONE);
			dayBalAmt.setVisibility(View.GONE);
		}
		//월별 합계 끝

		//===========================================================================
		//총합계 시작
		TextView totSalDt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_SAL_DT_totsumm);
		TextView totSuppAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_SUPP_AMT_totsumm);
		TextView totVatAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_VAT_AMT_totsumm);
		TextView totGrntAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_GRNT_AMT_totsumm);
		TextView totCashAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_CASH_AMT_totsumm);
		TextView totCardAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_CARD_AMT_totsumm);
		TextView totRetrvAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_RETRV_AMT_totsumm);
		TextView totEtcAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_ETC_AMT_totsumm);
		TextView totTotAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_TOT_AMT_totsumm);
		TextView totPayAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_PAY_AMT_totsumm);
		TextView totBalAmt = (TextView) row.findViewById(R.id.txt_ul_da251t0i53_BAL_AMT_totsumm);

		// Only the last row carries the grand total, so it appears once, directly after the final
		// month block on the same row.
		if (position == _entities.size() - 1) {
			//총합계
			totSalDt.setVisibility(View.VISIBLE);
			totSuppAmt.setVisibility(View.VISIBLE);
			totVatAmt.setVisibility(View.VISIBLE);
			totGrntAmt.setVisibility(View.VISIBLE);
			totCashAmt.setVisibility(View.VISIBLE);
			totCardAmt.setVisibility(View.VISIBLE);
			totRetrvAmt.setVisibility(View.VISIBLE);
			totEtcAmt.setVisibility(View.VISIBLE);
			totTotAmt.setVisibility(View.VISIBLE);
			totPayAmt.setVisibility(View.VISIBLE);
			totBalAmt.setVisibility(View.VISIBLE);

			// Grand totals use the two-argument helpers over the whole list with no matching
			// column.
			totSuppAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "SUPP_AMT")));
			totVatAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "VAT_AMT")));
			totGrntAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "GRNT_AMT")));
			totCashAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "CASH_AMT")));
			totCardAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "CARD_AMT")));
			totRetrvAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "RETRV_AMT")));
			totEtcAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "ETC_AMT")));
			totTotAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "TOT_AMT")));
			totPayAmt.setText(BonaNumberUtil.longToStringComma(BonaNumberUtil.getLongSum(_entities, "PAY_AMT")));
			// The grand-total balance repeats the last entry's own BAL_AMT, not a sum.
			totBalAmt.setText(BonaNumberUtil.longToStringComma(bal_AMT));
		} else {
			// Reset for every row but the last, including a recycled view last used for the final
			// entry.
			totSalDt.setVisibility(View.GONE);
			totSuppAmt.setVisibility(View.GONE);
			totVatAmt.setVisibility(View.GONE);
			totGrntAmt.setVisibility(View.GONE);
			totCashAmt.setVisibility(View.GONE);
			totCardAmt.setVisibility(View.GONE);
			totRetrvAmt.setVisibility(View.GONE);
			totEtcAmt.setVisibility(View.GONE);
			totTotAmt.setVisibility(View.GONE);
			totPayAmt.setVisibility(View.GONE);
			totBalAmt.setVisibility(View.GONE);
		}
		//총합계 끝

		return row;
	}
}
