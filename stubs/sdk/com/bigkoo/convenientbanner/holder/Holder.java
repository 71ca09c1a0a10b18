// Stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner), which is not served:
// the page holder contract its callers implement.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
