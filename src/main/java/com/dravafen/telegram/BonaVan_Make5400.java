package com.dravafen.telegram;

import com.dravafen.info.PDAInfo;
import com.dravafen.info.TransInfo;
import com.dravafen.util.ClassUtil;

/**
 * The Class BonaVan_Make5400 is Make BonaVan_Make5400 Structure.
 */
public class BonaVan_Make5400 implements Telegram{
    
    /** The total length. */
    private int totalLength = 272;
    
    
    /** The search type (schflag). */
    private byte[]  searchType = new byte[1];
    
    /** The search date. */
    private byte[] searchDate = new byte[8];
    
    /** The original transaction number. */
    private byte[] orgTransNo = new byte[10];
    
    /** The PDA transaction number. */
    private byte[] pdaTransNo = new byte[5]; 
    
    /** The transaction type */
    private byte[] transType = new byte[4]; 
    
    /** The withdraw bank code */
    private byte[] withdrawBankCode = new byte[2]; 
    
    /** The withdraw bank account */
    private byte[] withdrawBankAccount = new byte[16];  
    
    /** The deposit bank code */
    private byte[] depositBankCode = new byte[2]; 
    
    /** The deposit bank account */
    private byte[] depositBankAccount = new byte[16];
    
    /** The transaction amount */
    private byte[] transAmount = new byte[13]; 
    
    /** The charge */
    private byte[] charge = new byte[7]; 
    
    /** The transaction status */
    private byte[] transStatus = new byte[2]; 
    
    /** The response code */
    private byte[] responseCode = new byte[3]; 
    
    /** The transaction date */
    private byte[] transDate = new byte[6]; 
    
    /** The filler */
    private byte[] filler1 = new byte[9]; 
    
    /** The PDA auth key */
    private byte[] pdaAuthKey = new byte[16]; 
    
    /** The addressee name */
    private byte[] addresseeName = new byte[20]; 
    
    /** The deposit name */
    private byte[] depositName = new byte[14]; 
    
    /** The shop charge */
    private byte[] shopCharge = new byte[7]; 
    
    /** The liquors payment */
    private byte[] liquorsPayment = new byte[10]; 
    
    /** The VAT */
    private byte[] vat = new byte[8]; 
    
    /** The filler */
    private byte[] filler2 = new byte[52]; 
    
    /** The encryption type */
    private byte[] encType = new byte[1]; 
    
    /** The encryption key */
    private byte[] encKey = new byte[16]; 
    
    /** The filler on enc key */
    private byte[] fillerEccKey = new byte[24]; 
    
    /**
     * Instantiates a new BonaVan_Make5400.
     */
    public BonaVan_Make5400(){
        
        /* Defines Array Length Specified byte Auto Initialize  */
        ClassUtil.initializeFieldSpace(getFieldNameList(), this);
        
        /* Input the 5400 Information Telegram TransInfo  */
        TransInfo  _transInfo = TransInfo.getInstance();
 
        // The search flag is turned into text and must come to exactly one byte. Anything longer
        // makes the copy throw, and an empty string leaves the initialized byte unchanged.
        setSearchType(String.valueOf(_transInfo.getSch_flag()).getBytes());
        // Zero-filled numeric fields are written in full width here, for example eight '0' bytes
        // for the 8-byte search date, so no initialized bytes are left in them.
        setSearchDate("00000000".getBytes());
        // getTr_orgno() must not be null, or equals throws NullPointerException. Only the exact
        // text "0" becomes ten zeros.
        if(_transInfo.getTr_orgno().equals("0")){
        	setOrgTransNo("0000000000".getBytes());
        }else{
        	// Any other original number is copied as it stands. It must be at most 10 bytes, and a
        	// shorter value leaves the trailing bytes from initialization.
        	setOrgTransNo(_transInfo.getTr_orgno().getBytes());
        }      
        setPdaTransNo("00000".getBytes());
        setTransType("0000".getBytes());
        setWithdrawBankCode("00".getBytes());
        setDepositBankCode("00".getBytes());
        setTransAmount("0000000000000".getBytes());
        setCharge("0000000".getBytes());
        setTransStatus("00".getBytes());
        setTransDate("000000".getBytes());
        // The auth key must be non-null and at most 16 bytes in the default charset, or the copy
        // throws.
        setPdaAuthKey(PDAInfo.getAuth_key().getBytes());
        setShopCharge("0000000".getBytes());
        setLiquorsPayment("0000000000".getBytes());
        setVat("00000000".getBytes());
        // The encryption key, filler fields, names, accounts and response code are not set here.
        // They keep the bytes from initializeFieldSpace until their setters are called.
        setEncType("0".getBytes());
      
	}
    
