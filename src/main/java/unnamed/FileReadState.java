/*
 * Suspension frame for FileDataStore.readData. It keeps the open stream, a partial store, the
 * label and the result across suspensions.
 */
package unnamed;

import java.io.FileInputStream;

public final class FileReadState
extends ContinuationImpl {
    public FileInputStream stream;
    public FileDataStore partial;
    public Object result;
    public int label;
    public final FileDataStore store;

    public FileReadState(FileDataStore store, ContinuationParent continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit marks a resume.
        this.label |= Integer.MIN_VALUE;
        return this.store.readData(this);
    }
}
