package unnamed;

public final class UtilityHolder2 {
  public UtilityHolder2(q60 marker) {
    this();
  }

  private UtilityHolder2() {}
}
