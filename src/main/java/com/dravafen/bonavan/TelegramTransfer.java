/*
 * Sends one prepared telegram to the VAN server over TCP and reads back a reply of exactly the
 * same length. The reply is decrypted and rearranged by system id and transaction code before it
 * goes to the listener. Process creates a fresh instance, sets listener, ip, port, source and the
 * crypt flag, and runs it on a new thread. run() connects with retries and calls transferTelegram,
 * which ends in setResponse; failures caught in run() end in setFail. Both callbacks clear
 * TransInfo and PuDataInfo before notifying the listener.
 */
package com.dravafen.bonavan;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.dravafen.exception.BonaVanException;
import com.dravafen.info.PDAInfo;
import com.dravafen.info.PuDataInfo;
import com.dravafen.info.TransInfo;
import com.dravafen.listener.OnResponseListener;
import com.dravafen.util.Crypt;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Sender of one telegram: the fields are set by Process, then run() connects, exchanges the
 * telegram and reports through the listener. The shared instance keeps the latest response and
 * reports failures found before a telegram is sent.
 */
public class TelegramTransfer implements Runnable {
	/**
	 * Created lazily by getInstance(). transferTelegram stores each received reply here, so
	 * getResponse() on this instance returns the latest reply from any transfer.
	 */
	private static TelegramTransfer sharedInstance = null;
	private String TAG = getClass().getName();
	private byte[] source;
	private byte[] response;	//BYTE RESPONSE VALUE GET
	private OnResponseListener listener;
	private String ip = "";
	private String port = "";
	private boolean isCrypt;
	
	public void setIp(String ip){
		this.ip = ip;
	}
	
	public void setPort(String port){
		this.port = port;
	}
	
	public void setSource(byte[] source){
		this.source = source;
	}
	
	public void setListener(OnResponseListener listener){
		this.listener = listener;
	}
	
	public void setIsCrypt(boolean flag){
		this.isCrypt = flag;
	}
	
	public static TelegramTransfer getInstance(){
		if(sharedInstance == null){
			synchronized (TelegramTransfer.class) {
				// The second check stops two threads that both passed the outer test from creating
				// two instances.
				if(sharedInstance == null){
					sharedInstance = new TelegramTransfer();
				}
			}
		}  
		return sharedInstance;
	}

