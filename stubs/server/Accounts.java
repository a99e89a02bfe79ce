/*
 * Part of the backend replacement (see Backend.java): login and account endpoints under memberManage/.
 */
package server;

public class Accounts {

	static void register(Backend b) {
	}
}
