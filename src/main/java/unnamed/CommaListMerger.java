package unnamed;

import android.text.TextUtils;

public final class CommaListMerger extends StringMerger {
  public final int mode;

  public CommaListMerger(int mode) {
    this.mode = mode;
  }

  public static final String trimCommas(String value) {
    if (TextUtils.isEmpty(value)) {
      return value;
    }
    int firstIndex = 0;
    int lastIndex = value.length();
    while (firstIndex < value.length() && value.charAt(firstIndex) == ',') {
      firstIndex++;
    }
    while (lastIndex > 0 && value.charAt(lastIndex - 1) == ',') {
      lastIndex--;
    }
    if (lastIndex < firstIndex) {
      return null;
    }
    if (firstIndex != 0 || lastIndex != value.length()) {
      return value.substring(firstIndex, lastIndex);
    }
    return value;
  }

  @Override
  public final String merge(String oldValue, String newValue) {
    switch (mode) {
      case 0:
        return newValue;
      case 1:
        return oldValue != null ? oldValue : newValue;
      default:
        String trimmedOld = trimCommas(oldValue);
        String trimmedNew = trimCommas(newValue);
        if (TextUtils.isEmpty(trimmedOld)) {
          return trimmedNew;
        }
        if (TextUtils.isEmpty(trimmedNew)) {
          return trimmedOld;
        }
        return StringUtils.join(trimmedOld, ",", trimmedNew);
    }
  }
}
