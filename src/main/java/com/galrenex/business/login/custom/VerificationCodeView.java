/*
 * Builds a six-slot verification code entry from one EditText and six text, underline and
 * left-line views inflated from a layout. Typed or pasted characters land in the EditText, move at
 * once into an internal buffer, and the EditText is then cleared, so it only ever holds the latest
 * input. A text watcher redraws the slots from the buffer and calls the finish listener when the
 * buffer reaches six characters. A key listener removes the last character on delete. getFocus
 * empties the buffer and resets every slot, and all three view lists are indexed by slot position
 * 0 to 5.
 */
package com.galrenex.business.login.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrenex.business.login.R;

import java.util.ArrayList;
import java.util.List;

public class VerificationCodeView extends RelativeLayout {

    private List<TextView> mCodeTexts = new ArrayList<>();//输入框集合
    private List<View> mCodeLines = new ArrayList<>(); //每位对应的线
    private List<View> mLeftLines=new ArrayList<>(); //竖线

    /**
     * Input capture field; the watcher empties it after each change, so its text is never the code
     * itself.
     */
    private EditText mCodeEdit;

    /**
     * The only holder of the entered code, kept at zero to six characters; slot i shows charAt(i).
     */
    private StringBuffer mInputCode = new StringBuffer();
    /**
     * Null until setFinishListener is called; completion callbacks are skipped while it is null.
     */
    private FinishListener mFinishListener;

    /**
     * The two-argument form is the one used when the view is declared in a layout file; it
     * delegates with a default style of 0.
     */
    public VerificationCodeView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public VerificationCodeView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        // Inflates the slot layout with this view as parent, so every findViewById below must find
        // an id from that layout; the order of the adds defines slot order.
        inflate(context, R.layout.quec_login_verification_code,this);
        mCodeEdit = (EditText)findViewById(R.id.editCode);

        mCodeTexts.add((TextView)findViewById(R.id.txtCode1));
        mCodeTexts.add((TextView)findViewById(R.id.txtCode2));
        mCodeTexts.add((TextView)findViewById(R.id.txtCode3));
        mCodeTexts.add((TextView)findViewById(R.id.txtCode4));
        mCodeTexts.add((TextView)findViewById(R.id.txtCode5));
        mCodeTexts.add((TextView)findViewById(R.id.txtCode6));

        mCodeLines.add(findViewById(R.id.txtCode1Line));
        mCodeLines.add(findViewById(R.id.txtCode2Line));
        mCodeLines.add(findViewById(R.id.txtCode3Line));
        mCodeLines.add(findViewById(R.id.txtCode4Line));
        mCodeLines.add(findViewById(R.id.txtCode5Line));
        mCodeLines.add(findViewById(R.id.txtCode6Line));

        mLeftLines.add(findViewById(R.id.txtCode1LineLeft));
        mLeftLines.add(findViewById(R.id.txtCode2LineLeft));
        mLeftLines.add(findViewById(R.id.txtCode3LineLeft));
        mLeftLines.add(findViewById(R.id.txtCode4LineLeft));
        mLeftLines.add(findViewById(R.id.txtCode5LineLeft));
        mLeftLines.add(findViewById(R.id.txtCode6LineLeft));

        // The left line starts on the first slot, matching the empty buffer.
        mLeftLines.get(0).setVisibility(View.VISIBLE);

        mCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText calls below re-enter this method with empty text, and this check
                // makes that pass do nothing.
                if(!s.toString().equals("")) {
                    if(mInputCode.length()>5){ //已满6位则丢弃新输入
                        mCodeEdit.setText("");
                        return;
                    }
                    // A paste can append several chars at once, so only as many as fit in 6 are
                    // kept. The loop below guards every index against the list sizes.
                    mInputCode.append(s, 0, Math.min(s.length(), 6 - mInputCode.length()));
                    mCodeEdit.setText("");
                    // Fires only on the change that brings the length to exactly six; further
                    // input is discarded by the check above, so the listener is not called again
                    // until characters are deleted.
                    if(mInputCode.length()==6) {
                        if(mFinishListener != null) {
                            mFinishListener.onCodeComplete(mInputCode.toString());
                        }
                    }
                    for(int index=0;index< mInputCode.length();index++) {
                        if (index < mCodeTexts.size()) {
                            mCodeTexts.get(index).setText("" + mInputCode.charAt(index));
                        }
                        if (index < mCodeLines.size() && index + 1 < mCodeLines.size()) {
                            mCodeLines.get(index +1).setBackground(context.getResources().getDrawable(com.galrenex.ui.config.R.color.W3));
                        }
                        if(index<mLeftLines.size()) {
                            mLeftLines.get(index).setVisibility(View.GONE);
                        }
                        if(index+1<mLeftLines.size()) {
                            mLeftLines.get(index + 1).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        mCodeEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of delete is handled; because the EditText is kept empty, the
                // delete is applied to the buffer instead.
                if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(mInputCode.length() > 0) {
                        mInputCode.delete(mInputCode.length() -1,mInputCode.length());
                        mCodeTexts.get(mInputCode.length()).setText("");
                        mCodeLines.get(mInputCode.length()).setBackground(context.getResources().getDrawable(com.galrenex.ui.config.R.color.W3));
                        mLeftLines.get(mInputCode.length()).setVisibility(View.VISIBLE);
                        // Guards the last slot: removing the sixth character leaves no slot 6 to
                        // hide.
                        if(mInputCode.length()+1<6){
                            mLeftLines.get(mInputCode.length()+ 1).setVisibility(View.GONE);
                        }
                    }
                    // Returning true marks this key-down as consumed, so the EditText does not act
                    // on it as well.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Lets the host focus the field and start over; any partly entered code is discarded.
     */
    public void getFocus() {
        mCodeEdit.requestFocus();
        resetViews();
    }

    /**
     * Assumes each list holds all six entries. Slot 0 gets the visible left line and the W3
     * underline, the other slots get W6, and the buffer is emptied last.
     */
    private void resetViews(){
        mLeftLines.get(0).setVisibility(View.VISIBLE);
        mLeftLines.get(1).setVisibility(View.GONE);
        mLeftLines.get(2).setVisibility(View.GONE);
        mLeftLines.get(3).setVisibility(View.GONE);
        mLeftLines.get(4).setVisibility(View.GONE);
        mLeftLines.get(5).setVisibility(View.GONE);

        mCodeTexts.get(0).setText("");
        mCodeTexts.get(1).setText("");
        mCodeTexts.get(2).setText("");
        mCodeTexts.get(3).setText("");
        mCodeTexts.get(4).setText("");
        mCodeTexts.get(5).setText("");

        mCodeLines.get(0).setBackground(getContext().getResources().getDrawable(com.galrenex.ui.config.R.color.W3));
        mCodeLines.get(1).setBackground(getContext().getResources().getDrawable(com.galrenex.ui.config.R.color.W6));
        mCodeLines.get(2).setBackground(getContext().getResources().getDrawable(com.galrenex.ui.config.R.color.W6));
        mCodeLines.get(3).setBackground(getContext().getResources().getDrawable(com.galrenex.ui.config.R.color.W6));
        mCodeLines.get(4).setBackground(getContext().getResources().getDrawable(com.galrenex.ui.config.R.color.W6));
        mCodeLines.get(5).setBackground(getContext().getResources().getDrawable(com.galrenex.ui.config.R.color.W6));
        mInputCode.setLength(0);
    }

    /**
     * Replaces any earlier listener; passing null turns completion callbacks off.
     */
    public void setFinishListener(FinishListener finishListener) {
        mFinishListener = finishListener;
    }

    /**
     * Receives the full six-character code each time the buffer fills.
     */
    public interface FinishListener {
        public void onCodeComplete(String code);
    }
}
