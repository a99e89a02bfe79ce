/*
 * Part of the backend replacement (see Backend.java): the reports endpoints.
 */
package server;

public class Reports {

	static void register(Backend b) {
	}
}
