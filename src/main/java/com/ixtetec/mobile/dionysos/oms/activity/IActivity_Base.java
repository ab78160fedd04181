/*
 * Callbacks through which dialogs and pickers hand results back to the activity showing them. They
 * cover alerts, bank certificates, card payment totals and card numbers, passwords, signature
 * pads, and customer, item and lend-item JSON. They also cover combo, code, date, number and
 * quantity pickers. Most carry a tag, id or caller string so that one activity can tell which
 * dialog or request a result belongs to.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.content.DialogInterface;

import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;

import org.json.simple.JSONObject;

public interface IActivity_Base {

    void onAlertDialog                      (DialogInterface dialog, int btnIndex, String tag);
    void onDialogMxReturn                   (Entity_BankCert bc, String id);
    void onCustomDialogDismiss              ();
    void onTargetServerDialog               (String value);
    /**
     * Gives the amounts and sale number of a card payment together with isOK and reason, which
     * report the outcome.
     */
    void onCardPayAmtReturn                 (long salesPrice, long vat, long total, long tot_dscnt, long tot_dlvrycost, long tot_sale, String sale_no, boolean isOK, String reason);
    void onCardNumber                       (String cardNumber, String states, String states2, String buyer, String buyer2, String errMsg);
    void onCertDialogReturn                 (String id, String dlogKey, String ssn);
    void onSignPadReturn                    (String path);
    void onSaleCustDialogReturn             (JSONObject obj);
    void onQuantityCdDialogReturn           (String tag, String uniqueKey, int cnt, int comm, boolean isNew, String caller);
    void onItemDialogReturn                 (JSONObject obj, String tag);
    void onDialogPasswordReturn             (String password);
    void onComboDialogReturn                (String tag, String key, String value, String uniqueKey);
    void onCommCdDialogReturn               (String tag, String cmmCd, String cmmCdNm, String uniqueKey);
    void onDateDialogReturn                 (String tag, String value, String uniqueKey);
    void onNumberCdDialogReturn             (String tag, long cmmNo, String uniqueKey);
    void onDialogReturn                     (String tag, String value);

    void onListViewItemClick                (String dialogTag, Object obj, String callerTag);

    void onLendItemDialogReturn             (JSONObject obj, String tag);
}
