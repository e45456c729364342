/* Stand-in for AndroidLibs (cc.axter.android.libs): BaseRcAdapter with single or multiple choice (not the library's code) */
package cc.axter.android.libs.adapter.check;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import cc.axter.android.libs.adapter.base.BaseRcAdapter;

/**
 * Checked mode 1 is single choice (the default), 2 is multiple choice. The checked state belongs to
 * the item objects, so it follows them when the list changes.
 */
public abstract class CheckedRcAdapter<T> extends BaseRcAdapter<T> {

    private final Set<T> checked = Collections.newSetFromMap(new IdentityHashMap<T, Boolean>());
    private int checkedMode = 1;
    private ICheckedListener<T> checkedListener;
    private RecyclerView recyclerView;

    public void setCheckedMode(int checkedMode) {
        this.checkedMode = checkedMode;
    }

    public void setCheckedListener(ICheckedListener<T> checkedListener) {
        this.checkedListener = checkedListener;
    }

    /**
     * Single choice: checks this row and unchecks the others. Multiple choice: toggles this row.
     * The listener is asked first and can veto. The rows on screen hear of the change at once.
     */
    public void setCheckedItem(int position) {
        if (position < 0 || position >= getCount()) {
            return;
        }
        T item = getItem(position);
        boolean newState = checkedMode != 2 || !checked.contains(item);
        if (checkedListener != null && !checkedListener.isExecute(position, newState)) {
            return;
        }
        if (checkedMode != 2) {
            checked.clear();
        }
        if (newState) {
            checked.add(item);
        } else {
            checked.remove(item);
        }
        for (int i = 0; recyclerView != null && i < recyclerView.getChildCount(); i++) {
            ViewHolder<T> row = (ViewHolder<T>) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            int at = row.getAdapterPosition();
            if (row.holder instanceof ICheckedViewHolder && at != RecyclerView.NO_POSITION) {
                ((ICheckedViewHolder<T>) row.holder).onCheckedChanged(getItem(at), at, isChecked(at));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        recyclerView = view;
    }

    public boolean isChecked(int position) {
        return position >= 0 && position < getCount() && checked.contains(getItem(position));
    }

    /** The checked items in list order. */
    public List<T> getCheckedItems() {
        List<T> result = new ArrayList<>();
        for (T item : getItems()) {
            if (checked.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<T> viewHolder, int position) {
        if (viewHolder.holder instanceof ICheckedViewHolder) {
            ((ICheckedViewHolder<T>) viewHolder.holder).onCheckedChanged(getItem(position), position, isChecked(position));
        }
        super.onBindViewHolder(viewHolder, position);
    }
}
