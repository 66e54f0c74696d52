/*
 * Supplies the two tabs of a ticket screen: a content fragment at position 0 and the details
 * fragment at position 1. Each fragment gets the same ticket in its arguments under
 * HelpdeskTicket.TAG. The latest instance of each is kept in a field. listener must be set before
 * getItem(1) runs, or the details fragment receives null.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;

public class HelpdeskFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public Context context;
    /**
     * These fields are overwritten each time getItem creates that page.
     */
    public HelpdeskContentFragment contentFragment;
    public HelpdeskDetailFragment detailFragment;
    public HelpdeskTicket helpdeskTicket;
    public HelpdeskDetailFragment.Listener listener;

    public HelpdeskFragmentStatePagerAdapter(Context context, HelpdeskTicket helpdeskTicket, FragmentManager fm) {
        super(fm);
        this.helpdeskTicket = helpdeskTicket;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            HelpdeskContentFragment fragment = new HelpdeskContentFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(HelpdeskTicket.TAG, this.helpdeskTicket);
            fragment.setArguments(bundle);
            this.contentFragment = fragment;
            return fragment;
        } else if (position != 1) {
            return null;
        } else {
            HelpdeskDetailFragment fragment = new HelpdeskDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(HelpdeskTicket.TAG, this.helpdeskTicket);
            fragment.setArguments(bundle);
            this.detailFragment = fragment;
            // The listener is copied when the fragment is created, so a later change to the
            // adapter's listener does not reach an existing fragment.
            fragment.listener = this.listener;
            return fragment;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return this.context.getString(R.string.helpdesk_content_title);
        }
        // The titles follow the same mapping, and null is returned outside positions 0 and 1.
        if (position != 1) {
            return null;
        }
        return this.context.getString(R.string.helpdesk_details_title);
    }
}
