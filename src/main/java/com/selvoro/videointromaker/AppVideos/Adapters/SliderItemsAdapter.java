/*
 * Shows one range slider per timeline item of the editor and writes the chosen ranges back into
 * shared TextModel objects. Items whose label contains "T" edit a text's in-animation start and
 * out-animation end, with the digit in the label choosing which TextModel; every other item edits
 * the music start and end kept in the first TextModel. onBindViewHolder loads the saved values
 * into the slider, and the range listener draws the label on both thumbs and, for user drags,
 * saves the new values and notifies EditActivity. The first TextModel also supplies the video
 * duration that bounds every slider.
 */
package com.selvoro.videointromaker.AppVideos.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.Utils;
import com.selvoro.videointromaker.AppVideos.Activities.EditActivity;
import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Callbacks.TextAnimationListener;
import com.selvoro.videointromaker.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The context must implement TextAnimationListener, as the constructor casts it, and must be an
 * EditActivity for user drags; list_textobj must hold at least one TextModel.
 */
public class SliderItemsAdapter extends RecyclerView.Adapter<SliderItemsAdapter.ViewHolder> {

    Context context;
    private ArrayList<String> sliderItems;
    List<TextModel> list_textobj;
    private RecyclerView parentRecycler;
    int width;
    int height;
    TextAnimationListener textAnimationListener;

    public SliderItemsAdapter(Context context, ArrayList<String> sliderItems, int width, int height, TextAnimationListener textAnimationListener, List<TextModel> list_textobj) {
        this.context = context;
        this.list_textobj = list_textobj;
        this.width = width;
        this.height = height;
        this.sliderItems = sliderItems;
        this.textAnimationListener = (TextAnimationListener) context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    @Override
    public SliderItemsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_slider_items_adapter, parent, false);

