/*
 * Registers how XChaCha20-Poly1305 parameters and keys move between objects and their serialized
 * form. The two serializers are bound by class and the two parsers by the key's type URL, all
 * built once in the static block. toVariant converts a prefix type into the output variant those
 * converters use.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class XChaCha20Poly1305ProtoSerialization {

    public static final TypeUrlBinding parametersParser;
    public static final ClassBinding parametersSerializer;
    public static final KeyClassBinding keySerializer;
    public static final KeyTypeUrlBinding keyParser;

    static {
        // Both parsers share one byte form of the type URL, so a serialized key and its parameters
        // are recognised by the same URL.
        TypeUrlBytes typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        parametersSerializer = new ClassBinding(ParameterConverters.XCHACHA_SERIALIZER, XChaChaParameters.class);
        parametersParser = new TypeUrlBinding(ParameterParsers.XCHACHA_PARSER, typeUrl);
        keySerializer = new KeyClassBinding(XChaChaKey.class);
        keyParser = new KeyTypeUrlBinding(KeyParsers.XCHACHA_KEY_PARSER, typeUrl);
    }

    /**
     * Maps by ordinal, so reordering PrefixType changes the result. Ordinal 1 gives TINK, 2 and 4
     * give CRUNCHY, and 3 gives NO_PREFIX; any other ordinal throws with the enum's number.
     */
    public static OutputVariant toVariant(PrefixType outputPrefixType) throws GeneralSecurityException {
        int ordinal = outputPrefixType.ordinal();
        if (ordinal != 1) {
            if (ordinal == 2) {
                return OutputVariant.CRUNCHY;
            }
            if (ordinal == 3) {
                return OutputVariant.NO_PREFIX;
            }
            if (ordinal == 4) {
                return OutputVariant.CRUNCHY;
            }
            // The message carries getNumber, the prefix type's protocol number, and not the
            // ordinal that was tested.
            throw new GeneralSecurityException(StringUtils.append("Unable to parse OutputPrefixType: ", outputPrefixType.getNumber()));
        }
        return OutputVariant.TINK;
    }

}
