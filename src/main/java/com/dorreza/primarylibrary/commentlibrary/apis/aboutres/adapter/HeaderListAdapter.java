/*
 * Shows a list of books, each row with a cover, a name, an add button and a clickable body, and
 * routes both clicks by the book's type code. The activity given to the constructor serves three
 * roles: it is the inflater context, it launches the detail screens, and it is the context of the
 * AddReadBookManger that records read books. Callers push a new list through updateData, and
 * getView then binds each row through a reused ViewHolder. Only type codes 203 and 205 act on
 * click; any other code leaves both the button and the row body doing nothing.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateStudentBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateStudentBookReq;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.manager.AddReadBookManger;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HeaderListAdapter extends BaseAdapter {

    private Integer readWorkId;
    /**
     * Starts empty so the adapter reports zero rows before the first updateData; it may later hold
     * null, which getCount treats as empty.
     */
    private List<BookModel> bookVos = new ArrayList<>();
    private Activity mActivity;
    /**
     * One manager is built per adapter from the activity and reused by both add paths.
     */
    private AddReadBookManger addReadBookManger;

    public HeaderListAdapter(Activity activity) {
        this.mActivity = activity;
        addReadBookManger = new AddReadBookManger(mActivity);
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list appear at the next
     * redraw; notifyDataSetChanged makes the list view ask for the count and the rows again.
     */
    public void updateData(List<BookModel> bookVos) {
        this.bookVos = bookVos;
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        return bookVos != null ? bookVos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return bookVos != null ? bookVos.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot rather than the book when
        // updateData reorders the list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // Inflates a row only when the list offers no recycled view; the holder stored as the tag
        // lets recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.class_item_booklayout, viewGroup, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Binding on every call is needed because a recycled view still carries the previous
        // book's text, image and click listeners.
        vh.initData(bookVos.get(i));
        return convertView;
    }


    /**
     * 创建学生图书后加入已读书籍
     *
     * @param vo
     */
    private void is205commitData(BookModel vo) {
        try {
            // For this type the server must create a student book first; the request carries the
            // local id and passes the type code as the channel.
            CreateStudentBookReq req = new CreateStudentBookReq();
            req.addId = vo.getId();
            req.addBookChannel = vo.getType();
            CommonAppModel.createStudentBook(req, new HttpResultListener<CreateStudentBookResponseVo>() {
                @Override
                public void onSuccess(CreateStudentBookResponseVo response) {
                    // The id and channel come from the server's reply rather than from the local
                    // book, so the read-book record points at the newly created entry; a failed
                    // reply or one without a list entry adds nothing.
                    if (response.isSuccess() && response.getActivityBookListVo() != null) {
                        Long id = response.getActivityBookListVo().getId();
                        Integer addBookChannel = response.getActivityBookListVo().getAddBookChannel();//获取图书渠道
                        addReadBookManger.addReadBook(id, vo.getName(), addBookChannel);
                    }
                }

                @Override
                public void onFailed(Exception e, String jsonString) {
                    // The raw response string is shown as the toast text.
                    ToastUtil.showMsg(jsonString);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加入已经读的书籍
     *
     * @param vo
     */
    private void is203commitData(BookModel vo) {
        try {
            // This type needs no server step: the local id and type code go straight to the
            // manager.
            Long id = vo.getId();
            Integer addBookChannel = vo.getType();
            addReadBookManger.addReadBook(id, vo.getName(), addBookChannel);
        } catch (Exception e) {
            e.printStackTrace();

        }


    }


    /**
     * Inner rather than static, so it can reach mActivity and both commit methods of the enclosing
     * adapter.
     */
    public class ViewHolder {
        private ImageView head_item_image;
        private TextView head_item_bookname;
        private Button head_item__button;
        private RelativeLayout head_item_rel;

        public ViewHolder(View itemView) {

            head_item_image = itemView.findViewById(R.id.head_item_image);

            head_item_bookname = itemView.findViewById(R.id.head_item_bookname);


            head_item__button = itemView.findViewById(R.id.head_item_button);

            head_item_rel = itemView.findViewById(R.id.head_item_rel);

        }

        public void initData(BookModel vo) {
            // A null book leaves the row as the recycled view had it, including the old listeners.
            if (vo != null) {
                CommonUtils.loadImage(head_item_image, vo.getFileUrl());

                head_item_bookname.setText(vo.getName());


                head_item__button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The type is read at click time from the book bound to this row; 203 adds
                        // directly, while 205 goes through the create-then-add path.
                        Integer type = vo.getType();
                        switch (type) {
                            case 203:

                                is203commitData(vo);

                                break;
                            case 205://自定义图书
                                is205commitData(vo);
                                break;
                            default:
                                break;
                        }
                    }
                });

                head_item_rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Integer type = vo.getType();
                        Intent intent;
                        // Each type opens its own detail screen with its own extra keys: 203 sends
                        // only "bookId", while 205 sends "book_id", the channel, and flags that
                        // turn sharing on and the add action off.
                        switch (type) {
                            case 203:
                                intent = new Intent(mActivity, BookDetailsActivity.class);
                                intent.putExtra("bookId", vo.getId());
                                mActivity.startActivity(intent);

                                break;
                            case 205://自定义
                                intent = new Intent(mActivity, BookCustomDetailsActivity2.class);
                                intent.putExtra("book_id", vo.getId());
                                intent.putExtra("book_Channel", vo.getType());
                                intent.putExtra("is_ShowShare", true);
                                intent.putExtra("is_ShowAdd", false);
                                mActivity.startActivity(intent);

                                break;
                            default:
                                break;
                        }
                    }
                });


            }

        }

    }


}
