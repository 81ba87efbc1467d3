/*
 * Binds each answer-card position to a numbered cell that shows a mark icon when the position is
 * in biaojis and a green background when it is in question_num. Setnum supplies both lists and the
 * popup holding the card, and setPosition supplies the listener; both must be called before any
 * cell is clicked. A click closes the popup, restyles the owner's public views and reports the
 * position and its marked state to the listener.
 */
package com.youth.cadrelearning.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.cadrelearning.R;

import java.util.List;

public class CardAdapter extends mBaseAdapter<Integer> {
    public ImageView mCardImg;
    public TextView mCardText;
    public RelativeLayout mCardRL;
    Context con;
    private Position positionListener;
    private int num;
    /**
     * One flag shared by all cells: each click overwrites it, and when biaojis is null it keeps
     * the value from the previous click.
     */
    private boolean isbiaoji=false;
    private List<Integer> question_num;
    private List<Integer> biaojis;
    /**
     * Refers to the holder bound most recently, not to any one cell, because getView reassigns it
     * on every call.
     */
    ViewHolder mViewHolder=null;
    private PopupWindow mPopupWindow;

    public CardAdapter(Context context, List<Integer> data) {
        super(context, data);
        con=context;
    }

    public interface Position {
        void getPosition(int position,boolean issave);
    }

    public void Setnum(int num, List<Integer> question_num, List<Integer> biaoji, PopupWindow mPopupWindow) {
        this.num = num;
        this.question_num=question_num;
        this.biaojis=biaoji;
        this.mPopupWindow=mPopupWindow;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
            if(convertView==null){
                mViewHolder = new ViewHolder();
                convertView=mViewHolder.view;
                convertView.setTag(mViewHolder);
            }
            mViewHolder = (ViewHolder) convertView.getTag();
            // Labels are one-based: position 0 shows 1 and position 4 shows 5.
            mViewHolder.tex.setText((position + 1) + "");
            // A recycled cell starts unmarked and unanswered again.
            mViewHolder.img.setVisibility(View.GONE);
            mViewHolder.tex.setBackgroundResource(R.drawable.round_bg_creamy_whitle_style);
            //条目点击事件
            mViewHolder.tex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("==============","==============="+mViewHolder.img.getVisibility()+"==8");
                    // The marked state is looked up when the click happens, so it reflects the
                    // biaojis list at that moment rather than at binding time.
                    if(biaojis!=null)
                    {
                        if(biaojis.contains(position))
                        {
                            isbiaoji=true;
                        }else
                        {
                            isbiaoji=false;
                        }
                    }
                    //关闭弹出的答题卡
                    mPopupWindow.dismiss();
                    //设置背景颜色
                    mCardRL.setBackgroundColor(con.getResources().getColor(R.color.white));
                    // Along with the background set just above, this restyles mCardRL, mCardImg
                    // and mCardText. The adapter never assigns these public fields, so the owner
                    // must set them before any click.
                    mCardImg.setImageResource(R.mipmap.my_exam_cade_black);
                    mCardText.setTextColor(con.getResources().getColor(R.color.color_black_505050));
                    //往类调用方法传值
                    positionListener.getPosition(position,isbiaoji);
                }

            });
            //点亮标记的图标
        if(biaojis!=null)
        {
            for (int i=0;i<biaojis.size();i++)
            {
                Log.i("----------------------","biaojis.get(i)="+String.valueOf(biaojis.get(i)));
                // int == Integer unboxes, so this compares values. The icon was hidden above.
                if(position==biaojis.get(i))
                {
                    mViewHolder.img.setVisibility(View.VISIBLE);
                }
            }
            if(position==3)
            {
                Log.i("==============","==============="+mViewHolder.img.getVisibility()+"==8");
            }
        }
        if (question_num!=null) {
            Log.i("","--------------------"+question_num.size()+"====position=="+position);
                for(int i=0;i<question_num.size();i++)
                {
                    // Entries are zero-based positions: an entry of 2 turns the cell labelled 3
                    // green.
                    if(position==question_num.get(i))
                    {
                        Log.i("","--------------------"+String.valueOf(question_num.get(i)));
                        mViewHolder.tex.setBackgroundResource(R.drawable.round_bg_creamy_green_style);
                    }
                }

        }
        return convertView;
    }

    /**
     * Built only when no recycled view is offered; it inflates one card cell through the inherited
     * inflater and looks up the label and mark icon once.
     */
    class ViewHolder{
        public View view = inflater.inflate(R.layout.card, null);
        public TextView tex = (TextView)view.findViewById(R.id.card_textView);
        public ImageView img=(ImageView)view.findViewById(R.id.card_biaoji_Image);
    }


    public void setPosition(Position positionListener){ this.positionListener=positionListener;}


}
