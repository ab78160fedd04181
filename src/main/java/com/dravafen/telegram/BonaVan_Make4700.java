package com.dravafen.telegram;

import com.dravafen.info.PuDataInfo;
import com.dravafen.util.ClassUtil;
import com.dravafen.util.PaddingUtil;

/**
 * The Class BonaVan_Make4700 is Make BonaVan_Make4700 Structure.
 */
public class BonaVan_Make4700 implements Telegram{
    
    /** The total length. */
    private int totalLength = 320;
    
    /** The data type1. */
    private byte[] dataType1 = new byte[1];
    
    /** The good code1. */
    private  byte[] goodCode1 = new byte[20];
    
    /** The supply1. */
    private  byte[] supply1 = new byte[9];
    
    /** The count1. */
    private  byte[] count1 = new byte[2];
    
    /** The data type2. */
    private  byte[] dataType2 = new byte[1];
    
    /** The good code2. */
    private  byte[] goodCode2 = new byte[20];
    
    /** The supply2. */
    private  byte[] supply2 = new byte[9];
    
    /** The count2. */
    private  byte[] count2 = new byte[2];
    
    /** The data type3. */
    private  byte[] dataType3 = new byte[1];
    
    /** The good code3. */
    private  byte[] goodCode3 = new byte[20];
    
    /** The supply3. */
    private  byte[] supply3 = new byte[9];
    
    /** The count3. */
    private  byte[] count3 = new byte[2];
    
    /** The data type4. */
    private  byte[] dataType4 = new byte[1];
    
    /** The good code4. */
    private  byte[] goodCode4 = new byte[20];
    
    /** The supply4. */
    private  byte[] supply4 = new byte[9];
    
    /** The count4. */
    private  byte[] count4 = new byte[2];
    
    /** The data type5. */
    private  byte[] dataType5 = new byte[1];
    
    /** The good code5. */
    private  byte[] goodCode5 = new byte[20];
    
    /** The supply5. */
    private  byte[] supply5 = new byte[9];
    
    /** The count5. */
    private  byte[] count5 = new byte[2];
    
    /** The data type6. */
    private  byte[] dataType6 = new byte[1];
    
    /** The good code6. */
    private  byte[] goodCode6 = new byte[20];
    
    /** The supply6. */
    private  byte[] supply6 = new byte[9];
    
    /** The count6. */
    private  byte[] count6 = new byte[2];
    
    /** The data type7. */
    private  byte[] dataType7 = new byte[1];
    
    /** The good code7. */
    private  byte[] goodCode7 = new byte[20];
    
    /** The supply7. */
    private  byte[] supply7 = new byte[9];
    
    /** The count7. */
    private  byte[] count7 = new byte[2];
    
    /** The data type8. */
    private  byte[] dataType8 = new byte[1];
    
    /** The good code8. */
    private  byte[] goodCode8 = new byte[20];
    
    /** The supply8. */
    private  byte[] supply8 = new byte[9];
    
    /** The count8. */
    private  byte[] count8 = new byte[2];
    
    /** The data type9. */
    private  byte[] dataType9 = new byte[1];
    
    /** The good code9. */
    private  byte[] goodCode9 = new byte[20];
    
    /** The supply9. */
    private  byte[] supply9 = new byte[9];
    
    /** The count9. */
    private  byte[] count9 = new byte[2];
    
    /** The data type10. */
    private  byte[] dataType10 = new byte[1];
    
    /** The good code10. */
    private  byte[] goodCode10 = new byte[20];
    
    /** The supply10. */
    private  byte[] supply10 = new byte[9];
    
    /** The count10. */
    private  byte[] count10 = new byte[2];
    
   
    
