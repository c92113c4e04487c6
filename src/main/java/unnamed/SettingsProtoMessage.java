/*
 * Protocol buffer lite message carrying a state, an app id, an app version and a settings block.
 * The static setters write a field and set its presence bit in bitField: 0x1 for state, 0x2 for
 * appId and 0x8 for settings. For example, setStateActive followed by setAppId leaves bitField at
 * 0x3. The runtime reaches the schema, builders and instances through dynamicMethod.
 */
package unnamed;

public final class SettingsProtoMessage extends GeneratedMessageLite {

  public static SettingsProtoMessageBuilder newBuilder() {
    // Builders start from the shared default instance registered in the static block.
    return (SettingsProtoMessageBuilder)defaultInstance.createBuilder();
  }

  private int state;
  private SettingsData settings;

  public static void setSettings(final SettingsProtoMessage message, final SettingsData settings) {
    message.settings = settings;
    message.bitField |= 0x8;
  }

  public static void setAppId(final SettingsProtoMessage message, final String appId) {
    // getClass() rejects a null appId with NullPointerException before any bit is set.
    appId.getClass();
    message.bitField |= 0x2;
    message.appId = appId;
  }

  @Override
  public final Object dynamicMethod(final GeneratedMessageLite message, final int method) {
    // Method numbers are shifted down by one. For example, 6 becomes case 5, which returns the
    // default instance, and 1 becomes case 0, which returns 1.
    switch (method - 1) {
      default: {
        return null;
      }
      case 4: {
        return new SettingsProtoMessageBuilder(SettingsProtoMessage.defaultInstance);
      }
      case 5: {
        return SettingsProtoMessage.defaultInstance;
      }
      case 3: {
        return new SettingsProtoMessage();
      }
      case 2: {
        return new RawMessageInfo(SettingsProtoMessage.defaultInstance,
                "",
                new Object[] { "", "", StateVerifier.INSTANCE,
                        "", "", "" });
      }
      case 1: {
        return null;
      }
      case 0: {
        // A byte 1 reports the message as always initialized.
        return (byte)1;
      }
    }
  }

  static {
    // Registration must happen during class initialization so the runtime can find the default
    // instance before any builder is made.
    GeneratedMessageLite.registerDefaultInstance(SettingsProtoMessage.class, (defaultInstance = new SettingsProtoMessage()));
  }

  private static final SettingsProtoMessage defaultInstance;
  private int bitField;
  private String appId;
  private String appVersion;

  public static void setStateActive(final SettingsProtoMessage message) {
    message.state = 1;
    message.bitField |= 1;
  }

  public SettingsProtoMessage() {
    // Both strings start non-null, so getters never see null for unset fields.
    this.appId = "";
    this.appVersion = "";
  }
}
