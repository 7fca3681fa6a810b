/*
 * Lists bookmarked pages in a RecyclerView for BookmarkPagesActivity, showing each stored page
 * number counted from one. Tapping a row stores that page in the "mysession" preferences under
 * "prefpageno" and asks the activity to load it. The delete icon asks the activity to delete by id
 * and then fetch its data again. Both click handlers cast the context to BookmarkPagesActivity, so
 * the adapter must be created with that activity as its context.
 */
package com.qualetia.pcmbhandbooks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BookpageAdapater extends RecyclerView.Adapter<BookpageAdapater.myclass>{

    Context context;
    List<BookmarkPageModel> BqList;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    public BookpageAdapater(Context context,List<BookmarkPageModel> list) {
        this.context = context;
        this.BqList = list;
        // The preferences and editor are opened once here and shared by every row's click handler.
        preferences=this.context.getSharedPreferences("mysession",Context.MODE_PRIVATE);
        editor=preferences.edit();
    }

    @NonNull
    @Override
    public myclass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.bookpage_lay,parent,false);
        return new myclass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myclass holder, int position) {
        BookmarkPageModel pageModel =BqList.get(position);
        // Stored page numbers start at zero, so page 0 shows "1" and page 4 shows "5". The
        // empty-string prefix turns the int into text, since setText(int) would treat the number
        // as a resource id.
        holder.pageno.setText(""+(pageModel.getPageno()+1));
        // The item is deleted through the activity, which then reloads its data; this adapter's
        // list is not changed here.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BookmarkPagesActivity)context).deletePage(pageModel.getId());
                ((BookmarkPagesActivity)context).getdata();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is stored as a zero-based number. apply() updates the in-memory
                // preferences at once and writes to disk in the background.
                editor.putInt("prefpageno",pageModel.getPageno());
                editor.apply();
                ((BookmarkPagesActivity)context).loadPage();
            }
        });
    }

    @Override
    public int getItemCount() {
        return BqList.size();
    }

    public class myclass extends RecyclerView.ViewHolder{
        TextView pageno;
        ImageView delete;
        public myclass(@NonNull View itemView) {
            super(itemView);
            pageno=itemView.findViewById(R.id.pageno);
            delete=itemView.findViewById(R.id.delete);
        }
    }
}
