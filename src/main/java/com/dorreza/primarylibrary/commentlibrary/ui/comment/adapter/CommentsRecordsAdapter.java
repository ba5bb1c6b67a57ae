/*
 * Supplies a pager with two pages, received replies first and the user's own comments second, in
 * the order the classes are added to the list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment.MyCommentsFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment.ReceiverReplysFragment;

import java.util.ArrayList;
import java.util.List;

public class CommentsRecordsAdapter extends FragmentPagerAdapter {

    private List<Class> mFragments = new ArrayList<>();

    public CommentsRecordsAdapter(FragmentManager fm) {
        super(fm);
        mFragments.add(ReceiverReplysFragment.class);
        mFragments.add(MyCommentsFragment.class);
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment by class name through its no-argument constructor with the
        // application context; the pager calls this only for positions it has no fragment for yet.
        return Fragment.instantiate(FFApplication.instance.getApplicationContext(),mFragments.get(position).getName());
    }
    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return mFragments.size();
    }

}
