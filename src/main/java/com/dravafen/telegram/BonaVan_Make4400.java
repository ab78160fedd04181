/*
 * Builds a 320-byte telegram (1+15+10+8+51+235 = 320). The constructor sets business type "1", the
 * device serial and business number from PDAInfo, the date from the TransInfo singleton, and an
 * all-zero total amount. Only filler is left as the ClassUtil call leaves it. Setters copy into
 * fixed buffers, so each value must be no longer than its field.
 */
package com.dravafen.telegram;

import com.dravafen.info.PDAInfo;
import com.dravafen.info.TransInfo;
import com.dravafen.util.ClassUtil;

public class BonaVan_Make4400 implements Telegram {
  private int totalLength = 320;
  private byte[] bizType       = new byte[1]; //업종 구분
  private byte[] pdaSerialNo   = new byte[15]; //PDA번호
  private byte[] shopBizNo     = new byte[10]; //사업자번호
  private byte[] transDate     = new byte[8]; //현금영수증 조회 요청한 날짜
  private byte[] totalAmt      = new byte[51];	  //현금영수증 발행요청 총 금액 정보..
  private byte[] filler        = new byte[235];


  
	/**
	 * Constructor
	 */
  public BonaVan_Make4400() {
  	ClassUtil.initializeFieldSpace(getFieldNameList(), this);
  	TransInfo ti = TransInfo.getInstance();
  	
  	setBizType("1".getBytes());
  	// Conversion uses the platform default charset, and a serial longer than 15 bytes makes
  	// arraycopy throw.
  	setPdaSerialNo(PDAInfo.getProd_sn().getBytes());//일련번호
  	setShopBizNo(PDAInfo.getCorp_no().getBytes());//사업자번호
  	// The caldate string must be 8 bytes or fewer to fit transDate.
  	setTransDate(ti.getCaldate().getBytes());
  	
  	//총 발행금액..모든 내역에 대한 발행 금액..
  	String amt = "000000000000000000000000000000000000000000000000000";//51byte
  	setTotalAmt(amt.getBytes());
  }

  
  /**
   * Getter
   *
   */

  public int getTotalLength() {
    return totalLength;
  }

	public byte[] getTotalAmt() {
		return totalAmt;
	}


	public void setTotalAmt(byte[] _totalAmt) {
		   // Overwrites only the leading bytes. For example, an 11-byte array leaves bytes 11 to
		   // 50 holding the zeros written by the constructor.
		   System.arraycopy(_totalAmt, 0, totalAmt, 0, _totalAmt.length);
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


	public byte[] getTransDate() {
		return transDate;
	}


	public void setTransDate(byte[] _transDate) {
		   System.arraycopy(_transDate, 0, transDate, 0, _transDate.length);
	}


	public byte[] getFiller() {
		return filler;
	}


	public void setFiller(byte[] _filler) {
		   System.arraycopy(_filler, 0, filler, 0, _filler.length);
	}


	public String[] getFieldNameList() {
    String[] fieldNameList = {
      "bizType","pdaSerialNo","shopBizNo","transDate","totalAmt","filler"
    };
    return fieldNameList;
  }

}
