// Stand-in for the DiscreteScrollView library (com.yarolegovich:discrete-scrollview), which no
// registry here serves: changes an item's look by its distance from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: 0 at the centre, -1 / 1 one item width before / after it. */
    void transformItem(View item, float position);
}
