// Stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner), which is not served:
// told the position (0-based, in the data list) of a tapped banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
