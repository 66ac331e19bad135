/*
 * Shows a searchable list of countries and returns the one the user taps to the calling activity.
 * The full list is loaded from LoginHelper on the first filter pass, and filterCountries rebuilds
 * filteredCountries in place from searchKeyword, which both search listeners set before calling
 * it. The adapter holds that same list instance, so clearing and refilling it and then calling
 * notifyDataSetChanged is how the RecyclerView updates; the sidebar letter jump reads the same
 * list. A tap puts the chosen Country into the result intent under "country" with RESULT_OK and
 * finishes.
 */
package com.galrenex.business.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.login.R;
import com.galrenex.business.login.custom.SideBar;
import com.galrenex.business.login.databinding.QuecLoginActivitySelectCountryBinding;
import com.galrenex.business.login.model.Country;
import com.galrenex.business.login.viewModel.SelectCountryViewModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.util.ArrayList;
import java.util.List;

import app.login.util.CountryListManager;
import app.login.util.LoginHelper;

public class SelectCountryActivity extends QuecBaseVMActivity<QuecLoginActivitySelectCountryBinding, SelectCountryViewModel> {
    CountryAdapter adapter;
    private List<Country> countries;
    /**
     * Never reassigned, because the adapter and the letter-jump listener keep this exact instance,
     * and replacing it would leave them on stale data.
     */
    private List<Country> filteredCountries = new ArrayList<>();
    private String searchKeyword;

    /**
     * Keeps countries whose localized name or dialing code contains the keyword as a
     * case-sensitive substring; for example, keyword "86" keeps any country whose code contains
     * "86". A null or empty keyword keeps every country. Needs adapter to be set, so it can only
     * run after initData creates it.
     */
    private void filterCountries() {
        // Reloads only while the cached list is null or empty, so later searches reuse the first
        // load.
        if (countries == null || countries.isEmpty()) {
            countries = LoginHelper.getCountryList();
        }
        filteredCountries.clear();
        if (!TextUtils.isEmpty(searchKeyword)) {
            for (Country country : countries) {
                //根据名称或国际区号匹配
                if (CountryListManager.INSTANCE.getCountryName(country).contains(searchKeyword) || country.getInternationalCode().contains(searchKeyword)) {
                    filteredCountries.add(country);
                }
            }
        } else {
            filteredCountries.addAll(countries);
        }
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuecLoginActivitySelectCountryBinding createBinding() {
        return QuecLoginActivitySelectCountryBinding.inflate(getLayoutInflater());
    }

    @NonNull
    @Override
    protected Class<SelectCountryViewModel> getViewModelClass() {
        return SelectCountryViewModel.class;
    }

    @Override
    public void initData() {
        binding.countryList.setLayoutManager(new LinearLayoutManager(this));
        binding.sideBar.setOnStrSelectCallBack(new SideBar.OnLetterSelectListener() {
            @Override
            public void onLetterSelect(int pos, String tag) {
                // Scrolls to the first entry whose initials equal the tapped letter, ignoring
                // case; if none match, the list stays where it is.
                if (null != filteredCountries) {
                    for (int i = 0; i < filteredCountries.size(); i++) {
                        String initials = filteredCountries.get(i).getInitials();
                        if (tag.equalsIgnoreCase(initials)) {
                            // scrollToPosition jumps at once, then smoothScrollToPosition settles
                            // on the same row.
                            binding.countryList.scrollToPosition(i);
                            binding.countryList.smoothScrollToPosition(i);
                            return;
                        }
                    }
                }
            }
        });
        if (LoginHelper.isOverseasRegion()) {
            binding.sideBar.setVisibility(View.GONE);
        } else {
            binding.sideBar.setVisibility(View.GONE);
        }
        //适配器
        adapter = new CountryAdapter(filteredCountries);
        adapter.setOnItemClickListener(new CountryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes filteredCountries, the list the adapter shows, so it is the
                // filtered row and not an index into the full list.
                Country country = filteredCountries.get(position);
                // 处理点击事件，将选中的国家信息回传
                Intent intent = new Intent();
                // The caller reads the selected country back under the key "country".
                intent.putExtra("country", country);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        binding.countryList.setAdapter(adapter);
        //处理搜索点击事件
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Also accepts IME_ACTION_UNSPECIFIED, which some keyboards send for Enter; the
                // listener returns true for every action id, so all editor actions are consumed.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchKeyword = binding.searchInput.getText().toString();
                    runOnUiThread(() -> runFilter());
                }
                return true;
            }

            private void runFilter() {
                filterCountries();
            }

        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing only records the keyword and filters when the box becomes empty, which
                // restores the full list; a non-empty search waits for the search action.
                searchKeyword = binding.searchInput.getText().toString();
                if (TextUtils.isEmpty(searchKeyword)) {
                    filterCountries();
                }
            }
        });
        // First pass runs with a null keyword, so the list starts complete.
        filterCountries();
        // Picks the close icon, search background and search icon that match dark or light mode.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.closeIcon.setImageResource(R.mipmap.quec_login_delete_white);
            binding.searchLayout.setBackground(getResources().getDrawable(R.drawable.quec_login_bg_serarch_country_dark));
            binding.icon.setImageResource(R.mipmap.quec_login_search_country_dark);
        } else {
            binding.closeIcon.setImageResource(R.mipmap.quec_login_delete_black);
            binding.searchLayout.setBackground(getResources().getDrawable(R.drawable.quec_login_bg_serarch_country));
            binding.icon.setImageResource(R.mipmap.quec_login_search_country);
        }
        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the caller receives the default RESULT_CANCELED.
                finish();
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void observeData() {

    }
}
