/*
 * One check deciding whether a given View passes; implementers choose the rule.
 */
package unnamed;

import android.view.View;

public interface ViewFilter {
    boolean isInstanceOfAny(View view);
}
