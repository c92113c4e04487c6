// Stand-in for androidx appcompat's AppCompatActivity as the app's activities extend it (fragments, lifecycle,
// view models and back dispatch come from HostActivity; injection is done by the app's LifecycleTracker).
package unnamed;

public class BaseActivity extends HostActivity {
}