    /**
     * Gets the search type.
     * 
     * @return the search type
     */
    public byte[] getSearchType() {
        return searchType;
    }

    /**
     * Sets the search type.
     * 
     * @param tid the new search type
     */
    public void setSearchType(byte[] tid) {
        // The source must be at most 1 byte. As in every setter here, a longer array throws
        // IndexOutOfBoundsException and a shorter one fills only the front of the field.
        System.arraycopy(tid, 0, this.searchType, 0, tid.length);
    }

    /**
     * Gets the search date.
     * 
     * @return the search date
     */
    public byte[] getSearchDate() {
        return searchDate;
    }

    /**
     * Sets the search date.
     * 
     * @param encryptInfo the new search date
     */
    public void setSearchDate(byte[] encryptInfo) {
        System.arraycopy(encryptInfo, 0, this.searchDate, 0, encryptInfo.length);
    }

    /**
     * Gets the original transaction number.
     * 
     * @return the original transaction number
     */
    public byte[] getOrgTransNo() {
        return orgTransNo;
    }

    /**
     * Sets the original transaction number.
     * 
     * @param envelopeNumber the new original transaction number
     */
    public void setOrgTransNo(byte[] envelopeNumber) {
        // The source must be at most 10 bytes. Bytes beyond its length are left unchanged.
        System.arraycopy(envelopeNumber, 0, this.orgTransNo, 0, envelopeNumber.length);
    }

    /**
     * Gets the PDA transaction number.
     * 
     * @return the PDA transaction number
     */
    public byte[] getPdaTransNo() {
        return pdaTransNo;
    }

    /**
     * Sets the PDA transaction number.
     * 
     * @param nsdcCode the new PDA transaction number
     */
    public void setPdaTransNo(byte[] nsdcCode) {
        System.arraycopy(nsdcCode, 0, this.pdaTransNo, 0, nsdcCode.length);
    }

    /**
     * Gets the transaction type
     * 
     * @return the transaction type
     */
    public byte[] getTransType() {
        return transType;
    }

    /**
     * Sets the transaction type
     * 
     * @param filler the new transaction type
     */
    public void setTransType(byte[] filler) {
        System.arraycopy(filler, 0, this.transType, 0, filler.length);
    }
    
    /**
     * Gets the withdraw bank code
     * 
     * @return the withdraw bank code
     */
    public byte[] getWithdrawBankCode() {
        return withdrawBankCode;
    }

    /**
     * Sets the withdraw bank code
     * 
     * @param filler the new withdraw bank code
     */
    public void setWithdrawBankCode(byte[] filler) {
        System.arraycopy(filler, 0, this.withdrawBankCode, 0, filler.length);
    }
    
    /**
     * Gets the withdraw bank account
     * 
     * @return the withdraw bank account
     */
    public byte[] getWithdrawBankAccount() {
        return withdrawBankAccount;
    }

    /**
     * Sets the withdraw bank account
     * 
     * @param cardNumber the new withdraw bank account
     */
    public void setWithdrawBankAccount(byte[] cardNumber) {
        // An account number longer than 16 bytes throws, and a shorter one leaves the tail
        // untouched.
        System.arraycopy(cardNumber, 0, this.withdrawBankAccount, 0, cardNumber.length);
    }
    
    /**
     * Gets the deposit bank code
     * 
     * @return the deposit bank code
     */
    public byte[] getDepositBankCode() {
        return depositBankCode;
    }

