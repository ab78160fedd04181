package com.dravafen.telegram;

import com.dravafen.bonavan.BN_Bank;
import com.dravafen.info.PDAInfo;
import com.dravafen.info.TransInfo;
import com.dravafen.util.ClassUtil;
import com.dravafen.util.PaddingUtil;

/**
 * 보나반 전송전문 생성을 위한 DGUP OUTBOUND 전문 클래스.
 * 
 */
public class BonaVan_MakeBodyDG implements Telegram {

	/**
	 * Byte sizes: 112+16+2+16+20+10+10+10+1+10+10+1+11+8+10+11+2+45+1+4 = 310.
	 */
	private int totalLength = 310; // field의 크기의 합에 해당하는 길이

	private byte[] cardMsData = new byte[112]; // 카드 Track2 데이터(112byte)

	private byte[] password = new byte[16]; // 카드비밀번호(16byte)

	private byte[] withdrawBankCode = new byte[2]; // 출금은행코드(2byte)

	private byte[] bizNo = new byte[16]; // 사업자번호(16byte)

	private byte[] withdrawAccountName = new byte[20]; // 출금계좌명(20byte)

	private byte[] supplyAmount = new byte[10]; // 공급가액(10byte)

	private byte[] vat = new byte[10]; // 부가세(10byte)

	private byte[] deposit = new byte[10]; // 상품권보증금(10byte)

	private byte[] sign1 = new byte[1]; // 수금액 부호(1byte)

	private byte[] collect = new byte[10]; // 수금액(10byte)

	private byte[] amount = new byte[10]; // 자동이체금액(10byte)

	private byte[] sign2 = new byte[1]; // 익월이체금액 부호(1byte)

	private byte[] nextAmount = new byte[11]; // 익월이체금액(11byte)

	private byte[] charge = new byte[8]; // 수수료(8byte)

	private byte[] inAmount = new byte[10]; // 총입금액(10byte)

	private byte[] shopNo = new byte[11]; // 가맹점번호(11byte)

	private byte[] publicKeyVer = new byte[2]; // 공개키 버전(2byte)

	private byte[] publicKey = new byte[45]; // 공개키(45byte)

	private byte[] society = new byte[1]; // 학술단체여부(1byte)

	private byte[] filler = new byte[4]; // filler(4byte)

	/**
	 * 생성자
	 */
	public BonaVan_MakeBodyDG() {

		// The initial fill comes first, so withdrawAccountName and filler, which are never set
		// here, keep it.
		ClassUtil.initializeFieldSpace(getFieldNameList(), this);

		TransInfo transInfo = TransInfo.getInstance();

		// Unlike BonaVan_MakeBody, nothing here checks for null. A null MSR data, password, corp
		// number or merchant number throws NullPointerException.
		this.setCardMsData(transInfo.getMsr_data().getBytes());
		this.setPassword(transInfo.getPasswd().getBytes());
		this.setWithdrawBankCode("31".getBytes());
		this.setBizNo(transInfo.getCorp_no().getBytes());
		// Each amount is left-padded with zeros to 10 digits, for example 1500 becomes
		// "0000001500". A result longer than 10 bytes makes the setter throw.
		this.setSupplyAmount(PaddingUtil.getLeftPaddingZeroLong(transInfo.getAlc_amt(), 10).getBytes());
		this.setVat(PaddingUtil.getLeftPaddingZeroLong(transInfo.getAlc_vat(), 10).getBytes());
		this.setDeposit(PaddingUtil.getLeftPaddingZeroLong(transInfo.getGua_amt(), 10).getBytes());
		// The sign is "0" only for a positive collected amount. Zero and negative amounts both
		// give "1".
		this.setSign1(String.valueOf(transInfo.getRep_amt() > 0 ? 0 : 1).getBytes());
		this.setCollect(PaddingUtil.getLeftPaddingZeroLong(transInfo.getRep_amt(), 10).getBytes());
		this.setAmount(PaddingUtil.getLeftPaddingZeroLong(transInfo.getTot_amt(), 10).getBytes());
		this.setSign2("0".getBytes());
		this.setNextAmount("00000000000".getBytes());
		this.setCharge("00000000".getBytes());
		this.setInAmount("0000000000".getBytes());
		this.setShopNo(PDAInfo.getMcht_no().getBytes());
		// 키 데이터: 앞 45byte는 공개키, 그 뒤 2byte는 공개키 버전
		byte[] keyArr = BN_Bank.getKeyData();
		// keyArr must hold at least 47 bytes, or the copies below throw.
		byte[] key = new byte[2];
		byte[] realKey = new byte[45];
		// Bytes 45 and 46 hold the version and bytes 0 to 44 hold the key. This matches the layout
		// described in the comment above.
		System.arraycopy(keyArr, 45, key, 0, 2);
		System.arraycopy(keyArr, 0, realKey, 0, 45);
		this.setPublicKeyVer(key);
		this.setPublicKey(realKey);
		// getSociety_flag() must render as a single character to fit the 1-byte field.
		this.setSociety(String.valueOf(transInfo.getSociety_flag()).getBytes());

	}

