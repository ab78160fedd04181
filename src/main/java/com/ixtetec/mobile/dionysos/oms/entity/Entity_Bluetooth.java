/*
 * Holds one Android BluetoothDevice together with a flag telling whether it was found by device
 * discovery; the flag starts false in the no-argument and one-argument constructors and afterwards
 * changes only through setIS_DISCOVERED.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

import android.bluetooth.BluetoothDevice;

public class Entity_Bluetooth {

    private BluetoothDevice BT_DEVICE;  // 블루투스디바이스
    private boolean IS_DISCOVERED; //디바이스검색여부

    /**
     * Leaves BT_DEVICE null until setBT_DEVICE is called.
     */
    public Entity_Bluetooth() {
        IS_DISCOVERED = false;
    }
    public Entity_Bluetooth(BluetoothDevice device) {
        this.BT_DEVICE = device;
        IS_DISCOVERED = false;
    }

    public Entity_Bluetooth(BluetoothDevice device, boolean isDiscoverd) {
        this.BT_DEVICE = device;
        IS_DISCOVERED = true;
    }

    public BluetoothDevice getBT_DEVICE() {
        return BT_DEVICE;
    }

    public void setBT_DEVICE(BluetoothDevice BT_DEVICE) {
        this.BT_DEVICE = BT_DEVICE;
    }

    public boolean isIS_DISCOVERED() {
        return IS_DISCOVERED;
    }

    public void setIS_DISCOVERED(boolean IS_DISCOVERED) {
        this.IS_DISCOVERED = IS_DISCOVERED;
    }
}
