/*
 * Shows a list of book categories fetched from the network, with a search field and a button that
 * opens a book scanner. The inflated view is kept in mContentView and reused. Only the first
 * onCreateView builds the views and starts the fetch; later calls detach the kept view from its
 * old parent and return it. Both the LoadUtil retry callback and its refresh callback run the same
 * loadDatasFromNet. The scan button checks the camera permission first and opens BookScanActivity
 * only when the permission is already held or the device is below Android 6.0.
 */
package com.smart.reading.app.readedition;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelSortVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetTagResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookScanActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.SearchActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.smart.reading.app.R;
import com.smart.reading.app.readedition.adapter.ClassifAdapter;

import java.util.List;

public class ReadEditionSortFragment extends BaseFragment implements View.OnClickListener {

    private TextView mEtSearch;
    private ImageView mIvCode;

    private ListView mLvSort;
    private int REQUEST_TAKE_PHOTO_PERMISSION = 1;
    ClassifAdapter adapter;

    private LoadUtil loadUtil;

    /**
     * Holds the list from the last successful non-empty response; null until then.
     */
    List<BookLabelSortVo> mDatas = null;

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mContentView is non-null when onCreateView runs again for the same fragment instance, so
        // views are not rebuilt and no new fetch starts.
        if (mContentView == null) {
            initViews(inflater);

            loadDatasFromNet();
        } else {
            // The kept view may still be attached to the previous container, and Android throws if
            // a view that has a parent is added to another one.
            ViewGroup vg = (ViewGroup) mContentView.getParent();

            if (vg != null) {
                vg.removeView(mContentView);
            }
        }

        return mContentView;
    }


    private void initViews(LayoutInflater inflater) {
        // Inflated with a null root, so the fragment framework attaches the returned view to the
        // container itself.
        mContentView = inflater.inflate(R.layout.readedition_sort_fragment, null);

        mEtSearch = mContentView.findViewById(R.id.et_search);
        mIvCode = mContentView.findViewById(R.id.iv_code);
        mIvCode.setOnClickListener(this);

        mLvSort = mContentView.findViewById(R.id.lvs);

        mEtSearch.setOnClickListener(this);

        adapter = new ClassifAdapter(getActivity());
        mLvSort.setAdapter(adapter);

        // Both callbacks reload the whole category list, and the refresh direction is ignored, so
        // a pull in either direction re-fetches from scratch.
        loadUtil = new LoadUtil(getActivity(), mContentView, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadDatasFromNet();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadDatasFromNet();
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_code) {
            // Runtime permissions exist only from API 23, so older devices go straight to the
            // scanner in the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android6.0及以上 动态申请相机权限
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    // This is true when the user has denied the camera before without blocking
                    // further prompts, so an explanation dialog is shown first and its OK button
                    // makes the request.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.CAMERA)) {

                        showAlert("使用该项功能您需要同意我们访问您的相机服务权限，如果您取消将无法正常使用该功能,请点击确定后同意", new String[]{Manifest.permission.CAMERA});
                    } else {
                        // Only the system prompt is shown here; this method starts the scanner
                        // only when the permission is already granted, so the user taps the button
                        // again afterwards.
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                2);

                    }
                } else {
                    Intent i = new Intent(getActivity(), BookScanActivity.class);
                    // SCAN_TYPE set to AC_SCAN selects the scan mode that BookScanActivity runs
                    // in.
                    i.putExtra(BookScanActivity.SCAN_TYPE, BookScanActivity.AC_SCAN);

                    startActivity(i);
                }

            } else {//小于Android6.0
                Intent i = new Intent(getActivity(), BookScanActivity.class);
                i.putExtra(BookScanActivity.SCAN_TYPE, BookScanActivity.AC_SCAN);

                startActivity(i);
            }
        } else if (v.getId() == R.id.et_search) {
            // The search field acts as a button that opens the search screen instead of taking
            // input here.
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }
    }

    public void loadDatasFromNet() {
        // TAG is the value from setTag, the simple class name, and is passed with the request.
        CommonAppModel.getLibraryTag(TAG, new HttpResultListener<GetTagResp>() {
            @Override
            public void onSuccess(GetTagResp response) {
                // The loading state is cleared for any response; when isSuccess is false, nothing
                // else changes and the adapter keeps its previous items.
                loadUtil.showLoadSuccess();
                if (response.isSuccess()) {

                    mDatas = response.bookLabelSortVoArr;
                    // A null or empty category list is reported through LoadUtil as a no-data
                    // exception rather than leaving an empty ListView.
                    if (mDatas != null && mDatas.size() > 0) {
                        adapter.setObjects(mDatas);
                    } else {
                        CustomException customException = new CustomException();
                        customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        customException.setExceptionTips("图书分类无内容");
                        loadUtil.showLoadException(customException);

                    }
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // Network or parse failures are passed to LoadUtil unchanged, together with its
                // exception view.
                loadUtil.showLoadException(e);


            }
        });


    }

    /**
     * The OK button requests the given permissions with the same code 2 used in onClick and then
     * closes the dialog; cancel only closes it, so the scanner is not opened.
     */
    private void showAlert(String msg, final String[] permissions) {
        final DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showDialog(getActivity(), "权限说明", msg, new DialogUtil.OkOrCancelClickListener() {
            @Override
            public void clickOk() {
                ActivityCompat.requestPermissions(getActivity(),
                        permissions,
                        2);
                dialogUtil.dimiss();
            }

            @Override
            public void clickCanel() {
                dialogUtil.dimiss();

            }
        });
    }

}
