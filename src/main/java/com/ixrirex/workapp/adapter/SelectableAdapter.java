package com.ixrirex.workapp.adapter;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择某一条
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    // Debugging
    private static final String TAG = "y";

    // Selection
    private SparseBooleanArray selectedPositions;

    /**
     * Selections are stored by adapter position, so they do not follow items when the list is
     * reordered.
     */
    public SelectableAdapter() {
        selectedPositions = new SparseBooleanArray();
    }

    /**
     * Indicates if the item at position position is selected
     * @param position Position of the item to check
     * @return true if the item is selected, false otherwise
     */
    public boolean isSelected(int position) {
        // Builds a new list on every call; selectedPositions.get(position, false) would give the
        // same answer without the copy.
        return getSelectedItems().contains(position);
    }


    /**
     * A selected position is removed instead of set to false, so the map size stays equal to the
     * number of selected items.
     */
    public void toggleSelection(int position) {
        if(selectedPositions.get(position, false)){
            selectedPositions.delete(position);
        }else{
            selectedPositions.put(position, true);
        }
        notifyItemChanged(position);

    }

    /**
     * Clears first, so the toggle always selects the position, even if it was already selected.
     */
    public void selectOnly(int position){
        clearSelections();
        toggleSelection(position);
    }

    /**
     * Clear the selection status for all items
     */
    public void clearSelections() {
        // The positions are copied before clearing so those rows can still be refreshed.
        List<Integer> selection = getSelectedItems();
        selectedPositions.clear();
        for (Integer i : selection) {
            notifyItemChanged(i);
        }
    }

    /**
     * Count the selected items
     * @return Selected items count
     */
    public int getSelectedCount() {
        return selectedPositions.size();
    }


    /**
     * Keys come back in ascending order, because SparseBooleanArray keeps its keys sorted.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedPositions.size());
        for (int i = 0; i < selectedPositions.size(); ++i) {
            items.add( selectedPositions.keyAt(i));
        }
        return items;
    }
}