    /**
     * Sets the deposit bank code
     * 
     * @param in_out the new deposit bank code
     */
    public void setDepositBankCode(byte[] in_out) {
        System.arraycopy(in_out, 0, this.depositBankCode, 0, in_out.length);
    }
    
    /**
     * Gets the deposit bank account
     * 
     * @return the deposit bank account
     */
    public byte[] getDepositBankAccount() {
        return depositBankAccount;
    }

    /**
     * Sets the deposit bank account
     * 
     * @param filler the new deposit bank account
     */
    public void setDepositBankAccount(byte[] filler) {
        System.arraycopy(filler, 0, this.depositBankAccount, 0, filler.length);
    }
    
    /**
     * Gets the transaction amount
     * 
     * @return the transaction amount
     */
    public byte[] getTransAmount() {
        return transAmount;
    }

    /**
     * Sets the transaction amount
     * 
     * @param encryptInfo2 the new transaction amount
     */
    public void setTransAmount(byte[] encryptInfo2) {
        // The amount field holds 13 bytes, so callers must give it at most 13 bytes of text.
        System.arraycopy(encryptInfo2, 0, this.transAmount, 0, encryptInfo2.length);
    }
    
    /**
     * Gets the charge
     * 
     * @return the charge
     */
    public byte[] getCharge() {
        return charge;
    }

    /**
     * Sets the charge
     * 
     * @param charge the new charge
     */
    public void setCharge(byte[] charge) {
        System.arraycopy(charge,0, this.charge, 0, charge.length);
    }

    /**
     * Gets the transaction status
     * 
     * @return the transaction status
     */
    public byte[] getTransStatus() {
        return transStatus;
    }

    /**
     * Sets the transaction status
     * 
     * @param transStatus the new transaction status
     */
    public void setTransStatus(byte[] transStatus) {
        System.arraycopy(transStatus, 0, this.transStatus, 0, transStatus.length);
    }

    /**
     * Gets the response code
     * 
     * @return the response code
     */
    public byte[] getResponseCode() {
        return responseCode;
    }

    /**
     * Sets the response code
     * 
     * @param getWhat the new response code
     */
    public void setResponseCode(byte[] getWhat) {
        System.arraycopy(getWhat, 0, this.responseCode, 0, getWhat.length);
    }
    
    /**
     * Gets the transaction date
     * 
     * @return the transaction date
     */
    public byte[] getTransDate() {
        return transDate;
    }

    /**
     * Sets the transaction date
     * 
     * @param filler the new transaction date
     */
    public void setTransDate(byte[] filler) {
        System.arraycopy(filler, 0, this.transDate, 0, filler.length);
    }

    /**
     * Gets the filler
     * 
     * @return the filler
     */
    public byte[] getFiller1() {
        return filler1;
    }

    /**
     * Sets the filler
     * 
     * @param filler the new filler
     */
    public void setFiller1(byte[] filler) {
        System.arraycopy(filler, 0, this.filler1, 0, filler.length);
    }

    /**
     * Gets the PDA auth key
     * 
     * @return the PDA auth key
     */
    public byte[] getPdaAuthKey() {
        return pdaAuthKey;
    }

    /**
     * Sets the PDA auth key
     * 
     * @param fillerLength the new PDA auth key
     */
    public void setPdaAuthKey(byte[] fillerLength) {
        System.arraycopy(fillerLength, 0, this.pdaAuthKey, 0, fillerLength.length);
    }

    /**
     * Gets the addressee name
     * 
     * @return the addressee name
     */
    public byte[] getAddresseeName() {
        return addresseeName;
    }

    /**
     * Sets the addressee name
     * 
     * @param fillerLength the new addressee name
     */
    public void setAddresseeName(byte[] fillerLength) {
        System.arraycopy(fillerLength, 0, this.addresseeName, 0, fillerLength.length);
    }

    /**
     * Gets the deposit name
     * 
     * @return the deposit name
     */
    public byte[] getDepositName() {
        return depositName;
    }

