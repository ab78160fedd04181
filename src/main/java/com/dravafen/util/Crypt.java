/*
 * Encrypts and decrypts fixed-layout message byte arrays, picking one of two security objects from
 * a four-character code. One is an MSecurity4A instance that saveKey builds from key bytes in a
 * response; the other is a ZcWooriMSecurity instance made when the class loads. mSecurity starts
 * null, so makeKeyFile must succeed on a response carrying "BK05" or "BK91" at offset 42 before
 * encrypto or decrypto can handle those codes. The hex helpers wrap ByteArray2Hex.
 */
package com.dravafen.util;

import android.util.Log;

import com.dravafen.bonavan.BN_Bank;
import com.ms.security.ByteArray2Hex;
import com.ms.security.MSecurity4A;
import com.ms.zcwoori.security.ZcWooriMSecurity;

import java.io.UnsupportedEncodingException;

public class Crypt {

	public static final int BANK_HEADER_SIZE 	= 150;
	/**
	 * Offsets are sums over the header size, so BANK_KEY_POS is 150 + 314 = 464 and BANK_BODY_POS
	 * is 150 + 42 = 192.
	 */
	public static final int BANK_KEY_POS 		= BANK_HEADER_SIZE + 314;
	public static final int BANK_BODY_SIZE 		= 272;
	public static final int BANK_BODY_POS 		= BANK_HEADER_SIZE + 42;
	
	public static final int DGBANK_HEADER_SIZE 	= 90;
	public static final int DGBANK_BODY_POS 	= DGBANK_HEADER_SIZE + 42;
	public static final int DGBANK_KEY_SIZE 	= 47;
	
	public static final int VCD_HEADER_SIZE 	= 42;
	public static final int MAX_TEL_SIZE 		= 512;
	
	public static final int DG_BANK_CARDMSDATA	= 132;
	public static final int DG_BANK_PUBLICKEY	= DG_BANK_CARDMSDATA + 260;
	public static final int DG_BANK_PUBLICKEY3	= DG_BANK_CARDMSDATA + 153;
	
	public static final int TAILER_SIZE = 48;
	
	private static MSecurity4A mSecurity = null;
	private static ZcWooriMSecurity wmSecurity = new ZcWooriMSecurity();

	/**
	 * Reads the code as 4 bytes at offset 42, decoded with the platform default charset. For
	 * "BK05" or "BK91" it copies 48 bytes from offset 464 into a 128-byte buffer, leaving the last
	 * 80 bytes zero, and saves them. Any other code returns true without touching the key.
	 */
	public static boolean makeKeyFile(byte[] res){
		
		byte[] data = new byte[4];
		System.arraycopy(res, VCD_HEADER_SIZE, data, 0, data.length);
		String vanCode = new String(data);
		
		if(vanCode.equals("BK05") || vanCode.equals("BK91")) {
			byte[] bytekey = new byte[128];
			System.arraycopy(res, BANK_KEY_POS, bytekey, 0, TAILER_SIZE);
			return  saveKey(bytekey);
		}else{
			return true;
		}
	}
	
	/**
	 * The 128 bytes are stored as 256 hex characters. mSecurity is replaced before init runs, so a
	 * failed init still leaves the new instance in place while returning false.
	 */
	private static boolean saveKey(byte[] bytekey){
		MSecurity4A.setSavePublicKey(BN_Bank.getContext(),  
				ByteArray2Hex.byteArrayToHex(bytekey));
		
		mSecurity = new MSecurity4A();
		try{
			mSecurity.init(BN_Bank.getContext());
		}catch(Exception ex){
			Log.e("Crypt", ex.getMessage(), ex);
			return false;
		}
		
		return true;
	}
	
	/**
	 * key_size and key_pos are used only by the last branch. "BK05"/"BK91" encrypt the 272-byte
	 * body at 192, "BK35" also passes key offset 464, and every other code encrypts from offset
	 * 132.
	 */
	public static  byte[] encrypto(String cardKindCode, byte[] src, int key_size, int key_pos){
		
		byte[] enData = null;
		
		Log.d("Crypt", "[" + cardKindCode + "] org source length : " +  src.length);
		
		if(cardKindCode.equals("BK05") || cardKindCode.equals("BK91")){
			enData = mSecurity.msEncrypt(cardKindCode, src, BANK_BODY_POS, BANK_BODY_SIZE);
		}
		else if(cardKindCode.equals("BK35")) {
			enData = wmSecurity.msEncrypt(cardKindCode, src, BANK_BODY_POS, BANK_BODY_SIZE, BANK_KEY_POS);
		}else{
			enData = wmSecurity.msEncrypt(cardKindCode, src, DG_BANK_CARDMSDATA, key_size, key_pos);
		}
		
		try {
			Log.d("Crypt", "[" + cardKindCode + "] enc source : " +  new String(enData, "KSC5601"));
			Log.d("Crypt", "[" + cardKindCode + "] enc source : " +  ByteArray2Hex.byteArrayToHex(enData));
		} catch (UnsupportedEncodingException e) {
		}
		
		return enData;
	}
	
	/**
	 * Only "BK05"/"BK91" use mSecurity. Every other code, including those encrypted from offset
	 * 132, is decrypted with the 192/272/464 bank layout.
	 */
	public static  byte[] decrypto(String cardKindCode, byte[] enData){
		
		try {
			Log.d("Crypt", "[" + cardKindCode + "] org enc source : " +  new String(enData, "KSC5601"));
		} catch (UnsupportedEncodingException e) {
		}
		
		byte[] decData = null;
		
		
		if(cardKindCode.equals("BK05") || cardKindCode.equals("BK91")){
			decData = mSecurity.msDecrypt(cardKindCode, enData, BANK_BODY_POS, BANK_BODY_SIZE);
		}else{
			decData = wmSecurity.msDecrypt(cardKindCode, enData, BANK_BODY_POS, BANK_BODY_SIZE, BANK_KEY_POS);
		}
		
		Log.d("Crypt", "[" + cardKindCode + "] dec source length : " +  decData.length);
		
		return decData;
	}
	
	public static String asc2Hex(byte[] asc){
		String hexAsc = ByteArray2Hex.byteArrayToHex(asc);
		return hexAsc;
	}
	
	public static byte[] hex2Asc(String hex){
			
		byte[] asc = ByteArray2Hex.hexToByteArray(hex);
		Log.d("Crypt", "asc length : " + asc.length);
		return asc;
	}
}
