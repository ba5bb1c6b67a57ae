/*
 * Renders home menu tiles from MenuVo items with the newapi_tab_icon layout. convert clears the
 * icon, then switches on the menu type. Types 1 to 12 and 100 show the tile with its name and with
 * its icon when the URL is non-null. Any other type hides the tile. Type 8 also shows the
 * newapis_notCheck view unless the jobNo given at construction is positive.
 */
package com.smart.reading.app.newapi.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.NReadHomeVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.smart.reading.app.R;

import java.util.List;

public class HomeApiAdapter extends BaseQuickAdapter<NReadHomeVo.MenuVo, BaseViewHolder> {
    /**
     * Read only when binding type 8 tiles. It is fixed for the adapter's lifetime, so a new
     * adapter is needed to change it.
     */
    private Integer jobNo;
    public HomeApiAdapter(List<NReadHomeVo.MenuVo> data,Integer jobNo) {
        // All menu items share this one layout. Which parts are visible depends on the type.
        super(R.layout.newapi_tab_icon, data);
        this.jobNo = jobNo;
    }
    @Override
    protected void convert(BaseViewHolder helper, NReadHomeVo.MenuVo  menuVo) {
        ImageView icon_image = helper.getView(R.id.icon_image);
        FrameLayout icon_tab = helper.getView(R.id.icon_tab);
        LinearLayout newapis_notCheck = helper.getView(R.id.newapis_notCheck);
        // A null item is skipped entirely, so its recycled views keep whatever they last showed.
        if(menuVo!=null){
            // The icon is reset with a null URL before the type switch. The branches below then
            // load an icon only when the item has one.
            CommonUtils.loadImgNoPlaceholder(icon_image, null);
            // Types 1 to 7, 9 to 12 and 100 all bind the same way: the tile is visible, the
            // not-check view is hidden, and the icon and name are set.
            switch (menuVo.getType()){
                case 1:
                    // Each branch sets icon_tab to VISIBLE explicitly. A recycled view may have
                    // been hidden earlier by the default branch.
                    icon_tab.setVisibility(View.VISIBLE);
                    // newapis_notCheck is hidden for every type except 8. A view reused from a
                    // type 8 tile does not carry the marker over.
                    newapis_notCheck.setVisibility(View.GONE);
                    // The icon is only loaded when its URL is non-null. Otherwise the view stays
                    // empty, as it was cleared before the switch.
                    if(menuVo.getIcon()!=null){
                        CommonUtils.loadImage(icon_image,menuVo.getIcon());
                    }
                    helper.setText(R.id.icon_text,menuVo.getName());
                    break;
                case 2:
                    icon_tab.setVisibility(View.VISIBLE);
                    newapis_notCheck.setVisibility(View.GONE);
                    if(menuVo.getIcon()!=null){

                        CommonUtils.loadImage(icon_image,menuVo.getIcon());
                    }
                    helper.setText(R.id.icon_text,menuVo.getName());
                    break;
                case 3:
                    icon_tab.setVisibility(View.VISIBLE);
                    newapis_notCheck.setVisibility(View.GONE);
                    if(menuVo.getIcon()!=null){

                        CommonUtils.loadImage(icon_image,menuVo.getIcon());
                    }
                    helper.setText(R.id.icon_text,menuVo.getName());
                    break;
                case 4:
                    icon_tab.setVisibility(View.VISIBLE);
                    newapis_notCheck.setVisibility(View.GONE);
                    if(menuVo.getIcon()!=null){

                        CommonUtils.loadImage(icon_image,menuVo.getIcon());
                    }
                    helper.setText(R.id.icon_text,menuVo.getName());
                    break;
                case 5:
                    icon_tab.setVisibility(View.VISIBLE);
                    newapis_notCheck.setVisibility(View.GONE);
                    if(menuVo.getIcon()!=null){

                        CommonUtils.loadImage(icon_image,menuVo.getIcon());
                    }
                    helper.setText(R.id.icon_text,menuVo.getName());
                    break;
                case 6:
                    icon_tab.setVisibility(View.VISIBLE);
                    newapis_notCheck.setVisibility(View.GONE);
                    if(menuVo.getIcon()!=null){
                        CommonUtils.loadImage(icon_image,menuVo.getIcon());
                    }
                    helper.setText(R.id.icon_text,menuVo.getName());
                    break;
                case 7:
                    icon_tab.setVisibility(View.VISIBLE);
                    newapis_notCheck.setVisibility(View.GONE);
                    if(menuVo.getIcon()!=null){
                        CommonUtils.loadImage(icon_image,menuVo.getIcon());
                    }
                    helper.setText(R.id.icon_text,menuVo.getName());
                    break;
                case 8:
                    // Type 8 is the only tile whose not-check view depends on jobNo.
                    icon_tab.setVisibility(View.VISIBLE);
                    newapis_notCheck.setVisibility(View.VISIBLE);
                    // The view is hidden when jobNo is positive and shown otherwise. For example,
                    // jobNo 3 hides it, while jobNo 0 or null shows it.
                    if (jobNo != null && jobNo > 0) {
                        newapis_notCheck.setVisibility(View.GONE);

                    } else {
                        newapis_notCheck.setVisibility(View.VISIBLE);

                    }

                    if(menuVo.getIcon()!=null){
                        CommonUtils.loadImage(icon_image,menuVo.getIcon());
                    }
                    helper.setText(R.id.icon_text,menuVo.getName());
                    break;
                case 9:
                    icon_tab.setVisibility(View.VISIBLE);
                    newapis_notCheck.setVisibility(View.GONE);

                    if(menuVo.getIcon()!=null){
                        CommonUtils.loadImage(icon_image,menuVo.getIcon());
                    }
                    helper.setText(R.id.icon_text,menuVo.getName());
                    break;
                case 10:
                    icon_tab.setVisibility(View.VISIBLE);
                    newapis_notCheck.setVisibility(View.GONE);

                    if(menuVo.getIcon()!=null){
                        CommonUtils.loadImage(icon_image,menuVo.getIcon());
                    }
                    helper.setText(R.id.icon_text,menuVo.getName());
                    break;
                case 11:
                    icon_tab.setVisibility(View.VISIBLE);
                    newapis_notCheck.setVisibility(View.GONE);
                    if(menuVo.getIcon()!=null){
                        CommonUtils.loadImage(icon_image,menuVo.getIcon());
                    }
                    helper.setText(R.id.icon_text,menuVo.getName());
                    break;
                case 12:
                    icon_tab.setVisibility(View.VISIBLE);
                    newapis_notCheck.setVisibility(View.GONE);
                    if(menuVo.getIcon()!=null){
                        CommonUtils.loadImage(icon_image,menuVo.getIcon());
                    }
                    helper.setText(R.id.icon_text,menuVo.getName());
                    break;
                // Type 100 is bound like types 1 to 7 and 9 to 12.
                case 100:
                    icon_tab.setVisibility(View.VISIBLE);
                    newapis_notCheck.setVisibility(View.GONE);
                    if(menuVo.getIcon()!=null){

                        CommonUtils.loadImage(icon_image,menuVo.getIcon());
                    }
                    helper.setText(R.id.icon_text,menuVo.getName());
                    break;
                // Any other type, for example 0 or 13, hides the whole tile. Its icon and name are
                // not set.
                default:
                    icon_tab.setVisibility(View.GONE);
                    break;
            }
        }

    }
}
