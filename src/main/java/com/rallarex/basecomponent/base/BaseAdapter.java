/*
 * RecyclerView adapter base that keeps the data list and two optional listeners, leaving holder
 * creation and binding to subclasses through createHolder and convert. Binding a row either
 * installs a whole-row click handler that forwards the clicked item to both listeners, or, when
 * disallowIntercept is set, skips the handler and sets the row's touch-intercept flag instead.
 */
package com.rallarex.basecomponent.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base Adapter to work with {@link RecyclerView}
 *
 * @param <T>  Data type
 * @param <VH> View holder type
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public boolean disallowIntercept = false;

    public List<T> items;

    public boolean isDisallowIntercept() {
        return disallowIntercept;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items is assigned.
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener<T> {

        void onItemClick(RecyclerView.Adapter<?> adapter, T item, int position);
    }

    public interface OnItemChildClickListener<T> {

        void onItemChildClick(RecyclerView.Adapter<?> adapter, T item, int position, View view);
    }

    public OnItemClickListener<T> itemClickListener;
    public OnItemChildClickListener<T> itemChildClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public abstract VH createHolder(ViewGroup parent, int viewType);

    public abstract void convert(VH holder, int position);

    @Override
    @NonNull
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (!isDisallowIntercept()){
            // The position is read at click time, so rows shifted by a range notify without a
            // rebind still report their own item; a row being removed has none, which the catch below handles.
            holder.itemView.setOnClickListener(v -> notifyItemClick(holder.getBindingAdapterPosition(),v));
        }else{
            ((ViewGroup)holder.itemView).requestDisallowInterceptTouchEvent(false);
        }
        convert(holder, position);
    }

    /**
     * When the position is stale, for example NO_POSITION (-1) for a row being removed, the first
     * items.get throws before any listener runs. The catch then calls each listener with a null
     * item and that position, so listeners must accept null.
     */
    private void notifyItemClick(int position,View view) {
        try {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this, items.get(position), position);
            }
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, items.get(position), position,view);
            }
        }catch (IndexOutOfBoundsException e){
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this, null, position);
            }
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildClick(this, null, position,view);
            }
            e.printStackTrace();
        }
    }
}
