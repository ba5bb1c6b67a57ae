// Stand-in for AndroidTagView's co.lujun.androidtagview.TagContainerLayout, which no registry
// serves: shows a list of texts as rounded tags in wrapping rows (the row layout is the flowlayout
// stand-in's), each tag in its own colours.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class TagContainerLayout extends FlowLayout {

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One tag per text; colors.get(i) gives tag i its {background, border, text} colours (a
     * fourth entry, the selected background, is not used: these tags are not selectable).
     */
    public void setTags(List<String> tags, List<int[]> colors) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tags.size(); i++) {
            int[] color = colors.get(i);
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tag.setTextColor(color[2]);
            tag.setSingleLine();
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(color[0]);
            bg.setStroke((int) Math.max(1, density / 2), color[1]);
            bg.setCornerRadius(10 * density);
            tag.setBackground(bg);
            tag.setPadding((int) (8 * density), (int) (2 * density), (int) (8 * density), (int) (2 * density));
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, (int) (2 * density), (int) (6 * density), (int) (2 * density));
            addView(tag, params);
        }
    }
}
