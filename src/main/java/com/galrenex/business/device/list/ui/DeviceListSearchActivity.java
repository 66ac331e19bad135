/*
 * Hosts a DeviceListFragment set up for search and feeds it keywords through the shared view
 * model's searchKeyLiveData. initData chooses family mode, builds the fragment's arguments and
 * attaches the fragment at once. After that the search field drives the list. Text edits only
 * toggle the clear icon, except that emptying the field publishes the empty keyword. The search
 * key on the keyboard publishes the trimmed text, and the clear icon resets both the field and the
 * keyword.
 */
package com.galrenex.business.device.list.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cache.CacheConfigManager;

import com.galrenex.business.device.list.R;
import com.galrenex.business.device.list.databinding.QuecDeviceListActivitySearchBinding;
import com.galrenex.business.device.list.viewmodel.SharedViewModel;
import com.galrenex.business.family.api.model.FamilyModel;
import com.galrenex.business.family.api.model.RoomModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

public class DeviceListSearchActivity extends QuecBaseVMActivity<QuecDeviceListActivitySearchBinding, SharedViewModel> {
    DeviceListFragment deviceListFragment;
    private String searchKeyword;
    private FamilyModel family;
    private boolean familyModeEnabled = false;

    @NonNull
    @Override
    protected Class<SharedViewModel> getViewModelClass() {
        return SharedViewModel.class;
    }

    @Override
    public void initData() {
        family = (FamilyModel) getIntent().getSerializableExtra("key_family_info");
        deviceListFragment = new DeviceListFragment();
        Bundle bundle = new Bundle();
        if (QuecOemAppConfig.INSTANCE.getBusiness().isHomeMode()) {
            // Family mode is read from the cache only when the business config is in home mode; in
            // any other case it is forced off.
            familyModeEnabled = CacheConfigManager.getInstance().get("familyModeEnabled", false);
        } else {
            familyModeEnabled = false;
        }
        // Only in family mode does the fragment get a room argument, here a new RoomModel with an
        // empty frid.
        if (familyModeEnabled) {
            RoomModel room = new RoomModel();
            room.setFrid("");
            bundle.putSerializable("key_room_info", room);
        }
        // The fragment's menu is opened only when family mode is off.
        bundle.putBoolean("open_menu", !familyModeEnabled);
        bundle.putBoolean("is_from_search", true);
        bundle.putSerializable("key_family_info", family);
        // This passes whatever searchKeyword holds when initData runs, which may still be null.
        bundle.putString("key_search_data", searchKeyword);
        deviceListFragment.setArguments(bundle);
        // commitNowAllowingStateLoss runs the transaction synchronously, so the fragment is
        // attached before the progress flag is cleared. It also does not throw if the activity
        // state has already been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame, deviceListFragment)
                .commitNowAllowingStateLoss();
        viewModel.getProgressLiveData().setValue(false);
    }

    @Override
    public void observeData() {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        binding.tvCancel.setOnClickListener(this::onBackClicked);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw, untrimmed text is stored here, and it is not published while it is
                // non-empty. Typing therefore does not filter the list; only the search action
                // does.
                searchKeyword = binding.etSearch.getText().toString();
                if (searchKeyword.length() > 0) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                    // Publishing the empty keyword when the field is emptied, by hand or by the
                    // clear icon, lets the list drop its filter.
                    viewModel.searchKeyLiveData.setValue(searchKeyword);
                }
            }
        });
        binding.etSearch.setOnEditorActionListener(this::onSearchEditorAction);
        binding.ivClear.setOnClickListener(this::onClearClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onClearClicked(View view) {
        searchKeyword = "";
        binding.etSearch.setText("");
        viewModel.searchKeyLiveData.setValue(searchKeyword);
    }

    /**
     * For IME_ACTION_SEARCH this returns false, which leaves the event to default handling. Every
     * other action returns true and is consumed.
     */
    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Trimming means that typing "lamp " and pressing search publishes "lamp".
            searchKeyword = binding.etSearch.getText().toString().trim();
            viewModel.searchKeyLiveData.setValue(searchKeyword);
            return false;
        }
        return true;
    }

    @Override
    public @NonNull
    QuecDeviceListActivitySearchBinding createBinding() {
        return QuecDeviceListActivitySearchBinding.inflate(getLayoutInflater());
    }
}