        return new SliderItemsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SliderItemsAdapter.ViewHolder holder, int position) {
        holder.itemContainer.getLayoutParams().height = (int) (width * 0.125);
        // A zero video duration leaves the slider's range as it already was.
        if (list_textobj.get(0).getVideoDuration() != 0) {
            holder.sbRangeItem.setRange(0, list_textobj.get(0).getVideoDuration());
        }
        //****************  setting Configuration For Range Seek Bar *********************
        holder.sbRangeItem.setIndicatorTextDecimalFormat("00.00");
        // Keeps the two thumbs at least 2 units apart.
        holder.sbRangeItem.setRangeInterval(2);

//------------------- Setting historical Values on Main loading ---------------------//
        if (sliderItems.get(position).contains("T")) {
            int pos = getCurrentText(position);
            // The right thumb is placed at the end of the out animation, its start plus its
            // duration: an out start of 6.5 with a duration of 1.0 puts it at 7.5.
            holder.sbRangeItem.setValue(list_textobj.get(pos).getAnimationINStartTime(), list_textobj.get(pos).getAnimationOUTStartTime() + list_textobj.get(pos).getAnimationOUTDuration());
        } else {
            // Every non-text row shows the same music range from the first TextModel.
            holder.sbRangeItem.setValue(list_textobj.get(0).getMusicStartTime(), list_textobj.get(0).getMusicEndTime());
        }
    }

    @Override
    public int getItemCount() {
        return sliderItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout itemContainer;
        TextView tvItemName;
        RangeSeekBar sbRangeItem;
        private ConstraintLayout item_parent;

        public ViewHolder(final View itemView) {
            super(itemView);

            itemContainer = itemView.findViewById(R.id.cl_parent);
            item_parent = itemView.findViewById(R.id.cl_parent_slider);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            sbRangeItem = itemView.findViewById(R.id.sb_item_range);

            sbRangeItem.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // Thumbs are redrawn with the row label on every change, whether from the user
                    // or from code; only user changes are saved below.
                    setThumbs(view, getAdapterPosition());

                    if (isFromUser) {
                        ((EditActivity) context).onClickSliderItem();

                        // ".##" keeps at most two decimals, so 3.456 becomes "3.46"; in locales
                        // with a decimal comma it becomes "3,46", and the comma is replaced by a
                        // dot before Float.parseFloat.
                        DecimalFormat df2 = new DecimalFormat(".##");
                        if (sliderItems.get(getAdapterPosition()).contains("T")) {
                            int pos = getCurrentText(getAdapterPosition());
                            String df2Value = df2.format(rightValue);

                            Log.e("abc=", "" + df2Value);

                            if (df2Value.contains(",")) {
                                df2Value = df2Value.replace(",", ".");
                                Log.e("Here String=", "" + df2Value);

                            }
                            Log.e("Here=", "" + df2Value);

                            try {
                                float right_value = Float.parseFloat(df2Value);
                                Log.e("right_value=", "" + right_value);


                                // The out duration stays fixed and the out start follows the right
                                // thumb: with the right thumb at 7.5 and an out duration of 1.0,
                                // the out animation starts at 6.5.
                                float anim_out = right_value - list_textobj.get(pos).getAnimationOUTDuration();
                                list_textobj.get(pos).setAnimationINStartTime(Float.parseFloat(df2.format(leftValue).replace(",", ".")));
                                list_textobj.get(pos).setAnimationOUTStartTime(anim_out);
                            } catch (NumberFormatException e) {
                                Log.e("onRangeChanged=", "NumberFormatException  " + e.getMessage());
                            }

                        } else {
                            try {
                                // Music rows save both thumbs directly as the start and end times.
                                list_textobj.get(0).setMusicStartTime(Float.parseFloat(df2.format(leftValue).replace(",", ".")));
                                list_textobj.get(0).setMusicEndTime(Float.parseFloat(df2.format(rightValue).replace(",", ".")));
                            } catch (NumberFormatException e) {
                                Log.e("onRangeChanged=", "NumberFormatException  else" + e.getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                }


            });
        }
    }


    /**
     * Maps a label to a TextModel index by the first digit found, checked from 1 up to 6: "T3"
     * gives 2, and a label with none of these digits gives 0.
     */
    private int getCurrentText(int pos) {
        int value = 0;
        if (sliderItems.get(pos).contains("1")) {
            value = 0;
        } else if (sliderItems.get(pos).contains("2")) {
            value = 1;
        } else if (sliderItems.get(pos).contains("3")) {
            value = 2;
        } else if (sliderItems.get(pos).contains("4")) {
            value = 3;
        } else if (sliderItems.get(pos).contains("5")) {
            value = 4;
        } else if (sliderItems.get(pos).contains("6")) {
            value = 5;
        }

        return value;
    }

    /**
     * Both thumbs show the same label text, drawn in the app's orange color.
     */
    private void setThumbs(RangeSeekBar view, int position) {
        view.getLeftSeekBar().setThumbBitmap(writeOnDrawable(context, R.drawable.seekbar_thumb_white, sliderItems.get(position), context.getResources().getColor(R.color.app_orange)));
        view.getRightSeekBar().setThumbBitmap(writeOnDrawable(context, R.drawable.seekbar_thumb_white, sliderItems.get(position), context.getResources().getColor(R.color.app_orange)));
    }

    /**
     * Draws text centered on a bitmap made from the drawable; the baseline sits half the text
     * height below the middle, so on a bitmap 40 px tall with text 10 px high it lands at y = 25,
     * which centers the glyphs vertically.
     */
    private BitmapDrawable writeOnDrawable(Context context, int drawableId, String text, int textColor) {
        Bitmap bm = Utils.drawableToBitmap(40, context.getResources().getDrawable(drawableId));
        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create("Arial", Typeface.BOLD));
        textPaint.setColor(textColor);
        textPaint.setTextSize(14f);
        Canvas canvas = new Canvas(bm);
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        canvas.drawText(text, canvas.getWidth() / 2, (canvas.getHeight() / 2) + (Math.abs(rect.height())) / 2, textPaint);  //modify canvas
        return new BitmapDrawable(bm);
    }
}
