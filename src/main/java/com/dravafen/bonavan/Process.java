/*
 * Builds a request telegram from the transaction code and fields held in the TransInfo singleton,
 * then hands it to a TelegramTransfer that sends it on its own thread. Both methods take the same
 * path: pick header, body and trailer objects by tr_code, let TelegramGenerator write them out,
 * optionally encrypt, append IC data for some codes, then pass the bytes, the listener, BN_Bank's
 * address and the crypt flag to the transfer. TransInfo must be filled before the call. The reply
 * arrives later through the listener, not as a return value.
 */
package com.dravafen.bonavan;

import android.util.Log;

import com.dravafen.exception.BonaVanException;
import com.dravafen.generator.TelegramGenerator;
import com.dravafen.info.PDAInfo;
import com.dravafen.info.TransInfo;
import com.dravafen.listener.OnResponseListener;
import com.dravafen.telegram.BonaVan_Make100;
import com.dravafen.telegram.BonaVan_Make300;
import com.dravafen.telegram.BonaVan_Make4300;
import com.dravafen.telegram.BonaVan_Make4400;
import com.dravafen.telegram.BonaVan_Make4500;
import com.dravafen.telegram.BonaVan_Make4700;
import com.dravafen.telegram.BonaVan_Make5400;
import com.dravafen.telegram.BonaVan_Make8600;
import com.dravafen.telegram.BonaVan_MakeBody;
import com.dravafen.telegram.BonaVan_MakeBodyDG;
import com.dravafen.telegram.Telegram;
import com.dravafen.telegram.TelegramHeader;
import com.dravafen.telegram.TelegramHeader4700;
import com.dravafen.telegram.TelegramHeaderDG;
import com.dravafen.telegram.TelegramTrailer;
import com.dravafen.telegram.VanCommon;
import com.dravafen.util.Crypt;

import java.io.ByteArrayOutputStream;

/**
 * Builds a request telegram from the values held in the TransInfo singleton, encrypts it when the
 * transaction code calls for it, and hands the bytes to a TelegramTransfer of its own, which sends
 * them on a new thread.
 */
public class Process {	
	public final String TAG = getClass().getName();
		
