/*
 * Shows a full-screen lookup dialog that searches lend items by the name typed into its text field
 * and hands the tapped row back to the owning activity, together with the id given at
 * construction. Typing resets paging and schedules a search 800 ms later. search() starts a
 * SearchThread, which sends the request on a background thread and reports back through _handler,
 * and only _handler touches the views. Results come in pages of 30: page 0 replaces the list, and
 * scrolling to the bottom requests the next page, whose rows are appended until a short page marks
 * the end.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_Base;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_cd_lenditem;
import com.ixtetec.mobile.dionysos.oms.util.BonaFspNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

public class Cd_LendItem extends Cd_Base implements TextWatcher, AdapterView.OnItemClickListener {
	
	/**
	 * Bottom index (first visible plus visible count) for which onScroll last considered loading a
	 * page; it stops repeated scroll callbacks at the same bottom from asking twice.
	 */
	private int _preLast;
	
	/**
	 * Bound to the looper of the thread that constructs the dialog. Codes: 2 shows the spinner, 1
	 * delivers a page, 3 reports a failure, 99 clears the list for an empty query, 555 opens the
	 * keyboard, and HANDLER_SEARCH_START runs search().
	 */
	@SuppressLint("HandlerLeak")
	Handler _handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if(msg.what == 1)
			{
				// Results from a thread that search() or afterTextChanged has since replaced no
				// longer match searchThread and are dropped, so a slow older query cannot
				// overwrite a newer one.
				if(msg.obj != searchThread)
					return;
				_resMgr = ((SearchThread)msg.obj)._res;
				_prog.setVisibility(View.GONE);
				_isPagePoolBusy = false;
				// Page 0 rebuilds the adapter over the new rows; later pages copy rows into
				// _arrITM and only refresh the adapter.
				if(_page == 0)
				{
					_arrITM = _resMgr;
					_isPageEnd = false;
					_adapter = new ul_adapter_cd_lenditem(_context, _arrITM);
					_listView.setAdapter(_adapter);
				}
				else
				{
					int tCnt = _resMgr.getRowCount();
					// A page shorter than 30 rows ends paging; for example, page 1 returning 12
					// rows sets _isPageEnd and no further page is requested.
					if(tCnt==0)
						_isPageEnd = true;
					else if(tCnt<30)
						_isPageEnd = true;
					for(int i = 0; i<tCnt; i++)
					{
						try
						{
							_resMgr.setRowPosition(i);
							_arrITM.addRow(_resMgr.getRow());
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
					_adapter.notifyDataSetChanged();
				}
			}
			else if(msg.what == 2)
			{
				_prog.setVisibility(View.VISIBLE);
			}
			else if(msg.what == 3)
			{
				// Failure clears the busy flag, steps _page back so the next bottom scroll retries
				// the same page, and resets _preLast so that scroll can trigger again.
				if(msg.obj != searchThread)
					return;
				_prog.setVisibility(View.GONE);
				_isPagePoolBusy = false;
				_preLast = 0;
				if(_page > 0)
					_page--;
			}
			else if(msg.what == 555)
			{
				@SuppressWarnings("deprecation")
				InputMethodManager mgr = (InputMethodManager)_context.getSystemService(Context.INPUT_METHOD_SERVICE); 
				mgr.showSoftInput(_edtItemNm, InputMethodManager.SHOW_FORCED); 
			}
			else if(msg.what == 99)
			{
				// An empty query shows an empty list without a network call.
				_prog.setVisibility(View.GONE);
				_arrITM = new BonaJsonManager();
				_adapter = new ul_adapter_cd_lenditem(_context, _arrITM);
				_listView.setAdapter(_adapter);
			}
			else if(msg.what == HANDLER_SEARCH_START)
			{
				search();
			}
		};
	};
	
	Activity_Base _context;
	ViewGroup _layBack;
	/**
	 * _reqMgr holds request headers reused by every search; _resMgr is the latest page; _arrITM is
	 * every row shown so far.
	 */
	BonaJsonManager _reqMgr, _resMgr, _arrITM;
	ul_adapter_cd_lenditem _adapter;
	EditText _edtItemNm;
	ProgressBar _prog;
	ListView _listView;
	ImageButton _ibtnSearch;
	
	String _custCd;
	String _id = "";
	
	/**
	 * True while a next-page request is running; onScroll starts no other page until message 1 or
	 * 3 clears it.
	 */
	boolean _isPagePoolBusy;
	/**
	 * Zero-based page index sent as the PAGE header.
	 */
	int _page;
	
	boolean _isPageEnd;
	
	final int HANDLER_SEARCH_START = 100;
	
	/**
	 * The context must be an Activity_Base, or the cast throws.
	 */
	public Cd_LendItem(Context context, String custCd, String id) {
		super(context);
		_context = (Activity_Base)context;
		_custCd = custCd;
		_id = id;
		try
		{
			_reqMgr = new BonaJsonManager();
			_resMgr = new BonaJsonManager();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cd_lenditem);		
		_layBack = (ViewGroup)findViewById(R.id.lay_cd_lenditem);
		BonaThemeUtil.setSlideBackground(_context, _layBack);

		WindowManager.LayoutParams mWindowParam = getWindow().getAttributes();
		mWindowParam.width = WindowManager.LayoutParams.MATCH_PARENT;
		mWindowParam.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(mWindowParam);
		
		_edtItemNm = (EditText)findViewById(R.id.edt_cd_lenditem_LEND_ITEM_NM);
		_prog = (ProgressBar)findViewById(R.id.prog_cd_lendItm);
		_listView = (ListView)findViewById(R.id.lv_cd_lenditem);
		
		_listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) 
			{
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
			{
				if(_arrITM == null)
					return;
				
				final int lastItem = firstVisibleItem + visibleItemCount;

				// Loads only when the last row is visible: with 30 rows, firstVisibleItem 22 and
				// visibleItemCount 8 give lastItem 30, equal to totalItemCount, so page 1 is
				// requested.
				if(lastItem == totalItemCount)
				{
					if(_preLast!=lastItem)
					{ 
						Log.d("Last", "Last");
						_preLast = lastItem;
						Log.d("DIONYSOS PMS LOG", ""+_isPagePoolBusy + ":" + _isPageEnd);
						if(_isPagePoolBusy || _isPageEnd)
							return;
						
						// Fewer than 30 rows means the first page was already short, so there is
						// nothing further to page.
						if(_arrITM.getRowCount()<30)
							return;
						
						_isPagePoolBusy = true;
						_page++;
						
						search();
					}
				}
			}
		});
		
		_page = 0;
		_isPagePoolBusy = false;
		_isPageEnd = false;
		
		// The two header values come from local database keys and the customer code from the
		// constructor; they stay fixed while the dialog is open.
		_reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(_context, 7005));
		_reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(_context, 7002));
		_reqMgr.setHeaderAttribute("CUST_CD", _custCd);
		
		_edtItemNm.addTextChangedListener(this);
		_arrITM = new BonaJsonManager();
		_adapter = new ul_adapter_cd_lenditem(_context, _arrITM);
		_listView.setAdapter(_adapter);
		_listView.setOnItemClickListener(this);
		
		_edtItemNm.requestFocus();
		
		// Posted with a delay so the keyboard request runs after onCreate has returned.
		_handler.sendEmptyMessageDelayed(555, 200);
	}
	
	@Override
	public void onBackPressed() {
		dismiss();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		
		// Positions the row cursor on the tapped row before reading it; the activity gets that row
		// and the id passed at construction.
		_arrITM.setRowPosition(position);
		((IActivity_Base)_context).onLendItemDialogReturn(_arrITM.getRow(), _id);
		
		InputMethodManager imm = (InputMethodManager)_context.getSystemService(_context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(_edtItemNm.getWindowToken(), 0);
		
		imm.hideSoftInputFromWindow(_edtItemNm.getWindowToken(), 0);
		
		dismiss();
	}
	/**
	 * Starts as an unstarted thread, so the first search() finds it not alive and simply replaces
	 * it.
	 */
	private Thread searchThread = new SearchThread();
	private void search()
	{
		// The replaced thread may keep running, but its messages 1 and 3 will fail the identity
		// check in _handler.
		if(searchThread.isAlive()){
			searchThread.interrupt();
		}
		searchThread = new SearchThread();
		searchThread.start();
	}
	
	@Override
	public void dismiss() 
	{
		// Removes a pending debounced search so none starts after the dialog closes.
		if(_handler.hasMessages(HANDLER_SEARCH_START))
			_handler.removeMessages(HANDLER_SEARCH_START);
		super.dismiss();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) 
	{
		// Debounce: restart the search 800ms after the last keystroke
		if(_handler.hasMessages(HANDLER_SEARCH_START))
			_handler.removeMessages(HANDLER_SEARCH_START);
		// A new query starts again at page 0 with paging unblocked.
		_page = 0;
		_isPagePoolBusy = false;
		_isPageEnd = false;
		_preLast = 0;
		// Replacing searchThread now makes an in-flight thread's late result stale, even before
		// the debounced search() runs.
		searchThread = new SearchThread();
		_handler.sendEmptyMessageDelayed(HANDLER_SEARCH_START, 800);
	}
	
	class SearchThread extends Thread implements Runnable
	{
		/**
		 * Set before message 1 is sent; _handler reads it through msg.obj.
		 */
		BonaJsonManager _res;
		
		@Override
		public void run() 
		{
			Message msg = new Message();
			msg.what = 2;
			_handler.sendMessage(msg);
						
			// Query text and page are written into the shared _reqMgr just before sending.
			String itmNm = _edtItemNm.getText()==null ? "" : _edtItemNm.getText().toString();
			
			_reqMgr.setHeaderAttribute("LEND_ITM_NM", itmNm);
			_reqMgr.setHeaderAttribute("PAGE", _page);
			String[] transaction;
			try 
			{
				if(_reqMgr.getHeaderAttribute("LEND_ITM_NM").equals(""))
				{
					_handler.sendEmptyMessage(99);
					return;
				}
				
				transaction = BonaFspNet.transaction(_context.getGlobalVariable("dionysos_server"), "oms", "searchLendItmCd", _reqMgr.getJSONString());
				
				// The result is built from the second element when it is present and otherwise
				// from the first; either way message 1 carries this thread so _handler can check
				// it is current.
				if(transaction[1] != null)
				{
					_res = new BonaJsonManager(transaction[0]);
					_res.setRowPosition(0);
					Message msg2 = new Message();
					msg2.what = 1;
					msg2.obj = this;
					_res = new BonaJsonManager(transaction[1]);
					_handler.sendMessage(msg2);
				}
				else
				{
					Message msg2 = new Message();
					msg2.what = 1;
					msg2.obj = this;
					_res = new BonaJsonManager(transaction[0]);
					_handler.sendMessage(msg2);
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				_handler.sendMessage(_handler.obtainMessage(3, this));
			}
		}
	}
	
}
