/*
 * Edits a KeysetData message through the protocol-buffer lite builder. Every mutator calls
 * copyOnWrite before passing the instance to a static KeysetData setter or clearer. The getters
 * read the instance directly, without copying.
 */
package unnamed;

import java.util.ArrayList;

public final class KeysetBuilderWrapper extends GeneratedMessageLite.Builder {
    public KeysetBuilderWrapper(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    public final int getCount() {
        return ((KeysetData) this.instance).getCount();
    }

    /**
     * Builds the given entry builder first, then stores the result at the index. setEntryAt does
     * the same for an entry that is already built.
     */
    public final void setEntry(int index, KeyEntryBuilder builder) {
        copyOnWrite();
        KeysetData.setEntry((KeysetData) this.instance, index, (KeyEntry) builder.build());
    }

    public final void setValue(EntryValue value) {
        copyOnWrite();
        KeysetData.setValue((KeysetData) this.instance, value);
    }

    /**
     * The key data builder is built at this point; later changes to that builder do not reach this
     * message through this call.
     */
    public final void setKeyData(KeyDataBuilder builder) {
        copyOnWrite();
        KeysetData.setKeyData((KeysetData) this.instance, (KeyData) builder.build());
    }

    public final void setEntryAt(int index, KeyEntry entry) {
        copyOnWrite();
        KeysetData.setEntry((KeysetData) this.instance, index, entry);
    }

    public final void setEnabled(boolean enabled) {
        copyOnWrite();
        KeysetData.setEnabled((KeysetData) this.instance, enabled);
    }

    public final String getName() {
        return ((KeysetData) this.instance).getName();
    }

    public final void setKeySize(int size) {
        copyOnWrite();
        KeysetData.setKeySize((KeysetData) this.instance, size);
    }

    /**
     * Adds each element of the list through KeysetData.addAllEntries after the copy step.
     */
    public final void addAllEntries(ArrayList values) {
        copyOnWrite();
        KeysetData.addAllEntries((KeysetData) this.instance, values);
    }

    public final void setPrefixSize(int size) {
        copyOnWrite();
        KeysetData.setPrefixSize((KeysetData) this.instance, size);
    }

    public final void setName(String name) {
        copyOnWrite();
        KeysetData.setName((KeysetData) this.instance, name);
    }

    public final String getKeyType() {
        return ((KeysetData) this.instance).getKeyType();
    }

    /**
     * Each clear method resets one field of the instance, again after copyOnWrite.
     */
    public final void clearKeyData() {
        copyOnWrite();
        KeysetData.clearKeyData((KeysetData) this.instance);
    }

    public final void clearFlag() {
        copyOnWrite();
        KeysetData.clearFlag((KeysetData) this.instance);
    }

    public final void clearHash() {
        copyOnWrite();
        KeysetData.clearHash((KeysetData) this.instance);
    }

    public final void clearValue() {
        copyOnWrite();
        KeysetData.clearValue((KeysetData) this.instance);
    }

    public final void clearTag() {
        copyOnWrite();
        KeysetData.clearTag((KeysetData) this.instance);
    }
}
