// Stand-in for the class rxhttp.wrapper.param.RxHttp$NoBodyParam that the RxHttp 1.2-1.4
// annotation processor generated (the type RxHttp.get(..) returned there). The app only imports it
// (NewHomeFragment, unused import), so this is an empty top-level class with that exact name; the
// facade's RxHttp.get(..) returns RxHttp itself.
package rxhttp.wrapper.param;

public final class RxHttp$NoBodyParam {

    private RxHttp$NoBodyParam() {
    }
}
