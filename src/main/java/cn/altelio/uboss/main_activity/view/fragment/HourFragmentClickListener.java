/*
 * ButterKnife click handler bound by the hour fragment's view binder. DebouncingOnClickListener
 * drops clicks that come too soon after the previous one, and each accepted click passes its view
 * to the fragment's showNewUserGiftPacg.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HourFragmentClickListener extends DebouncingOnClickListener
{
    final HourFragment$$ViewBinder binder;
    final HourFragment fragment;

    HourFragmentClickListener(HourFragment$$ViewBinder viewBinder, HourFragment hourfragment)
    {
        super();
        binder = viewBinder;
        fragment = hourfragment;
    }

    @Override
    public void doClick(View view1)
    {
        fragment.showNewUserGiftPacg(view1);
    }
}
