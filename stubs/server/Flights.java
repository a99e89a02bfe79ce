/*
 * Part of the backend replacement (see Backend.java): the flights endpoints.
 */
package server;

public class Flights {

	static void register(Backend b) {
	}
}
