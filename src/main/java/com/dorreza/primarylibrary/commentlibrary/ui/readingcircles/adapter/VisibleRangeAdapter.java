/*
 * Renders a three-level tree of post visibility choices on top of TreeRecyclerAdapter, using each
 * row's layout id as its view type to choose a holder. Level-one rows show a title, a subtitle and
 * a tick. Level-two rows show a checkbox with three states: checkState 0 shows the empty icon, 1
 * the all icon and 2 the part icon. Level-three rows show a grid of class tags from the node's
 * child list. Tapping a tag or a level-two box changes the shared PostRangeNode and VisibleRangeVo
 * objects and then calls notifyDataSetChanged, so every row is drawn again from that state.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVisibleRangeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.VisibleRangeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.PostRangeNode;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureGridView;
import com.dorreza.primarylibrary.commentlibrary.widget.treelist.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.treelist.Node;
import com.dorreza.primarylibrary.commentlibrary.widget.treelist.TreeRecyclerAdapter;

import java.util.List;

public class VisibleRangeAdapter extends TreeRecyclerAdapter {
    public VisibleRangeAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int closedIcon, int openedIcon) {
        super(mTree, context, datas, defaultExpandLevel, closedIcon, openedIcon);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The view type is itself a layout resource id. Inflating with a null parent means the
        // root's XML layout params are not applied.
        View view = View.inflate(mContext, type, null);
        if (type == R.layout.item_level_one) {
            return new LevelOneHolder(view);
        } else if (type == R.layout.item_level_two) {
            return new LevelTwoHolder(view);
        } else if (type == R.layout.item_level_three) {
            return new LevelThreeHolder(view);
        }
        // Any other layout id yields no holder, which is why onBindViewHolder checks for null.
        return null;
    }

    @Override
    public void onBindViewHolder(Node node, BaseViewHolder holder, int position) {
        if (holder != null) {
            holder.setViewData(node, position);
        }
    }

    class LevelThreeHolder extends BaseViewHolder {
        private MeasureGridView classTagGrid;

        public LevelThreeHolder(View itemView) {
            super(itemView);
            classTagGrid = itemView.findViewById(R.id.classTagGridId);
        }

        @Override
        public void setViewData(Node node, int position) {
            if (node != null && node instanceof PostRangeNode) {
                PostRangeNode t = (PostRangeNode) node;
                // A new grid adapter is built on every bind, so the grid always reflects the
                // node's current tags.
                ClassTagAdapter adapter = new ClassTagAdapter(t);
                classTagGrid.setAdapter(adapter);
            }
        }
    }

    private class ClassTagAdapter extends BaseAdapter {
        private List<VisibleRangeVo> childList;
        private PostRangeNode prNode;

        /**
         * Keeps the node so a tag click can count its siblings and update the node's parent.
         */
        public ClassTagAdapter(PostRangeNode t) {
            this.prNode = t;
            // Keeps whatever getChildList returns at construction. A null result shows an empty
            // grid.
            childList = t.getChildList();
        }

        @Override
        public int getCount() {
            return childList != null ? childList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return childList != null ? childList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given and keeps its ClassViewHolder in the view tag,
            // so inflation happens only for new cells.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_class_tag, parent, false);
                ClassViewHolder classViewHolder = new ClassViewHolder(convertView);
                convertView.setTag(classViewHolder);
            }

            ClassViewHolder vh = (ClassViewHolder) convertView.getTag();
            vh.initView(childList.get(position), prNode);
            return convertView;
        }
    }

    public class ClassViewHolder {
        private TextView classTagTxt;

        public ClassViewHolder(View itemView) {
            classTagTxt = itemView.findViewById(R.id.classTxtId);
        }

        /**
         * Draws one tag and sets a click listener that flips vo.isChecked. The listener then
         * counts the checked tags under prNode and sets the parent's checkState: 0 if none are
         * checked, 1 if all are, 2 if only some are. For example, with 3 tags of which 2 are
         * checked, the parent gets state 2 and prNode is set checked. Only the none case sets
         * prNode unchecked.
         */
        public void initView(VisibleRangeVo vo, PostRangeNode prNode) {
            classTagTxt.setSelected(vo.isChecked);
            classTagTxt.setText(vo.getName());
            // The listener is replaced on each bind and captures this cell's current vo and
            // prNode.
            classTagTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vo.isChecked = !vo.isChecked;
                    classTagTxt.setSelected(vo.isChecked);

                    int selectNo = 0;
                    for (VisibleRangeVo rangeVo : prNode.getChildList()) {
                        if (rangeVo.isChecked) {
                            selectNo++;
                        }
                    }
                    if (selectNo == 0) {
                        // prNode.getParent() must be non-null.
                        prNode.getParent().checkState = 0;
                        setChecked(prNode, false);
                    } else if (selectNo == prNode.getChildList().size()) {
                        prNode.getParent().checkState = 1;
                        setChecked(prNode, true);
                    } else if (selectNo < prNode.getChildList().size()) {
                        prNode.getParent().checkState = 2;
                        setChecked(prNode, true);
                    }
                    // This is VisibleRangeAdapter's notifyDataSetChanged, not the grid's. The
                    // whole tree rebinds, and the level-three row builds a new grid adapter.
                    notifyDataSetChanged();
                }
            });
        }
    }


    class LevelTwoHolder extends BaseViewHolder {
        private TextView titleTxt;
        private ImageView imgCheck, drowIcon;
        private LinearLayout checkParent;

        public LevelTwoHolder(View itemView) {
            super(itemView);
            titleTxt = itemView.findViewById(R.id.titleTxtId);
            imgCheck = itemView.findViewById(R.id.imgCheckId);
            drowIcon = itemView.findViewById(R.id.drowIconId);
            checkParent = itemView.findViewById(R.id.checkParentId);
        }

        @Override
        public void setViewData(Node node, int position) {
            if (node != null && node instanceof PostRangeNode) {
                final PostRangeNode prNode = (PostRangeNode) node;
                final VisibleRangeVo vo = prNode.getVisibleRangeVo();
                if (vo != null) {
                    titleTxt.setText(vo.getName());
                    // Rows for which vo.isHasOpen() is true show the three-state icon from
                    // checkState. Other rows show a plain checked or unchecked icon from
                    // isChecked.
                    if (vo.isHasOpen()) {
                        if (prNode.checkState == 0) {
                            imgCheck.setImageResource(R.drawable.icon_check);
                        } else if (prNode.checkState == 1) {
                            imgCheck.setImageResource(R.drawable.icon_checked_all);
                        } else if (prNode.checkState == 2) {
                            imgCheck.setImageResource(R.drawable.icon_checked_part);
                        }
                    } else {
                        if (prNode.isChecked()) {
                            imgCheck.setImageResource(R.drawable.icon_checked_all);
                        } else {
                            imgCheck.setImageResource(R.drawable.icon_check);
                        }
                    }
                    // Rows for which isHasOpen() is false hide the arrow but keep its space.
                    if (!vo.isHasOpen()) {
                        drowIcon.setVisibility(View.INVISIBLE);
                    } else {
                        drowIcon.setVisibility(View.VISIBLE);
                        drowIcon.setImageResource(node.getIcon());
                    }
                    // A tap moves checkState from 0 to 1 and from 1 or 2 to 0, then calls
                    // setChildChecked with the opposite of prNode.isChecked(). For example, a
                    // partly checked row (state 2) becomes 0. The tag loop that follows reads
                    // prNode.isChecked() after that call, so every grandchild tag copies the value
                    // the call left.
                    checkParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (prNode.checkState == 0) {
                                prNode.checkState = 1;
                            } else if (prNode.checkState == 1
                                    || prNode.checkState == 2) {
                                prNode.checkState = 0;
                            }
                            setChildChecked(prNode, !prNode.isChecked());

                            List<Node> nodes = prNode.getChildren();
                            if (nodes != null) {
                                for (Node node : nodes) {
                                    // Every child must be a PostRangeNode. Children with no tag
                                    // list are skipped.
                                    PostRangeNode pNode = (PostRangeNode) node;
                                    if (pNode.getChildList() == null) {
                                        continue;
                                    }
                                    for (VisibleRangeVo rangeVo : pNode.getChildList()) {
                                        rangeVo.isChecked = prNode.isChecked();
                                    }
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }


    class LevelOneHolder extends BaseViewHolder {
        private TextView titleTxt, subTitleTxt;
        private ImageView imgCheck, drowIcon;

        public LevelOneHolder(View itemView) {
            super(itemView);
            titleTxt = itemView.findViewById(R.id.titleTxtId);
            subTitleTxt = itemView.findViewById(R.id.subTitleTxtId);
            imgCheck = itemView.findViewById(R.id.imgCheckId);
            drowIcon = itemView.findViewById(R.id.drowIconId);
        }

        @Override
        public void setViewData(final Node node, int position) {
            if (node != null && node instanceof PostRangeNode) {
                final PostRangeNode prNode = (PostRangeNode) node;
                final PostsVisibleRangeVo vo = prNode.getPostsVisibleRangeVo();
                if (vo != null) {
                    titleTxt.setText(vo.getTitle());
                    subTitleTxt.setText(vo.getSubTitle());
                }

                // A checked row shows the red tick, and image resource 0 clears the tick for an
                // unchecked row.
                if (prNode.isChecked()) {
                    imgCheck.setImageResource(R.drawable.icon_redtick);
                } else {
                    imgCheck.setImageResource(0);
                }
                // An icon value of -1 hides the expand arrow but keeps its space.
                if (node.getIcon() == -1) {
                    drowIcon.setVisibility(View.INVISIBLE);
                } else {
                    drowIcon.setVisibility(View.VISIBLE);
                    drowIcon.setImageResource(node.getIcon());
                }
            }
        }
    }
}
