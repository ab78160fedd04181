/*
 * A full-screen, untitled dialog that shows one image with a progress bar. onCreate sets up the
 * window and views, calls search, which starts a background thread, and attaches a Touch listener
 * to the image view. On message 1, _handler hides the progress bar and shows _bm.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.widget.imageviewer.Touch;

public class Cd_Gallery extends Cd_Base implements View.OnTouchListener{

	Context			_context;
	ImageView		_imgView;
	ProgressBar		_pgb;
	
	String			_imgUrl;
	Bitmap			_bm;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the dialog, which must
	 * be the UI thread because handleMessage changes views.
	 */
	Handler _handler = new Handler(){
		public void handleMessage(Message msg){
			
			if(msg.what == 1){

				_pgb.setVisibility(View.GONE);
				_imgView.setImageBitmap(_bm);
				
			}
		}
	};

	/**
	 * Constructor..
	 * @param c
	 */
	public Cd_Gallery(Context c, String imgUrl) {
		
		super(c);
		
		_context	= c;
		_imgUrl		= imgUrl;
		_bm			= null;
	
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.cd_gallery_itm);
        
        WindowManager.LayoutParams lpWindow = this.getWindow().getAttributes();
        
        lpWindow.width 		= android.view.WindowManager.LayoutParams.MATCH_PARENT; //-1: Match Parent
        lpWindow.height 	= android.view.WindowManager.LayoutParams.MATCH_PARENT;

        this.getWindow().setAttributes(lpWindow);

        _imgView		= (ImageView) ((ImageView) findViewById(R.id.img_cd_gallery_itm));
        _pgb			= (ProgressBar)((ProgressBar) findViewById(R.id.pgb_cd_gallery_itm));


        search();
        _imgView.setOnTouchListener(new Touch());
        
	}//end..onCreate..
	
	
	/**
	 * back key ..
	 */
	@Override
	public void onBackPressed() {
		// The back key only dismisses the dialog.
		dismiss();
	}
	


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
        // Returning false leaves every event unconsumed.
        return false;

	}

	
	private void search(){
		
		Thread th = new Thread(new Runnable(){
			public void run(){
			}
		});
		
		th.start();
		
	}
	
	
}
