/*
 * Callbacks through which a Bluetooth picker reports a chosen device or its dismissal.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.bluetooth.BluetoothDevice;

public interface IActivity_Bluetooth {
    void onBluetoothDeviceReturn            (BluetoothDevice device, String caller);
    void onBluetoothDismiss                 (String tag);
}
