/*
 * Lists the user's own books for adding to a reading plan, fetched with
 * CommonAppModel.getRecomandBooks and shown through ReadMyBookAdapter in a vertical list. The
 * BookListVo entries in a response are converted to ActivityBookListVo through Gson-produced JSON,
 * keeping only id, name and cover URL. Checking a book stores it in AddPlanBookManager under its
 * id string and unchecking removes it, after which the hosting ReadAddBookActivity refreshes its
 * chosen count. The content view is built once and reused, so initView and its first load run only
 * when no cached view exists.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetRecomandBookResp;
import com.dorreza.primarylibrary.commentlibrary.event.OnBookCheckedChangeListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookScanActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadAddBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.ReadMyBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.AddPlanBookManager;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddMyBookFragment extends BaseFragment {
    private ImageView booklistView_sacn;
    private RecyclerView bookListView;
    private ReadMyBookAdapter readMyBookAdapter;
    private LoadUtil loadUtil;
    private Dialog loadDialog;
    private Gson mGson;
    private String jsonStr;
    private List<ActivityBookListVo> sBookVoArr = new ArrayList<>();

    /**
     * Stores the number under the "id" argument key; the framework recreates fragments through the
     * empty constructor and restores these arguments.
     */
    public static AddMyBookFragment newInstance(Integer num) {
        AddMyBookFragment fragment = new AddMyBookFragment();
        Bundle args = new Bundle();
        args.putInt("id", num);
        fragment.setArguments(args);
        return fragment;
    }

    public AddMyBookFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView, and with it the first loadData, runs only on the first view creation; later
        // calls return the same view with its loaded list.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_add_my_book, null);
            initView(mContentView);
        } else {
            // A view can have only one parent. The cached view is detached from its old container
            // before being returned.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    private void initView(View view) {
        booklistView_sacn = view.findViewById(R.id.booklistView_sacn);
        bookListView = view.findViewById(R.id.bookListViewId);
        bookListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        readMyBookAdapter = new ReadMyBookAdapter(getActivity());
        bookListView.setAdapter(readMyBookAdapter);

        // A retry after a failed load requests the data again, while a refresh only switches to
        // the success state without reloading.
        loadUtil = new LoadUtil(getActivity(), view, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadUtil.showLoadSuccess();
            }
        });

        readMyBookAdapter.setOnBookCheckedChangeListener(new OnBookCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The box's tag must hold an ActivityBookListVo, and the hosting activity must be
                // a ReadAddBookActivity for the cast below.
                ActivityBookListVo bookVo = (ActivityBookListVo) compoundButton.getTag();
                String key = bookVo.getId() + "";

                if (b) {
                    AddPlanBookManager.getInstance().addPlanBook(key, bookVo);
                } else {
                    AddPlanBookManager.getInstance().removePlanBook(key);
                }

                ((ReadAddBookActivity) getActivity()).updateChoiceNum();
            }
        });


        booklistView_sacn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BookScanActivity.class);
                startActivity(intent);

            }
        });

        // The dialog and Gson are created before loadData runs, since loadData shows the dialog
        // first and uses Gson in its success callback.
        loadDialog = DialogUtil1.creatRequestDialog(getActivity(), "正在加载…");
        // Being cancelable lets the back key close the loading dialog.
        loadDialog.setCancelable(true);
        mGson = new Gson();
        loadData();

    }

    public void loadData() {
        loadDialog.show();
        CommonAppModel.getRecomandBooks(TAG, new HttpResultListener<GetRecomandBookResp>() {
            @Override
            public void onSuccess(GetRecomandBookResp data) {
                // Three outcomes: a non-empty list is converted and shown, an empty or null list
                // shows a no-data error with its own tip, and an unsuccessful response shows a
                // generic error.
                if (data.isSuccess()) {
                    List<BookListVo> list = data.getBookListVoArr();
                    if (list != null && list.size() > 0) {
                        // Dismiss is skipped once the activity is null or finishing, since its
                        // window may already be going away.
                        if (AddMyBookFragment.this.loadDialog != null && AddMyBookFragment.this.getActivity() != null
                                && !AddMyBookFragment.this.getActivity().isFinishing()) {
                            AddMyBookFragment.this.loadDialog.dismiss();
                        }

                        // Convert BookListVo entries to ActivityBookListVo through their JSON form
                        List<ActivityBookListVo> bookListVos = new ArrayList<>();
                        // Gson omits null fields by default, so a book with no name or cover makes
                        // getString throw below, and a missing id makes getLong throw.
                        jsonStr = mGson.toJson(list);
                        JSONArray array;
                        try {
                            array = new JSONArray(jsonStr);
                            // For example, three entries give three ActivityBookListVo objects
                            // carrying just id, name and coverUrl; their other fields stay at
                            // their defaults.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = array.getJSONObject(i);
                                ActivityBookListVo bookListVo = new ActivityBookListVo();
                                bookListVo.setId(json.getLong("id"));
                                bookListVo.setName(json.getString("name"));
                                bookListVo.setCoverUrl(json.getString("coverUrl"));
                                bookListVos.add(bookListVo);
                            }

                            // The success state and adapter update happen only after every entry
                            // converts; any JSONException lands in the catch and leaves the list
                            // and load state as they were.
                            if (bookListVos.size() > 0) {
                                loadUtil.showLoadSuccess();
                                readMyBookAdapter.updateData(bookListVos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        AddMyBookFragment.this.loadDialog.dismiss();
                        CustomException ex = new CustomException();
                        ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        ex.setExceptionTips("我家好书无内容");
                        loadUtil.showLoadException(ex);
                    }

                } else {
                    AddMyBookFragment.this.loadDialog.dismiss();
                    loadUtil.showLoadException(new CustomException());
                }

            }

            @Override
            public void onFailed(Exception e, String error) {
                // LoadUtil then shows its error state; its OnLoadException callback above retries
                // loadData.
                AddMyBookFragment.this.loadDialog.dismiss();
                loadUtil.showLoadException(e);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadDialog.dismiss();
        loadDialog.cancel();
    }
}
