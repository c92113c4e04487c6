/*
 * Read-only view of a profile's tags, limit, count, creation date and flags.
 */
package unnamed;

import java.util.Date;
import java.util.Set;

public interface ProfileInfo {
	Set getTags();

	int getLimit();

	int getCount();

	Date getCreatedAt();

	boolean isValid();

	boolean isEnabled();
}
