/*
 * A fragment that inflates a fixed layout and carries a type, a title and a tag id supplied
 * through newInstance.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;

/*****************有关该资源**************/
public class AboutResFragment extends BaseFragment {
       /**
        * Set only by newInstance; a fragment the system recreates has 0 here, while ReadCicleTagId
        * in the arguments bundle keeps the id.
        */
       public   long   readTagId =  0 ;
       /**
        * type is auto-unboxed by putInt, so passing null throws NullPointerException.
        */
       public    static AboutResFragment newInstance(Integer type, String title, long tagId) {
            AboutResFragment fragment = new AboutResFragment();
            fragment.readTagId = tagId;
            Bundle bundle = new Bundle();
            bundle.putInt("ReadCicleType", type);
            bundle.putString("ReadCicleTitle", title);
            bundle.putLong("ReadCicleTagId", tagId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_about_res, container, false);
    }


}
