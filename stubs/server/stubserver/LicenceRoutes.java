/*
 * Stand-in for the app's backend (test scope): the activation-code paths. The app's licence check
 * stays in force: every activation code is refused, whatever is sent; the seed pupils are already
 * activated. (The app calls no order or payment path.)
 */
package stubserver;

class LicenceRoutes {

    static void register(StubServer server) {
        StubServer.Route refuse = call -> {
            throw new StubServer.Refused(StubServer.REFUSED, "激活码无效");
        };
        server.route("/app/std/activateStudent", refuse);
        server.route("/app/std/card", refuse);
    }
}
