/*
 * Lets the user pick one grade from a list on a bottom-sheet wheel and reports the choice through
 * OnOkClickListener. onCreateView inflates the layout and wires both buttons, then setUiBeforShow
 * fills the NumberPicker, whose values are list indexes that format turns into names. curVo is the
 * shared state: it starts as the passed grade or the first entry, follows every wheel change, and
 * is what OK hands to the listener before the dialog closes. Cancel closes the dialog without
 * calling the listener.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TreeListVo;
import com.dorreza.primarylibrary.commentlibrary.util.ReflectUtil;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.List;

/**
 * 底部 滑动 选择器
 *
 */
public class DialogGradeValuePicker extends BottomBaseDialog implements NumberPicker.Formatter, View.OnClickListener {

    private Button cancelBtn, okBtn;

    private NumberPicker valuePicker;

    private TextView showTxt;


    private List<TreeListVo> gradeList;
    /**
     * The selected grade; it may be null at construction and is filled in setUiBeforShow before OK
     * can pass it on.
     */
    private TreeListVo curVo;


    public DialogGradeValuePicker(Context context, List<TreeListVo>  gradeList,TreeListVo curVo) {
        super(context);
        this.gradeList = gradeList;
        this.curVo=curVo;

    }

    @Override
    public View onCreateView() {

        View inflate = View.inflate(mContext, R.layout.layout_value_picker_dialog, null);
        cancelBtn = inflate.findViewById(R.id.cancelBtnId);
        okBtn = inflate.findViewById(R.id.okBtnId);
        cancelBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        valuePicker = inflate.findViewById(R.id.valuePickerId);
        showTxt = inflate.findViewById(R.id.showTxtId);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        int pos=0;
        // The passed grade is matched by name, not identity; for example, a grade named like entry
        // 2 starts the wheel at index 2, and with no match the wheel stays on 0.
        if(curVo!=null){
            for (int p=0;p<gradeList.size();p++){
                if(gradeList.get(p).getName().equals(curVo.getName())){
                    pos=p;
                    break;
                }
            }
        }else{
            // With no preset grade the first entry is chosen, so the list must have at least one
            // entry here.
            curVo=gradeList.get(0);
        }

        showTxt.setText(curVo.getName());
        //设置分割线颜色
        ReflectUtil.setDividerColor(valuePicker,1);
        valuePicker.setFormatter(this);
        // Picker values are list indexes, e.g. 3 grades give 0..2.
        valuePicker.setMaxValue(gradeList.size() - 1);
        valuePicker.setMinValue(0);
       ReflectUtil.changeValueByOne(valuePicker);
        valuePicker.setValue(pos);

        // Blocking descendant focus keeps the picker's inner edit field from taking focus, so
        // values change only by turning the wheel.
        valuePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Wrapping lets the wheel scroll past the last grade back to the first.
        valuePicker.setWrapSelectorWheel(true);
        valuePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int value = valuePicker.getValue();
                // The check keeps get in range if the list is shorter than the wheel's range.
                if (null != gradeList && value < gradeList.size()) {
                    curVo= gradeList.get(valuePicker.getValue());
                    showTxt.setText(curVo.getName());

                }
            }

        });


    }

    @Override
    public String format(int value) {
        // Maps an index to the grade name shown on the wheel.
        return  gradeList != null?gradeList.get(value).getName():"";
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cancelBtnId) {
            dismiss();

        } else if (i == R.id.okBtnId) {
            // The listener is optional; without one, OK only closes the dialog.
            if (mOnOkClickListener != null) {

                mOnOkClickListener.OnOkClick(curVo);

            }
            dismiss();

        }
    }

    private OnOkClickListener mOnOkClickListener;

    /**
     * 确定按钮
     */
    public interface OnOkClickListener {
        void OnOkClick(TreeListVo treeListVo);
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        this.mOnOkClickListener = listener;
    }
}
