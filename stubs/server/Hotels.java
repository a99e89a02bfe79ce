/*
 * Part of the backend replacement (see Backend.java): the hotels endpoints.
 */
package server;

public class Hotels {

	static void register(Backend b) {
	}
}
