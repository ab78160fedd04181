package com.dravafen.telegram;

import com.dravafen.util.ClassUtil;

/**
 * 보나반 전송전문 생성을 위한 프로그래스팝 OUTBOUND 전문 클래스(8600용)
 * 
 */
public class BonaVan_Make8600 implements Telegram {

	private int totalLength = 320; // field의 크기의 합에 해당하는 길이

	private byte[] pdaAuthKey = new byte[16]; // PDA인증키(16byte)

	private byte[] encKey = new byte[16]; // 암호화 Key(16byte)

	private byte[] keyCDay = new byte[8]; // 키 변경일자(8byte)

	private byte[] filler = new byte[280]; // filler(280byte)

	/**
	 * 생성자
	 */
	public BonaVan_Make8600() {

		// The initial fill runs before the setter so that every byte of the 320-byte layout holds
		// a defined value. Byte sizes: 16 + 16 + 8 + 280 = 320.
		ClassUtil.initializeFieldSpace(getFieldNameList(), this);
		// The key change date is 8 digits of '0' until a caller sets a real date.
		this.setKeyCDay("00000000".getBytes());
		
	}

	/********************************************************************************************************************************************************************************************/
	/**
	 * PDA인증키를 반환한다.
	 * 
	 * @return 인증키
	 */
	public byte[] getPdaAuthKey() {

		return this.pdaAuthKey;

	}

	/**
	 * PDA인증키를 설정한다.
	 * 
	 * @param key
	 *            인증키
	 */
	public void setPdaAuthKey(byte[] key) {

		// Every setter here copies key.length bytes from the start of the field. A shorter input
		// leaves the remaining bytes as they were. A longer input throws
		// ArrayIndexOutOfBoundsException.
		System.arraycopy(key, 0, this.pdaAuthKey, 0, key.length);

	}

	/**
	 * 암호화 Key를 반환한다.
	 * 
	 * @return 암호화 Key
	 */
	public byte[] getEncKey() {

		return this.encKey;

	}

	/**
	 * 암호화 Key를 설정한다.
	 * 
	 * @param key
	 *            암호화 Key
	 */
	public void setEncKey(byte[] key) {

		System.arraycopy(key, 0, this.encKey, 0, key.length);

	}

	/**
	 * 키 변경일자를 반환한다.
	 * 
	 * @return 키 변경일자
	 */
	public byte[] getKeyCDay() {

		return this.keyCDay;

	}

	/**
	 * 키 변경일자를 설정한다.
	 * 
	 * @param day
	 *            키 변경일자
	 */
	public void setKeyCDay(byte[] day) {

		System.arraycopy(day, 0, this.keyCDay, 0, day.length);

	}

	/**
	 * filler를 반환한다.
	 * 
	 * @return filler
	 */
	public byte[] getFiller() {

		return this.filler;

	}

	/**
	 * filler를 설정한다.
	 * 
	 * @param filler
	 *            filler
	 */
	public void setFiller(byte[] filler) {

		System.arraycopy(filler, 0, this.filler, 0, filler.length);

	}

	/********************************************************************************************************************************************************************************************/

	/**
	 * 필드의 길이의 총 합을 반환한다.
	 * 
	 * @return 필드의 길이의 총 합
	 */
	public int getTotalLength() {

		return this.totalLength;

	}

	/**
	 * 필드의 멤버변수 이름을 배열형태로 반환한다.
	 * 
	 * @return 필드의 멤버변수 이름 배열
	 */
	public String[] getFieldNameList() {

		// This order matches the declared layout, and the sizes of these fields must add up to
		// totalLength.
		String[] result = { "pdaAuthKey", "encKey", "keyCDay", "filler" };

		return result;

	}

}
