package com.fenvilia.services;

/**
 * The service that owns a device connection and is told of its power state changes.
 */
public interface CommonService {
    /**
     * No values are defined for powerState here; their meaning is set by the caller.
     */
    void setPowerState(int powerState);
}
