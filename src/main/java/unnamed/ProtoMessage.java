/*
 * A protobuf-lite message holding a timeout, 1000 by default, and a settings submessage.
 * dynamicMethod answers runtime requests by number: 1 gives byte 1, 3 the schema built on the
 * shared default, 4 a new message, 5 a builder and 6 that default; any other number gives null.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLite {

  private static final ProtoMessage DEFAULT_INSTANCE;
  private int bitField0_;
  private int timeout_;
  private SettingsMessage settings_;

  static {
    DEFAULT_INSTANCE = new ProtoMessage();
    GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
  }

  {
    this.timeout_ = 1000;
  }

  public static ProtoMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite other, int method) {
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        return new RawMessageInfo(ProtoMessage.DEFAULT_INSTANCE, "", new Object[]{"", "",
            ModeVerifier.instance, ""});
      }
      case 3: {
        return new ProtoMessage();
      }
      case 4: {
        return new MessageBuilder(4);
      }
      case 5: {
        return ProtoMessage.DEFAULT_INSTANCE;
      }
      default: {
        return null;
      }
    }

  }
}
