/*
 * Renders the first-level classroom categories as rows. Each row shows a photo loaded by Glide
 * from the server, the category name, the classroom count and an explanation. The list is kept
 * exactly as passed. DriverClassroomActivity creates this adapter after each successful page, and
 * it turns a row click into startActivity on the detail screen. It does this through the
 * onItemClickListener, which is read when each row is bound.
 */
package com.telrerio.activity.DriverClassroom;

import com.telrerio.interfaces.NetConfig;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrerio.driver.R;

import java.util.List;

/**
 * 课堂一级界面
 */
public class DriverClassTableAdapter extends RecyclerView.Adapter<DriverClassTableAdapter.DriverClassTableViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with DriverClassroomActivity, which appends later pages to this same list object.
     */
    private List<DriverClassListBean.DataBean.DatabodyBean.DriverClassroomCategoriesBean> datas;

    public DriverClassTableAdapter(Context context, List<DriverClassListBean.DataBean.DatabodyBean.DriverClassroomCategoriesBean> datas) {
        this.context=context;
        this.datas=datas;
    }

    @NonNull
    @Override
    public DriverClassTableViewHolder onCreateViewHolder(@NonNull ViewGroup view, int viewType) {
        // The parent supplies layout params while attachToRoot false leaves attaching the row to
        // RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.driver_class_table_item, view, false);
        return new DriverClassTableViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull DriverClassTableViewHolder holder, final int position) {
        DriverClassListBean.DataBean.DatabodyBean.DriverClassroomCategoriesBean driverClassroomCategories = datas.get(position);
        String categoryPhoto = driverClassroomCategories.getCategoryPhoto();
        // Builds the image URL from the relative photo path; "img/a.png" becomes NetConfig.SERVER
        // + "driverapp/img/a.png".
        String url=NetConfig.SERVER + "driverapp/"+categoryPhoto;
        // Glide fetches the image asynchronously and places it into the ImageView of the row
        // currently holding this position.
        Glide.with(context).load(url).into(holder.categoryPhoto);

        holder.categoryName.setText(driverClassroomCategories.getCategoryName());
        // The count is concatenated into a String first; passing the bare int to setText would be
        // taken as a string resource id. 12 shows "共12课".
        holder.classroomNumber.setText("共"+driverClassroomCategories.getClassroomNumber()+"课");
        holder.categoryExplain.setText(driverClassroomCategories.getCategoryExplain());

        // Read at bind time, so setOnItemClieckLinster must run before the rows bind.
        if (onItemClickListener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position from bind time, which the activity uses as an index into
                    // its list.
                    onItemClickListener.onClick(position);
                }
            });
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the touch unconsumed so the click listener still
                    // fires.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return datas==null?0:datas.size();
    }

    class DriverClassTableViewHolder extends RecyclerView.ViewHolder{
        ImageView categoryPhoto;
        TextView categoryName;
        TextView classroomNumber;
        TextView categoryExplain;

        /**
         * Looks up the four views once per holder so binding only sets content.
         */
        public DriverClassTableViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryPhoto=itemView.findViewById(R.id.driver_classroom_categoryPhoto);
            categoryName=itemView.findViewById(R.id.driver_classroom_categoryName);
            classroomNumber=itemView.findViewById(R.id.driver_classroom_classroomNumber);
            categoryExplain=itemView.findViewById(R.id.driver_classroom_categoryExplain);
        }
    }

    public interface onItemClickListener{
        void onClick(int position);
    }

    private onItemClickListener onItemClickListener;

    public void setOnItemClieckLinster(onItemClickListener onItemClickListener) {
      this. onItemClickListener=onItemClickListener;
    }
}
