/*
 * Builds a 272-byte telegram of four fields (16+16+8+232 = 272), of which the constructor fills
 * only keyCDay, using Util.getDateFormat(). The two keys and the filler are left for callers to
 * set through the setters.
 */
package com.dravafen.telegram;

import com.dravafen.util.ClassUtil;
import com.dravafen.util.Util;

public class BonaVan_Make4300 implements Telegram {
  private int totalLength = 272;
  private byte[] pdaAuthKey = new byte[16];
  private byte[] encKey = new byte[16];
  private byte[] keyCDay = new byte[8];
  private byte[] filler = new byte[232];

  
	/**
	 * Constructor
	 */
  public BonaVan_Make4300() {
  	ClassUtil.initializeFieldSpace(getFieldNameList(), this);
  	// The date string's bytes must fit the 8-byte field, or arraycopy throws. A shorter string
  	// leaves the tail bytes unchanged.
  	setKeyCDay(Util.getDateFormat().getBytes());
  }

  
  /**
   * Getter
   *
   */

  public int getTotalLength() {
    return totalLength;
  }
	public byte[] getPdaAuthKey() {
		return pdaAuthKey;
	}


	public void setPdaAuthKey(byte[] _pdaAuthKey) {
		   // Each setter copies from offset 0 into its fixed buffer, so a key longer than 16 bytes
		   // throws and a shorter one leaves the old tail bytes.
		   System.arraycopy(_pdaAuthKey, 0, pdaAuthKey, 0, _pdaAuthKey.length);
	}


	public byte[] getEncKey() {
		return encKey;
	}


	public void setEncKey(byte[] _encKey) {
		   System.arraycopy(_encKey, 0, encKey, 0, _encKey.length);
	}


	public byte[] getKeyCDay() {
		return keyCDay;
	}


	public void setKeyCDay(byte[] _keyCDay) {
		   System.arraycopy(_keyCDay, 0, keyCDay, 0, _keyCDay.length);
	}


	public byte[] getFiller() {
		return filler;
	}


	public void setFiller(byte[] _filler) {
		   System.arraycopy(_filler, 0, filler, 0, _filler.length);
	}


	public String[] getFieldNameList() {
    String[] fieldNameList = {
      "pdaAuthKey","encKey","keyCDay","filler"
    };
    return fieldNameList;
  }

}
