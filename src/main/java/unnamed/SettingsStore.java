package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Each set has a getter and a setter that replaces it with a HashSet.
 */
public interface SettingsStore {

	Set getBlocked();

	void setBlocked(HashSet frozenSet);

	Set getPinned();

	void setPinned(HashSet frozenSet);

	Set getFavorites();

	void setFavorites(HashSet frozenSet);

	Set getRecent();

	void setRecent(HashSet frozenSet);

	String getDefaultLanguage();

	void setDefaultLanguage(String str);
}
