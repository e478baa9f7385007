/*
 * Wraps the raw XML answer in ActionResult2, which reads the success flag and message from it.
 */
package unnamed;

/** The answer to a change of the account's password or name: its status. */
final class AuthorizeResponse {
	ActionResult2 status;

	AuthorizeResponse(String xmlStr) throws Exception {
		status = new ActionResult2(xmlStr);
	}
}