    /**
     * Instantiates a new BonaVan_Make4700.
     */
    public BonaVan_Make4700(){
        
        /* Defines Array Length Specified byte Auto Initialize  */
        ClassUtil.initializeFieldSpace(getFieldNameList(), this);
        // The array from PuDataInfo.getInstance() is read at indexes 0 through 9, so it must hold
        // at least ten non-null entries. A shorter array throws ArrayIndexOutOfBoundsException,
        // and a null entry throws NullPointerException before any goods check runs.
        PuDataInfo[] _puDataInfo = PuDataInfo.getInstance();

        /* Input the goods information 1~10; empty entries get zero supply and count */
        if(null != _puDataInfo[0].getGoodCd() && _puDataInfo[0].getGoodCd().length() >0){
        	// Every setter copies the whole source array with System.arraycopy, so the source must
        	// fit the field: 1 byte here, 20 for the goods code, 9 for supply and 2 for count. A
        	// longer source throws IndexOutOfBoundsException. A shorter one overwrites only the
        	// leading bytes, and the rest keep what initializeFieldSpace left there.
        	setDataType1(_puDataInfo[0].getDataType().getBytes());
        	// String.getBytes() uses the platform default charset. A goods code with multi-byte
        	// characters can pass 20 bytes even when it has fewer than 20 characters.
        	setGoodCode1(_puDataInfo[0].getGoodCd().getBytes());
        	// The padded text is written into a 9-byte field. If the padding call returns more
        	// than 9 characters for a large value, the copy throws instead of truncating.
        	setSupply1(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[0].getSub(),9).getBytes());
        	// Count has only 2 bytes, so a padded count longer than 2 characters makes the copy
        	// throw.
        	setCount1(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[0].getGoodCnt(),2).getBytes());
        }else{
        	// An empty slot still writes numeric zeros into supply and count. Its data type and
        	// goods code are not set, so they keep the bytes from initializeFieldSpace.
        	setSupply1("000000000".getBytes());
        	setCount1("00".getBytes());
        }    

        // The second slot follows the same rules as the first and reads index 1.
        if(null != _puDataInfo[1].getGoodCd() && _puDataInfo[1].getGoodCd().length() >0){
        	setDataType2(_puDataInfo[1].getDataType().getBytes());
        	setGoodCode2(_puDataInfo[1].getGoodCd().getBytes());
        	setSupply2(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[1].getSub(),9).getBytes());
        	setCount2(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[1].getGoodCnt(),2).getBytes());
        }else{
        	setSupply2("000000000".getBytes());
        	setCount2("00".getBytes());
        }  

        // The third slot reads index 2. Its count setter skips a null source, while the other
        // count setters throw on null.
        if(null != _puDataInfo[2].getGoodCd() && _puDataInfo[2].getGoodCd().length() >0){
        	setDataType3(_puDataInfo[2].getDataType().getBytes());
        	setGoodCode3(_puDataInfo[2].getGoodCd().getBytes());
        	setSupply3(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[2].getSub(),9).getBytes());
        	setCount3(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[2].getGoodCnt(),2).getBytes());
        }else{
        	setSupply3("000000000".getBytes());
        	setCount3("00".getBytes());
        }  

        // The fourth slot reads index 3 under the same filled/empty rule.
        if(null != _puDataInfo[3].getGoodCd() && _puDataInfo[3].getGoodCd().length() >0){
        	setDataType4(_puDataInfo[3].getDataType().getBytes());
        	setGoodCode4(_puDataInfo[3].getGoodCd().getBytes());
        	setSupply4(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[3].getSub(),9).getBytes());
        	setCount4(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[3].getGoodCnt(),2).getBytes());
        }else{
        	setSupply4("000000000".getBytes());
        	setCount4("00".getBytes());
        }  

        // The fifth slot reads index 4 under the same filled/empty rule.
        if(null != _puDataInfo[4].getGoodCd() && _puDataInfo[4].getGoodCd().length() >0){
        	setDataType5(_puDataInfo[4].getDataType().getBytes());
        	setGoodCode5(_puDataInfo[4].getGoodCd().getBytes());
        	setSupply5(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[4].getSub(),9).getBytes());
        	setCount5(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[4].getGoodCnt(),2).getBytes());
        }else{
        	setSupply5("000000000".getBytes());
        	setCount5("00".getBytes());
        }  
        
        // The sixth slot reads index 5 under the same filled/empty rule.
        if(null != _puDataInfo[5].getGoodCd() && _puDataInfo[5].getGoodCd().length() >0){
        	setDataType6(_puDataInfo[5].getDataType().getBytes());
        	setGoodCode6(_puDataInfo[5].getGoodCd().getBytes());
        	setSupply6(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[5].getSub(),9).getBytes());
        	setCount6(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[5].getGoodCnt(),2).getBytes());
        }else{
        	setSupply6("000000000".getBytes());
        	setCount6("00".getBytes());
        }   
        
        // The seventh slot reads index 6 under the same filled/empty rule.
        if(null != _puDataInfo[6].getGoodCd() && _puDataInfo[6].getGoodCd().length() >0){
        	setDataType7(_puDataInfo[6].getDataType().getBytes());
        	setGoodCode7(_puDataInfo[6].getGoodCd().getBytes());
        	setSupply7(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[6].getSub(),9).getBytes());
        	setCount7(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[6].getGoodCnt(),2).getBytes());
        }else{
        	setSupply7("000000000".getBytes());
        	setCount7("00".getBytes());
        }   
        
        // The eighth slot reads index 7 under the same filled/empty rule.
        if(null != _puDataInfo[7].getGoodCd() && _puDataInfo[7].getGoodCd().length() >0){
        	setDataType8(_puDataInfo[7].getDataType().getBytes());
        	setGoodCode8(_puDataInfo[7].getGoodCd().getBytes());
        	setSupply8(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[7].getSub(),9).getBytes());
        	setCount8(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[7].getGoodCnt(),2).getBytes());
        }else{
        	setSupply8("000000000".getBytes());
        	setCount8("00".getBytes());
        }   
        
        // The ninth slot reads index 8 under the same filled/empty rule.
        if(null != _puDataInfo[8].getGoodCd() && _puDataInfo[8].getGoodCd().length() >0){
        	setDataType9(_puDataInfo[8].getDataType().getBytes());
        	setGoodCode9(_puDataInfo[8].getGoodCd().getBytes());
        	setSupply9(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[8].getSub(),9).getBytes());
        	setCount9(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[8].getGoodCnt(),2).getBytes());
        }else{
        	setSupply9("000000000".getBytes());
        	setCount9("00".getBytes());
        }    
        
        // The tenth and last slot reads index 9, the highest index this telegram uses.
        if(null != _puDataInfo[9].getGoodCd() && _puDataInfo[9].getGoodCd().length() >0){
        	setDataType10(_puDataInfo[9].getDataType().getBytes());
        	setGoodCode10(_puDataInfo[9].getGoodCd().getBytes());
        	setSupply10(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[9].getSub(),9).getBytes());
        	setCount10(PaddingUtil.getLeftPaddingZeroLong(_puDataInfo[9].getGoodCnt(),2).getBytes());
        }else{
        	setSupply10("000000000".getBytes());
        	setCount10("00".getBytes());
        }    
  
        
	}

	/**
     * Gets the data type1.
     * 
     * @return the data type1
     */
    public byte[] getDataType1() {
        // This returns the live field array, not a copy, so any change the caller makes goes
        // straight into the telegram bytes. The same holds for every getter in this class.
        return dataType1;
    }

    /**
     * Sets the data type1.
     * 
     * @param dataType1 the new data type1
     */
    public void setDataType1(byte[] dataType1) {
        // A null source throws NullPointerException here. Only setCount3 guards against null.
        System.arraycopy(dataType1, 0, this.dataType1, 0, dataType1.length);
    }

    /**
     * Gets the good code1.
     * 
     * @return the good code1
     */
    public byte[] getGoodCode1() {
        return goodCode1;
    }

    /**
     * Sets the good code1.
     * 
     * @param goodCode1 the new good code1
     */
    public void setGoodCode1(byte[] goodCode1) {
        System.arraycopy(goodCode1, 0, this.goodCode1, 0, goodCode1.length);
    }

    /**
     * Gets the supply1.
     * 
     * @return the supply1
     */
    public byte[] getSupply1() {
        return supply1;
    }

    /**
     * Sets the supply1.
     * 
     * @param supply1 the new supply1
     */
    public void setSupply1(byte[] supply1) {
        System.arraycopy(supply1, 0, this.supply1, 0, supply1.length);
    }

    /**
     * Gets the count1.
     * 
     * @return the count1
     */
    public byte[] getCount1() {
        return count1;
    }

    /**
     * Sets the count1.
     * 
     * @param count1 the new count1
     */
    public void setCount1(byte[] count1) {
        System.arraycopy(count1, 0, this.count1, 0, count1.length);
    }

    /**
     * Gets the data type2.
     * 
     * @return the data type2
     */
    public byte[] getDataType2() {
        return dataType2;
    }

    /**
     * Sets the data type2.
     * 
     * @param dataType2 the new data type2
     */
    public void setDataType2(byte[] dataType2) {
        System.arraycopy(dataType2, 0, this.dataType2, 0, dataType2.length);
    }

    /**
     * Gets the good code2.
     * 
     * @return the good code2
     */
    public byte[] getGoodCode2() {
        return goodCode2;
    }

    /**
     * Sets the good code2.
     * 
     * @param goodCode2 the new good code2
     */
    public void setGoodCode2(byte[] goodCode2) {
        System.arraycopy(goodCode2, 0, this.goodCode2, 0, goodCode2.length);
    }

    /**
     * Gets the supply2.
     * 
     * @return the supply2
     */
    public byte[] getSupply2() {
        return supply2;
    }

    /**
     * Sets the supply2.
     * 
     * @param supply2 the new supply2
     */
    public void setSupply2(byte[] supply2) {
        System.arraycopy(supply2, 0, this.supply2, 0, supply2.length);
    }

    /**
     * Gets the count2.
     * 
     * @return the count2
     */
    public byte[] getCount2() {
        return count2;
    }

    /**
     * Sets the count2.
     * 
     * @param count2 the new count2
     */
    public void setCount2(byte[]  count2) {
        System.arraycopy(count2,0,this.count2, 0, count2.length);
    }

    /**
     * Gets the data type3.
     * 
     * @return the data type3
     */
    public byte[] getDataType3() {
        return dataType3;
    }

    /**
     * Sets the data type3.
     * 
     * @param dataType3 the new data type3
     */
    public void setDataType3(byte[] dataType3) {
        System.arraycopy(dataType3, 0, this.dataType3, 0, dataType3.length);
    }

    /**
     * Gets the good code3.
     * 
     * @return the good code3
     */
    public byte[] getGoodCode3() {
        return goodCode3;
    }

    /**
     * Sets the good code3.
     * 
     * @param goodCode3 the new good code3
     */
    public void setGoodCode3(byte[] goodCode3) {
        System.arraycopy(goodCode3, 0, this.goodCode3, 0, goodCode3.length);
    }

    /**
     * Gets the supply3.
     * 
     * @return the supply3
     */
    public byte[] getSupply3() {
        return supply3;
    }

    /**
     * Sets the supply3.
     * 
     * @param supply3 the new supply3
     */
    public void setSupply3(byte[] supply3) {
        System.arraycopy(supply3, 0, this.supply3, 0, supply3.length);
    }

    /**
     * Gets the count3.
     * 
     * @return the count3
     */
    public byte[] getCount3() {
        return count3;
    }

    /**
     * Sets the count3.
     * 
     * @param count3 the new count3
     */
    public void setCount3(byte[] count3) {
        // Unlike the other setters, a null count is ignored and the previous bytes stay in place.
        if (count3 != null) {
            System.arraycopy(count3, 0, this.count3, 0, count3.length);
        }
    }

    /**
     * Gets the data type4.
     * 
     * @return the data type4
     */
    public byte[] getDataType4() {
        return dataType4;
    }

    /**
     * Sets the data type4.
     * 
     * @param dataType4 the new data type4
     */
    public void setDataType4(byte[] dataType4) {
        System.arraycopy(dataType4, 0, this.dataType4, 0, dataType4.length);
    }

    /**
     * Gets the good code4.
     * 
     * @return the good code4
     */
    public byte[] getGoodCode4() {
        return goodCode4;
    }

    /**
     * Sets the good code4.
     * 
     * @param goodCode4 the new good code4
     */
    public void setGoodCode4(byte[] goodCode4) {
        System.arraycopy(goodCode4, 0, this.goodCode4, 0, goodCode4.length);
    }

    /**
     * Gets the supply4.
     * 
     * @return the supply4
     */
    public byte[] getSupply4() {
        return supply4;
    }

    /**
     * Sets the supply4.
     * 
     * @param supply4 the new supply4
     */
    public void setSupply4(byte[] supply4) {
        System.arraycopy(supply4, 0, this.supply4, 0, supply4.length);
    }

    /**
     * Gets the count4.
     * 
     * @return the count4
     */
    public byte[] getCount4() {
        return count4;
    }

    /**
     * Sets the count4.
     * 
     * @param count4 the new count4
     */
    public void setCount4(byte[] count4) {
        System.arraycopy(count4, 0, this.count4, 0, count4.length);
    }

    /**
     * Gets the data type5.
     * 
     * @return the data type5
     */
    public byte[] getDataType5() {
        return dataType5;
    }

    /**
     * Sets the data type5.
     * 
     * @param dataType5 the new data type5
     */
    public void setDataType5(byte[] dataType5) {
        System.arraycopy(dataType5, 0, this.dataType5, 0, dataType5.length);
    }

    /**
     * Gets the good code5.
     * 
     * @return the good code5
     */
    public byte[] getGoodCode5() {
        return goodCode5;
    }

    /**
     * Sets the good code5.
     * 
     * @param goodCode5 the new good code5
     */
    public void setGoodCode5(byte[] goodCode5) {
        System.arraycopy(goodCode5, 0, this.goodCode5, 0, goodCode5.length);
    }

    /**
     * Gets the supply5.
     * 
     * @return the supply5
     */
    public byte[] getSupply5() {
        return supply5;
    }

    /**
     * Sets the supply5.
     * 
     * @param supply5 the new supply5
     */
    public void setSupply5(byte[] supply5) {
        System.arraycopy(supply5, 0, this.supply5, 0, supply5.length);
    }

    /**
     * Gets the count5.
     * 
     * @return the count5
     */
    public byte[] getCount5() {
        return count5;
    }

    /**
     * Sets the count5.
     * 
     * @param count5 the new count5
     */
    public void setCount5(byte[] count5) {
        System.arraycopy(count5, 0, this.count5, 0, count5.length);
    }

    /**
     * Gets the data type6.
     * 
     * @return the data type6
     */
    public byte[] getDataType6() {
        return dataType6;
    }

    /**
     * Sets the data type6.
     * 
     * @param dataType6 the new data type6
     */
    public void setDataType6(byte[] dataType6) {
        System.arraycopy(dataType6, 0, this.dataType6, 0, dataType6.length);
    }

    /**
     * Gets the good code6.
     * 
     * @return the good code6
     */
    public byte[] getGoodCode6() {
        return goodCode6;
    }

    /**
     * Sets the good code6.
     * 
     * @param goodCode6 the new good code6
     */
    public void setGoodCode6(byte[] goodCode6) {
        System.arraycopy(goodCode6, 0, this.goodCode6, 0, goodCode6.length);
    }

    /**
     * Gets the supply6.
     * 
     * @return the supply6
     */
    public byte[] getSupply6() {
        return supply6;
    }

    /**
     * Sets the supply6.
     * 
     * @param supply6 the new supply6
     */
    public void setSupply6(byte[] supply6) {
        System.arraycopy(supply6, 0, this.supply6, 0, supply6.length);
    }

    /**
     * Gets the count6.
     * 
     * @return the count6
     */
    public byte[] getCount6() {
        return count6;
    }

    /**
     * Sets the count6.
     * 
     * @param count6 the new count6
     */
    public void setCount6(byte[] count6) {
        System.arraycopy(count6, 0, this.count6, 0, count6.length);
    }

    /**
     * Gets the data type7.
     * 
     * @return the data type7
     */
    public byte[] getDataType7() {
        return dataType7;
    }

    /**
     * Sets the data type7.
     * 
     * @param dataType7 the new data type7
     */
    public void setDataType7(byte[] dataType7) {
        System.arraycopy(dataType7, 0, this.dataType7, 0, dataType7.length);
    }

    /**
     * Gets the good code7.
     * 
     * @return the good code7
     */
    public byte[] getGoodCode7() {
        return goodCode7;
    }

    /**
     * Sets the good code7.
     * 
     * @param goodCode7 the new good code7
     */
    public void setGoodCode7(byte[] goodCode7) {
        System.arraycopy(goodCode7, 0, this.goodCode7, 0, goodCode7.length);
    }

    /**
     * Gets the supply7.
     * 
     * @return the supply7
     */
    public byte[] getSupply7() {
        return supply7;
    }

    /**
     * Sets the supply7.
     * 
     * @param supply7 the new supply7
     */
    public void setSupply7(byte[] supply7) {
        System.arraycopy(supply7, 0, this.supply7, 0, supply7.length);
    }

    /**
     * Gets the count7.
     * 
     * @return the count7
     */
    public byte[] getCount7() {
        return count7;
    }

    /**
     * Sets the count7.
     * 
     * @param count7 the new count7
     */
    public void setCount7(byte[] count7) {
        System.arraycopy(count7, 0, this.count7, 0, count7.length);
    }

    /**
     * Gets the data type8.
     * 
     * @return the data type8
     */
    public byte[] getDataType8() {
        return dataType8;
    }

    /**
     * Sets the data type8.
     * 
     * @param dataType8 the new data type8
     */
    public void setDataType8(byte[] dataType8) {
        System.arraycopy(dataType8, 0, this.dataType8, 0, dataType8.length);
    }

    /**
     * Gets the good code8.
     * 
     * @return the good code8
     */
    public byte[] getGoodCode8() {
        return goodCode8;
    }

    /**
     * Sets the good code8.
     * 
     * @param goodCode8 the new good code8
     */
    public void setGoodCode8(byte[] goodCode8) {
        System.arraycopy(goodCode8, 0, this.goodCode8, 0, goodCode8.length);
    }

    /**
     * Gets the supply8.
     * 
     * @return the supply8
     */
    public byte[] getSupply8() {
        return supply8;
    }

    /**
     * Sets the supply8.
     * 
     * @param supply8 the new supply8
     */
    public void setSupply8(byte[] supply8) {
        System.arraycopy(supply8, 0, this.supply8, 0, supply8.length);
    }

    /**
     * Gets the count8.
     * 
     * @return the count8
     */
    public byte[] getCount8() {
        return count8;
    }

    /**
     * Sets the count8.
     * 
     * @param count8 the new count8
     */
    public void setCount8(byte[] count8) {
        System.arraycopy(count8, 0, this.count8, 0, count8.length);
    }

    /**
     * Gets the data type9.
     * 
     * @return the data type9
     */
    public byte[] getDataType9() {
        return dataType9;
    }

    /**
     * Sets the data type9.
     * 
     * @param dataType9 the new data type9
     */
    public void setDataType9(byte[] dataType9) {
        System.arraycopy(dataType9, 0, this.dataType9, 0, dataType9.length);
    }

    /**
     * Gets the good code9.
     * 
     * @return the good code9
     */
    public byte[] getGoodCode9() {
        return goodCode9;
    }

    /**
     * Sets the good code9.
     * 
     * @param goodCode9 the new good code9
     */
    public void setGoodCode9(byte[] goodCode9) {
        System.arraycopy(goodCode9, 0, this.goodCode9, 0, goodCode9.length);
    }

    /**
     * Gets the supply9.
     * 
     * @return the supply9
     */
    public byte[] getSupply9() {
        return supply9;
    }

    /**
     * Sets the supply9.
     * 
     * @param supply9 the new supply9
     */
    public void setSupply9(byte[] supply9) {
        System.arraycopy(supply9, 0, this.supply9, 0, supply9.length);
    }

    /**
     * Gets the count9.
     * 
     * @return the count9
     */
    public byte[] getCount9() {
        return count9;
    }

    /**
     * Sets the count9.
     * 
     * @param count9 the new count9
     */
    public void setCount9(byte[] count9) {
        System.arraycopy(count9, 0, this.count9, 0, count9.length);
    }

    /**
     * Gets the data type10.
     * 
     * @return the data type10
     */
    public byte[] getDataType10() {
        return dataType10;
    }

    /**
     * Sets the data type10.
     * 
     * @param dataType10 the new data type10
     */
    public void setDataType10(byte[] dataType10) {
        System.arraycopy(dataType10, 0, this.dataType10, 0, dataType10.length);
    }

    /**
     * Gets the good code10.
     * 
     * @return the good code10
     */
    public byte[] getGoodCode10() {
        return goodCode10;
    }

    /**
     * Sets the good code10.
     * 
     * @param goodCode10 the new good code10
     */
    public void setGoodCode10(byte[] goodCode10) {
        System.arraycopy(goodCode10, 0, this.goodCode10, 0, goodCode10.length);
    }

    /**
     * Gets the supply10.
     * 
     * @return the supply10
     */
    public byte[] getSupply10() {
        return supply10;
    }

    /**
     * Sets the supply10.
     * 
     * @param supply10 the new supply10
     */
    public void setSupply10(byte[] supply10) {
        System.arraycopy(supply10, 0, this.supply10, 0, supply10.length);
    }

    /**
     * Gets the count10.
     * 
     * @return the count10
     */
    public byte[] getCount10() {
        return count10;
    }

    /**
     * Sets the count10.
     * 
     * @param count10 the new count10
     */
    public void setCount10(byte[] count10) {
        System.arraycopy(count10, 0, this.count10, 0, count10.length);
    }

    /**
     * Gets the total length.
     * 
     * @return int
     */
    public int getTotalLength() {
        // 320 is ten slots of 1 + 20 + 9 + 2 = 32 bytes each. Resizing any field means changing
        // this total to match.
        return totalLength;
    }

    /**
     * Gets the field names in telegram order.
     * 
     * @return String[]
     */
    public String[] getFieldNameList() {
        // The order of these names sets the order of the fields in the telegram, and the
        // constructor passes this list to initializeFieldSpace before any setter runs. Every name
        // must match a declared field exactly.
        return new String[] {
			        		"dataType1",
			        		"goodCode1",
			        		"supply1",
			        		"count1",
			        		"dataType2",
			        		"goodCode2",
			        		"supply2",
			        		"count2",
			        		"dataType3",
			        		"goodCode3",
			        		"supply3",
			        		"count3",
			        		"dataType4",
			        		"goodCode4",
			        		"supply4",
			        		"count4",
			        		"dataType5",
			        		"goodCode5",
			        		"supply5",
			        		"count5",
			        		"dataType6",
			        		"goodCode6",
			        		"supply6",
			        		"count6",
			        		"dataType7",
			        		"goodCode7",
			        		"supply7",
			        		"count7",
			        		"dataType8",
			        		"goodCode8",
			        		"supply8",
			        		"count8",
			        		"dataType9",
			        		"goodCode9",
			        		"supply9",
			        		"count9",
			        		"dataType10",
			        		"goodCode10",
			        		"supply10",
			        		"count10"
        };
    }
}
