/*
 * An empty Fragment subclass that adds no state or behaviour.
 */
package unnamed;

public class BaseModel extends Fragment {
}
