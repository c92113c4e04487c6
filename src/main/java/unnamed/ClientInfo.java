/*
 * A value object with two final fields: a client type and Android client details. It has
 * field-by-field equality, a hash built from the same fields and a readable string form.
 */
package unnamed;

public final class ClientInfo extends ClientInfoBase {

    public final ClientType clientType;
    public final AndroidClientInfo androidClientInfo;

    public ClientInfo(ClientType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ClientInfoBase)) return false;
        ClientInfo other = (ClientInfo) o;
        ClientType clientType = this.clientType;
        // A null field counts as equal only to a null field in the other object.
        if (clientType == null ? other.clientType != null : !clientType.equals(other.clientType)) return false;
        AndroidClientInfo androidClientInfo = this.androidClientInfo;
        AndroidClientInfo otherClientInfo = other.androidClientInfo;
        return androidClientInfo == null ? otherClientInfo == null : androidClientInfo.equals(otherClientInfo);
    }

    @Override
    public final int hashCode() {
        // Each field goes in through xor and multiplication by 1000003, with int overflow. With
        // both fields null the result is 1000003 * 1000003 wrapped to 32 bits. Equal objects hash
        // alike because equals uses the same two fields.
        int hash = ((this.clientType == null ? 0 : this.clientType.hashCode()) ^ 1000003) * 1000003;
        return (this.androidClientInfo != null ? this.androidClientInfo.hashCode() : 0) ^ hash;
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
