/*
 * A full-screen dialog that searches customers on the server as the user types, and loads more
 * results when the list is scrolled to its end. Each text change schedules a search 800 ms later
 * on the handler. search() starts a SearchThread, which calls the "searchSaleCust" transaction and
 * posts the result back to the handler; the handler replaces the list for page 0 and appends rows
 * for later pages. The handler, the scroll listener and the thread share _page, _isPagePoolBusy,
 * _isPageEnd and _preLast. Tapping a row sends that row to the activity's onSaleCustDialogReturn
 * and closes the dialog.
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
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_cd_salecust;
import com.ixtetec.mobile.dionysos.oms.util.BonaFspNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

public class Cd_SaleCust extends Cd_Base implements TextWatcher,AdapterView.OnItemClickListener {
	/**
	 * Message code for a delayed search; afterTextChanged posts it, and dismiss removes any
	 * pending one.
	 */
	final int HANDLER_SEARCH_START=100;
	/**
	 * The constructors cast the given context, so it must be an Activity_Base; onItemClick also
	 * casts it to IActivity_Base.
	 */
	Activity_Base _context;
	
	/**
	 * Built once in onCreate with fixed header attributes; each search overwrites only CUST_NM and
	 * PAGE on it.
	 */
	BonaJsonManager _reqMgr;
	BonaJsonManager _resMgr;
	BonaJsonManager _arrCUST;
	ul_adapter_cd_salecust _adapter;
	EditText _edtCustNm;
	ProgressBar _prog;
	
	// VIRTUAL LOADING
	int _page;
	/**
	 * Set while a next-page search is running, so further scroll events at the bottom do not start
	 * another one.
	 */
	boolean _isPagePoolBusy;
	/**
	 * Set when a later page returns fewer than 50 rows; it stops paging until the next text change
	 * resets it.
	 */
	boolean _isPageEnd;
	/**
	 * The bottom position that already started a page load, so repeated onScroll calls at the same
	 * bottom fire only once; it is reset to 0 on a new search or a failed one.
	 */
	private int _preLast;
	
	
	ImageButton _ibtnSearch;
	ListView _listView;
	ViewGroup _layBack;
	String _modalKind;
	
	/**
	 * Passed unchanged to every adapter this dialog creates.
	 */
	boolean _XX23_BOOL = false;
	String _option1;
	String _option2;
	String _option3;
	public Cd_SaleCust(Context context,String modalKind) {
		super(context);		
		_context = (Activity_Base) context;
		try {
			_reqMgr = new BonaJsonManager();
			_resMgr = new BonaJsonManager();						
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		_modalKind = modalKind;
	}
	
	public Cd_SaleCust(Context context,String modalKind,boolean XX23_BOOL) {
		super(context);		
		_context = (Activity_Base) context;
		try {
			_reqMgr = new BonaJsonManager();
			_resMgr = new BonaJsonManager();						
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		_modalKind = modalKind;
		_XX23_BOOL = XX23_BOOL;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cd_salecust);
		
		
		_layBack = (ViewGroup) findViewById(R.id.lay_cd_salecust);
		BonaThemeUtil.setSlideBackground(_context, _layBack);
		
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; 
		lp.height = WindowManager.LayoutParams.MATCH_PARENT; 
		this.getWindow().setAttributes(lp);				
		_edtCustNm = (EditText) findViewById(R.id.edt_cd_salecust_CUST_NM);
		_prog = (ProgressBar) findViewById(R.id.prog_cd_salecust);
		
		_listView = (ListView) findViewById(R.id.wv_cd_salecust);
		_listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with firstVisibleItem 40 and visibleItemCount 10, lastInScreen is 50,
                // and a totalItemCount of 50 means the bottom is reached.
                int lastInScreen = firstVisibleItem + visibleItemCount;
                if(_arrCUST==null) return;
                if((lastInScreen == totalItemCount) && (_preLast != lastInScreen)){
                    Log.d("Last","Last");
                    _preLast = lastInScreen;
                    Log.d("DIONYSOS PMS LOG", _isPagePoolBusy + ":" + _isPageEnd);
                    if(_isPagePoolBusy) return;
                    if(_isPageEnd) return;
                    // Pages hold 50 rows, so a shorter first page means there is nothing more to
                    // fetch; with 37 rows no page request is made.
                    if(_arrCUST.getRowCount()<50) return;
                    _isPagePoolBusy = true;
                    // The page is raised before the search; message 3 lowers it again if the
                    // search fails.
                    _page++;
                    search();
                }
            }
        });
		
		_page = 0;
		_isPagePoolBusy = false;
		_isPageEnd = false;				
		
		_option1 = BonaLocalDBUtil.simpleSelectOption(_context, "DA150T0P01_01"); // 거래처 별칭 사용여부
		_option2 = BonaLocalDBUtil.simpleSelectOption(_context, "DA150T0P01_02"); // 권한있는 거래처만 조회 여부
		_option3 = BonaLocalDBUtil.simpleSelectOption(_context, "DA150T0P01_03"); // 정상 거래처만 조회 여부		
		
		System.out.println("거래처 별칭사용여부 : "+_option1);
		System.out.println("권한있는 거래처만 조회 여부: "+_option2);
		System.out.println("정상 거래처만 조회 여부: "+_option3);
		
		// Values read once from local storage by fixed keys go with every search request.
		_reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(_context, 7005));
		_reqMgr.setHeaderAttribute("gv_userId", BonaLocalDBUtil.simpleSelectKey(_context, 7001));
		
		// Only the option value "1" turns a header on; any other value sends "0".
		if(_option3.equals("1")) {			
			_reqMgr.setHeaderAttribute("FILTER", "1");
		}else {
			_reqMgr.setHeaderAttribute("FILTER", "0");
		}
		if(_option1.equals("1")) {			
			_reqMgr.setHeaderAttribute("USE_ABB", "1");
		}else {
			_reqMgr.setHeaderAttribute("USE_ABB", "0");
		}
		
		if(_option2.equals("1")) {
			// GROUP_CONCAT wraps each SAL_CHRG_CD in single quotes and joins them with commas; for
			// example, codes A1 and B2 give 'A1','B2'.
			_reqMgr.setHeaderAttribute("SAL_CHRG_CDS", BonaLocalDBUtil.simpleSelectOne(_context, "SELECT GROUP_CONCAT(''''||SAL_CHRG_CD||'''', ',') FROM GLOBAL_DATA_SAL_CHRG_CD"));
			System.out.println("SAL_CHRG_CDS : "+BonaLocalDBUtil.simpleSelectOne(_context, "SELECT GROUP_CONCAT(''''||SAL_CHRG_CD||'''', ',') FROM GLOBAL_DATA_SAL_CHRG_CD"));
		}else {
			_reqMgr.setHeaderAttribute("SAL_CHRG_CDS", "");
		}
				
		_edtCustNm.addTextChangedListener(this);				
		// Both branches start with a new, empty _arrCUST before the adapter is built on it.
		if(_modalKind.equals("SLIP")) {
			clearAndAddAll();			
		}else {
			_arrCUST = new BonaJsonManager();						
		}
		_adapter = new ul_adapter_cd_salecust(_context,_arrCUST,_XX23_BOOL);		
		_listView.setAdapter(_adapter);
		_listView.setOnItemClickListener(this);	
		_edtCustNm.requestFocus();
		// 200 ms later, the handler forces the soft keyboard open for the name field.
		_handler.sendEmptyMessageDelayed(555, 200);
	}
	
	/**
	 * Message codes: 1 is a result, 2 shows progress, 3 is a failure, 99 is an empty name, 555
	 * opens the keyboard, and HANDLER_SEARCH_START starts a search.
	 */
	Handler _handler = new Handler(){			
		public void handleMessage(android.os.Message msg) {									
			if(msg.what==1){
				// A result from a thread that a newer search has replaced is dropped.
				if(msg.obj!=searchThread) return;
				_resMgr = ((SearchThread)msg.obj)._res;
				_prog.setVisibility(View.GONE);
				_isPagePoolBusy = false;
			
				// Page 0 replaces the list and installs a new adapter; later pages append rows to
				// the current list and only notify the adapter.
				if(_page==0){	
					if(_modalKind.equals("SLIP")) {
						clearAndAddAll();	
						for(int i=0;i<_resMgr.getRowCount();i++){
							try{
								_resMgr.setRowPosition(i);							
								_arrCUST.addRow(_resMgr.getRow());
							}catch(Exception e){e.printStackTrace();}
						}
					}else {
						// Outside SLIP mode, the response object itself becomes the list.
						_arrCUST = _resMgr;	
					}
					_isPageEnd = false;					
					_adapter = new ul_adapter_cd_salecust(_context, _arrCUST,_XX23_BOOL);
					_listView.setAdapter(_adapter);
				}else{
					int cnt = _resMgr.getRowCount();
					// The check against 50 also covers 0; for example, 23 returned rows are
					// appended and paging ends.
					if(cnt==0||cnt<50) _isPageEnd = true;
					for(int i=0;i<cnt;i++){
						try{
							_resMgr.setRowPosition(i);							
							_arrCUST.addRow(_resMgr.getRow());
						}catch(Exception e){e.printStackTrace();}
					}
					_adapter.notifyDataSetChanged();
				}
				
				
			}else if(msg.what==2){
				_prog.setVisibility(View.VISIBLE);
			}else if(msg.what==3){
				if(msg.obj!=searchThread) return;
				_prog.setVisibility(View.GONE);
				_isPagePoolBusy = false;
				// Resetting _preLast lets the same bottom position start a retry, and lowering
				// _page undoes the increment made by the scroll listener.
				_preLast = 0;
				if(_page>0) _page--;
			}else if(msg.what==99){
				_prog.setVisibility(View.GONE);
				// An empty search clears the list, with an adapter over the new list object.
				_arrCUST = new BonaJsonManager();
				_adapter = new ul_adapter_cd_salecust(_context, _arrCUST, _XX23_BOOL);
				_listView.setAdapter(_adapter);
			}else if(msg.what==555){		
				InputMethodManager immhide = (InputMethodManager)_context.getSystemService(_context.INPUT_METHOD_SERVICE);
				immhide.showSoftInput(_edtCustNm,InputMethodManager.SHOW_FORCED);
			}
			else if(msg.what==HANDLER_SEARCH_START){									
				search();
			}			
		};
	};
	
	/**
	 * The only thread whose messages 1 and 3 the handler accepts.
	 */
	private Thread searchThread = new SearchThread();
	class SearchThread extends Thread implements Runnable{
		BonaJsonManager _res;
	    @Override
	    public void run() {
	    	// Message 2 is sent first so the progress bar shows while the request runs.
	    	Message message = new Message();
			message.what = 2;
			_handler.sendMessage(message);	      
			try{
				// The name and page are read when the thread runs, so the search uses the text as
				// it is at that moment.
				_reqMgr.setHeaderAttribute("CUST_NM",(_edtCustNm.getText()==null)?"":_edtCustNm.getText().toString());		
				_reqMgr.setHeaderAttribute("PAGE", _page);
				// An empty name skips the server call; message 99 clears the list.
				if(_reqMgr.getHeaderAttribute("CUST_NM").equals("")) {
					_handler.sendEmptyMessage(99);
					return;
				}
					
				String[] res_msg = BonaFspNet.transaction(_context.getGlobalVariable("dionysos_server"),"oms","searchSaleCust",_reqMgr.getJSONString());				
				// A null response and an exception both post message 3 carrying this thread, so
				// the handler can match it against searchThread.
				if(res_msg==null){
					_handler.sendMessage(_handler.obtainMessage(3, this));
					return;
				}
				Message message2 = new Message();
				message2.what = 1;					
				// Only the first element of the response array is parsed into rows.
				_res = new BonaJsonManager(res_msg[0]);
				message2.obj = this;
				_handler.sendMessage(message2);
			}catch(Exception e){
				e.printStackTrace();
				_handler.sendMessage(_handler.obtainMessage(3, this));
			}
	    }
	}
	
	@Override
	public void onBackPressed() {		
		dismiss();		
	}
	/**
	 * A still-running earlier thread is interrupted and replaced; any late messages it sends fail
	 * the searchThread check in the handler.
	 */
	private void search(){
		// Thread start
		if (searchThread.isAlive()) {
			searchThread.interrupt();
		}
		searchThread = new SearchThread();
		searchThread.start();
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
				
	}
	
	private void clearAndAddAll() {
		_arrCUST = new BonaJsonManager();
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		//0.8초후 검색
		if(_handler.hasMessages(HANDLER_SEARCH_START)){
			_handler.removeMessages(HANDLER_SEARCH_START);
		}
		// Resets paging so the coming result is handled as page 0.
		_page = 0;
		_preLast = 0;
		_isPagePoolBusy = false;
		_isPageEnd = false;		
		_handler.sendEmptyMessageDelayed(HANDLER_SEARCH_START, 800);		
	}
	@Override
	public void dismiss() {
		// Removes any pending search so it cannot start after the dialog closes.
		if(_handler.hasMessages(HANDLER_SEARCH_START)){
			_handler.removeMessages(HANDLER_SEARCH_START);
		}		
		super.dismiss();
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,long id) {								
		// The click position indexes _arrCUST directly, matching the order the adapter shows.
		_arrCUST.setRowPosition(position);					
		((IActivity_Base) _context).onSaleCustDialogReturn(_arrCUST.getRow());
		
		InputMethodManager immhide = (InputMethodManager)_context.getSystemService(_context.INPUT_METHOD_SERVICE);
		immhide.hideSoftInputFromWindow(_edtCustNm.getWindowToken(),0);
		dismiss();			
	}
	
	
	
	
}
