/*
 * Shows one card per subject book with its thumbnail. Tapping a card starts ListView_Activity with
 * the card's position as "cardId" and its thumbnail resource id. The position is the only link to
 * the subject, so the list order must match ListView_Activity's mapping of 0 to physics, 1 to
 * chemistry, 2 to biology and 3 to mathematics.
 */
package com.qualetia.pcmbhandbooks;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
    private Context mContext;
    private List<itemModel> mData;

    public RecyclerViewAdapter(Context mContext, List<itemModel> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardveiw_item_book, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The thumbnail is a drawable resource id stored in itemModel.
        holder.book_thumbnail.setImageResource(mData.get(position).getThumbnail());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click uses the position captured when the card was bound; this adapter never
                // changes mData itself.
                Intent intent = new Intent(mContext, ListView_Activity.class);
                // passing data to the book activity
                intent.putExtra("cardId", position);
                // The thumbnail resource id travels with the card id as an int extra.
                intent.putExtra("Thumbnail", mData.get(position).getThumbnail());
                // start the activity
                mContext.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView book_title;
        ImageView book_thumbnail;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            book_thumbnail = itemView.findViewById(R.id.icon_img_id);
            cardView = itemView.findViewById(R.id.cardview_id);

        }
    }
}