	/**
	 * work process.
	 * 인스턴스 생성 후 변수 값 set -> process 호출 -> callbackResponse 에서 응답전문 수신.
	 * @param listener
	 * @throws BonaVanException
	 */
	public void sendTelegram(final OnResponseListener listener) throws BonaVanException {
		// SEND TELEGRAM CREATE
		boolean iscrypt = false;
		// Every choice below comes from this singleton's tr_code. TransInfo is cleared only when
		// the transfer calls back, so its values stay in place while the telegram is built.
		TransInfo transInfo = TransInfo.getInstance();
		
		try{
			VanCommon vanCommon = new VanCommon();
			
			Telegram telegram_header = null;
			// Only tr_code 4700 gets its own header. Every other code, including unknown ones,
			// uses the default TelegramHeader.
			if(transInfo.getTr_code() == 4700)
				telegram_header = new TelegramHeader4700();
			else
				telegram_header = new TelegramHeader();
				
			Telegram telegram_body = null;
			// tr_code에 따른 암호화 여부
			switch (transInfo.getTr_code()) {
				case 4300 :
					iscrypt = true;
					telegram_body = new BonaVan_Make4300();
					break;
				case 4400 :
					telegram_body = new BonaVan_Make4400();
					break;
				case 4500 :
					telegram_body = new BonaVan_Make4500();
					break;
				case 4700:			
					telegram_body = new BonaVan_Make4700();
					break;
				case 8600 :
					telegram_body = new BonaVan_Make8600();
					break;
				case 5400 :
					iscrypt = true;
					telegram_body = new BonaVan_Make5400();
					break;
				default :
					iscrypt = true;
					telegram_body = new BonaVan_MakeBody();
			}
	
			Telegram telegram_trailer = null;
			
			// Unencrypted telegrams pass null as the trailer to TelegramGenerator.
			if(iscrypt){
				telegram_trailer = new TelegramTrailer();
			}
	
			// 전문을 만든다.
			TelegramGenerator telegramGenerator = new TelegramGenerator(vanCommon, telegram_header, telegram_body, telegram_trailer);
			ByteArrayOutputStream makedOutput = telegramGenerator.generateBonaTelegramOutstream();
			byte[] defaultMessage = makedOutput.toByteArray();
			
			//암호화하는 경우
			if(iscrypt){
				// KEY를 생성하고, 만든다
				if(Crypt.makeKeyFile(defaultMessage)){
					// The two trailing arguments are 0 here, while sendDgTelegram passes per-code
					// values such as 128 and 285.
					defaultMessage = Crypt.encrypto(PDAInfo.getSys_id(), defaultMessage, 0, 0);
				}else{
					throw new BonaVanException("401","saveKey 하는 중 오류.");						
				}
			}
			// Codes 2101 and 5101 reach the default body, so they are encrypted. The IC bytes are
			// appended afterwards and so never pass through Crypt.encrypto.
			if(TransInfo.getInstance().getTr_code() == 2101 || TransInfo.getInstance().getTr_code() == 5101) {
				Log.i(TAG, "ADD IC DATA ");
				// getBytes uses the platform default charset, and the result must be exactly 116
				// bytes or error 103 is thrown before anything is sent. A null IC string raises
				// NullPointerException, which the outer catch turns into 999.
				byte[] ic_data = TransInfo.getInstance().getIc_data().getBytes();
				if(ic_data.length != 116) {
					Log.e(TAG, "Exception : IC DATA CONVERT ERROR : " + ic_data.length);
					throw new BonaVanException("103");
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				out.write(defaultMessage);
				out.write(ic_data);
				defaultMessage = out.toByteArray();
			}
			
			// Telegram 쓰레드를 구동한다.
			// Each telegram gets its own transfer object, so a second call can't overwrite these
			// values before this thread has read them.
			TelegramTransfer transfer = new TelegramTransfer();
			// The listener is required, because setResponse and setFail call it without a null
			// check.
			transfer.setListener(listener);
			transfer.setIp(BN_Bank.getIp());
			transfer.setPort(BN_Bank.getPort());
			transfer.setSource(defaultMessage);
			transfer.setIsCrypt(iscrypt);
			// The method returns once the thread starts. Any failure after this point reaches the
			// caller only through callBackFail.
			new Thread(transfer).start();
			
		} catch(BonaVanException e){
			// BonaVanException
			throw e;
		} catch(Exception e){
			// 기타 Exception(주로 전문생성오류)
			Log.e(TAG, e.getMessage(), e);
			// Any other exception, mostly from building the telegram, is wrapped as 999. A
			// BonaVanException is rethrown above unchanged so it keeps its own code.
			throw new BonaVanException("999", e);
		}
	}

	/**
	 * Same pipeline as sendTelegram, but it always uses TelegramHeaderDG, never adds a trailer and
	 * skips the key-file step. The off and crypt_size values picked per code are passed to
	 * Crypt.encrypto.
	 */
	public void sendDgTelegram(final OnResponseListener listener) throws BonaVanException {
		// SEND TELEGRAM CREATE
		boolean iscrypt = false;
		TransInfo transInfo = TransInfo.getInstance();
		
		try{
			VanCommon vanCommon = new VanCommon();
			
			Telegram telegram_header = null;
			telegram_header = new TelegramHeaderDG();
				
			Telegram telegram_body = null;
			// tr_code에 따른 암호화 여부
			int tr_code = transInfo.getTr_code();
			int off = 0;
			int crypt_size = 0;

			// 300 and 301 share BonaVan_Make300 with 128 and 285. 4100 is the only code sent
			// unencrypted. Any other code uses BonaVan_MakeBodyDG with 130 and 392.
			switch (tr_code) {
				case 300 :
					iscrypt = true;
					telegram_body = new BonaVan_Make300();
					off = 128;
					crypt_size = 285;					
					break;
				case 301 :
					iscrypt = true;
					telegram_body = new BonaVan_Make300();
					off = 128;
					crypt_size = 285;					
					break;
				case 4100 :
					telegram_body = new BonaVan_Make100();					
					break;
				default :
					iscrypt = true;
					telegram_body = new BonaVan_MakeBodyDG();
					off = 130;
					crypt_size = 392;					
					break;
			}
		
			Telegram telegram_trailer = null;
			
			// 전문을 만든다.
			TelegramGenerator telegramGenerator = new TelegramGenerator(vanCommon, telegram_header, telegram_body, telegram_trailer);
			ByteArrayOutputStream makedOutput = telegramGenerator.generateBonaTelegramOutstream();
			byte[] defaultMessage = makedOutput.toByteArray();
			
			//암호화하는 경우
			if(iscrypt){
				defaultMessage = Crypt.encrypto(PDAInfo.getSys_id(), defaultMessage, off, crypt_size);
			}
			// 301 is encrypted by the switch above, and 101, 151 and 171 fall to the encrypted
			// default body. In all four cases the 116 IC bytes follow the encrypted telegram.
			if(TransInfo.getInstance().getTr_code() == 301 ||
			TransInfo.getInstance().getTr_code() == 101 ||
			TransInfo.getInstance().getTr_code() == 151 ||
			TransInfo.getInstance().getTr_code() == 171 ) {
				Log.i(TAG, "ADD IC DATA ");
				byte[] ic_data = TransInfo.getInstance().getIc_data().getBytes();
				if(ic_data.length != 116) {
					Log.e(TAG, "Exception : IC DATA CONVERT ERROR : " + ic_data.length);
					throw new BonaVanException("103");
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				out.write(defaultMessage);
				out.write(ic_data);
				defaultMessage = out.toByteArray();
			}
			
			// Telegram 쓰레드를 구동한다.
			TelegramTransfer transfer = new TelegramTransfer();
			transfer.setListener(listener);
			transfer.setIp(BN_Bank.getIp());
			transfer.setPort(BN_Bank.getPort());
			transfer.setSource(defaultMessage);
			transfer.setIsCrypt(iscrypt);
			new Thread(transfer).start();
			
		} catch(BonaVanException e){
			// BonaVanException
			throw e;
		} catch(Exception e){
			// 기타 Exception(주로 전문생성오류)
			Log.e(TAG, e.getMessage(), e);
			throw new BonaVanException("999", e);
		}
	}
}
