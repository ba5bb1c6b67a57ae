/*
 * A paging banner whose pages are grids of book covers. Each entry in mDatas is one page's list of
 * BookListVo. onCreateItemView inflates a new grid and adapter for that page, and tapping a cover
 * opens BookDetailsActivity with that book's id.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;

import java.util.List;

public class BookImageBanner extends BaseIndicatorBanner<List<BookListVo>, BookImageBanner> {

    /**
     * Holds only the most recently created page's grid, because each onCreateItemView call
     * overwrites it. The same is true of adapter.
     */
    private GridView grid;

    CommonAdapter<BookListVo> adapter;

    private ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#555555"));

    public int type;


    public BookImageBanner(Context context) {
        this(context,null);
    }

    public BookImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BookImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.adapter_book_banner, null);
        grid = inflate.findViewById(R.id.grid);

        // The page's list is captured as final, so the click handler reads the tapped book from
        // the same list the grid shows, at position i.
        final List<BookListVo> item = mDatas.get(position);
        adapter = new CommonAdapter<BookListVo>(mContext, item, R.layout.gv_item_select_books2) {
            @Override
            protected void convert(ViewHolder holder, BookListVo bookListVo) {
                // Each cell binds only the cover image, loaded from coverUrl.
                CommonUtils.loadImage((ImageView)holder.getView(R.id.iv_book_ico), bookListVo.coverUrl);
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BookListVo vo = item.get(i);
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("bookId", vo.getId());
                mContext.startActivity(intent);
            }
        });

        return inflate;
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }
}
