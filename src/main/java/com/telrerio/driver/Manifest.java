/*
 * Holds the app's custom permission names as string constants, grouped under a nested permission
 * class.
 */
package com.telrerio.driver;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.telrerio.driver.permission.C2D_MESSAGE";

        public static final String JPUSH_MESSAGE = "com.telrerio.driver.permission.JPUSH_MESSAGE";

        public static final String MIPUSH_RECEIVE = "com.telrerio.driver.permission.MIPUSH_RECEIVE";
    }
}
