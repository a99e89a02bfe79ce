/*
 * Declares one permission-name string constant under the app's package namespace.
 */
package com.drabevo.frcl.app;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.drabevo.frcl.app.permission.JPUSH_MESSAGE";
    }
}
