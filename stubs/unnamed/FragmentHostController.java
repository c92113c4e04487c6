// Stand-in for androidx fragment's FragmentController: gives an activity's code its fragment manager.
package unnamed;

public final class FragmentHostController {
    public final HostActivity host;
    public final FragmentRegistry manager;

    public FragmentHostController(HostActivity host) {
        this.host = host;
        this.manager = new FragmentRegistry(host, null);
    }

    public FragmentRegistry getManager() {
        return manager;
    }
}
