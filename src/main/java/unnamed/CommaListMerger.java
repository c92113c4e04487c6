/*
 * Merges two strings by a fixed mode. Mode 0 takes the second, mode 1 keeps the first unless it is
 * null, and any other mode joins both as comma lists.
 */
package unnamed;

import android.text.TextUtils;

public final class CommaListMerger extends StringMerger {
  public final int mode;

  public CommaListMerger(int mode) {
    this.mode = mode;
  }

  public static final String trimCommas(String str) {
    if (TextUtils.isEmpty(str)) {
      return str;
    }
    int firstIndex = 0;
    int lastIndex = str.length();
    while (firstIndex < str.length() && str.charAt(firstIndex) == ',') {
      firstIndex++;
    }
    while (lastIndex > 0 && str.charAt(lastIndex - 1) == ',') {
      lastIndex--;
    }
    // Reached only for all-comma input: for ",,," the first loop stops at 3 and the second at 0,
    // so null is returned.
    if (lastIndex < firstIndex) {
      return null;
    }
    if (firstIndex != 0 || lastIndex != str.length()) {
      return str.substring(firstIndex, lastIndex);
    }
    return str;
  }

  @Override
  public final String merge(String str, String str2) {
    switch (mode) {
      case 0:
        return str2;
      case 1:
        return str != null ? str : str2;
      default:
        String trimCommas = trimCommas(str);
        String trimCommas2 = trimCommas(str2);
        // A null, empty or all-comma side yields the other side's trimmed value. For example,
        // ",a," and "b" are trimmed to "a" and "b" before they are joined.
        if (TextUtils.isEmpty(trimCommas)) {
          return trimCommas2;
        }
        if (TextUtils.isEmpty(trimCommas2)) {
          return trimCommas;
        }
        return StringUtils.join(trimCommas, ",", trimCommas2);
    }
  }
}
