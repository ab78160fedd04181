package com.dravafen.telegram;

import com.dravafen.info.PDAInfo;
import com.dravafen.info.TransInfo;
import com.dravafen.util.ClassUtil;
import com.dravafen.util.PaddingUtil;

/**
 * 보나반 전송전문 생성을 위한 TL_CC_MAKE OUTBOUND 전문 클래스
 * 
 */
public class BonaVan_MakeBody implements Telegram {

	/**
	 * Byte sizes: 104+16+4+2+16+20+1+13+13+7+7+12+2+2+2+10+1+16+10+14 = 272. This field is static
	 * and not final, so changing it affects every instance.
	 */
	public static int totalLength = 272; // field의 크기의 합에 해당하는 길이

	private byte[] msrData = new byte[104]; // MSR DATA(104byte)

	private byte[] pdaAuthKey = new byte[16]; // PDA인증키(16byte)

	private byte[] cardPassword = new byte[4]; // 카드 비밀번호(4byte)

	private byte[] depositBankCode = new byte[2]; // 입금은행코드(없으면 "00" 2byte)

	private byte[] depositBankAccount = new byte[16]; // 입금계좌번호(16byte)

	private byte[] depositHolderName = new byte[20]; // 입금예금주명

	private byte[] rmdSign = new byte[1]; // 이체금액부호

	private byte[] accountAmount = new byte[13]; // 이체금액

	private byte[] nPayAmount = new byte[13]; // 비과세금액

	private byte[] charge = new byte[7]; // 출금수수료

	private byte[] shopCharge = new byte[7]; // 가맹자수수료

	private byte[] transNo = new byte[12]; // 고객거래번호(12byte)

	private byte[] pCd1 = new byte[2]; // PCD(전시한도 등의 이벤트발생시 코드) (1) 2byte

	private byte[] pCd2 = new byte[2]; // PCD(전시한도 등의 이벤트발생시 코드) (2) 2byte

	private byte[] pCd3 = new byte[2]; // PCD(전시한도 등의 이벤트발생시 코드) (3) 2byte

	private byte[] orgTransNo = new byte[10]; // 원거래번호(취소시 필요한 원거래번호 10byte)

	private byte[] encType = new byte[1]; // 전문암호화 유무(1byte)

	private byte[] encKey = new byte[16]; // 암호화 KEY(16byte)

	private byte[] bizNo = new byte[10]; // 사업자번호(10byte)

	private byte[] depositName = new byte[14]; // 입금자명(14byte)

