/*
 * Maps bank codes to display names, runs a phone certification request and picks a VAN IP from the
 * mobile network operator. getCertInfo shows a progress dialog, builds request headers, posts them
 * to the server on a background thread and hands the raw result to the caller's Handler as a
 * BNC3080_BXL_CERT_INFO_MSG message. checkCert takes a response array, hides the dialog, and sends
 * BNC3080_BXL_CHECK_CERT_MSG only when the first element parses to at least one row. The class
 * keeps no instance state, so the progress dialog on Activity_Base is the only state these methods
 * share.
 */
package com.ixtetec.mobile.dionysos.oms.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Base;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;

import java.io.UnsupportedEncodingException;

public class IxteTecUtil {
    /**
     * These are Handler message codes: 1402 carries the transaction result in obj, and 1403 is
     * sent empty by checkCert once a certification response has rows.
     */
    public static final int BNC3080_BXL_CERT_INFO_MSG = 1402;
    public static final int BNC3080_BXL_CHECK_CERT_MSG = 1403;

    public enum CARD_WORKING_STATE {
        CARD_WORKING_NONE,
        CARD_WORKING_BXL_MSR,
        CARD_WORKING_BXL_IC
    }

    /**
     * Checks the code against each literal with equals, in order, so it must be the exact
     * two-character string. Several codes share one name; for example "04", "06", "19", "29" and
     * "79" all give 국민은행. An unlisted code such as "30" or "4" falls through to 기타은행, and a null
     * code throws NullPointerException.
     */
    public String getBankName(String str) {
        return str.equals("01") ? "한국은행" : str.equals("02") ? "산업은행" : str.equals("03") ? "기업은행" : str.equals("04") ? "국민은행" : str.equals("05") ? "외환은행" : str.equals("06") ? "국민은행" : str.equals("07") ? "수협중앙회" : str.equals("08") ? "수출입은행" : str.equals("09") ? "수협중앙회" : (str.equals("10") || str.equals("11")) ? "농협중앙회" : str.equals("12") ? "농협회원조합" : (str.equals("13") || str.equals("14") || str.equals("15")) ? "농협외원조합" : str.equals("16") ? "농협중앙회" : (str.equals("17") || str.equals("18")) ? "농협외원조합" : str.equals("19") ? "국민은행" : str.equals("20") ? "우리은행" : str.equals("21") ? "신한은행" : (str.equals("22") || str.equals("23") || str.equals("24")) ? "우리은행" : str.equals("25") ? "하나은행" : str.equals("26") ? "신한은행" : str.equals("27") ? "한국씨티은행" : str.equals("28") ? "신한은행" : str.equals("29") ? "국민은행" : str.equals("31") ? "대구은행" : str.equals("32") ? "부산은행" : str.equals("33") ? "하나은행" : str.equals("34") ? "광주은행" : str.equals("35") ? "제주은행" : str.equals("36") ? "한국씨티은행" : str.equals("37") ? "전북은행" : str.equals("39") ? "경남은행" : str.equals("41") ? "우리카드" : str.equals("42") ? "국민카드" : str.equals("44") ? "외환카드" : (str.equals("45") || str.equals("46")) ? "새마을금고연합회" : (str.equals("47") || str.equals("48") || str.equals("49")) ? "신협중앙회" : str.equals("50") ? "상호저축은행" : str.equals("51") ? "기타외국계은행" : str.equals("52") ? "모간스탠리은행" : str.equals("53") ? "한국씨티은행" : str.equals("54") ? "HSBC은행" : str.equals("55") ? "도이치은행" : str.equals("56") ? "알비에스은행" : str.equals("57") ? "제이피모간체이스은행" : str.equals("58") ? "미즈호코퍼레이트은행" : str.equals("59") ? "미쯔비시토쿄UFJ은행" : str.equals("60") ? "BOA" : str.equals("64") ? "산림조합중앙회" : (str.equals("71") || str.equals("72") || str.equals("73") || str.equals("74") || str.equals("75")) ? "지식경제부 우체국" : str.equals("76") ? "신용보증기금" : str.equals("77") ? "기술보증기금" : str.equals("79") ? "국민은행" : (str.equals("80") || str.equals("81") || str.equals("82")) ? "하나은행" : (str.equals("83") || str.equals("84")) ? "우리은행" : (str.equals("85") || str.equals("86")) ? "새마을금고연합회" : str.equals("88") ? "신한은행" : str.equals("92") ? "한국정책금융공사" : str.equals("93") ? "한국주택금융공사" : str.equals("94") ? "서울보증보험" : str.equals("95") ? "경찰청" : str.equals("96") ? "한국전자금융(주)" : str.equals("99") ? "금융결제원" : "기타은행";
    }

