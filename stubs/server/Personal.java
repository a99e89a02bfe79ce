/*
 * Part of the backend replacement (see Backend.java): the personal endpoints.
 */
package server;

public class Personal {

	static void register(Backend b) {
	}
}