	/**
	 * 생성자
	 */
	public BonaVan_MakeBody() {

		// The initial fill must run first. The optional fields below are only overwritten when a
		// value exists, so otherwise they keep this fill.
		ClassUtil.initializeFieldSpace(getFieldNameList(), this);
		
		TransInfo transInfo = TransInfo.getInstance();
		// MSR data is copied only when it is non-null and non-empty. Input longer than 104 bytes
		// throws in setMsrData.
		if(transInfo.getMsr_data() != null && !transInfo.getMsr_data().equals("")) {
			this.setMsrData(transInfo.getMsr_data().getBytes());
		}
		if(PDAInfo.getAuth_key() != null && !PDAInfo.getAuth_key().equals("")) {
			this.setPdaAuthKey(PDAInfo.getAuth_key().getBytes());
		}
		if(transInfo.getPasswd() != null && !transInfo.getPasswd().equals("")) {
			this.setCardPassword(transInfo.getPasswd().getBytes());
		}
		// A non-zero code is zero-padded to the 2-byte field, so 5 is sent as "05". A code of 100 or
		// more gives 3 bytes and overflows the field.
		if(transInfo.getBank_code() != 0) {
			this.setDepositBankCode(PaddingUtil.getLeftPaddingZeroInt(transInfo.getBank_code(), 2).getBytes());
		} else {
			// A bank code of 0 is sent as "00".
			this.setDepositBankCode("00".getBytes());
		}
		if(transInfo.getAccount() != null && !transInfo.getAccount().equals("")) {
			this.setDepositBankAccount(transInfo.getAccount().getBytes());
		}
		// The amounts and fees are always zero-filled digits of exactly the field width: 13, 13, 7
		// and 7.
		this.setAccountAmount("0000000000000".getBytes());
		this.setNPayAmount("0000000000000".getBytes());
		this.setCharge("0000000".getBytes());
		this.setShopCharge("0000000".getBytes());
		// getCd() must return an array with at least 3 elements. A null or empty entry becomes
		// "00".
		if(transInfo.getCd()[0] != null && !transInfo.getCd()[0].equals(""))
			this.setPCd1(transInfo.getCd()[0].getBytes());
		else
			this.setPCd1("00".getBytes());
		if(transInfo.getCd()[1] != null && !transInfo.getCd()[1].equals(""))
			this.setPCd2(transInfo.getCd()[1].getBytes());
		else
			this.setPCd2("00".getBytes());
		if(transInfo.getCd()[2] != null && !transInfo.getCd()[2].equals(""))
			this.setPCd3(transInfo.getCd()[2].getBytes());
		else
			this.setPCd3("00".getBytes());
		if(transInfo.getTr_orgno() != null && !transInfo.getTr_orgno().equals("")) {
			// tr_orgno must parse as a long, or Long.valueOf throws NumberFormatException. The
			// padded result must fit 10 bytes.
			this.setOrgTransNo(PaddingUtil.getLeftPaddingZeroLong(Long.valueOf(transInfo.getTr_orgno()), 10).getBytes());
		} else {
			this.setOrgTransNo("0000000000".getBytes());
		}
		// Message encryption is always marked "0" in this body.
		this.setEncType("0".getBytes());
		// getSys_id() must not be null, or this call throws. Only 6 of the 16 key bytes are
		// written, so the last 10 keep the initial fill.
		if(PDAInfo.getSys_id().equals("BK35")) {
			this.setEncKey("000000".getBytes());
		}
		
	}

	/********************************************************************************************************************************************************************************************/
	/**
	 * MSR_DATA를 반환한다.
	 * 
	 * @return MSR_DATA
	 */
	public byte[] getMsrData() {

		return this.msrData;
	}

	/**
	 * MSR_DATA를 설정한다.
	 * 
	 * @param msrData
	 */
	public void setMsrData(byte[] msrData) {

		System.arraycopy(msrData, 0, this.msrData, 0, msrData.length);
	}

	/**
	 * PDA인증키를 반환한다.
	 * 
	 * @return PDA인증키
	 */
	public byte[] getPdaAuthKey() {

		return this.pdaAuthKey;
	}

	/**
	 * PDA인증키를 설정한다.
	 * 
	 * @param pdaAuthKey
	 */
	public void setPdaAuthKey(byte[] pdaAuthKey) {

		System.arraycopy(pdaAuthKey, 0, this.pdaAuthKey, 0, pdaAuthKey.length);
	}

	/**
	 * 카드비밀번호를 반환한다.
	 * 
	 * @return 카드비밀번호
	 */
	public byte[] getCardPassword() {

		return this.cardPassword;
	}

	/**
	 * 카드비밀번호를 설정한다.
	 * 
	 * @param cardPassword
	 */
	public void setCardPassword(byte[] cardPassword) {

		System.arraycopy(cardPassword, 0, this.cardPassword, 0, cardPassword.length);
	}

	/**
	 * 입금은행코드를 반환한다.
	 * 
	 * @return 입금은행코드
	 */
	public byte[] getDepositBankCode() {

		return this.depositBankCode;
	}

	/**
	 * 입금은행코드를 설정한다.
	 * 
	 * @param depositBankCode
	 */
	public void setDepositBankCode(byte[] depositBankCode) {

		System.arraycopy(depositBankCode, 0, this.depositBankCode, 0, depositBankCode.length);
	}

