/*
 * Lists the user's home books in a grid, reloads them from the server each time the screen
 * resumes, and lets the user add books by scanning or remove them in edit mode. initViews sets the
 * title from the intent and sets up the toolbar, the add button and the loading dialog. onResume
 * then calls loadData, which replaces the grid's adapter on each successful load. The edit button
 * flips the adapter's editMode and swaps between the edit and add controls, and onDestroy closes
 * the loading dialog.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookScanActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;

import java.util.ArrayList;
import java.util.List;

public class MyHomeBooKActivity extends BaseFragmentActivity implements View.OnClickListener{

    private Toolbar mToolbar;
    private TextView titleNameTxt;
    private ImageView imageback;
    private TextView mybook_edit;
    private TextView mybook_addBook;
    private GridView mybook_books;
    private String keyTitle;
    /**
     * Replaced by the response list on each successful load and handed to the adapter, which then
     * shares the same list.
     */
    private List<ActivityBookListVo> activityBookVoArr;
    private MyBookHomeAdapter myBookHomeAdapter;

    /**
     * Intent extra key for the title; initViews reads the same string literal.
     */
    public static final String KEY_TITLE="key_title";
    private Dialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_home_book);
        initViews();
        initClickListener();
    }

    private void initViews() {
        // A missing extra yields null, which leaves the title text empty.
        keyTitle = getIntent().getStringExtra("key_title");
        titleNameTxt = findViewById(R.id.titleNameTxtId);
        titleNameTxt.setText(keyTitle);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyHomeBooKActivity.this.onBackPressed();
            }
        });

        mybook_edit = findViewById(R.id.mybook_edit);
        mybook_books = findViewById(R.id.mybook_books);
        mybook_addBook = findViewById(R.id.mybook_addBook);
        imageback=findViewById(R.id.imageback);

        mybook_addBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scanner in home-book mode. onResume reloads the list when this screen
                // comes back to the foreground, so the grid reflects changes made there.
                Intent intent=new Intent(MyHomeBooKActivity.this,BookScanActivity.class);
                intent.putExtra(BookScanActivity.SCAN_TYPE,BookScanActivity.AC_MYHOME_SCAN);
                startActivity(intent);

            }
        });

        activityBookVoArr = new ArrayList<>();

        // Created here, before the first onResume, because loadData shows this dialog on every
        // call; making it cancelable lets the back key close it.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载…");
        loadDialog.setCancelable(true);

    }

    private void initClickListener() {

        mybook_edit.setOnClickListener(this);
        imageback.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume instead of onCreate refetches the list after each return from
        // another screen, e.g. the scanner.
        loadData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mybook_edit) {
            // the adapter only exists once the list has been loaded
            if (myBookHomeAdapter == null) {
                return;
            }
            myBookHomeAdapter.editMode=!myBookHomeAdapter.editMode;
            // Entering edit mode hides the add button, and leaving edit mode shows it again.
            if(myBookHomeAdapter.editMode){
                mybook_edit.setText("完成");
                mybook_addBook.setVisibility(View.GONE);
            }else{
                mybook_edit.setText("编辑");
                mybook_addBook.setVisibility(View.VISIBLE);
            }
            // Redraws the cells so they pick up the new editMode value.
            myBookHomeAdapter.notifyDataSetChanged();
        } else if (id == R.id.imageback) {
            finish();
        }
    }

    /**
     * Each successful load builds a fresh adapter, which starts with editMode false.
     */
    public void loadData(){
        loadDialog.show();
        CommonAppModel.myBookHomes(new BasePageReq(), new HttpResultListener<AcSearchBooksResponseVo>() {
            @Override
            public void onSuccess(AcSearchBooksResponseVo vo) {
                if (MyHomeBooKActivity.this.loadDialog != null && MyHomeBooKActivity.this.loadDialog.isShowing()) {
                    MyHomeBooKActivity.this.loadDialog.dismiss();
                }
                if (vo.isSuccess()&&activityBookVoArr!=null&&activityBookVoArr.size()>=0){
                    // A null book array from the server becomes an empty list, so the adapter
                    // always receives a non-null list.
                    activityBookVoArr=vo.getStudentBookVoArr()!=null?vo.getStudentBookVoArr():new ArrayList<ActivityBookListVo>();
                    // A fresh adapter starts with editMode false, so the edit button text and the
                    // add button are reset to match.
                    myBookHomeAdapter=new MyBookHomeAdapter(MyHomeBooKActivity.this);
                    mybook_edit.setText("编辑");
                    mybook_addBook.setVisibility(View.VISIBLE);
                    mybook_books.setAdapter(myBookHomeAdapter);
                    myBookHomeAdapter.setObjects(activityBookVoArr);

                }
            }

            @Override
            public void onFailed(Exception exception, String message) {
                // On failure the dialog is closed unless the activity is finishing, and the
                // previous grid stays as it was.
                if ( MyHomeBooKActivity.this.loadDialog != null && !MyHomeBooKActivity.this.isFinishing()) {
                    loadDialog.dismiss();
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses and cancels the loading dialog when the screen is destroyed, so the dialog is
        // not left showing after the screen goes away.
        loadDialog.dismiss();
        loadDialog.cancel();
    }
}
