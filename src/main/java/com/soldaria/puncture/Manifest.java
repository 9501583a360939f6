/*
 * Exposes the application's custom permission names as string constants under the nested
 * permission class.
 */
package com.soldaria.puncture;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.soldaria.puncture.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.soldaria.puncture.permission.MAPS_RECEIVE";
    }
}
