package com.syvinex.norhan.bmi;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The tape of the main screen: adapter position p shows the value p + 1.
 */
public class TapeAdapter extends RecyclerView.Adapter<TapeAdapter.ViewHolder> {

    // Highest value on the tape, enough for heights in cm and weights in lb
    public static final int count = 500;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtValue;

        public ViewHolder(View v) {
            super(v);
            txtValue = (TextView) v;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tape_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtValue.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
