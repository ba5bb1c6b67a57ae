/*
 * Feeds a ListView with WorkVo rows in two layouts. Works whose status is UNCOMMITTED get a short
 * row with name and class only; all others get a full row with content, first picture, picture
 * count, level image, comment text and a like button. getItemViewType picks the layout, and
 * getView inflates or reuses a row and hands the WorkVo to the matching holder's initView. The
 * full row's expand toggle and like button share one click handler. It reads the row's WorkVo from
 * the view tag, changes that WorkVo in place and calls notifyDataSetChanged so visible rows are
 * bound again. The like change is applied only after CommonAppModel.worklike reports success.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.LikeStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkLikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.LogicUtil;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TaskWorkListAdapter extends BaseAdapter {

    /**
     * View-type ids returned by getItemViewType; ListView needs them to lie between 0 and
     * getViewTypeCount() minus one, so a third type would also need getViewTypeCount raised.
     */
    static final int UNCOMMIT = 0;
    static final int COMMIT = 1;

    /**
     * Rows in display order. setObjects stores the caller's list itself, so getObjects hands back
     * that same list, and edits to it show after the next notifyDataSetChanged.
     */
    private List<WorkVo> objects = new ArrayList<WorkVo>();
    private Activity mContext;

    public TaskWorkListAdapter(Activity context) {
        mContext = context;
    }

    public List<WorkVo> getObjects() {
        return objects;
    }

    /**
     * A null argument is ignored and the previous rows stay; any other list replaces the old one
     * and the view is redrawn.
     */
    public void setObjects(List<WorkVo> objects) {
        if (objects != null) {
            this.objects = objects;
            notifyDataSetChanged();
        }
    }


    /**
     * Only UNCOMMITTED maps to the short layout; every other status value falls through to COMMIT.
     */
    @Override
    public int getItemViewType(int position) {
        WorkVo work = objects.get(position);
        if (work.getWorkStatus() == WorkStatusEnum.UNCOMMITTED.getNo()) {
            return UNCOMMIT;
        } else {
            return COMMIT;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public WorkVo getItem(int position) {
        return objects.get(position);
    }

    /**
     * All rows report id 0, so rows can only be told apart by position.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * ListView only passes back a convertView that was built for the same view type, which is what
     * lets the tag be cast to that type's holder. Each branch nulls the other holder, so only the
     * holder matching the type is bound.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder = null;
        UnCommitViewHolder holder2 = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (type == COMMIT) {
                convertView = inflater.inflate(R.layout.lv_item_p_work_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            if (type == UNCOMMIT) {
                convertView = inflater.inflate(R.layout.lv_item_uncommit_work_list, parent, false);
                holder2 = new UnCommitViewHolder(convertView);
                convertView.setTag(holder2);
            }
            // AutoUtils scales a row once, when it is first inflated; recycled rows keep that
            // scaling.
            AutoUtils.autoSize(convertView);
        } else {
            if (type == COMMIT) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = null;
            }
            if (type == UNCOMMIT) {
                holder2 = (UnCommitViewHolder) convertView.getTag();
            } else {
                holder2 = null;
            }
        }
        WorkVo work = objects.get(position);
        if (type == COMMIT) {
            holder.initView(work);
        }
        if (type == UNCOMMIT) {
            holder2.initView(work);
        }
        return convertView;
    }


    /**
     * Holder for the full row. It is also the click listener for txt_all and reply_zan, attached
     * once in the constructor; each click finds its row through the WorkVo tag set on every bind.
     */
    class ViewHolder implements View.OnClickListener {
        public View rootView;
        public CircleImageView img_head;
        public TextView txt_classmate_name;
        public TextView txt_classmate_detail;
        public TextView txt_classmate_time;
        public TextView txt_content;
        public TextView txt_all;
        public TextView txt_dianping;
        public LinearLayout layout_dianping;
        public ImageView img_pics;
        public TextView txt_pic_no;
        public TextView txt_info;
        public Button reply_zan;
        public ImageView img_recommend;
        public ImageView img_level;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.img_head = rootView.findViewById(R.id.img_head);
            this.txt_classmate_name = rootView.findViewById(R.id.txt_classmate_name);
            this.txt_classmate_detail = rootView.findViewById(R.id.txt_classmate_detail);
            this.txt_classmate_time = rootView.findViewById(R.id.txt_classmate_time);
            this.txt_content = rootView.findViewById(R.id.txt_content);

            this.txt_all = rootView.findViewById(R.id.txt_all);
            this.img_pics = rootView.findViewById(R.id.img_pics);
            this.txt_pic_no = rootView.findViewById(R.id.txt_pic_no);

            this.txt_info = rootView.findViewById(R.id.txt_info);
            this.txt_dianping = rootView.findViewById(R.id.txt_dianping);
            this.layout_dianping = rootView.findViewById(R.id.layout_dianping);
            this.reply_zan = rootView.findViewById(R.id.reply_zan);
            this.img_level = rootView.findViewById(R.id.img_level);
            this.img_recommend = rootView.findViewById(R.id.img_recommend);
            txt_all.setOnClickListener(this);
            reply_zan.setOnClickListener(this);
        }


        /**
         * Every field is bound again on each call because the row may be recycled from another
         * work. The tags are reset first so the shared click handler acts on this WorkVo and not
         * on the previous one.
         */
        public void initView(final WorkVo vo) {
            txt_all.setTag(vo);
            reply_zan.setTag(vo);

            CommonUtils.loadImage(img_head, vo.getHeadUrl());

            txt_classmate_name.setText(vo.getStudentName());
            txt_classmate_detail.setText(vo.getClassesName());
            txt_classmate_time.setText(vo.getTime());

            txt_content.setText(vo.getContent());
            reply_zan.setText("" + vo.likeNo);
            if (vo.isRecommend) {
                img_recommend.setVisibility(View.VISIBLE);
            } else {
                img_recommend.setVisibility(View.GONE);
            }
            RequestOptions Options = new RequestOptions().centerCrop();
            // With pictures, the first URL is shown cropped and the label gives the total; for
            // example, three URLs show the first image and "3". Without pictures the label is
            // hidden but keeps its space (INVISIBLE).
            if (vo.pictureUrlArr.size() > 0) {
                Glide.with(FFApplication.instance).load(vo.pictureUrlArr.get(0)).apply(Options).into(img_pics);
                txt_pic_no.setText(vo.pictureUrlArr.size() + "");
                txt_pic_no.setVisibility(View.VISIBLE);
            } else {
                Glide.with(FFApplication.instance).load("").apply(Options).into(img_pics);
                txt_pic_no.setVisibility(View.INVISIBLE);
            }

            // The "all" toggle shows only when the content is longer than two lines. getLineCount()
            // is only valid after layout, so the check waits for the pre-draw pass; the listener
            // removes itself, and returning false skips that frame so the toggle is drawn settled.
            txt_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    txt_content.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (txt_content.getLineCount() <= 2) {
                        txt_all.setVisibility(View.GONE);
                    } else {
                        txt_all.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });
            // Collapsed rows clip to two lines, which matches the two-line test in the pre-draw
            // check above; expanded rows allow up to 100 lines.
            if (vo.isExtend) {
                txt_content.setMaxLines(100);
            } else {
                txt_content.setMaxLines(2);
            }

            // SUBMITTED rows hide the comment block, while the other two branches do the same
            // thing: show the block with the comment text. All three branches show the level image
            // chosen from status and level.
            if (vo.getWorkStatus() == WorkStatusEnum.SUBMITTED.getNo()) {
                layout_dianping.setVisibility(View.GONE);
                img_level.setVisibility(View.VISIBLE);
                img_level.setImageResource(LogicUtil.getLevelResId(vo.getWorkStatus(), vo.getWorkLevel()));
            } else if (vo.getWorkStatus() == WorkStatusEnum.REPULSE.getNo() || vo.getWorkStatus() == WorkStatusEnum.HAS_SHARE.getNo()) {
                layout_dianping.setVisibility(View.VISIBLE);
                img_level.setVisibility(View.VISIBLE);
                img_level.setImageResource(LogicUtil.getLevelResId(vo.getWorkStatus(), vo.getWorkLevel()));
                txt_dianping.setText(vo.getComment());
            } else {
                layout_dianping.setVisibility(View.VISIBLE);
                img_level.setVisibility(View.VISIBLE);
                img_level.setImageResource(LogicUtil.getLevelResId(vo.getWorkStatus(), vo.getWorkLevel()));
                txt_dianping.setText(vo.getComment());
            }


            // A likeStatus of 1 draws the liked background; any other value draws the plain one.
            if (vo.likeStatus.intValue() == 1) {
                reply_zan.setBackgroundResource(R.drawable.zaned);
            } else {
                reply_zan.setBackgroundResource(R.drawable.zan);
            }

            txt_info.setText(vo.getName());
            // A new listener is set on each bind so that it captures this row's WorkVo. A tap
            // passes every picture URL of the work to PicBrowserActivity, starting at index 0,
            // with isEdit false.
            img_pics.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == vo.pictureUrlArr || vo.pictureUrlArr.size() == 0) {
                        return;
                    }

                    Intent intent = new Intent(mContext, PicBrowserActivity.class);
                    List<ImageInfo> infos = new ArrayList<ImageInfo>();
                    for (int i = 0; i < vo.pictureUrlArr.size(); i++) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.url = vo.pictureUrlArr.get(i);
                        infos.add(imageInfo);
                    }

                    intent.putExtra("data", (ArrayList<ImageInfo>) infos);
                    intent.putExtra("index", 0);
                    intent.putExtra("isEdit", false);
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * The tag is always a WorkVo, because initView sets it on both clickable views before they
         * can be tapped.
         */
        @Override
        public void onClick(View v) {
            WorkVo vo = (WorkVo) v.getTag();
            if (v.getId() == R.id.txt_all) {
                // Flipping isExtend and redrawing makes getView call initView again, which applies
                // 100 or 2 max lines and runs the line-count check again.
                vo.isExtend = !vo.isExtend;
                notifyDataSetChanged();
            }
            if (v.getId() == R.id.reply_zan) {
                final WorkLikeReq req = new WorkLikeReq();
                req.id = vo.getId();
                // The request asks for the opposite of the current state: a work already liked
                // sends UN_LIKE, and any other state sends HAS_LIKE. vo itself is not changed
                // until the reply arrives.
                if (vo.likeStatus.equals(LikeStatusEnum.HAS_LIKE.getNo()))
                    req.likeType = LikeStatusEnum.UN_LIKE.getNo();//去取消赞
                else
                    req.likeType = LikeStatusEnum.HAS_LIKE.getNo();//去赞

                CommonAppModel.worklike(req, new HttpResultListener<WorkLikeResponseVo>() {
                    @Override
                    public void onSuccess(WorkLikeResponseVo data) {
                        // Local state changes only after the server reports success. For example,
                        // likeStatus 2 with likeNo 5 becomes likeStatus 1 with likeNo 6, and
                        // liking again reverses it. A reply that finds the state already as asked
                        // (a second quick tap) changes nothing.
                        if (data.isSuccess() && (vo.likeStatus.intValue() == 1) == (req.likeType.intValue() == 2)) {
                            if (vo.likeStatus.intValue() == 1) {
                                vo.likeStatus = 2;
                                vo.likeNo = vo.likeNo - 1;
                            } else {
                                vo.likeStatus = 1;
                                vo.likeNo = vo.likeNo + 1;
                            }
                            notifyDataSetChanged();
                        }
                    }

                    // A failed request leaves likeStatus, likeNo and the button as they were.
                    @Override
                    public void onFailed(Exception e, String info) {
                    }
                });

            }
        }
    }

    /**
     * Holder for the short row; its initView fills only the name and class text.
     */
    class UnCommitViewHolder {
        public View rootView;
        public CircleImageView img_head;
        public TextView txt_classmate_name;
        public TextView txt_classmate_detail;
        public TextView txt_classmate_time;

        public UnCommitViewHolder(View rootView) {
            this.rootView = rootView;
            this.img_head = rootView.findViewById(R.id.img_head);
            this.txt_classmate_name = rootView.findViewById(R.id.txt_classmate_name);
            this.txt_classmate_detail = rootView.findViewById(R.id.txt_classmate_detail);
            this.txt_classmate_time = rootView.findViewById(R.id.txt_classmate_time);
        }

        public void initView(final WorkVo vo) {
            txt_classmate_name.setText(vo.getStudentName());
            txt_classmate_detail.setText(vo.getClassesName());
        }
    }
}
