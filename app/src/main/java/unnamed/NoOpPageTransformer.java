/*
 * Page transformer that leaves every page view unchanged at every position.
 */
package unnamed;

import android.view.View;

final public class NoOpPageTransformer extends BasePageTransformer {
    @Override final public void transformPage(View view, float f) {

    }
}
