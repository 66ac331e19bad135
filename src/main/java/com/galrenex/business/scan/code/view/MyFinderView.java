/*
 * Builds a scanner finder overlay by inflating its layout into this ConstraintLayout and at once
 * starting an endless downward sweep of the scan-line image. Every constructor goes through
 * initView, so the sweep runs from creation whichever way the view is built.
 */
package com.galrenex.business.scan.code.view;

import com.galrenex.business.scan.code.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galrenex.business.scan.code.databinding.QuecScanCodeMyFinderViewBinding;

public class MyFinderView extends ConstraintLayout {

    private QuecScanCodeMyFinderViewBinding binding;

    public MyFinderView(Context context) {
        super(context);
        initView(context);
    }

    public MyFinderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyFinderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void startScanAnimation(){
        // Moves only along Y, from 0 to 700 in absolute pixels.
        TranslateAnimation scanAnim = new TranslateAnimation(0.0F, 0.0F, 0.0F, 700.0F);
        scanAnim.setDuration(3000);
        // RESTART jumps back to the start after each 3000 ms pass instead of reversing, and
        // INFINITE repeats it with no end.
        scanAnim.setRepeatMode(Animation.RESTART);
        scanAnim.setRepeatCount(Animation.INFINITE);
        binding.imgScanLine.startAnimation(scanAnim);
    }

    private void initView(Context context){
        // Passing this as the root attaches the inflated layout to this view and returns this same
        // root, which the binding then binds.
        View view = View.inflate(context, R.layout.quec_scan_code_my_finder_view,this);
        binding = QuecScanCodeMyFinderViewBinding.bind(view);
        startScanAnimation();
    }
}
