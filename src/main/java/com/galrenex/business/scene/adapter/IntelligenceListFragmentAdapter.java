/*
 * Supplies the pages of a ViewPager2 for the intelligence screen, with the page index alone
 * choosing the fragment. Index 0 is a SceneFragment, index 1 is created through RouteManager by
 * one route name, and every later index by another. The page count is the size of the models list,
 * but the list's contents never affect which fragment a page gets.
 */
package com.galrenex.business.scene.adapter;

import app.router.RouteManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.galrenex.business.scene.bean.IntelligenceModel;
import com.galrenex.business.scene.fragment.SceneFragment;

import java.util.List;

/**
 * @description 智能模块-viewPager控制器
 */
public class IntelligenceListFragmentAdapter extends FragmentStateAdapter {

    private List<IntelligenceModel> models;
    private Fragment fragment;
    /**
     * With this constructor alone, models stays null and getItemCount reports zero pages.
     */
    public IntelligenceListFragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public IntelligenceListFragmentAdapter(@NonNull Fragment fragment, List<IntelligenceModel> models) {
        this(fragment);
        this.fragment = fragment;
        this.models = models;
    }

    @NonNull
    @Override
    public Fragment createFragment(int i) {
        // Index to page: 0 gives the scene list, 1 the first routed fragment, and 2 or higher the
        // second routed fragment.
        if (i == 0) {
            return SceneFragment.newInstance(null);
        } else if (i == 1) {
            return RouteManager.getInstance().createFragment(fragment.requireContext(), "QUEC_AUTOAUTO_MAIN_FRAGMENT", null);
        } else {
           return RouteManager.getInstance().createFragment(fragment.requireContext(), "QUEC_DEVICE_GROUP_DEVICE_GROUP_FRAMENT", null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no pages instead of failing.
        return null == models ? 0 : models.size();
    }

}
