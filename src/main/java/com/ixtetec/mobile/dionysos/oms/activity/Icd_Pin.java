/*
 * Callbacks for a PIN dialog: the entered PIN, or a cancel.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

public interface Icd_Pin {
    void onDialogPinReturn    (String pin);
    void onDialogPinCancel    ();
}
