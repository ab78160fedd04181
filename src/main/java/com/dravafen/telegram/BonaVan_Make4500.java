/*
 * Builds a 320-byte telegram of thirteen fixed fields describing a shop
 * (1+15+10+30+20+64+7+13+2+16+1+1+140 = 320). The constructor fills only the business type, device
 * serial, business number, and zeroed bank code and account number. Shop name, CEO name, address,
 * zip code, phone, isCredit, associationCode and filler are left for callers to set afterwards.
 * Every setter copies its input into the start of a preallocated buffer, and getters return those
 * buffers themselves.
 */
package com.dravafen.telegram;

import com.dravafen.info.PDAInfo;
import com.dravafen.util.ClassUtil;

public class BonaVan_Make4500 implements Telegram {
  private int totalLength           = 320;
  private byte[] bizType            = new byte[1]; //업종 구분
  private byte[] pdaSerialNo        = new byte[15]; //PDA번호
  private byte[] shopBizNo          = new byte[10]; //사업자번호
  private byte[] shopName           = new byte[30];
  private byte[] ceoName            = new byte[20];
  private byte[] shopAddress        = new byte[64];
  private byte[] zipCode            = new byte[7];
  private byte[] telNo              = new byte[13];
  private byte[] transBankCode      = new byte[2];
  private byte[] transBankAccountNo = new byte[16];
  private byte[] isCredit           = new byte[1];	  //현금영수증 신용카드 거래 여부
  private byte[] associationCode    = new byte[1];
  private byte[] filler             = new byte[140];


  
	/**
	 * Constructor
	 */
  public BonaVan_Make4500() {
  	// Called first, so the defaults set below are not replaced by it.
  	ClassUtil.initializeFieldSpace(getFieldNameList(), this);
  	
  	setBizType("1".getBytes());
  	setPdaSerialNo(PDAInfo.getProd_sn().getBytes());//일련번호
  	setShopBizNo(PDAInfo.getCorp_no().getBytes());//사업자번호
  	// Two zero characters fill transBankCode exactly and sixteen fill transBankAccountNo, so no
  	// stale bytes remain in either field.
  	setTransBankCode("00".getBytes());
  	setTransBankAccountNo("0000000000000000".getBytes());
  }

  
  /**
   * Getter
   *
   */

  public int getTotalLength() {
    return totalLength;
  }

	public byte[] getBizType() {
		return bizType;
	}


	public void setBizType(byte[] _bizType) {
		   System.arraycopy(_bizType, 0, bizType, 0, _bizType.length);
	}


	public byte[] getPdaSerialNo() {
		return pdaSerialNo;
	}


	public void setPdaSerialNo(byte[] _pdaSerialNo) {
		   System.arraycopy(_pdaSerialNo, 0, pdaSerialNo, 0, _pdaSerialNo.length);
	}


	public byte[] getShopBizNo() {
		return shopBizNo;
	}


	public void setShopBizNo(byte[] _shopBizNo) {
		   System.arraycopy(_shopBizNo, 0, shopBizNo, 0, _shopBizNo.length);
	}


	public byte[] getShopName() {
		return shopName;
	}


	public void setShopName(byte[] _shopName) {
		   // shopName takes at most 30 bytes, and arraycopy throws past that. Callers passing
		   // encoded text should count bytes, not characters.
		   System.arraycopy(_shopName, 0, shopName, 0, _shopName.length);
	}


	public byte[] getCeoName() {
		return ceoName;
	}


	public void setCeoName(byte[] _ceoName) {
		   System.arraycopy(_ceoName, 0, ceoName, 0, _ceoName.length);
	}


	public byte[] getShopAddress() {
		return shopAddress;
	}


	public void setShopAddress(byte[] _shopAddress) {
		   // The 64-byte address is the largest data field. Shorter input leaves the trailing
		   // bytes as they were, so reusing an instance can keep part of an earlier address.
		   System.arraycopy(_shopAddress, 0, shopAddress, 0, _shopAddress.length);
	}


	public byte[] getZipCode() {
		return zipCode;
	}


	public void setZipCode(byte[] _zipCode) {
		   System.arraycopy(_zipCode, 0, zipCode, 0, _zipCode.length);
	}


	public byte[] getTelNo() {
		return telNo;
	}


	public void setTelNo(byte[] _telNo) {
		   System.arraycopy(_telNo, 0, telNo, 0, _telNo.length);
	}


	public byte[] getTransBankCode() {
		return transBankCode;
	}


	public void setTransBankCode(byte[] _transBankCode) {
		   System.arraycopy(_transBankCode, 0, transBankCode, 0, _transBankCode.length);
	}


	public byte[] getTransBankAccountNo() {
		return transBankAccountNo;
	}


	public void setTransBankAccountNo(byte[] _transBankAccountNo) {
		   System.arraycopy(_transBankAccountNo, 0, transBankAccountNo, 0, _transBankAccountNo.length);
	}


	public byte[] getIsCredit() {
		return isCredit;
	}


	public void setIsCredit(byte[] _isCredit) {
		   // Expects a single byte: an empty array changes nothing, and two or more bytes throw.
		   System.arraycopy(_isCredit, 0, isCredit, 0, _isCredit.length);
	}


	public byte[] getAssociationCode() {
		return associationCode;
	}


	public void setAssociationCode(byte[] _associationCode) {
		   System.arraycopy(_associationCode, 0, associationCode, 0, _associationCode.length);
	}


	public byte[] getFiller() {
		return filler;
	}


	public void setFiller(byte[] _filler) {
		   System.arraycopy(_filler, 0, filler, 0, _filler.length);
	}


	public String[] getFieldNameList() {
    // Names appear in declaration order, and their field sizes add up to totalLength.
    String[] fieldNameList = {
      "bizType","pdaSerialNo","shopBizNo","shopName","ceoName","shopAddress","zipCode","telNo","transBankCode","transBankAccountNo","isCredit","associationCode",
      "filler"
    };
    return fieldNameList;
  }

}
