/*
 * Callback pair that reports a mileage result or a failure; both methods carry mileageStyle, so
 * one implementation can tell which style the outcome belongs to.
 */
package com.telrerio.interfaces;

public interface MileageCallback {
    void mileageSucceed(double mileage, int mileageStyle);

    void mileageFail(int mileageStyle);
}
