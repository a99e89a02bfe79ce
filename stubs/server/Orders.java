/*
 * Part of the backend replacement (see Backend.java): the orders endpoints.
 */
package server;

public class Orders {

	static void register(Backend b) {
	}
}
