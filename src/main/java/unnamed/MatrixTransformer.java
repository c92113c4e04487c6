/*
 * Declares one operation that receives an android.graphics.Matrix.
 */
package unnamed;

import android.graphics.Matrix;

public interface MatrixTransformer {
    void applyMatrix(Matrix matrix);
}