	/**
	 * 입금계좌번호를 반환한다.
	 * 
	 * @return 입금계좌번호
	 */
	public byte[] getDepositBankAccount() {

		return this.depositBankAccount;
	}

	/**
	 * 입금계좌번호를 설정한다.
	 * 
	 * @param depositBankAccount
	 */
	public void setDepositBankAccount(byte[] depositBankAccount) {

		System.arraycopy(depositBankAccount, 0, this.depositBankAccount, 0, depositBankAccount.length);
	}

	/**
	 * 입금예금주명을 반환한다.
	 * 
	 * @return 입금예금주명
	 */
	public byte[] getDepositHolderName() {

		return this.depositHolderName;
	}

	/**
	 * 입금예금주명을 설정한다.
	 * 
	 * @param depositHolderName
	 */
	public void setDepositHolderName(byte[] depositHolderName) {

		System.arraycopy(depositHolderName, 0, this.depositHolderName, 0, depositHolderName.length);
	}

	/**
	 * 이체금액부호를 반환한다.
	 * 
	 * @return 이체금액부호
	 */
	public byte[] getRmdSign() {

		return this.rmdSign;
	}

	/**
	 * 이체금액부호를 설정한다.
	 * 
	 * @param rmdSign
	 */
	public void setRmdSign(byte[] rmdSign) {

		System.arraycopy(rmdSign, 0, this.rmdSign, 0, rmdSign.length);
	}

	/**
	 * 이체금액을 반환한다.
	 * 
	 * @return 이체금액
	 */
	public byte[] getAccountAmount() {

		return this.accountAmount;
	}

	/**
	 * 이체금액을 설정한다.
	 * 
	 * @param accountAmount
	 */
	public void setAccountAmount(byte[] accountAmount) {

		System.arraycopy(accountAmount, 0, this.accountAmount, 0, accountAmount.length);
	}

	/**
	 * 비과세금액을 반환한다.
	 * 
	 * @return 비과세금액
	 */
	public byte[] getNPayAmount() {

		return this.nPayAmount;
	}

	/**
	 * 비과세금액을 설정한다.
	 * 
	 * @param payAmount
	 */
	public void setNPayAmount(byte[] payAmount) {

		System.arraycopy(payAmount, 0, this.nPayAmount, 0, payAmount.length);
	}

	/**
	 * 출금수수료를 반환한다.
	 * 
	 * @return 출금수수료
	 */
	public byte[] getCharge() {

		return this.charge;
	}

	/**
	 * 출금수수료를 설정한다.
	 * 
	 * @param charge
	 */
	public void setCharge(byte[] charge) {

		System.arraycopy(charge, 0, this.charge, 0, charge.length);
	}

	/**
	 * 가맹자수수료를 반환한다.
	 * 
	 * @return 가맹자수수료
	 */
	public byte[] getShopCharge() {

		return this.shopCharge;
	}

	/**
	 * 가맹자수수료를 설정한다.
	 * 
	 * @param shopCharge
	 */
	public void setShopCharge(byte[] shopCharge) {

		System.arraycopy(shopCharge, 0, this.shopCharge, 0, shopCharge.length);
	}

	/**
	 * 고객거래번호를 반환한다.
	 * 
	 * @return 고객거래번호
	 */
	public byte[] getTransNo() {

		return this.transNo;
	}

	/**
	 * 고객거래번호를 설정한다.
	 * 
	 * @param transNo
	 */
	public void setTransNo(byte[] transNo) {

		System.arraycopy(transNo, 0, this.transNo, 0, transNo.length);
	}

	/**
	 * PCD(전시한도 등의 이벤트발생시 코드)(1) 코드를 반환한다.
	 * 
	 * @return PCD(전시한도 등의 이벤트발생시 코드)(1)
	 */
	public byte[] getPCd1() {

		return this.pCd1;
	}

	/**
	 * PCD(전시한도 등의 이벤트발생시 코드)(1) 코드를 설정한다.
	 * 
	 * @param cd1
	 */
	public void setPCd1(byte[] cd1) {

		System.arraycopy(cd1, 0, this.pCd1, 0, cd1.length);
	}

