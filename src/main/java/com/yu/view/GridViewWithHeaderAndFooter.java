package com.yu.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header views above its items, each spanning the full width. Each header takes
 * one row of cells: the first cell holds it and is measured as wide as the grid, the others are
 * empty fillers of the same height. Item clicks report the item's own position in the adapter;
 * clicks on a header report nothing.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    private final List<HeaderCell> headers = new ArrayList<>();

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call before setAdapter, which builds the header rows.
     */
    public void addHeaderView(View view) {
        headers.add(new HeaderCell(view));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new HeaderAdapter(adapter));
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int item = position - headerCells();
                if (item >= 0) {
                    listener.onItemClick(parent, view, item, id);
                }
            }
        });
    }

    /**
     * The number of cells in front of the first item. Before the first measure the grid reports
     * no column count, and one column is assumed.
     */
    private int headerCells() {
        return headers.size() * Math.max(1, getNumColumns());
    }

    /**
     * The first cell of a header row. The grid's next row starts below the row's last cell, so the
     * fillers are measured again whenever this cell is.
     */
    private class HeaderCell extends FrameLayout {
        private final List<View> fillers = new ArrayList<>();

        HeaderCell(View header) {
            super(header.getContext());
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            GridViewWithHeaderAndFooter grid = GridViewWithHeaderAndFooter.this;
            int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    heightMeasureSpec);
            for (View filler : fillers) {
                filler.forceLayout();
            }
        }

        /**
         * A new, invisible filler for the given column (1 and up) of this header's row.
         */
        View filler(int column) {
            View filler = new View(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), HeaderCell.this.getMeasuredHeight());
                }
            };
            filler.setVisibility(INVISIBLE);
            while (fillers.size() < column) {
                fillers.add(filler);
            }
            fillers.set(column - 1, filler);
            return filler;
        }
    }

    /**
     * Puts the header rows in front of the items of the given adapter.
     */
    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int item = position - headerCells();
            return item < 0 ? null : adapter.getItem(item);
        }

        @Override
        public long getItemId(int position) {
            int item = position - headerCells();
            return item < 0 ? -1 : adapter.getItemId(item);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int item = position - headerCells();
            // Header cells are never recycled into item rows.
            return item < 0 ? AdapterView.ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int item = position - headerCells();
            if (item >= 0) {
                return adapter.getView(item, convertView, parent);
            }
            int columns = Math.max(1, getNumColumns());
            HeaderCell cell = headers.get(position / columns);
            return position % columns == 0 ? cell : cell.filler(position % columns);
        }

        // The grid listens to the wrapped adapter, so its refreshData reaches the grid.
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
