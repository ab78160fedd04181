/*
 * Builds a 310-byte telegram from eight fixed-size fields (112+16+1+11+11+2+45+112 = 310, matching
 * totalLength), all filled at construction. Card data and password come from the TransInfo
 * singleton, sign and both amounts get zero defaults, and the two public key fields are cut from
 * BN_Bank.getKeyData(). Setters copy into the start of each preallocated buffer, and getters
 * return those same arrays, so writes through a returned array change the telegram.
 */
package com.dravafen.telegram;

import com.dravafen.bonavan.BN_Bank;
import com.dravafen.info.TransInfo;
import com.dravafen.util.ClassUtil;

public class BonaVan_Make300 implements Telegram {
  private int totalLength = 310;
  private byte[] cardMsData = new byte[112]; //카드 MS Data
  private byte[] password = new byte[16]; //비밀번호
  private byte[] sign = new byte[1];
  private byte[] amount = new byte[11]; 	//Trans Amount
  private byte[] withdrawAmount = new byte[11]; //현금영수증 발행금액
  private byte[] publicKeyVer = new byte[2];
  private byte[] publicKey = new byte[45];
  private byte[] filler = new byte[112];

  public BonaVan_Make300() {
  	// Runs before any setter, so the values written below replace whatever it puts in the listed
  	// fields.
  	ClassUtil.initializeFieldSpace(getFieldNameList(), this);
  	TransInfo ti = TransInfo.getInstance();
  	setCardMsData(ti.getMsr_data().getBytes());
  	setPassword(ti.getPasswd().getBytes());
  	
  	setSign("0".getBytes());
  	// Eleven zero characters fill the 11-byte amount exactly, so no earlier bytes remain.
  	setAmount("00000000000".getBytes());
  	setWithdrawAmount("00000000000".getBytes());
  	
  	//Public Key Set: key data holds the 45-byte key followed by the 2-byte version
  	byte[] origPubKey = BN_Bank.getKeyData();
  	byte[] mdlus = new byte[2];
  	byte[] pubKey = new byte[45];
  	
  	// Key data must be at least 47 bytes, or arraycopy throws: bytes 45 and 46 go to mdlus, and
  	// bytes 0 to 44 go to pubKey.
  	System.arraycopy(origPubKey, 45, mdlus, 0, 2);
  	System.arraycopy(origPubKey, 0, pubKey, 0, 45);
  	
  	setPublicKeyVer(mdlus);
  	setPublicKey(pubKey);
  }

	public byte[] getCardMsData(){
  	return cardMsData;
  }

	public void setCardMsData(byte[] _cardMsData){
		   // Copies the input's length in bytes, starting at offset 0. Input longer than the
		   // 112-byte field throws IndexOutOfBoundsException, and shorter input leaves the
		   // remaining bytes as they were.
		   System.arraycopy(_cardMsData, 0, cardMsData, 0, _cardMsData.length);
	}
  public int getTotalLength() {
    return totalLength;
  }
	public byte[] getPassword() {
		return password;
	}
	public void setPassword(byte[] _password) {
		   System.arraycopy(_password, 0, password, 0, _password.length);
	}
	public byte[] getSign() {
		return sign;
	}
	public void setSign(byte[] _sign) {
		   System.arraycopy(_sign, 0, sign, 0, _sign.length);
	}
	public byte[] getAmount() {
		return amount;
	}
	public void setAmount(byte[] _amount) {
		   System.arraycopy(_amount, 0, amount, 0, _amount.length);
	}
	public byte[] getWithdrawAmount() {
		return withdrawAmount;
	}
	public void setWithdrawAmount(byte[] _withdrawAmount) {
		   System.arraycopy(_withdrawAmount, 0, withdrawAmount, 0, _withdrawAmount.length);
	}
	public byte[] getPublicKeyVer() {
		return publicKeyVer;
	}
	public void setPublicKeyVer(byte[] _publicKeyVer) {
		   System.arraycopy(_publicKeyVer, 0, publicKeyVer, 0, _publicKeyVer.length);
	}
	public byte[] getPublicKey() {
		return publicKey;
	}
	public void setPublicKey(byte[] _publicKey) {
		   System.arraycopy(_publicKey, 0, publicKey, 0, _publicKey.length);
	}
	public byte[] getFiller() {
		return filler;
	}
	public void setFiller(byte[] _filler) {
		   System.arraycopy(_filler, 0, filler, 0, _filler.length);
	}

 public String[] getFieldNameList() {
    String[] fieldNameList = {
      "cardMsData","password","sign","amount","withdrawAmount","publicKeyVer","publicKey","filler"
    };
    return fieldNameList;
  }

}
