/*
 * Runs an item search popup: text typed into the name field is sent to the server's searchItmCd
 * transaction on a background thread after an 800 ms pause, and the rows come back through
 * _handler to fill the list. The code treats a page of fewer than 30 rows as the last one, and
 * scrolling to the bottom asks for the next page, which is appended to _arrITM instead of
 * replacing it. Every search bumps _searchSeq, and each thread carries the value it started with,
 * so replies from older searches are dropped. Tapping a row hands it, with _id, to the owning
 * activity and closes the popup.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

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
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_cd_item;
import com.ixtetec.mobile.dionysos.oms.util.BonaFspNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

public class Cd_Item extends Cd_Base implements TextWatcher, AdapterView.OnItemClickListener {
	ViewGroup _layBack;
	
	EditText			_edtItemNm;
	ListView			_listView;
	ProgressBar			_prog;
	
	ImageButton			_ibtnSearch;
	
	BonaJsonManager 	_arrITM;

	boolean	_XX23_BOOL = false;

	final int HANDLER_SEARCH_START = 100;
		
	ul_adapter_cd_item _adapter;
	Activity_Base _context;
	String _custCd;
	String _bizItem;
	
	String _id;
	
	String _option1;
	
	BonaJsonManager _reqMgr;
	BonaJsonManager _resMgr;
		
	/**
	 * Sum of first visible row and visible count at the last end-of-list trigger; it keeps one
	 * bottom position from firing repeated page loads, and is reset to 0 so the same bottom can
	 * trigger again.
	 */
	private int _preLast;
	/**
	 * Zero-based page index sent in the PAGE header; 0 means a fresh search that replaces the
	 * list.
	 */
	int _page;
	/**
	 * Incremented by every search() and compared against msg.arg1, so only the newest search's
	 * reply or failure is applied.
	 */
	int _searchSeq;
	boolean _isPagePoolBusy;
	boolean _isPageEnd;

	String _OPTM_MARGN_FG;
	
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs it, and this is
	 * where the list, adapter and progress bar change. Codes: 1 result rows, 2 show progress, 3
	 * failed request, 99 empty search text, 555 show keyboard, HANDLER_SEARCH_START start a
	 * search.
	 */
	Handler	_handler = new Handler() {
		
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				if (msg.arg1 != _searchSeq) {
					return;
				}
				_resMgr = (BonaJsonManager) msg.obj;
				_prog.setVisibility(View.GONE);

				_isPagePoolBusy = false;
				
				// A first page replaces the data and adapter; a short first page is instead
				// stopped by the scroll listener's row-count check.
				if (_page == 0) {
					_arrITM = _resMgr;
					_isPageEnd = false;
					_adapter = new ul_adapter_cd_item(_context, _arrITM, _OPTM_MARGN_FG, _XX23_BOOL);
					_listView.setAdapter(_adapter);
				} else {
					int rowCnt = _resMgr.getRowCount();
					
					// Fewer than 30 rows means no more pages, e.g. 12 rows on page 2 sets
					// _isPageEnd so scrolling stops asking.
					if (rowCnt == 0 || rowCnt < 30) {
						_isPageEnd = true;
					}
					for (int i=0; i<rowCnt; i++) {
						try {
							// A row that fails to copy is logged and skipped; the rest are still
							// appended.
							_resMgr.setRowPosition(i);
							_arrITM.addRow(_resMgr.getRow());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					_adapter.notifyDataSetChanged();
				}
			} else if (msg.what == 2) {
				_prog.setVisibility(View.VISIBLE);
			} else if (msg.what == 3) {
				if (msg.arg1 != _searchSeq) {
					return;
				}
				_prog.setVisibility(View.GONE);
				_isPagePoolBusy = false;
				// Rolling _page back makes the next scroll to the bottom request the same page
				// again, and clearing _preLast lets that same bottom position retrigger.
				_preLast = 0;
				if (_page > 0) {
					_page--;
				}
			} else if (msg.what == 555) {
		        InputMethodManager imm = (InputMethodManager)_context.getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.showSoftInput(_edtItemNm, 2);
			} else if (msg.what == 99) {
				// Empty search text clears the list without calling the server.
				_prog.setVisibility(View.GONE);
				_arrITM = new BonaJsonManager();
				_adapter = new ul_adapter_cd_item(_context, _arrITM, _OPTM_MARGN_FG, _XX23_BOOL);
				_listView.setAdapter(_adapter);
			} else if ( msg.what == HANDLER_SEARCH_START) {
				search();
			}
			
		}; 
	};
	
	/**
	 * Built at field initialization and never started, so the first search() sees isAlive() as
	 * false.
	 */
	SearchThread searchThread  = new SearchThread();
	 class SearchThread extends Thread implements Runnable {
		 /**
		  * Captured when the thread object is created, which in search() is just after
		  * _searchSeq++, so it tags every reply of this search.
		  */
		 final int _seq = _searchSeq;
		 public void run(){
			 Message sendMessage = new Message();
			 sendMessage.what = 2;
			 _handler.sendMessage(sendMessage);
				// The search text and page are written into the shared _reqMgr from this
				// background thread before the request is sent.
				_reqMgr.setHeaderAttribute("ITM_NM", (_edtItemNm.getText()==null? "" :_edtItemNm.getText().toString()));
				_reqMgr.setHeaderAttribute("PAGE", _page);
				try{
					if(_reqMgr.getHeaderAttribute("ITM_NM").equals("")){
						_handler.sendEmptyMessage(99);
						return;
					}
					String[] result = BonaFspNet.transaction(_context.getGlobalVariable("dionysos_server"), "oms", "searchItmCd", _reqMgr.getJSONString());

					// With two parts, result[0] is a header whose first row's BIZ_ITM replaces
					// _bizItem and result[1] holds the rows; with one part, result[0] holds the
					// rows.
					if (result[1] != null) {
						BonaJsonManager head = new BonaJsonManager(result[0]);
						head.setRowPosition(0);
						_bizItem = head.getRowAttributeToString("BIZ_ITM");
						Message msg = new Message();
						msg.what = 1;
						msg.arg1 = _seq;
						msg.obj = new BonaJsonManager(result[1]);
						_handler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = 1;
						msg.arg1 = _seq;
						msg.obj = new BonaJsonManager(result[0]);
						_handler.sendMessage(msg);
					}			
				}catch(Exception e){
					e.printStackTrace();
					_handler.sendMessage(_handler.obtainMessage(3, _seq, 0));
				}
		 };
	}
	 
	 /**
	  * Only the id is set here; customer and business item stay empty and _OPTM_MARGN_FG stays
	  * null. The context must be an Activity_Base, and item clicks also cast it to IActivity_Base.
	  */
	 public Cd_Item(Context context, String id) {
		super(context);

		_context = (Activity_Base) context;
		
		_custCd = "";
		_bizItem = "";
		_id = id;

		try {

			_reqMgr = new BonaJsonManager();
			_resMgr = new BonaJsonManager();
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public Cd_Item(Context context, String CUST_CD, String BIZ_ITM, String id) {
		super(context);
		
		_context = (Activity_Base) context;
		
		_custCd = CUST_CD;
		_id = id;
		_bizItem = BIZ_ITM;

		try {

			_reqMgr = new BonaJsonManager();
			_resMgr = new BonaJsonManager();
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * The only constructor that sets _OPTM_MARGN_FG and _XX23_BOOL, both of which are passed to
	 * every adapter.
	 */
	public Cd_Item(Context context, String CUST_CD, String BIZ_ITM, String OPTM_MARGN_FG, String id,boolean xx23_bool) {
		super(context);
		
		_context = (Activity_Base) context;
		
		_custCd   = CUST_CD;
		_id       = id;
		_bizItem  = BIZ_ITM;
		_OPTM_MARGN_FG = OPTM_MARGN_FG;
		_XX23_BOOL = xx23_bool;
		
		
		try {

			_reqMgr = new BonaJsonManager();
			_resMgr = new BonaJsonManager();
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cd_item);
		
		_layBack = (ViewGroup)findViewById(R.id.lay_cd_item);
		
		BonaThemeUtil.setSlideBackground(_context,_layBack);
		
		// Stretches the window to fill the screen in both directions.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
		
		_edtItemNm	= (EditText)findViewById(R.id.edt_cd_item_ITEM_NM);
		_prog		= (ProgressBar)findViewById(R.id.prog_cd_salecust);
		_listView	= (ListView)findViewById(R.id.lv_cd_item);
		
		_listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				if(_arrITM == null) {
					return;
				}
				
				// load the next page once the last row becomes visible
				if (firstVisibleItem+visibleItemCount == totalItemCount && _preLast != firstVisibleItem+visibleItemCount) {
					Log.d("Last", "Last");
					_preLast = firstVisibleItem+visibleItemCount;
					
					Log.d("DIONYSOS PMS LOG", "" + _isPagePoolBusy + ":" + _isPageEnd);
					if (!_isPagePoolBusy && !_isPageEnd) {
						// A first page of under 30 rows already holds every match, so no further
						// page is asked for. Example: with 30 rows and rows 22 to 29 visible, 22 +
						// 8 == 30, _preLast becomes 30 and page 1 is requested.
						if (_arrITM.getRowCount() < 30) {
							return;
						}
						
						_isPagePoolBusy = true;
						_page ++;

						search();
					}
				}
			}
		});
		_page = 0;
		
		_isPagePoolBusy = false;
		_isPageEnd = false;
		

		
		_option1 = BonaLocalDBUtil.simpleSelectOption(_context, "DA121T0P01_01");
		System.out.println("품목  별칭사용여부 : " + _option1 );
		// Session keys read from local storage become fixed request headers; only ITM_NM and PAGE
		// change per search.
		_reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(_context, 7005));
		_reqMgr.setHeaderAttribute("gv_userId", BonaLocalDBUtil.simpleSelectKey(_context, 7001));
		_reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(_context, 7002));
		_reqMgr.setHeaderAttribute("SAL_CHRG_CD", BonaLocalDBUtil.simpleSelectKey(_context, 7007));
		
		_reqMgr.setHeaderAttribute("CUST_CD", _custCd);
		_reqMgr.setHeaderAttribute("BIZ_ITM", _bizItem);
		_reqMgr.setHeaderAttribute("USE_ITM_NM_ABB", _option1);
		
		// USE_ABB is "1" only for the exact option value "1"; anything else sends "0".
		if (_option1.equals("1")) {
			_reqMgr.setHeaderAttribute("USE_ABB", "1");
		} else {
			_reqMgr.setHeaderAttribute("USE_ABB", "0");
		}

		_edtItemNm.addTextChangedListener(this);
		
		_arrITM = new BonaJsonManager();
		_adapter = new ul_adapter_cd_item(_context, _arrITM, _OPTM_MARGN_FG, _XX23_BOOL);
		_listView.setAdapter(_adapter);
		_listView.setOnItemClickListener(this);
		
		
		_edtItemNm.requestFocus();
		// Asks the handler to open the soft keyboard for the name field 200 ms later.
		_handler.sendEmptyMessageDelayed(555, 200);
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}

	/**
	 * Any running thread gets an interrupt, but its late reply is ignored anyway because
	 * _searchSeq moves on before the new thread captures it.
	 */
	private void search() {
		if(searchThread.isAlive()){ //.isAlive : 스레드가 동작중이면 true, 아니면 false 를 리턴합니다.
			 searchThread.interrupt(); //.interrupt : 쓰레드에 중지를 요청합니다.
		}
		_searchSeq++;
		searchThread = new SearchThread();
		searchThread.start(); //새 검색 스레드 시작
	}
	
	@Override
	public void dismiss() {
		// Removing a pending search keeps one from starting after the popup closes.
		if(_handler.hasMessages(HANDLER_SEARCH_START)){
			 _handler.removeMessages(HANDLER_SEARCH_START);
				
		 }
		super.dismiss();
	}

	
	@Override
	public void afterTextChanged(Editable s) {
		if(_handler.hasMessages(HANDLER_SEARCH_START)){
			 _handler.removeMessages(HANDLER_SEARCH_START);
		 }
		// Each keystroke cancels the pending search and reschedules it, so typing "abc" quickly
		// runs one search 800 ms after "c"; paging state is reset so results start again at page
		// 0.
		_page = 0;
		_preLast = 0;
		_isPagePoolBusy = false;
		_isPageEnd = false;
		_handler.sendEmptyMessageDelayed(HANDLER_SEARCH_START, 800); //0.8초 후에 handler 를실행
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View c, int position, long id) {
		// Moves the cursor to the tapped row so getRow returns it; that row and _id go to the
		// activity, then the keyboard is hidden and the popup closes.
		_arrITM.setRowPosition(position);
		
		((IActivity_Base)_context).onItemDialogReturn(_arrITM.getRow(), _id);
		
		InputMethodManager imm = (InputMethodManager)_context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(_edtItemNm.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(_edtItemNm.getWindowToken(), 0);
		dismiss();
	}
	
}
