/*
 * Holds only event-name string constants. As compile-time constants, their values are inlined into
 * the classes that read them, so those classes must be recompiled when a value changes.
 */
package com.drabevo.frcltravel.app.event;

public class BroadCastEvent {
	public static final String EVENTBUS_COMMON = "EVENTBUS_COMMON";

	public static final String LOGIN = "login";

	public static final String ADDTRAVELLER = "addTraveller";

	public static final String REFRESHAPPLY = "refreshapply";

	public static final String AVAIABLEORDER = "avaiableorder";
	public static final String FLIGHTORDER = "flightorder";

}
