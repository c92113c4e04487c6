/*
 * Reads and replaces the blocked, pinned, favorite and recent sets and the default language; each
 * set setter takes a HashSet.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public interface SettingsStore {

	Set getBlocked();

	void setBlocked(HashSet values);

	Set getPinned();

	void setPinned(HashSet values);

	Set getFavorites();

	void setFavorites(HashSet values);

	Set getRecent();

	void setRecent(HashSet values);

	String getDefaultLanguage();

	void setDefaultLanguage(String language);
}