	/********************************************************************************************************************************************************************************************/
	/**
	 * 카드 Track2 데이터를 반환한다.
	 * 
	 * @return 카드 Track2 데이터
	 */
	public byte[] getCardMsData() {

		return this.cardMsData;

	}

	/**
	 * 카드 Track2 데이터를 설정한다.
	 * 
	 * @param obj
	 *            카드 Track2 데이터
	 */
	public void setCardMsData(byte[] obj) {

		// Every setter copies obj.length bytes into the fixed field. Longer input throws
		// ArrayIndexOutOfBoundsException, and shorter input leaves the tail unchanged.
		System.arraycopy(obj, 0, this.cardMsData, 0, obj.length);

	}

	/**
	 * 카드비밀번호를 반환한다.
	 * 
	 * @return 카드비밀번호
	 */
	public byte[] getPassword() {

		return this.password;

	}

	/**
	 * 카드비밀번호를 설정한다.
	 * 
	 * @param obj
	 *            카드비밀번호
	 */
	public void setPassword(byte[] obj) {

		System.arraycopy(obj, 0, this.password, 0, obj.length);

	}

	/**
	 * 출금은행코드를 반환한다.
	 * 
	 * @return 출금은행코드
	 */
	public byte[] getWithdrawBankCode() {

		return this.withdrawBankCode;

	}

	/**
	 * 출금은행코드를 설정한다.
	 * 
	 * @param obj
	 *            출금은행코드
	 */
	public void setWithdrawBankCode(byte[] obj) {

		System.arraycopy(obj, 0, this.withdrawBankCode, 0, obj.length);

	}

	/**
	 * 사업자번호를 반환한다.
	 * 
	 * @return 사업자번호
	 */
	public byte[] getBizNo() {

		return this.bizNo;

	}

	/**
	 * 사업자번호를 설정한다.
	 * 
	 * @param obj
	 *            사업자번호
	 */
	public void setBizNo(byte[] obj) {

		System.arraycopy(obj, 0, this.bizNo, 0, obj.length);

	}

	/**
	 * 출금계좌명을 반환한다.
	 * 
	 * @return 출금계좌명
	 */
	public byte[] getWithdrawAccountName() {

		return this.withdrawAccountName;

	}

	/**
	 * 출금계좌명을 설정한다.
	 * 
	 * @param obj
	 *            출금계좌명
	 */
	public void setWithdrawAccountName(byte[] obj) {

		System.arraycopy(obj, 0, this.withdrawAccountName, 0, obj.length);

	}

	/**
	 * 공급가액을 반환한다.
	 * 
	 * @return 공급가액
	 */
	public byte[] getSupplyAmount() {

		return this.supplyAmount;

	}

	/**
	 * 공급가액을 설정한다.
	 * 
	 * @param obj
	 *            공급가액
	 */
	public void setSupplyAmount(byte[] obj) {

		System.arraycopy(obj, 0, this.supplyAmount, 0, obj.length);

	}

	/**
	 * 부가세를 반환한다.
	 * 
	 * @return 부가세
	 */
	public byte[] getVat() {

		return this.vat;

	}

	/**
	 * 부가세를 설정한다.
	 * 
	 * @param obj
	 *            부가세
	 */
	public void setVat(byte[] obj) {

		System.arraycopy(obj, 0, this.vat, 0, obj.length);

	}

	/**
	 * 상품권보증금을 반환한다.
	 * 
	 * @return 상품권보증금
	 */
	public byte[] getDeposit() {

		return this.deposit;

	}

	/**
	 * 상품권보증금을 설정한다.
	 * 
	 * @param obj
	 *            상품권보증금
	 */
	public void setDeposit(byte[] obj) {

		System.arraycopy(obj, 0, this.deposit, 0, obj.length);

	}

	/**
	 * 수금액 부호를 반환한다.
	 * 
	 * @return 수금액 부호
	 */
	public byte[] getSign1() {

		return this.sign1;

	}

	/**
	 * 수금액 부호를 설정한다.
	 * 
	 * @param obj
	 *            수금액 부호
	 */
	public void setSign1(byte[] obj) {

		System.arraycopy(obj, 0, this.sign1, 0, obj.length);

	}

	/**
	 * 수금액을 반환한다.
	 * 
	 * @return 수금액
	 */
	public byte[] getCollect() {

		return this.collect;

	}

	/**
	 * 수금액을 설정한다.
	 * 
	 * @param obj
	 *            수금액
	 */
	public void setCollect(byte[] obj) {

		System.arraycopy(obj, 0, this.collect, 0, obj.length);

	}

	/**
	 * 자동이체금액을 반환한다.
	 * 
	 * @return 자동이체금액
	 */
	public byte[] getAmount() {

		return this.amount;

	}

