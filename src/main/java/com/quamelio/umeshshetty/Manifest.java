/*
 * Exposes the app's custom maps-receive permission name as a string constant.
 */
package com.quamelio.umeshshetty;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.quamelio.umeshshetty.permission.MAPS_RECEIVE";
    }
}
