// Stand-in for the app's dagger fragment base (an androidx Fragment; injection comes from LifecycleTracker).
package unnamed;

public class BaseFragment extends BaseModel {
}
