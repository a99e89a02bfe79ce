/*
 * Part of the backend replacement (see Backend.java): the travels endpoints.
 */
package server;

public class Travels {

	static void register(Backend b) {
	}
}
