/*
 * Receives a LocationBean holding coordinates plus country, city and address fields.
 */
package com.tuya.smart.location;

import com.tuya.smart.location.bean.LocationBean;

public interface ILocationManager {

    /**
     * about location
     * @param bean
     */
    void updateLocation(LocationBean bean);

}
