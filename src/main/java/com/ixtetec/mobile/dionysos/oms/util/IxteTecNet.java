/*
 * Turns fixed-layout byte messages from a bank link into response entity objects. Each create
 * method slices one buffer at absolute byte offsets with new String(buffer, offset, length). Text
 * that may hold Korean is decoded as ksc5601, other fields use the platform default charset, and
 * amounts go through Long.parseLong. Most layouts share a header: error code at 4, a 32-byte error
 * message at 8, system id at 42, telex flag at 46 and job flag at 50. The _DGB methods keep the
 * error fields at 4 and 8 but place everything else at other offsets. getJobCd reads the job code
 * from the same buffer, and bank codes become names through the one held IxteTecUtil.
 */
package com.ixtetec.mobile.dionysos.oms.util;

import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankDBResult;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankReq2100;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankResp4300;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankResp4400;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankResp4500;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankResp5100;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankResp5400;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankResp8600;

import java.io.UnsupportedEncodingException;

public class IxteTecNet {
	
	/**
	 * Each instance creates its own helper. Every bank-code-to-name lookup in the parse methods
	 * goes through it via getBankName.
	 */
	IxteTecUtil _bankUtil = new IxteTecUtil();

	/**
	 * Reads the shared header plus merchant, terminal and account fields. The highest byte read is
	 * 371, so a buffer shorter than 372 bytes makes new String throw IndexOutOfBoundsException.
	 */
	public Entity_BankResp4500 createEntity4500(byte[] buffer) {
		Entity_BankResp4500 item = new Entity_BankResp4500();
		String temp;
		
		// Offsets are absolute positions in the whole message, not a moving cursor, so the reads
		// below can come in any order.
		temp = new String(buffer, 42, 4);
		item.setSYSTEM_ID(temp);

		temp = new String(buffer, 4, 4);
		item.setERR_CD(temp);
		
		// If ksc5601 is unavailable, the catch only logs. All four text fields in this block stay
		// unset, while the fields after it are still filled.
		try {
			String err_msg = new String(buffer, 8, 32, "ksc5601");
			String address = new String(buffer, 268, 64, "ksc5601");
			String mx_nm = new String(buffer, 218, 30, "ksc5601");
			String repr_nm = new String(buffer, 248, 20, "ksc5601");
			item.setERR_MSG(err_msg);
			item.setADDR(address);
			item.setMX_NM(mx_nm);
			item.setREPR_NM(repr_nm);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		temp = new String(buffer, 108, 10);
		item.setTERM_ID(temp);
		
		temp = new String(buffer, 96, 12);
		item.setMX_ID(temp);
		
		temp = new String(buffer, 193, 15);
		item.setTERM_SN(temp);
		
		temp = new String(buffer, 46, 4);
		item.setTELEX_FG(temp);
		
		temp = new String(buffer, 50, 4);
		item.setJOB_FG(temp);
		
		temp = new String(buffer, 208, 10);
		item.setBIZ_NO(temp);
		
		temp = new String(buffer, 332, 7);
		item.setPOST_NO(temp);
		
		temp = new String(buffer, 339, 13);
		item.setTEL_NO(temp);
		
		temp = new String(buffer, 352, 2);
		item.setBANK_CD(temp);
		
		temp = new String(buffer, 354, 16);
		item.setACC_NO(temp);
		
		temp = new String(buffer, 370, 1);
		item.setCREDIT_YN(temp);
		
		temp = new String(buffer, 371, 1);
		item.setSOC_FG(temp);
		
		return item;
	}

	/**
	 * Reads the shared header, reply code and bank error code, then builds TERM_KEY from raw bytes
	 * rather than from decoded text.
	 */
	public Entity_BankResp8600 createEntity8600(byte[] buffer) {
		Entity_BankResp8600 item = new Entity_BankResp8600();
		String temp;
		
		temp = new String(buffer, 42, 4);
		item.setSYSTEM_ID(temp);
		
		temp = new String(buffer, 4, 4);
		item.setERR_CD(temp);
		
		try {
			String err_msg = new String(buffer, 8, 32, "ksc5601");
			item.setERR_MSG(err_msg);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		temp = new String(buffer, 46, 4);
		item.setTELEX_FG(temp);
		
		temp = new String(buffer, 50, 4);
		item.setJOB_FG(temp);
		
		temp = new String(buffer, 54, 3);
		item.setREPLY_CD(temp);
		
		temp = new String(buffer, 149, 6);
		item.setBANK_ERR_CD(temp);
		
		// Copies bytes 464 through 511 (48 bytes) unchanged into dst_array before converting them,
		// so the buffer must hold at least 512 bytes. The bytes go to
		// BonaStringUtil.byteArrayToHex instead of a charset decoder, so non-text bytes are not
		// altered by decoding.
		byte[] dst_array = new byte[48];
		int idx = 0;
		int start_idx = 464;
		int end_idx=start_idx + 48;
		for(int i=start_idx; i<end_idx; i++) {
			dst_array[idx++] = buffer[i];
		}
		String key = BonaStringUtil.byteArrayToHex(dst_array);
		item.setTERM_KEY(key);
		
		return item;
	}

	/**
	 * Unlike the 8600 parser, TERM_KEY here is 16 characters of text at 192. CERT_DT is 8
	 * characters at 224, so the buffer needs at least 232 bytes.
	 */
	public Entity_BankResp4300 createEntity4300(byte[] buffer) {
		Entity_BankResp4300 item = new Entity_BankResp4300();
		
		String temp;
		
		temp = new String(buffer, 42, 4);
		item.setSYSTEM_ID(temp);
		
		temp = new String(buffer, 4, 4);
		item.setERR_CD(temp);
		
		try {
			String err_msg = new String(buffer, 8, 32, "ksc5601");
			item.setERR_MSG(err_msg);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		temp = new String(buffer, 46, 4);
		item.setTELEX_FG(temp);
		
		temp = new String(buffer, 50, 4);
		item.setJOB_FG(temp);
		
		temp = new String(buffer, 54, 3);
		item.setREPLY_CD(temp);
		
		temp = new String(buffer, 54, 3);
		item.setBANK_ERR_CD(temp);
		
		temp = new String(buffer, 192, 16);
		item.setTERM_KEY(temp);
		
		temp = new String(buffer, 224, 8);
		item.setCERT_DT(temp);
		
		return item;
	}
	
	/**
	 * Reads the shared header, terminal fields and two 13-digit balances, then a 10-character
	 * processing number at 413.
	 */
	public Entity_BankResp5100 createEntity5100(byte[] buffer){
		Entity_BankResp5100 item = new Entity_BankResp5100();
		String temp;
		
		temp = new String(buffer, 42, 4);
		item.setSYSTEM_ID(temp);
		
		temp = new String(buffer, 4, 4);
		item.setERR_CD(temp);
		
		try {
			String err_msg = new String(buffer, 8, 32, "ksc5601");
			item.setERR_MSG(err_msg);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		temp = new String(buffer, 108, 10);
		item.setTERM_ID(temp);
		
		temp = new String(buffer, 193, 15);
		item.setTERM_SN(temp);
		
		temp = new String(buffer, 46, 4);
		item.setTELEX_FG(temp);
		
		temp = new String(buffer, 50, 4);
		item.setJOB_FG(temp);
		
		temp = new String(buffer, 54, 3);
		item.setBANK_ERR_CD(temp);
		
		// Both balances share one catch. For example, "0000000125000" then a blank field gives
		// BAL_AMT 125000 from the first parse, but the catch then resets both to 0. Space padding
		// or an empty field counts as non-numeric.
		try {
			temp = new String(buffer, 355, 13);
			long tmp_long = Long.parseLong(temp);
			
			item.setBAL_AMT(tmp_long);
			
			temp = new String(buffer, 368, 13);
			tmp_long = Long.parseLong(temp);
			
			item.setNT_BAL_AMT(tmp_long);
		} catch(NumberFormatException e) {
			item.setBAL_AMT(0);
			item.setNT_BAL_AMT(0);
		}
		
		temp = new String(buffer, 413, 10);
		item.setBANK_PROC_NO(temp);
		
		return item;
	}
	
	/**
	 * Uses a different layout from createEntity5100: the processing number is 8 characters at 87,
	 * the bank error code 4 at 95, and one 11-digit balance at 261. NT_BAL_AMT is 0 on both the
	 * success and the failure path.
	 */
	public Entity_BankResp5100 createEntity5100_DGB(byte[] buffer){
		Entity_BankResp5100 item = new Entity_BankResp5100();
		String temp;
		
		temp = new String(buffer, 42, 4);
		item.setSYSTEM_ID(temp);
		
		temp = new String(buffer, 4, 4);
		item.setERR_CD(temp);
		
		try {
			String err_msg = new String(buffer, 8, 32, "ksc5601");
			item.setERR_MSG(err_msg);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		temp = new String(buffer, 87, 8);
		item.setBANK_PROC_NO(temp);
		
		temp = new String(buffer, 95, 4);
		item.setBANK_ERR_CD(temp);
		
		try {
			temp = new String(buffer, 261, 11);
			long tmp_long = Long.parseLong(temp);
			
			item.setBAL_AMT(tmp_long);
			item.setNT_BAL_AMT(0);
		} catch(NumberFormatException e) {
			item.setBAL_AMT(0);
			item.setNT_BAL_AMT(0);
		}
		
		return item;
	}
	
	/**
	 * Combines the response buffer with the original request. GRNT_AMT and RETRV_AMT come from the
	 * request, every other value from the buffer. Card or account data is masked before it is
	 * stored.
	 */
	public Entity_BankDBResult createEntityBankDBResult(byte[] buffer, Entity_BankReq2100 request) {
		Entity_BankDBResult item = new Entity_BankDBResult();
		String temp;
		
		temp = new String(buffer, 4, 4);
		item.setERR_CD(temp);
		
		temp = new String(buffer, 42, 4);
		item.setSYSTEM_ID(temp);
		
		// SYSTEM_ID has to be set first, because the branch inside this block compares it with
		// "BK35". For a BK35 result, WR_BIZ_NO is set only here, so a missing ksc5601 charset
		// leaves it unset.
		try {
			String err_msg = new String(buffer, 8, 32, "ksc5601");
			String dep_name = new String(buffer, 334, 20, "ksc5601");
			String wr_nm = new String(buffer, 450, 14, "ksc5601");
			//아카인경우 환급신청인명이 458번지에 있음.
			if(item.getSYSTEM_ID().equals("BK35"))	{
				wr_nm = new String(buffer, 458, 14, "ksc5601");
				item.setWR_BIZ_NO(new String(buffer, 448, 10, "ksc5601")); 
			}
			
			item.setERR_MSG(err_msg);
			item.setDEP_NAME(dep_name);
			item.setWR_NM(wr_nm);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		temp = new String(buffer, 46, 4);
		item.setTELEX_FG(temp);
		
		temp = new String(buffer, 50, 4);
		item.setJOB_FG(temp);
		
		temp = new String(buffer, 54, 3);
		item.setBANK_ERR_CD(temp);
		
		temp = new String(buffer, 57, 8);
		item.setDATE(temp);
		
		temp = new String(buffer, 65, 6);
		item.setTIME(temp);

		temp = new String(buffer, 71, 5);
		item.setTERM_COUNT(temp);
		
		temp = new String(buffer, 76, 10);
		item.setCTR_NO(temp);
		
		temp = new String(buffer, 86, 10);
		item.setBANK_PROC_NO(temp);
		
		temp = new String(buffer, 96, 12);
		item.setMX_ID(temp);
		
		temp = new String(buffer, 108, 10);
		item.setTERM_ID(temp);
		
		temp = new String(buffer, 118, 16);
		item.setMEMBER_ID(temp);
		
		long tmp_long;
		
		// TOT_AMT, SUPP_AMT and VAT_AMT are parsed without a catch. A non-numeric field throws
		// NumberFormatException out of this method and no entity is returned.
		temp = new String(buffer, 134, 13);
		tmp_long = Long.parseLong(temp);
		item.setTOT_AMT(tmp_long);
		
		// A null request amount counts as 0. A non-null, non-numeric string throws
		// NumberFormatException.
		temp = request.getGRNT_AMT() == null ? "0":request.getGRNT_AMT();
		tmp_long = Long.parseLong(temp);
		item.setGRNT_AMT(tmp_long);
		
		temp = request.getRETRV_AMT() == null ? "0":request.getRETRV_AMT();
		tmp_long = Long.parseLong(temp);
		item.setRETRV_AMT(tmp_long);
		
		temp = new String(buffer, 160, 10);
		tmp_long = Long.parseLong(temp);
		item.setSUPP_AMT(tmp_long);
		
		temp = new String(buffer, 170, 8);
		tmp_long = Long.parseLong(temp);
		item.setVAT_AMT(tmp_long);
		
		temp = new String(buffer, 178, 4);
		item.setSW_VER(temp);
		
		// Keeps only raw characters 4–6 and 8–13. For raw characters c0…c13 the stored value is
		// "****" + c4c5c6 + "/" + c8…c13 + "******", 20 characters in all.
		temp = new String(buffer, 192, 104);
		item.setMS_DATA("****"+temp.substring(4, 7)+"/"+temp.substring(8, 14)+"******");
		
		temp = new String(buffer, 316, 2);
		item.setDEP_BANK_CD(temp);
		temp = this.getBankName(temp);
		item.setDEP_BANK_NM(temp);
		
		temp = new String(buffer, 318, 16);
		item.setDEP_ACC_NO(temp);

		temp = new String(buffer, 354, 1);
		item.setSIGN(temp);
		
		// Both fees fall back to 0 together, even when only the second parse fails.
		try {
			temp = new String(buffer, 381, 7);
			tmp_long = Long.parseLong(temp);
			item.setCS_FEE(tmp_long);
			
			temp = new String(buffer, 388, 7);
			tmp_long = Long.parseLong(temp);
			item.setMX_FEE(tmp_long);
		} catch (NumberFormatException e) {
			item.setCS_FEE(0);
			item.setMX_FEE(0);
		}

		temp = new String(buffer, 413, 10);
		item.setORG_ORDER_NO(temp);
		
		// Must run after setMS_DATA, because it reads the masked value. Masked indexes 5–6 are raw
		// c5c6, and masked substring(8, 13) is raw c8…c12. WR_ACC_NO is therefore 5 raw characters
		// plus 7 asterisks.
		item.setWR_BANK_CD(item.getMS_DATA().substring(5, 7));
		item.setWR_BANK_NM(this.getBankName(item.getMS_DATA().substring(5, 7)));
		item.setWR_ACC_NO(item.getMS_DATA().substring(8, 13)+"*******");
		
		// Systems other than BK35 take WR_BIZ_NO as 10 characters at 440 with the default charset.
		// BK35 already set it at 448 in the ksc5601 block.
		if(!item.getSYSTEM_ID().equals("BK35"))	{
			item.setWR_BIZ_NO(new String(buffer, 440, 10));
		}
		
		return item;
	}
	
	/**
	 * Reads no SYSTEM_ID and takes card data from request.getMS_DATA(), which must be non-null and
	 * at least 14 characters or substring throws. Every amount, including GRNT_AMT and RETRV_AMT,
	 * comes from the buffer. CS_FEE is fixed at 0, and DEP_AMT is filled only here.
	 */
	public Entity_BankDBResult createEntityBankDBResult_DGB(byte[] buffer, Entity_BankReq2100 request) {
		Entity_BankDBResult item = new Entity_BankDBResult();
		String temp;
		
		temp = new String(buffer, 4, 4);
		item.setERR_CD(temp);
		
		try {
			String err_msg = new String(buffer, 8, 32, "ksc5601");
			String wr_nm = new String(buffer, 278, 20, "ksc5601");
			item.setERR_MSG(err_msg);
			item.setWR_NM(wr_nm);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		temp = new String(buffer, 54, 8);
		item.setDATE(temp);
		
		temp = new String(buffer, 62, 6);
		item.setTIME(temp);
		
		temp = new String(buffer, 76, 2);
		item.setDEP_BANK_CD(temp);
		temp = this.getBankName(temp);
		item.setDEP_BANK_NM(temp);
		
		temp = new String(buffer, 78, 4);
		item.setTELEX_FG(temp);
		
		temp = new String(buffer, 82, 3);
		item.setJOB_FG(temp);
		
		temp = new String(buffer, 87, 8);
		item.setBANK_PROC_NO(temp);
		
		temp = new String(buffer, 95, 4);
		item.setBANK_ERR_CD(temp);
		
		temp = new String(buffer, 99, 8);
		item.setORG_ORDER_NO(temp);
		
		temp = new String(buffer, 108, 10);
		item.setTERM_ID(temp);
		
		temp = new String(buffer, 118, 6);
		item.setTERM_COUNT(temp);
		
		// WR_BANK_CD comes from raw characters 5–6 of the request string, the same characters the
		// masked form keeps. WR_ACC_NO uses masked substring(8, 14), giving raw c8…c13 plus six
		// asterisks, which is one raw character more than createEntityBankDBResult keeps.
		temp = request.getMS_DATA();
		item.setMS_DATA("****"+temp.substring(4, 7)+"/"+temp.substring(8, 14)+"******");
		item.setWR_BANK_CD(temp.substring(5, 7));
		temp = this.getBankName(temp.substring(5, 7));
		item.setWR_BANK_NM(temp);
		
		item.setWR_ACC_NO(item.getMS_DATA().substring(8, 14)+"******");
		
		temp = new String(buffer, 87, 8);
		item.setCTR_NO(temp);
		
		temp = new String(buffer, 262, 16);
		item.setWR_BIZ_NO(temp);
		
		long tmp_long;
		
		// These six parses have no catch. A blank or space-padded amount throws
		// NumberFormatException to the caller.
		temp = new String(buffer, 298, 10);
		tmp_long = Long.parseLong(temp);
		item.setSUPP_AMT(tmp_long);
		
		temp = new String(buffer, 308, 10);
		tmp_long = Long.parseLong(temp);
		item.setVAT_AMT(tmp_long);

		temp = new String(buffer, 318, 10);
		tmp_long = Long.parseLong(temp);
		item.setGRNT_AMT(tmp_long);

		temp = new String(buffer, 328, 1);
		item.setSIGN(temp);
		
		temp = new String(buffer, 329, 10);
		tmp_long = Long.parseLong(temp);
		item.setRETRV_AMT(tmp_long);

		temp = new String(buffer, 339, 10);
		tmp_long = Long.parseLong(temp);
		item.setTOT_AMT(tmp_long);

		item.setCS_FEE(0L);

		temp = new String(buffer, 361, 8);
		tmp_long = Long.parseLong(temp);
		item.setMX_FEE(tmp_long);
		
		temp = new String(buffer, 369, 10);
		tmp_long = Long.parseLong(temp);
		item.setDEP_AMT(tmp_long);
		

		temp = new String(buffer, 379, 11);
		item.setMX_ID(temp);


		temp = new String(buffer, 437, 1);
		item.setMEMBER_ID(temp);

		
		return item;
	}
	
	/**
	 * Reads the original transaction's date, order number, job flag and time. It also reads both
	 * withdrawal and deposit bank codes, each turned into a name through getBankName. TOT_AMT and
	 * CS_FEE are parsed without a catch.
	 */
	public Entity_BankResp5400 createEntityBankResp5400(byte[] buffer) {
		Entity_BankResp5400 item = new Entity_BankResp5400();
		String temp;
		
		temp = new String(buffer, 42, 4);
		item.setSYSTEM_ID(temp);
		
		temp = new String(buffer, 4, 4);
		item.setERR_CD(temp);
		
		try {
			String err_msg = new String(buffer, 8, 32, "ksc5601");
			item.setERR_MSG(err_msg);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		temp = new String(buffer, 108, 10);
		item.setTERM_ID(temp);
		
		temp = new String(buffer, 193, 15);
		item.setTERM_SN(temp);
		
		temp = new String(buffer, 46, 4);
		item.setTELEX_FG(temp);
		
		temp = new String(buffer, 50, 4);
		item.setJOB_FG(temp);
		
		temp = new String(buffer, 54, 3);
		item.setBANK_ERR_CD(temp);
		
		temp = new String(buffer, 54, 8);
		item.setDATE(temp);
		
		temp = new String(buffer, 62, 6);
		item.setTIME(temp);
		
		temp = new String(buffer, 193, 8);
		item.setORG_DATE(temp);
		
		temp = new String(buffer, 201, 10);
		item.setORG_ORDER_NO(temp);
		
		temp = new String(buffer, 211, 5);
		item.setTERM_COUNT(temp);
		
		temp = new String(buffer, 216, 4);
		item.setORG_JOB_FG(temp);
		
		temp = new String(buffer, 220, 2);
		item.setWR_BANK_NO(temp);
		temp = this.getBankName(temp);
		item.setWR_BANK_NM(temp);
		
		temp = new String(buffer, 222, 16);
		item.setWR_ACC_NO(temp);
		
		temp = new String(buffer, 238, 2);
		item.setDEP_BANK_CD(temp);
		temp = this.getBankName(temp);
		item.setDEP_BANK_NM(temp);
		
		temp = new String(buffer, 240, 16);
		item.setDEP_ACC_NO(temp);
		
		long tmp_long;
		
		temp = new String(buffer, 256, 13);
		tmp_long = Long.parseLong(temp);
		item.setTOT_AMT(tmp_long);
		
		temp = new String(buffer, 269, 7);
		tmp_long = Long.parseLong(temp);
		item.setCS_FEE(tmp_long);
		
		temp = new String(buffer, 276, 2);
		item.setTR_STAT(temp);
		
		temp = new String(buffer, 278, 3);
		item.setBANK_ERR_CD2(temp);
		
		temp = new String(buffer, 281, 6);
		item.setORG_TIME(temp);
		
		// The catch takes any Exception, so a failure in either name read, including a buffer too
		// short for bytes 312–345, is only logged and both names stay unset.
		try {
			String wr_nm = new String(buffer, 312, 20, "ksc5601");
			String dep_nm = new String(buffer, 332, 14, "ksc5601");
			
			item.setWR_NM(wr_nm);
			item.setDEP_NM(dep_nm);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return item;
	}
	
	/**
	 * Every count and amount is stored as its raw fixed-width string without parsing, so this
	 * method cannot throw NumberFormatException. The highest byte read is 358, so the buffer must
	 * hold at least 359 bytes.
	 */
	public Entity_BankResp4400 createEntityBankResp4400(byte[] buffer) {
		Entity_BankResp4400 item = new Entity_BankResp4400();
		String temp;
		
		temp = new String(buffer, 42, 4);
		item.setSYSTEM_ID(temp);
		
		temp = new String(buffer, 4, 4);
		item.setERR_CD(temp);
		
		try {
			String err_msg = new String(buffer, 8, 32, "ksc5601");
			item.setERR_MSG(err_msg);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		temp = new String(buffer, 108, 10);
		item.setTERM_ID(temp);
		
		temp = new String(buffer, 46, 4);
		item.setTELEX_FG(temp);
		
		temp = new String(buffer, 50, 4);
		item.setJOB_FG(temp);
		
		temp = new String(buffer, 54, 3);
		item.setBANK_ERR_CD(temp);
		
		temp = new String(buffer, 193, 15);
		item.setTERM_SN(temp);
		
		temp = new String(buffer, 208, 10);
		item.setDEP_BIZ_NO(temp);
		
		temp = new String(buffer, 226, 13);
		item.setTOT_AMT(temp);
		
		temp = new String(buffer, 239, 4);
		item.setCARD_CNT(temp);
		
		temp = new String(buffer, 243, 10);
		item.setCARD_AMT(temp);
		
		temp = new String(buffer, 253, 10);
		item.setTOT_VAT_AMT(temp);
		
		temp = new String(buffer, 263, 4);
		item.setCANCEL_CNT(temp);
		
		temp = new String(buffer, 267, 10);
		item.setCANCEL_AMT(temp);
		
		temp = new String(buffer, 277, 4);
		item.setCRDT_CNT(temp);
		
		temp = new String(buffer, 281, 10);
		item.setCRDT_AMT(temp);
		
		temp = new String(buffer, 291, 4);
		item.setCASH_CNT(temp);
		
		temp = new String(buffer, 295, 10);
		item.setCASH_AMT(temp);
		
		temp = new String(buffer, 305, 10);
		item.setTOT_SUPP_AMT(temp);
		
		temp = new String(buffer, 315, 4);
		item.setTOT_CNT(temp);
		
		temp = new String(buffer, 319, 10);
		item.setTOT_FEE(temp);
		
		temp = new String(buffer, 329, 10);
		item.setTOT_GRNT_AMT(temp);
		
		temp = new String(buffer, 339, 10);
		item.setTOT_RETRV_AMT(temp);
		
		temp = new String(buffer, 349, 10);
		item.setTOT_REAL_AMT(temp);
		
		return item;
	}
	
	/**
	 * Returns the job code when it is one of eight known values. Otherwise it returns the whole
	 * buffer decoded as ksc5601, or an exception message when the header cannot be read.
	 */
	public String getJobCd(byte[] buffer) {
		String jobCd = null;
		try {
			// Nine bytes from 42 are trimmed before the comparison. When they equal "TAFTC007",
			// the job code is read at 78; otherwise it is read at 50.
			String systemId = new String(buffer, 42, 9).trim();
			if(systemId.equals("TAFTC007"))	{
				jobCd = new String(buffer, 78, 4);
			}	else	{
				jobCd = new String(buffer, 50, 4);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return e.getMessage();
		}
		
		// Only these eight four-character codes are returned as they are. For example, "2100" is
		// returned, while "9999" falls through to the full-text return.
		if(jobCd.equals("4500") || jobCd.equals("4300") || jobCd.equals("2100") || jobCd.equals("8600") || 
		jobCd.equals("0410") || jobCd.equals("0210") || jobCd.equals("5100")	|| jobCd.equals("0110")) {
			return jobCd;
		}
		
		// Unknown job code: hand back the whole message text
		try {
			return new String(buffer, "ksc5601");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Delegates to the held IxteTecUtil; replacing it through the setter changes every bank-name
	 * lookup in this class.
	 */
	public String getBankName(String bankCd) {
		return _bankUtil.getBankName(bankCd);
	}
	
	public IxteTecUtil get_bankUtil() {
		return _bankUtil;
	}

	/**
	 * Passing null makes every later getBankName call, and so every parse method that maps a bank
	 * code, throw NullPointerException.
	 */
	public void set_bankUtil(IxteTecUtil _bankUtil) {
		this._bankUtil = _bankUtil;
	}
	
}