	public void transferTelegram(final Socket socket) throws BonaVanException{
		InputStream in = null;
		OutputStream out = null;
		DataOutputStream dataOutputStream = null;

		TransInfo mTransInfo = TransInfo.getInstance();
		
		try {
			
			out = socket.getOutputStream();
			in = socket.getInputStream();
			dataOutputStream = new DataOutputStream(out);
			
			// SEND POS MESSAGE
			Log.d(TAG, "##### SEND BONA TELEGRAM TO VAN SERVER START #####");
			Log.i(TAG, "[" + new String(source, "KSC5601") + "]");
			Log.i(TAG, "send length : " + source.length);
			dataOutputStream.write(source);
			dataOutputStream.flush();
			Log.d(TAG, "##### SEND BONA TELEGRAM TO VAN SERVER SUCCESS #####");
				
			Log.d(TAG, "##### SEND BONA TELEGRAM RESPONSE READ START #####");
			int recvBuffSize = 0;
			// The reply must be as long as the request, since the buffer is sized from source. A
			// stream that ends early leaves recvBuffSize short and raises 201.
			byte[] recvBuff = new byte[source.length];	//전문크기 고정
			// Reads until the buffer is full or the stream ends; recvBuffSize counts the bytes received.
			while(recvBuffSize < source.length){
				int n = in.read(recvBuff, recvBuffSize, source.length - recvBuffSize);
				if(n < 0)
					break;
				recvBuffSize += n;
			}
			Log.i(TAG, "[" + new String(recvBuff, "KSC5601") + "]");
			Log.i(TAG, "response length : " + recvBuffSize);
			if(recvBuffSize != source.length)
				throw new BonaVanException("201","송신 전문과 수신 전문의 길이가 다릅니다.");
			Log.d(TAG, "##### SEND BONA TELEGRAM RESPONSE READ SUCCESS #####");
			
			// 수신전문 복호화
			byte[] recvMsg = recvBuff;			
			
			// Decryption runs only for telegrams sent encrypted, and is skipped when sys_id is
			// BK31.
			if(isCrypt && !PDAInfo.getSys_id().equals("BK31")){
				recvMsg = Crypt.decrypto(PDAInfo.getSys_id(), recvMsg);	
			}			
			// Swaps two adjacent fields. The 24 bytes at 424..447 and the 16 bytes at 448..463
			// trade places, so afterwards 424..439 hold the old 16-byte field and 440..463 the old
			// 24-byte one. The 40-byte span is unchanged in size.
			if((mTransInfo.getTr_code() == 2100 || mTransInfo.getTr_code() == 2101) && PDAInfo.getSys_id().equals("BK35") )
			{
				byte[] ic_len = new byte[16];
				byte[] ic_data = new byte[24];
				System.arraycopy(recvMsg, 424, ic_data, 0, 24);
				System.arraycopy(recvMsg, 448, ic_len, 0, 16);
				System.arraycopy(ic_len, 0, recvMsg, 424, 16);
				System.arraycopy(ic_data, 0, recvMsg, 448, 24);
			}
			
			// Rebuilds the reply as 512 bytes, which requires recvMsg to be at most 512 long. The
			// 47 bytes at 132..178 are saved, 132..511 are filled with 380 spaces (132+380=512),
			// and the saved bytes go to 464..510, leaving byte 511 a space.
			if(TransInfo.getInstance().getTr_code() == 4100) {
				byte[] free_area = new byte[47];
				byte[] temp_msg = new byte[512];
				System.arraycopy(recvMsg, 132, free_area, 0, 47);
				byte[] temp_mem = new byte[380];
				for(int i = 0; i < 380; i++) {
					temp_mem[i] = (byte)0x20;
				}
				System.arraycopy(recvMsg, 0, temp_msg, 0, recvMsg.length);
				System.arraycopy(temp_mem, 0, temp_msg, 132, 380);
				System.arraycopy(free_area, 0, temp_msg, 464, 47);
				recvMsg = temp_msg;
			}
			
			// The reply is stored on the shared instance, not on this object, whose own response
			// field is not written.
			getInstance().response = recvMsg;
			//쓰래드로 전문 수신 결과 넘기는 부분
			setResponse(recvMsg);
			
		} catch(IOException e){
			Log.e(TAG, e.getMessage(), e);
			// Read timeouts are IOExceptions too, so they become 202 here and run() does not retry
			// them. Only connect timeouts are retried.
			throw new BonaVanException("202", e);
		} catch(Exception e){
			Log.e(TAG, e.getMessage(), e);
			throw new BonaVanException("999", e);
		} finally {
			// Errors while closing are ignored so the result above stands.
			try {
				dataOutputStream.close();
				if(in != null)
					in.close();
				if(out != null)
					out.close();
				if(socket != null)
					socket.close();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * All outcomes are reported through the listener. Nothing is thrown out of the thread.
	 */
	public void run(){
		try {
			Log.i("Process", "[IP : " + ip +"], [PORT : " + port+"]");
			InetSocketAddress socketAddress = new InetSocketAddress(ip, Integer.parseInt(port));
			
			// When BN_Bank's first-run flag is set and Wi-Fi is on, Wi-Fi is switched off and the
			// thread waits 10000 ms before connecting. If Wi-Fi is already off there is no wait.
			if(BN_Bank.getIsFirst()){
				WifiManager wifiManager = (WifiManager) BN_Bank.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				if(wifiManager.isWifiEnabled()){
					wifiManager.setWifiEnabled(false);
					Thread.sleep(10000);
				}
			}
			
			int i = 0;
			Socket socket = null;
			// Each attempt uses a new Socket. i goes 0→1 on the first timeout and 1→2 on the
			// second, and the third timeout is rethrown, so there are at most three connects.
			while(true){
				try {
					socket = new Socket();
					// The read timeout governs in.read in transferTelegram, and the second
					// argument is the separate connect timeout.
					socket.setSoTimeout(BN_Bank.getReadTimeOut());
					socket.connect(socketAddress, BN_Bank.getTimeOut());
					this.transferTelegram(socket);
					break;
				} catch (SocketTimeoutException e) {
					// 접속 실패일 경우 재시도 횟수 2회
					if(i == 2){
						throw e;
					}
					i++;
				}
			}
		} catch(IOException e){
			Log.e(TAG, e.getMessage(), e);
			// Reached after the third connect timeout or any other connect I/O error, reported as
			// 203. A non-numeric port fails in parseInt and ends in the 999 branch instead.
			BonaVanException bonaVanException = new BonaVanException("203", e);
			try {
				setFail(TAG, bonaVanException.toString().getBytes("KSC5601"));
			} catch (UnsupportedEncodingException e1) {
			}
		}catch (BonaVanException e) {
			try {
				setFail(TAG, e.toString().getBytes("KSC5601"));
			} catch (UnsupportedEncodingException e1) {
			}
		}catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			BonaVanException bonaVanException = new BonaVanException("999", e);
			try {
				setFail(TAG, bonaVanException.toString().getBytes("KSC5601"));
			} catch (UnsupportedEncodingException e1) {
			}
		}
	}
	
	/**
	 * listener must be set through setListener before run.
	 */
	public void setResponse(byte[] response){
		//TRANS INFORMATION CLEAR, before the listener may send the next telegram
		TransInfo.getInstance().clear();
		// PuDataInfo is cleared along with TransInfo, and setFail does the same before
		// callBackFail.
		PuDataInfo.clear();
		listener.callBackResponse(response);
	}
	
	public void setFail(String e, byte[] response){
		try {
			Log.e(TAG, new String(response, "KSC5601"));				
		} catch (UnsupportedEncodingException e1) {
		}
		TransInfo.getInstance().clear();
		PuDataInfo.clear();
		listener.callBackFail(response);
	}
	
	public byte[] getResponse(){
		return response;
	}
}