    /**
     * Sets the deposit name
     * 
     * @param depositName the new deposit name
     */
    public void setDepositName(byte[] depositName) {
        System.arraycopy(depositName, 0, this.depositName, 0, depositName.length);
    }
    
    /**
     * Gets the shop charge
     * 
     * @return the shop charge
     */
    public byte[] getShopCharge() {
        return shopCharge;
    }

    /**
     * Sets the shop charge
     * 
     * @param fillerLength the new shop charge
     */
    public void setShopCharge(byte[] fillerLength) {
        System.arraycopy(fillerLength, 0, this.shopCharge, 0, fillerLength.length);
    }

    /**
     * Gets the liquors payment 
     * 
     * @return the liquors payment 
     */
    public byte[] getLiquorsPayment() {
        return liquorsPayment;
    }

    /**
     * Sets the liquors payment 
     * 
     * @param subNumber the new liquors payment 
     */
    public void setLiquorsPayment(byte[] subNumber) {
        System.arraycopy(subNumber, 0, this.liquorsPayment, 0, subNumber.length);
    }

    /**
     * Gets the VAT 
     * 
     * @return the VAT 
     */
    public byte[] getVat() {
        return vat;
    }

    /**
     * Sets the VAT 
     * 
     * @param timestamp the new VAT 
     */
    public void setVat(byte[] timestamp) {
        System.arraycopy(timestamp, 0, this.vat, 0, timestamp.length);
    }

    /**
     * Gets the filler 
     * 
     * @return the filler 
     */
    public byte[] getFiller2() {
        return filler2;
    }

    /**
     * Sets the filler 
     * 
     * @param filler the new filler  
     */
    public void setFiller2(byte[] filler) {
        System.arraycopy(filler, 0, this.filler2, 0, filler.length);
    }
    
    /**
     * Gets the encryption type 
     * 
     * @return the encryption type 
     */
    public byte[] getEncType() {
        return encType;
    }
    
    /**
     * Sets the encryption type 
     * 
     * @param encType the new encryption type 
     */
    public void setEncType(byte[] encType) {
        System.arraycopy(encType, 0, this.encType, 0, encType.length);
    }
    
    /**
     * Gets the encryption key
     * 
     * @return the encryption key
     */
    public byte[] getEncKey() {
        return encKey;
    }
 
    /**
     * Sets the encryption key
     * 
     * @param encKey the new encryption key
     */
    public void setEncKey(byte[] encKey) {
        // A null key is ignored so the initialized bytes remain. The other setters in this class
        // throw on null.
        if (encKey != null) {
            System.arraycopy(encKey, 0, this.encKey, 0, encKey.length);
        }
    }
   
    /**
     * Gets the Filler On Enc Key
     * 
     * @return the Filler on enc key
     */
    public byte[] getFillerEccKey() {
        return fillerEccKey;
    }

     /**
     * Sets the Filler on Enc key
     * 
     * @param fillerEccKey the new Filler On Enc key
      */
    public void setFillerEccKey(byte[] fillerEccKey) {
         System.arraycopy(fillerEccKey, 0, this.fillerEccKey, 0, fillerEccKey.length);
     }
      
	/**
	 * 272 is the sum of all field widths in the list below:
	 * 1+8+10+5+4+2+16+2+16+13+7+2+3+6+9+16+20+14+7+10+8+52+1+16+24. Resizing any field means
	 * changing this total.
	 */
	public int getTotalLength() {
		return totalLength;
	}

	/**
	 * This order sets the telegram layout, and the constructor uses it to initialize the fields
	 * before filling them. Every name must match a declared field exactly.
	 */
	public String[] getFieldNameList() {
		return new String[]{
				"searchType", "searchDate",  "orgTransNo",  "pdaTransNo", "transType"
			    , "withdrawBankCode","withdrawBankAccount","depositBankCode", "depositBankAccount", "transAmount"
			    , "charge","transStatus","responseCode","transDate","filler1"
			    , "pdaAuthKey","addresseeName","depositName","shopCharge","liquorsPayment"
			    , "vat","filler2","encType","encKey","fillerEccKey"
		};
	}
    
}
