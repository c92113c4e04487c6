/*
 * One class serves as three shared instances under separate interfaces. parseParameters turns a
 * serialized HMAC key template into key parameters: it checks the type URL, parses the key format,
 * requires version 0, and copies in the key size, tag size, hash type and output prefix variant.
 * getKey returns a string flag from configuration, and validate fires the given callback target.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgwy;

import java.security.GeneralSecurityException;
import java.util.List;

public final class HmacKeyParameterParser implements ValueSupplier, TargetCallback, ParametersParser {

    public static final HmacKeyParameterParser PARAMETERS_PARSER = new HmacKeyParameterParser();
    public static final HmacKeyParameterParser KEY_PARSER = new HmacKeyParameterParser();
    public static final HmacKeyParameterParser SERIALIZER = new HmacKeyParameterParser();

    @Override
    public Object getKey() {
        List keyCreators = KeyConstants.entries;
        ((ConfigFlagsImpl) ConfigSupplier.instance.get()).getClass();
        return (String) ConfigFlagsImpl.stringFlag.getValue();
    }

    @Override
    public void validate(Object serialization) {
        final CallbackTarget keyProto = (CallbackTarget) serialization;
        keyProto.fire();
    }

    @Override
    public KeyParameters parseParameters(SerializedParameters template) throws GeneralSecurityException {
        EnumConverter variants = HmacProtoSerializer.VARIANTS;
        KeyTemplateProto keyTemplate = template.keyTemplate;
        // Any other type URL throws an unchecked IllegalArgumentException, not the
        // GeneralSecurityException used for the other failures.
        if (!keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseParameters: "
                    .concat(String.valueOf(keyTemplate.getTypeUrl())));
        }
        HmacKeyFormatProto format;
        try {
            if (false) {
                throw (zzgwy) null;
            }
            // Protocol-buffer parse errors are rethrown as GeneralSecurityException with the cause
            // attached.
            format = HmacKeyFormatProto.parseFrom(keyTemplate.getValue(), ExtensionRegistryHolder.EMPTY);
        } catch (zzgwy e) {
            throw new GeneralSecurityException("Parsing HmacParameters failed: ", e);
        }
        // Only version 0 is accepted; for example, version 1 fails with "Parsing HmacParameters
        // failed: unknown Version 1".
        if (format.getVersion() != 0) {
            throw new GeneralSecurityException(Checks.concat("Parsing HmacParameters failed: unknown Version ", format.getVersion()));
        }
        HmacParametersBuilder builder = new HmacParametersBuilder((NoArgs) null);
        builder.setKeySizeBytes(format.getKeySize());
        builder.setTagSizeBytes(format.getParams().getTagSize());
        HashTypeProto hashType = format.getParams().getHash();
        // The hash and the output prefix type are mapped from their proto enums through the
        // serializer's lookup tables.
        builder.hashType = (HmacHashType) HmacProtoSerializer.HASH_TYPES.fromProto(hashType);
        OutputPrefixTypeProto prefixType = keyTemplate.getOutputPrefixType();
        builder.variant = (HmacVariant) HmacProtoSerializer.VARIANTS.fromProto(prefixType);
        return builder.build();
    }
}
