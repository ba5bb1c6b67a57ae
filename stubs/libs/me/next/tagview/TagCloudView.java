// Stand-in for TagCloudView (me.next.tagview.TagCloudView), which no registry serves: shows a list
// of texts as tags in wrapping rows (the row layout is the flowlayout stand-in's) and reports the
// position of a tapped tag to its OnTagClickListener.
package me.next.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * Each setTags call replaces every child with a rounded, grey, single-line TextView per text, with
 * padding and margins scaled by screen density, and a tap reports that tag's index to whichever
 * listener is set at the time of the tap.
 */
public class TagCloudView extends FlowLayout {

    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setTextColor(Color.DKGRAY);
            tag.setSingleLine();
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#F2F2F2"));
            bg.setCornerRadius(14 * density);
            tag.setBackground(bg);
            tag.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(position);
                    }
                }
            });
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, (int) (4 * density), (int) (8 * density), (int) (4 * density));
            addView(tag, params);
        }
    }
}
