/*
 * Shows a bottom-anchored dialog with a ruler, a title and a value label, and lets the user slide
 * the ruler to pick an integer between min and max for a page-number prompt. The constructor
 * stores the starting value and range, sizes the window, then calls initRes, which binds the views
 * and makes each ruler change rewrite mValue and the label. On confirm, the callback gets whatever
 * the ruler last reported, or the starting value if it never moved.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

public class DialogRulerPageNumPicker extends Dialog implements View.OnClickListener {

  private   DecimalScaleRulerView db_ruler;
  private ImageButton btn_cancel;
   private Button btn_sure;
   private TextView db_bookname;
   private TextView db_value;
  private Activity mContext;

  /**
   * Current pick: seeded by the constructor, overwritten on every ruler change, and read when
   * confirm is pressed.
   */
  int mValue;
  int min;
  int max;
  String mBookName;

   OnDialogRecomandTagsPicker listenser;
  public  interface OnDialogRecomandTagsPicker {
    public void ChooseResult(int value);
  }

  public DialogRulerPageNumPicker setListenser(OnDialogRecomandTagsPicker listenser) {
    this.listenser = listenser;
    return this;
  }

  private void initRes(){


    btn_cancel = findViewById(R.id.btn_cancel);
    db_bookname = findViewById(R.id.db_bookname);
    db_value = findViewById(R.id.db_value);
    db_ruler = findViewById(R.id.db_ruler);
    btn_sure = findViewById(R.id.btn_sure);
    btn_sure.setOnClickListener(this);
    btn_cancel.setOnClickListener(this);


    db_ruler.setParam(CommonUtils.dip2pix(10), CommonUtils.dip2pix(32), CommonUtils.dip2pix(24), CommonUtils.dip2pix(14), CommonUtils.dip2pix(9), CommonUtils.dip2pix(15));
    //设置刻度尺的初始值及刻度范围min~max
    db_ruler.initViewParam(mValue, min, max, 10);
    db_ruler.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
      @Override
      public void onValueChange(float value) {
        // The ruler reports a float that is truncated toward zero, so 12.7 becomes 12.
        mValue = (int) value;
        db_value.setText(""+mValue);

      }
    });
    db_bookname.setText(mBookName);
    db_value.setText(""+mValue);

  }


  public DialogRulerPageNumPicker(Activity context, int value, int min, int max, String bookname) {
    super(context, R.style.customDialog);
    setContentView(R.layout.dialog_ruler_select_pagenum);
    this.mContext = context;
    this.mBookName = bookname;
    this.mValue = value;
    this.min = min;
    this.max = max;

    Window dialogWindow = getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

    dialogWindow.setGravity(Gravity.BOTTOM);

    // Width is the full screen width and height is half the screen height, so a 1920-pixel-tall
    // display gives a 960-pixel dialog.
    DisplayMetrics d = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
    //width
    lp.width = d.widthPixels;
    // height
    lp.height = (int) (d.heightPixels * 0.5);

    dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
    this.setCancelable(true);

    // Must run last, because it reads mValue, min, max and mBookName, and its findViewById calls
    // need the layout set above.
    initRes();

  }

  @Override
  public void onClick(View v) {

     // Both buttons dismiss the dialog, but only confirm reports the value, and only when a
     // listener has been set.
     if(v.getId() == R.id.btn_sure && listenser != null)listenser.ChooseResult( mValue);
     dismiss();
  }
}
