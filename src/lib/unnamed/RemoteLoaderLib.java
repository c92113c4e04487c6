// Library-only parts of the R8-merged RemoteLoader (receiver helper, fragment Operation, grouped bitmap pool,
// RemoteCreator, ChaCha20-Poly1305), kept out of the build; no app path reaches them.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.dynamic.RemoteCreator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.AEADBadTagException;

/**
 * Base class whose two untyped fields mean different things per constructor. Each method casts
 * state and holder to the types it needs, so call only the methods that match how the instance was
 * built.
 */
public abstract class RemoteLoaderLib {
    /**
     * Meaning depends on use: the creator class name, the registered receiver, a fragment
     * operation, the set of pooled values, a result future, a value source or the payload cipher.
     */
    public Object state;
    /**
     * Meaning depends on use: the cached creator, the app delegate, an operation signal, the
     * grouped map, a counter, a value box or the cipher that supplies the MAC key.
     */
    public Object holder;

    /**
     * state keeps the class name that getRemoteCreator loads. holder stays null until that first
     * load succeeds, and that null is what triggers the load.
     */
    public RemoteLoaderLib(String delegateClassName) {
        this.state = delegateClassName;
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, which is
     * ignored here. Clearing state makes registerReceiver create a fresh receiver.
     */
    public final void unregisterReceiver() {
        BroadcastReceiver receiver = (BroadcastReceiver) this.state;
        if (receiver != null) {
            try {
                ((AppDelegate) this.holder).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // the receiver was not registered
            }
            this.state = null;
        }
    }

    /**
     * state must be the FragmentOperation and holder the signal that this call removes from the
     * operation's set.
     */
    public final void removeSignal() {
        FragmentOperation operation = (FragmentOperation) this.state;
        OperationSignal signal = (OperationSignal) this.holder;
        NullChecks.checkParameter(signal, "signal");
        Set set = operation.signals;
        // complete() runs only when this call removed the last signal. Removing an absent signal,
        // or one of several, does nothing more.
        if (set.remove(signal) && set.isEmpty()) {
            operation.complete();
        }
    }

    /**
     * Takes the first value of the group keyed by slotSize and moves that group to the front.
     * Returns null when no group has that key.
     */
    public Object pollSlot(int slotSize) {
        Object result;
        GroupedMap groupedMap = (GroupedMap) this.holder;
        synchronized (groupedMap) {
            // The lookup is by exact key, so a group stored under a different size is never used.
            KeyedGroup group = (KeyedGroup) ((SparseArray) groupedMap.groups).get(slotSize);
            if (group == null) {
                result = null;
            } else {
                // Unlike pollLast, this path never removes a group that becomes empty, so an empty
                // group can stay under its key.
                result = group.values.pollFirst();
                groupedMap.moveToFront(group);
            }
        }
        // Called after the map lock is released, because removeFromSet locks on this.
        removeFromSet(result);
        return result;
    }

    /**
     * Loads the creator class from the Play services package's class loader once and caches the
     * result in holder. Later calls return the cached creator.
     */
    public final Object getRemoteCreator(Context context) throws RemoteCreator.RemoteCreatorException {
        // holder doubles as the cache. A call that throws leaves it null, so the load and its
        // exceptions repeat on every call until one succeeds.
        if (this.holder == null) {
            ArgumentChecks.requireNonNull(context);
            AtomicBoolean servicesFlag = PlayServicesUtil.flag;
            Context remoteContext = null;
            try {
                // Flag 3 is CONTEXT_INCLUDE_CODE | CONTEXT_IGNORE_SECURITY, which lets the
                // returned context's class loader load that package's code.
                remoteContext = context.createPackageContext("com.google.android.gms", 3);
            } catch (PackageManager.NameNotFoundException e) {
                // handled below as a missing remote context
            }
            // A missing Play services package ends here, because the caught NameNotFoundException
            // leaves remoteContext null.
            if (remoteContext == null) {
                throw new RemoteCreator.RemoteCreatorException("Could not get remote context.");
            }
            ClassLoader classLoader = remoteContext.getClassLoader();
            try {
                // The class named by state needs an accessible no-argument constructor and must be
                // an IBinder. Otherwise the cast throws ClassCastException, which is not wrapped.
                // createCreator turns the binder into the object cached in holder.
                this.holder = createCreator((IBinder) classLoader.loadClass((String) this.state).newInstance());
            } catch (ClassNotFoundException e) {
                throw new RemoteCreator.RemoteCreatorException("Could not load creator class.", e);
            } catch (InstantiationException e) {
                throw new RemoteCreator.RemoteCreatorException("Could not instantiate creator.", e);
            } catch (IllegalAccessException e) {
                throw new RemoteCreator.RemoteCreatorException("Could not access creator.", e);
            }
        }
        return this.holder;
    }

    /**
     * Locks on this, the same monitor addItem uses, so set changes are kept apart from the grouped
     * map's own lock. Null is skipped because the poll methods pass null when they found nothing.
     */
    public final void removeFromSet(Object e) {
        if (e != null) {
            synchronized (this) {
                ((Set) this.state).remove(e);
            }
        }
    }

    /**
     * Wraps the binder from the loaded class. The returned object is what getRemoteCreator caches
     * and returns.
     */
    public abstract Object createCreator(IBinder iBinder);

    /**
     * Takes the last value of the tail group. A group that becomes empty is unlinked and removed
     * from the index.
     */
    public final Object pollLast() {
        Object result;
        GroupedMap groupedMap = (GroupedMap) this.holder;
        synchronized (groupedMap) {
            KeyedGroup group = (KeyedGroup) groupedMap.tail;
            if (group == null) {
                result = null;
            } else {
                result = group.values.pollLast();
                // The emptied group is removed from both the linked order and the index. If it
                // stayed, the next pollLast would find an empty tail and return null while other
                // groups still hold values.
                if (group.values.isEmpty()) {
                    groupedMap.unlink(group);
                    ((SparseArray) groupedMap.groups).remove(group.key);
                }
            }
        }
        // As in pollSlot, the set is updated outside the map lock, so these methods never hold the
        // two locks at once.
        removeFromSet(result);
        return result;
    }

    /**
     * Only a value newly added to the set goes into the grouped map, so a duplicate is stored
     * once.
     */
    public void addItem(Object ts) {
        boolean add;
        synchronized (this) {
            // The set decides what counts as a duplicate, not getId. Two unequal values with the
            // same id are both stored under that key.
            add = ((Set) this.state).add(ts);
        }
        // The map is filled outside the set lock. getId supplies the key that pollSlot later looks
        // up as slotSize.
        if (add) {
            ((GroupedMap) this.holder).put(getId(ts), ts);
        }
    }

    /**
     * Unregistering first prevents a double registration. Nothing is registered when the filter is
     * null or has no actions.
     */
    public final void registerReceiver() {
        unregisterReceiver();
        IntentFilter intentFilter = getIntentFilter();
        // When the filter is skipped, the previous receiver still ends up unregistered, because
        // unregisterReceiver already ran.
        if (intentFilter != null && intentFilter.countActions() != 0) {
            if (this.state == null) {
                this.state = new DelegateReceiver(0, this);
            }
            ((AppDelegate) this.holder).context.registerReceiver((BroadcastReceiver) this.state, intentFilter);
        }
    }

    public final int getCount() {
        return ((AtomicInteger) this.holder).get();
    }

    public abstract IntentFilter getIntentFilter();

    public abstract androidx.lifecycle.LiveData getLifecycle();

    public abstract androidx.lifecycle.LiveData getLifecycleOwner();

    public abstract int getFlags();

    /**
     * Only valid for the kind-4 constructor. The future fails with a plain Exception that carries
     * no message.
     */
    public final void fail() {
        Exception exception = new Exception();
        ((ResultFuture) this.state).setException(exception);
    }

    public final void addListener(ResultListener resultListener, ErrorListener errorListener) {
        // Both listeners travel in one IndexedRunnable of kind 16. It is registered on the same
        // future as the constructor's OwnerRunnable.
        IndexedRunnable task = new IndexedRunnable(16, resultListener, errorListener);
        CacheDirs.addCallback((ResultFuture) this.state, task, InlineExecutor.INSTANCE);
    }

    public RemoteLoaderLib(ValueBox box, ValueSource source) {
        this.holder = box;
        this.state = source;
    }

    /**
     * Kind 4 builds a future with a counter. Any other kind builds a set plus a grouped map.
     */
    public RemoteLoaderLib(int kind) {
        if (kind != 4) {
            this.state = new HashSet<>();
            this.holder = new GroupedMap(14, 0);
            return;
        }
        this.state = new ResultFuture();
        this.holder = new AtomicInteger(0);
        // The OwnerRunnable of kind 6 gets this object and is registered at construction, before
        // any addListener call can add its own callback.
        CacheDirs.addCallback((ResultFuture) this.state, new OwnerRunnable(6, this), InlineExecutor.INSTANCE);
    }

    /**
     * Only holder is set. state stays null until registerReceiver creates a receiver, and
     * getIntentFilter decides what that receiver listens for.
     */
    public RemoteLoaderLib(AppDelegate delegate) {
        this.holder = delegate;
    }

    public final boolean isVisibleOperation() {
        View view = ((FragmentOperation) this.state).fragment.mView;
        NullChecks.checkExpression(view, "operation.fragment.mView");
        int viewState = ViewStateUtil.stateOf(view);
        // Example: view state 3 with final state 1 counts as visible, since neither is 2. View
        // state 2 with final state 3 does not, while 2 with 2 does.
        FragmentOperation operation = (FragmentOperation) this.state;
        // Visible when the view's state equals the final state, or when neither of them is 2.
        return viewState == operation.finalState || (viewState != 2 && operation.finalState != 2);
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract int getId(Object object);

    public abstract void onItemRemoved(Object object);

    /**
     * The 16-byte tag must sit at the end of cipherText. The tag is checked before any key stream
     * is applied, so a bad tag yields no plaintext.
     */
    public final byte[] decrypt(ByteBuffer cipherText, byte[] nonce, byte[] associatedData) throws GeneralSecurityException {
        // Input shorter than the 16-byte tag cannot hold one, so it is rejected before any
        // position is moved.
        if (cipherText.remaining() < 16) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        int position = cipherText.position();
        byte[] tag = new byte[16];
        // Reads the tag from the last 16 bytes, then restores the start position, so the payload
        // is read from where the caller left it rather than from zero.
        cipherText.position(cipherText.limit() - 16);
        cipherText.get(tag);
        cipherText.position(position);
        // Shrinking the limit keeps the tag out of both the MAC input and the decrypted output.
        cipherText.limit(cipherText.limit() - 16);
        if (associatedData == null) {
            // Null associated data is treated as empty, so the length written into the MAC input
            // is 0.
            associatedData = new byte[0];
        }
        // Checks the tag over the padded associated data, ciphertext and both lengths before decrypting.
        try {
            // Key stream block 0 supplies the 32-byte MAC key. Payload blocks start at
            // initialCounter.
            ByteBuffer keyBlock = ((StreamCipherCore) this.holder).keyStreamBlock(0, nonce);
            byte[] macKey = new byte[32];
            keyBlock.get(macKey);
            int aadLength = associatedData.length;
            // Example: 21 bytes give a remainder of 5 and pad to 32, while 16 bytes have remainder
            // 0 and stay 16.
            int aadRemainder = aadLength & 15;
            int paddedAadLength;
            if (aadRemainder == 0) {
                paddedAadLength = aadLength;
            } else {
                paddedAadLength = aadLength + 16 - aadRemainder;
            }
            int remaining = cipherText.remaining();
            int cipherRemainder = remaining % 16;
            // Example: 5 bytes of associated data pad to 16 and 20 ciphertext bytes pad to 32, so
            // the lengths start at 48 and the buffer is 64 bytes.
            int lengthsOffset = (cipherRemainder == 0 ? remaining : remaining + 16 - cipherRemainder) + paddedAadLength;
            // The zero-filled allocation supplies the padding bytes. Little-endian order is what
            // the later putLong calls for the lengths depend on.
            ByteBuffer macInput = ByteBuffer.allocate(lengthsOffset + 16).order(ByteOrder.LITTLE_ENDIAN);
            macInput.put(associatedData);
            // Position jumps to the padded offset, which leaves zero bytes between the associated
            // data and the ciphertext.
            macInput.position(paddedAadLength);
            macInput.put(cipherText);
            macInput.position(lengthsOffset);
            // Both lengths are the unpadded sizes, written as 64-bit little-endian values.
            macInput.putLong(aadLength);
            macInput.putLong(remaining);
            // MessageDigest.isEqual compares the whole tag and does not stop at the first byte
            // that differs.
            if (!MessageDigest.isEqual(MacUtil.computeMac(macKey, macInput.array()), tag)) {
                throw new GeneralSecurityException("invalid MAC");
            }
        } catch (GeneralSecurityException e) {
            // Any failure inside the check, including a MAC mismatch, is reported as
            // AEADBadTagException.
            throw new AEADBadTagException(e.toString());
        }
        // Rewinds the buffer, because copying it into the MAC input consumed it.
        cipherText.position(position);
        StreamCipherCore cipher = (StreamCipherCore) this.state;
        ByteBuffer output = ByteBuffer.allocate(cipherText.remaining());
        int nonceLength = nonce.length;
        StreamCipherVariant variant = (StreamCipherVariant) cipher;
        int expectedLength;
        // Type 0 requires a 12-byte nonce and every other type a 24-byte nonce.
        switch (variant.type) {
            case 0:
                expectedLength = 12;
                break;
            default:
                expectedLength = 24;
                break;
        }
        // With a wrong nonce length, the second switch repeats the lookup only to put the expected
        // length into the message.
        if (nonceLength == expectedLength) {
            int length = cipherText.remaining();
            int fullBlocks = length / 64;
            // Runs one more block than there are full 64-byte blocks, and the last one XORs only
            // the leftover bytes. Example: 130 bytes uses 64, 64, then 2.
            for (int block = 0; block < fullBlocks + 1; block++) {
                // Counters start at the cipher's initialCounter. When that is at least 1, block
                // 0's key stream, which gave the MAC key, is not reused for the data.
                ByteBuffer keyStream = cipher.keyStreamBlock(cipher.initialCounter + block, nonce);
                if (block == fullBlocks) {
                    // A payload that is an exact multiple of 64 ends with a last pass of 0 bytes.
                    // Example: 128 bytes gives 64, 64, then 0. An empty payload makes only that
                    // one pass.
                    AdUtils.xorBuffers(output, cipherText, keyStream, length % 64);
                } else {
                    AdUtils.xorBuffers(output, cipherText, keyStream, 64);
                }
            }
            return output.array();
        }
        switch (variant.type) {
            case 0:
                expectedLength = 12;
                break;
            default:
                expectedLength = 24;
                break;
        }
        throw new GeneralSecurityException(StringUtils.concat("The nonce length (in bytes) must be ", expectedLength));
    }
}