    /**
     * The progress dialog stays up until checkCert or a failure path hides it. The request still
     * goes out if reading the phone number fails, as long as the permission check passes.
     */
    public void getCertInfo(final Activity_Base activity_Base, final Handler handler, Entity_BankCert entity_BankCert) {
        activity_Base.showProgressDialog("핸드폰 유효성 확인중...");
        final BonaJsonManager bonaJsonManager = new BonaJsonManager();
        bonaJsonManager.setHeaderAttribute("SN", entity_BankCert.getTERM_SN());
        try {
            TelephonyManager telephonyManager = (TelephonyManager) activity_Base.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the method hides the progress dialog shown above and
            // returns here, so no request is sent.
            if (ActivityCompat.checkSelfPermission(activity_Base.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED) {
                activity_Base.hideProgressDialog();
                return;
            }
            // The number is normalised by keeping its last 10 characters and prefixing "0". For
            // example, "+821012345678" keeps "1012345678" and becomes "01012345678".
            String line1Number = telephonyManager.getLine1Number();
            StringBuilder sb = new StringBuilder();
            sb.append("0");
            sb.append(line1Number.substring(line1Number.length() - 10, line1Number.length()));
            bonaJsonManager.setHeaderAttribute("MOBL_PHONE", sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            bonaJsonManager.setHeaderAttribute("MOBL_PHONE", "");
        }
        // Both header values come from the local database, looked up by numeric key.
        bonaJsonManager.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(activity_Base, 7005));
        bonaJsonManager.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(activity_Base, 7002));
        // The transaction runs off the calling thread, and its result reaches the UI only through
        // the handler. If UnsupportedEncodingException is thrown, no message is sent and only the
        // dialog is hidden.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Message message = new Message();
                    message.what = IxteTecUtil.BNC3080_BXL_CERT_INFO_MSG;
                    message.obj = BonaFspNet.transaction(activity_Base.getGlobalVariable("dionysos_server"), "xms", "da992t0_s02", bonaJsonManager.getJSONString());
                    handler.sendMessage(message);
                } catch (UnsupportedEncodingException e) {
                    activity_Base.hideProgressDialog();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * If checkRespMsg rejects strArr, nothing further happens. If strArr[0] cannot be parsed, the
     * method returns quietly without an alert. Zero rows shows the 인증 불가 alert, and any other row
     * count sends message 1403.
     */
    public void checkCert(Activity_Base activity_Base, Handler handler, String[] strArr) {
        activity_Base.hideProgressDialog();
        try {
            if (activity_Base.checkRespMsg(strArr)) {
                try {
                    if (new BonaJsonManager(strArr[0]).getRowCount() == 0) {
                        activity_Base.hideProgressDialog();
                        activity_Base.showAlert("인증이 불가능한 핸드폰 입니다.");
                        return;
                    }
                } catch (Exception e) {
                    activity_Base.hideProgressDialog();
                    e.printStackTrace();
                    return;
                }
                handler.sendEmptyMessage(BNC3080_BXL_CHECK_CERT_MSG);
            }
        } catch (Exception e2) {
            activity_Base.hideProgressDialog();
            e2.printStackTrace();
        }
    }

    public void checkHandleMessage(Message message) {
        int what = message.what;
    }

    /**
     * Operator names are compared exactly for "SKTelecom", "KT" and "olleh", while any name
     * containing "LG" (for example "LG U+") uses the LG key. Every other operator falls back to
     * the "Ixtetec_VanIp" preference, which yields "" when the preference is unset.
     */
    public String getVanIp(Context context) {
        String str;
        String networkOperatorName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        System.out.println("networkName : " + networkOperatorName);
        if (networkOperatorName.equals("SKTelecom")) {
            str = BonaLocalDBUtil.simpleSelectVariable(context, "Ixtetec_VanIp_SK");
        } else if (networkOperatorName.equals("KT") || networkOperatorName.equals("olleh")) {
            str = BonaLocalDBUtil.simpleSelectVariable(context, "Ixtetec_VanIp_KT");
        } else if (networkOperatorName.matches(".*LG.*")) {
            str = BonaLocalDBUtil.simpleSelectVariable(context, "Ixtetec_VanIp_LG");
        } else {
            str = context.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("Ixtetec_VanIp", "");
        }
        return str;
    }
}
