/* Stand-in for AndroidLibs (cc.axter.android.libs): a list-backed RecyclerView adapter whose rows are IBaseViewHolders (not the library's code) */
package cc.axter.android.libs.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items in a live list. Each mutator calls notifyDataSetChanged. A click on a row's
 * itemView is reported to the OnItemClickListener with the adapter position.
 */
public abstract class BaseRcAdapter<T> extends RecyclerView.Adapter<BaseRcAdapter.ViewHolder<T>> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /** The RecyclerView holder that wraps one IBaseViewHolder. */
    public static class ViewHolder<T> extends RecyclerView.ViewHolder {
        public final IBaseViewHolder<T> holder;

        public ViewHolder(View itemView, IBaseViewHolder<T> holder) {
            super(itemView);
            this.holder = holder;
        }
    }

    private final List<T> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /** The row for a view type from getItemViewType. */
    public abstract IBaseViewHolder<T> createViewHolder(int viewType);

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /** How many view types there are (informational only). */
    public int getViewTypeCount() {
        return 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IBaseViewHolder<T> holder = createViewHolder(viewType);
        Object content = holder.getContentView();
        View itemView;
        if (content instanceof Integer) {
            itemView = LayoutInflater.from(parent.getContext()).inflate((Integer) content, parent, false);
        } else if (content instanceof View) {
            itemView = (View) content;
        } else {
            itemView = new View(parent.getContext());
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        final ViewHolder<T> viewHolder = new ViewHolder<>(itemView, holder);
        // Set before handleView, so a row may still put its own listener on its root.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.handleView(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<T> viewHolder, int position) {
        viewHolder.holder.handleData(getItem(position), position);
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Replaces the items with a copy of list (null clears). */
    public void set(List<T> list) {
        List<T> copy = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /** The live list; after changing it directly, call a notify method. */
    public List<T> getItems() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