	/**
	 * PCD(전시한도 등의 이벤트발생시 코드)(2) 코드를 반환한다.
	 * 
	 * @return PCD(전시한도 등의 이벤트발생시 코드)(2)
	 */
	public byte[] getPCd2() {

		return this.pCd2;
	}

	/**
	 * PCD(전시한도 등의 이벤트발생시 코드)(2) 코드를 설정한다.
	 * 
	 * @param cd2
	 */
	public void setPCd2(byte[] cd2) {

		System.arraycopy(cd2, 0, this.pCd2, 0, cd2.length);
	}

	/**
	 * PCD(전시한도 등의 이벤트발생시 코드)(3) 코드를 반환한다.
	 * 
	 * @return PCD(전시한도 등의 이벤트발생시 코드)(3)
	 */
	public byte[] getPCd3() {

		return this.pCd3;
	}

	/**
	 * PCD(전시한도 등의 이벤트발생시 코드)(3) 코드를 설정한다.
	 * 
	 * @param cd3
	 */
	public void setPCd3(byte[] cd3) {

		System.arraycopy(cd3, 0, this.pCd3, 0, cd3.length);
	}

	/**
	 * 원거래번호를 반환한다.
	 * 
	 * @return 원거래번호
	 */
	public byte[] getOrgTransNo() {

		return this.orgTransNo;
	}

	/**
	 * 원거래번호를 설정한다.
	 * 
	 * @param orgTransNo
	 */
	public void setOrgTransNo(byte[] orgTransNo) {

		System.arraycopy(orgTransNo, 0, this.orgTransNo, 0, orgTransNo.length);
	}

	/**
	 * 전문 암호화 유무를 반환한다.
	 * 
	 * @return 전문 암호화 유무
	 */
	public byte[] getEncType() {

		return this.encType;
	}

	/**
	 * 전문 암호화 유무를 설정한다.
	 * 
	 * @param encType
	 */
	public void setEncType(byte[] encType) {

		System.arraycopy(encType, 0, this.encType, 0, encType.length);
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
	 * @param encKey
	 */
	public void setEncKey(byte[] encKey) {

		System.arraycopy(encKey, 0, this.encKey, 0, encKey.length);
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
	 * @param bizNo
	 */
	public void setBizNo(byte[] bizNo) {

		System.arraycopy(bizNo, 0, this.bizNo, 0, bizNo.length);
	}

	/**
	 * 입금자명을 반환한다.
	 * 
	 * @return 입금자명
	 */
	public byte[] getDepositName() {

		return this.depositName;
	}

	/**
	 * 입금자명을 설정한다.
	 * 
	 * @param depositName
	 */
	public void setDepositName(byte[] depositName) {

		System.arraycopy(depositName, 0, this.depositName, 0, depositName.length);
	}

	/********************************************************************************************************************************************************************************************/

	/**
	 * 필드의 길이의 총 합을 반환한다.
	 * 
	 * @return 필드의 길이의 총 합
	 */
	public int getTotalLength() {

		return totalLength;

	}

	/**
	 * 필드의 멤버변수 이름을 배열형태로 반환한다.
	 * 
	 * @return 필드의 멤버변수 이름 배열
	 */
	public String[] getFieldNameList() {

		// This order matches the declared layout, and the sizes add up to totalLength (272).
		String[] result = { "msrData"
				, "pdaAuthKey"
				, "cardPassword"
				, "depositBankCode"
				, "depositBankAccount"
				, "depositHolderName"
				, "rmdSign"
				, "accountAmount"
				, "nPayAmount"
				, "charge"
				, "shopCharge"
				, "transNo"
				, "pCd1"
				, "pCd2"
				, "pCd3"
				, "orgTransNo"
				, "encType"
				, "encKey"
				, "bizNo"
				, "depositName" };

		return result;

	}

}
