/*
 * Reacts to connectivity and WiFi-state broadcasts to keep a mobile data path available while the
 * device is on WiFi. On WiFi it requests mobile data: through a cellular NetworkRequest on API
 * 21+, or through startUsingNetworkFeature before that. If mobile is already up, it asks for a
 * route to the host from BN_Bank.getIp(). When mobile is the active network, it drops the
 * outstanding request and may turn WiFi back on. The count field limits start attempts before a
 * notice dialog appears, and the alert field keeps that dialog from being rebuilt on every
 * broadcast.
 */
package com.dravafen.receiver;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.dravafen.bonavan.BN_Bank;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class BonaVanBroadcastReceiver extends BroadcastReceiver{
	
	private final String TAG = getClass().getName();
	
	 /**
	  * Counts mobile start attempts made while on WiFi. It is reset to 0 after a route request on
	  * connected mobile, or when mobile becomes active after the count has passed 10.
	  */
	 private Integer count = 0;
	    
	 /**
	  * While non-null, later WiFi broadcasts past the attempt limit return without showing another
	  * dialog. It is set back to null by the WiFi-only dialog's button, after a route request, or
	  * by the reset in getConnectivityStatus.
	  */
	 private AlertDialog.Builder alert = null;

	 /**
	  * Outstanding cellular request on API 21+; null when none is registered.
	  */
	 private ConnectivityManager.NetworkCallback networkCallback = null;
	 
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.i(TAG, "sample Intent Action == "+action );
		
		
		// Only these two actions are handled; any other action ends the call with no effect. A
		// null action would throw here.
		if(action.equals("android.net.conn.CONNECTIVITY_CHANGE") 
				|| action.equals("android.net.wifi.WIFI_STATE_CHANGED")) {
			// 1 means WiFi in any state, 2 means mobile, and 3 means no active network or another
			// type.
			int iResult = getConnectivityStatus(context);
			Log.i(TAG, "iResult == "+iResult );
			if (iResult == 2) { // 모바일인 경우
				final ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// Mobile is now active, so the cellular request registered while on WiFi is
					// dropped before the HIPRI state is checked.
					releaseNetworkRequest(connectivityManager);
				}
				// Only a CONNECTED HIPRI state goes on to re-enabling WiFi and stopping the
				// feature; any other state ends the broadcast with no action.
				NetworkInfo info = connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);

				if (info.getState().toString().equals(
						NetworkInfo.State.CONNECTED.toString())) { // 확실한 판단을 위해 모바일이 접속시

					// 최초 실행이 와이파이 네트워크에서 이루어진경우에만 동작
					if (BN_Bank.getIsFirst()) {
						// 와이파이 켜기
						WifiManager wifiManager = (WifiManager) context
								.getSystemService(Context.WIFI_SERVICE);
						// Turns WiFi back on once and then clears the BN_Bank flag, so later
						// mobile broadcasts leave WiFi alone.
						wifiManager.setWifiEnabled(true);
						BN_Bank.setIsFirst(false);
					}

					Log.d(TAG, "MOBILE HIPRI NETWORK STOP!!!");
					// On API 21+ nothing is stopped here; the request from multiNetworkRequestMode
					// is released above instead.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
						// A failure of the pre-21 stop call is logged and swallowed, so the
						// receiver keeps running.
						try{
							// 모바일 데이터 통신 사용중지
							int m_isStopResult = connectivityManager.stopUsingNetworkFeature(
									ConnectivityManager.TYPE_MOBILE_HIPRI,
									"enableHIPRI");
							Log.d(TAG, "stop : " + m_isStopResult);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
			} else if (iResult == 1) { // 와이 파이인 경우
				Log.i(TAG, "count : " + count);
				// After more than 10 start attempts the receiver stops trying and shows a notice
				// instead. For example, with count at 11 the first broadcast builds and shows the
				// dialog. Every later one returns at the alert check, because this dialog's button
				// leaves alert set.
				if (count > 10) { // 무한루프 방지
					if (alert != null) {
						return;
					}
					// 다이얼로그 설정
					alert = new AlertDialog.Builder(context);
					alert.setMessage("데이터 네트워크 상태를 확인해주세요.");
					alert.setTitle("알림");
					alert.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					alert.show();
				} else {
					ConnectivityManager con = (ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo mobilenetwork = con
							.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI); // 모바일 에 대한 서비스 정보 가져옴
					// A null HIPRI entry is treated as a device without mobile data. The dialog is
					// shown and the method returns without counting an attempt.
					if (mobilenetwork == null) {
						// wifi전용 단말기 일경우
						alert = new AlertDialog.Builder(context);
						alert.setMessage("WIFI 전용 단말기 입니다.");
						alert.setTitle("알림");
						alert.setPositiveButton("확인",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										alert = null;
									}
								});
						alert.show();
						return;
					}

					// 현재 모바일 네트워크가 접속중이지 않다면
					if (mobilenetwork.getState().toString()
							.equals(NetworkInfo.State.DISCONNECTED.toString())) {
									
						// Each broadcast that finds mobile disconnected counts one attempt,
						// whichever API path is taken. multiNetworkRequestMode does nothing if a
						// request is already registered.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							
							multiNetworkRequestMode(con);
							
						} else {

						// 모바일 데이터 통신 시작
						int m_isStartResult = con
								.startUsingNetworkFeature(
										ConnectivityManager.TYPE_MOBILE,
										"enableHIPRI");
						Log.i(TAG, "isStartResult : " + m_isStartResult);
						}
						Log.d(TAG, "MOBILE HIPRI NETWORK START!!!");
						count++;
					} else {
						// 현재 모바일이 접속되어 있다면
						// requestRouteToHost로 강제 연결 함.
						try{
							// lookupHost gives the packed IPv4 address, or -1 when the name does
							// not resolve. Any exception here is logged and swallowed, and the
							// counters are reset either way.
							boolean isRequestRoute = con.requestRouteToHost(
									ConnectivityManager.TYPE_MOBILE_HIPRI,
									lookupHost(BN_Bank.getIp()));
							Log.i(TAG, "isRequestRoute : " + isRequestRoute); // 값이정상적으로
						}catch(Exception e){ // 접속되면 디버거에 true 출력
							e.printStackTrace();
						}
						count = 0;
						alert = null;
					}
				}
			}
		}
	}
	
	/**
     * 네트워크의 연결 상태
     * 값을 가져온다.
     * 1: 와이파이, 2: 모바일, 3: 그 외
     */
    public int getConnectivityStatus(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network the method falls through and returns 3.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {

                //Wifi로 접속, Wifi 정보 보기
                if (activeNetwork.getState() == NetworkInfo.State.CONNECTED)
                    return 1;
                else if (activeNetwork.getState() == NetworkInfo.State.CONNECTING)
                    Log.v(TAG, "Wifi CONNECTING");
                else if (activeNetwork.getState() == NetworkInfo.State.DISCONNECTED)
                    Log.v(TAG, "Wifi DISCONNECTED");
                else if (activeNetwork.getState() == NetworkInfo.State.DISCONNECTING)
                    Log.v(TAG, "Wifi DISCONNECTING");
                else if (activeNetwork.getState() == NetworkInfo.State.SUSPENDED)
                    Log.v(TAG, "Wifi SUSPENDED");
                else if (activeNetwork.getState() == NetworkInfo.State.UNKNOWN)
                    Log.v(TAG, "Wifi UNKNOWN");

                // WiFi returns 1 in every state; the checks above only log the state.
                return 1;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile 로 접속, Mobile 정보 보기
                if (activeNetwork.getState() == NetworkInfo.State.CONNECTED)
                    Log.v(TAG, "Mobile CONNECTED");
                else if (activeNetwork.getState() == NetworkInfo.State.CONNECTING)
                    Log.v(TAG, "Mobile CONNECTING");
                else if (activeNetwork.getState() == NetworkInfo.State.DISCONNECTED)
                    Log.v(TAG, "Mobile DISCONNECTED");
                else if (activeNetwork.getState() == NetworkInfo.State.DISCONNECTING)
                    Log.v(TAG, "Mobile DISCONNECTING");
                else if (activeNetwork.getState() == NetworkInfo.State.SUSPENDED)
                    Log.v(TAG, "Mobile SUSPENDED");
                else if (activeNetwork.getState() == NetworkInfo.State.UNKNOWN)
                    Log.v(TAG, "Mobile UNKNOWN");

                // Switching to mobile also clears retry state, but only after the limit has
                // been passed.
                if (count > 10) {
                    count = 0;
                    alert = null;
                }
                return 2;
            }
        }
        return 3;
    }
	
    
    private static int lookupHost(String hostname) {
        InetAddress inetAddress;
        try {
            inetAddress = InetAddress.getByName(hostname);
        } catch (UnknownHostException e) {
            return -1;
        }
        byte[] addrBytes;
        int addr;
        addrBytes = inetAddress.getAddress();
        addr = ((addrBytes[3] & 0xff) << 24) | ((addrBytes[2] & 0xff) << 16)
                | ((addrBytes[1] & 0xff) << 8) | (addrBytes[0] & 0xff);
        return addr;
    }
    
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void multiNetworkRequestMode(final ConnectivityManager connectivityManager) {
        // Only one cellular request is kept at a time; a call made while one is registered returns
        // at once.
        if (networkCallback != null) {
            return;
        }
        NetworkRequest.Builder builder = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        // The callback is stored in the field within the same expression, so releaseNetworkRequest
        // can later unregister exactly this request.
        connectivityManager.requestNetwork(builder.build(), networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
            	// The request stays registered so the network is kept held; it is released
            	// once mobile becomes the active network.

                Log.i("Util" , "onAvailable");



            }
        });



    }

    /**
     * Releases the cellular request; the screens that register this receiver call it when they
     * are destroyed.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void releaseNetworkRequest(ConnectivityManager connectivityManager) {
        // Does nothing when no request is registered. Clearing the field lets
        // multiNetworkRequestMode register a new request on the next WiFi broadcast.
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }
    
    
	
}
