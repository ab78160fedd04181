/*
 * Shared helpers for this module: 4-byte big-endian int conversion, current date and time strings,
 * a non-empty check on parameter lists, and a network routine that brings up cellular while wifi
 * is connected. Two transaction counters live in separate files in the app's private storage,
 * found through BN_Bank's context. Each counter call reads the stored number, advances and wraps
 * it, then overwrites the file, so every call hands out the next number.
 */
package com.dravafen.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import com.dravafen.bonavan.BN_Bank;
import com.dravafen.exception.BonaVanException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Util {
	
	private static final String BONA_TRANS_NO = "Bonatransno.dat";
	private static final String BONA_DG_TRANS_NO = "Bonatransno_dg.dat";
	
	private static ConnectivityManager.NetworkCallback sCellularCallback;
	
	/**
	 * ByteBuffer is big-endian by default and putInt runs before order, so 1 gives {0, 0, 0, 1}.
	 */
	public static byte[] getIntToByteArray(int value){
        
		ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE / 8);
		buffer.putInt(value);
		buffer.order(ByteOrder.BIG_ENDIAN);
		
		
		return buffer.array();
	}
	
	/**
	 * The allocated buffer is discarded by wrap. The first 4 bytes are read big-endian, and fewer
	 * than 4 throws BufferUnderflowException.
	 */
	public static int getByteArrayToInt(byte[] b){
		
		ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE / 8);
		buffer = ByteBuffer.wrap(b); 
		buffer.order(ByteOrder.BIG_ENDIAN);
		
		return buffer.getInt();
	}
	
	/**
	 * Eight digits, year-month-day, in the default time zone; getTimeFormat gives six digits in
	 * 24-hour time.
	 */
	public static String getDateFormat(){
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar cal = Calendar.getInstance();

        return dateFormat.format(cal.getTime());
	}
	
	public static String getTimeFormat(){
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("HHmmss");
        Calendar cal = Calendar.getInstance();

        return dateFormat.format(cal.getTime());
	}
	
	/**
	 * A null or empty list passes. The first null or empty entry throws code "301", and its
	 * message carries the 1-based position.
	 */
	public static boolean getValidationCheck(List<String> lstData) throws BonaVanException{
		
		if(lstData != null && lstData.size() > 0){
			for(int i = 0; i < lstData.size(); i++){
				String data = lstData.get(i);
				
				if(data == null || data.length() < 1){
					String msg = (i + 1) + "번째 파라미터 값이 없습니다."; 
					Log.e("Util", msg);
					throw new BonaVanException("301", msg);
				}
			}
		}
		
		return true;
	}
	
	/**
	 * With no file, or an empty one, the result is 1. Each line is parsed and the last line wins.
	 * Code 4700 reuses the stored number without incrementing. Results above 99999 wrap, so stored
	 * 99999 becomes 100000 and then 1. A non-numeric line or any I/O error becomes code "502".
	 */
	public static int getBonaVanTransNo(int cardKindCode) throws BonaVanException {
		
		int bonaVanTransNo = 1;
		File transFile = new File(BN_Bank.getContext().getFilesDir() + File.separator + BONA_TRANS_NO);
		
		FileInputStream fis = null;
		BufferedReader reader = null;
		FileOutputStream fos = null;
		
		try {

			if (transFile.exists()) {
				fis = BN_Bank.getContext().openFileInput(BONA_TRANS_NO);
				reader = new BufferedReader(new InputStreamReader(fis));
				
				String  str = null;
				while ((str = reader.readLine()) != null) {
					bonaVanTransNo = Integer.parseInt(str);
					if(cardKindCode != 4700){
						bonaVanTransNo += 1;
					}
				}
			}
			if(bonaVanTransNo > 99999){
				bonaVanTransNo = 1;
			}

			// MODE_PRIVATE overwrites the file, so it always holds just the number handed out now.
			fos = BN_Bank.getContext().openFileOutput(BONA_TRANS_NO, Context.MODE_PRIVATE);
			fos.write(String.valueOf(bonaVanTransNo).getBytes());
		
		} catch (Exception e) {
			Log.e("Util", e.getMessage(), e);
			throw new BonaVanException("502", "거래번호 생성 에러");
		} finally {
			
			if(fis != null){
				try {
					fis.close();
				} catch (Exception ex) {
				
				}
			}
			
			if(reader != null){
				try {
					reader.close();
				} catch (Exception ex) {
				
				}
			}
			
			if(fos != null){
				try {
					fos.close();
				} catch (Exception ex) {
				
				}
			}
		}
		
		return bonaVanTransNo;
	}
	
	/**
	 * Works like getBonaVanTransNo, with its own file. It increments on every call and wraps only
	 * above 999999, so stored 999999 yields 1.
	 */
	public static int getBonaVanTransNoDG() throws BonaVanException {
		
		int bonaVanTransNo = 1;
		File transFile = new File(BN_Bank.getContext().getFilesDir() + File.separator + BONA_DG_TRANS_NO);
		
		FileInputStream fis = null;
		BufferedReader reader = null;
		FileOutputStream fos = null;
		
		try {

			if (transFile.exists()) {
				fis = BN_Bank.getContext().openFileInput(BONA_DG_TRANS_NO);
				
				reader = new BufferedReader(new InputStreamReader(fis));
				
				String  str = null;
				while ((str = reader.readLine()) != null) {
					bonaVanTransNo = Integer.parseInt(str);

					bonaVanTransNo += 1;
				}
			}
			if(bonaVanTransNo > 999999){
				bonaVanTransNo = 1;
			}

			fos = BN_Bank.getContext().openFileOutput(BONA_DG_TRANS_NO, Context.MODE_PRIVATE);
			fos.write(String.valueOf(bonaVanTransNo).getBytes());
		
		} catch (Exception e) {
			Log.e("Util", e.getMessage(), e);
			throw new BonaVanException("502", "대구은행 거래번호 생성 에러");
		} finally {
			
			if(fis != null){
				try {
					fis.close();
				} catch (Exception ex) {
				
				}
			}
			
			if(reader != null){
				try {
					reader.close();
				} catch (Exception ex) {
				
				}
			}
			
			if(fos != null){
				try {
					fos.close();
				} catch (Exception ex) {
				
				}
			}
		}
		
		return bonaVanTransNo;
	}
	
	/**
	 * Only logs state unless wifi is connected. In that case it sets BN_Bank.setIsFirst(true) and
	 * asks for a cellular network as well. A NullPointerException inside the try is logged as not
	 * supported.
	 */
	public static void getNetworkCheck(Context context){
		final ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// getNetworkInfo can return null for a type the device lacks, hence the mobile null check.
		@SuppressWarnings("deprecation")
		NetworkInfo mobile = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);	

		Log.i("Util", "wifi : " + wifi.getState()); //CONNECTED, DISCONNECTED
		Log.i("Util", "wifi : " + wifi.isConnected());
		
		try{
			if(mobile != null){
				Log.i("Util", "mobile : " + mobile.getState());
				Log.i("Util", "mobile : " + mobile.isConnected());
			}
			
			// While on wifi, also bring up the cellular network
			if(wifi.isConnected()){
				BN_Bank.setIsFirst(true);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					NetworkRequest.Builder builder = new NetworkRequest.Builder();
					NetworkRequest request = builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();
					// The callback unregisters itself on the first available cellular network, so
					// the request ends once the network is up. A still pending earlier request is
					// released before a new one is made.
					if(sCellularCallback != null){
						try {
							cManager.unregisterNetworkCallback(sCellularCallback);
						} catch (IllegalArgumentException ex) {
						
						}
					}
					sCellularCallback = new ConnectivityManager.NetworkCallback(){
					    @Override
					    public void onAvailable(Network network) {
					        cManager.unregisterNetworkCallback(this);
					        Log.i("Util", "onAvailable");
					    }
					};
					cManager.requestNetwork(request, sCellularCallback);
				}else{
					// Before API 21, this legacy call asks for the mobile high-priority route
					// alongside wifi. Its result is only logged.
					int networkCheck = cManager.startUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
					
					Log.i("Util", "result : " + networkCheck);
				}
			}
		}catch(NullPointerException npex){
			npex.printStackTrace();
			
			Log.i("Util", "result : Not Supported");
		}
	}
	
}