	/**
	 * 자동이체금액을 설정한다.
	 * 
	 * @param obj
	 *            자동이체금액
	 */
	public void setAmount(byte[] obj) {

		System.arraycopy(obj, 0, this.amount, 0, obj.length);

	}

	/**
	 * 익월이체금액 부호를 반환한다.
	 * 
	 * @return 익월이체금액 부호
	 */
	public byte[] getSign2() {

		return this.sign2;

	}

	/**
	 * 익월이체금액 부호를 설정한다.
	 * 
	 * @param obj
	 *            익월이체금액 부호
	 */
	public void setSign2(byte[] obj) {

		System.arraycopy(obj, 0, this.sign2, 0, obj.length);

	}

	/**
	 * 익월이체금액을 반환한다.
	 * 
	 * @return 익월이체금액
	 */
	public byte[] getNextAmount() {

		return this.nextAmount;

	}

	/**
	 * 익월이체금액을 설정한다.
	 * 
	 * @param obj
	 *            익월이체금액
	 */
	public void setNextAmount(byte[] obj) {

		System.arraycopy(obj, 0, this.nextAmount, 0, obj.length);

	}

	/**
	 * 수수료를 반환한다.
	 * 
	 * @return 수수료
	 */
	public byte[] getCharge() {

		return this.charge;

	}

	/**
	 * 수수료를 설정한다.
	 * 
	 * @param obj
	 *            수수료
	 */
	public void setCharge(byte[] obj) {

		System.arraycopy(obj, 0, this.charge, 0, obj.length);

	}

	/**
	 * 총입금액을 반환한다.
	 * 
	 * @return 총입금액
	 */
	public byte[] getInAmount() {

		return this.inAmount;

	}

	/**
	 * 총입금액을 설정한다.
	 * 
	 * @param obj
	 *            총입금액
	 */
	public void setInAmount(byte[] obj) {

		System.arraycopy(obj, 0, this.inAmount, 0, obj.length);

	}

	/**
	 * 가맹점번호를 반환한다.
	 * 
	 * @return 가맹점번호
	 */
	public byte[] getShopNo() {

		return this.shopNo;

	}

	/**
	 * 가맹점번호를 설정한다.
	 * 
	 * @param obj
	 *            가맹점번호
	 */
	public void setShopNo(byte[] obj) {

		System.arraycopy(obj, 0, this.shopNo, 0, obj.length);

	}

	/**
	 * 공개키 버전을 반환한다.
	 * 
	 * @return 공개키 버전
	 */
	public byte[] getPublicKeyVer() {

		return this.publicKeyVer;

	}

	/**
	 * 공개키 버전을 설정한다.
	 * 
	 * @param obj
	 *            공개키 버전
	 */
	public void setPublicKeyVer(byte[] obj) {

		System.arraycopy(obj, 0, this.publicKeyVer, 0, obj.length);

	}

	/**
	 * 공개키를 반환한다.
	 * 
	 * @return 공개키
	 */
	public byte[] getPublicKey() {

		return this.publicKey;

	}

	/**
	 * 공개키를 설정한다.
	 * 
	 * @param obj
	 *            공개키
	 */
	public void setPublicKey(byte[] obj) {

		System.arraycopy(obj, 0, this.publicKey, 0, obj.length);

	}

	/**
	 * 학술단체여부를 반환한다.
	 * 
	 * @return 학술단체여부
	 */
	public byte[] getSociety() {

		return this.society;

	}

	/**
	 * 학술단체여부를 설정한다.
	 * 
	 * @param obj
	 *            학술단체여부
	 */
	public void setSociety(byte[] obj) {

		System.arraycopy(obj, 0, this.society, 0, obj.length);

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
	 * @param obj
	 *            filler
	 */
	public void setFiller(byte[] obj) {

		System.arraycopy(obj, 0, this.filler, 0, obj.length);

	}

	/********************************************************************************************************************************************************************************************/

	/**
	 * body 필드의 길이 총 합을 반환한다.
	 * 
	 * @return 필드의 길이 총 합
	 */
	public int getTotalLength() {

		return this.totalLength;

	}

	/**
	 * 필드의 멤버변수 이름을 문자열 배열 형태로 반환한다.
	 * 
	 * @return 필드의 멤버변수 이름 배열
	 */
	public String[] getFieldNameList() {

		// This order matches the declared layout, and the sizes add up to totalLength (310).
		String[] result = { "cardMsData"
				, "password"
				, "withdrawBankCode"
				, "bizNo"
				, "withdrawAccountName"
				, "supplyAmount"
				, "vat"
				, "deposit"
				, "sign1"
				, "collect"
				, "amount"
				, "sign2"
				, "nextAmount"
				, "charge"
				, "inAmount"
				, "shopNo"
				, "publicKeyVer"
				, "publicKey"
				, "society"
				, "filler" };

		return result;

	}

}
