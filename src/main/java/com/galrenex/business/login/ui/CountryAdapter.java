/*
 * Shows a list of countries, each row with its name and international dialing code. A letter
 * header is shown only on the first row of each run of equal initials, so the list must be sorted
 * by initials for headers to group correctly. A row tap is passed on as its list position to the
 * listener, if one is set.
 */
package com.galrenex.business.login.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.login.R;
import com.galrenex.business.login.model.Country;

import java.util.List;
import java.util.Locale;

import app.login.util.CountryListManager;

/**
 * 国家地区代码适配器
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    /**
     * Held by reference; changing the list outside the adapter needs a notify call before the view
     * reflects it.
     */
    private List<Country> countries;

    public OnItemClickListener itemClickListener;

    public CountryAdapter(List<Country> countries) {
        this.countries = countries;
    }

    /**
     * 创建View，加载布局
     */
    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quec_login_item_country, parent, false);
        return new CountryViewHolder(view);
    }

    /**
     * 用来对View进行赋值
     */
    @Override
    public void onBindViewHolder(CountryViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Country country = countries.get(position);
        // Position 0 is checked first because getSectionPosition reads the previous item. For
        // initials A, A, B, rows 0 and 2 show headers "A" and "B" and row 1 hides its header.
        if (position == 0 || position == getSectionPosition(position)) {
            holder.indexText.setVisibility(View.VISIBLE);
            // Locale.ROOT keeps upper-casing the same in every device language.
            holder.indexText.setText(country.getInitials().toUpperCase(Locale.ROOT));
        } else {
            holder.indexText.setVisibility(View.GONE);
        }
        holder.nameText.setText(CountryListManager.INSTANCE.getCountryName(country));
        holder.codeText.setText(country.getInternationalCode());

        // The position is captured at bind time; with no listener set, taps are ignored.
        holder.countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Returns the position when its initials differ from the previous item, else -1; it needs
     * position of at least 1.
     */
    public int getSectionPosition(int position) {
        String currentIndex = countries.get(position).getInitials();
        String previousIndex = countries.get(position - 1).getInitials();

        if (currentIndex.equals(previousIndex)) {
            return -1;
        } else {
            return position;
        }
    }

    /**
     * Looks up the four row views once so that binding does not search the layout again.
     */
    class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView nameText;
        public TextView codeText;

        public LinearLayout countryLayout;

        public CountryViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.tv_index);
            codeText = itemView.findViewById(R.id.tv_code);
            nameText = itemView.findViewById(R.id.tv_name);
            countryLayout = itemView.findViewById(R.id.rl_country);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
