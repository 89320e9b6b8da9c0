/*
 * A small stand-in for the RadioGroupPlus library, which no reachable registry serves. Written
 * from its callers (QZAdap, QuizAdapter): a LinearLayout that links every RadioButton inside it,
 * however deep, so that checking one unchecks the rest.
 */
package worker8.com.github.radiogroupplus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

public class RadioGroupPlus extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupPlus group, int checkedId);
    }

    private final ArrayList<RadioButton> buttons = new ArrayList<>();
    private int checkedId = View.NO_ID;
    /**
     * Set while this group unchecks buttons itself, so those changes are not taken as new choices.
     */
    private boolean updating = false;
    private OnCheckedChangeListener listener;

    private final CompoundButton.OnCheckedChangeListener buttonListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (updating) return;
            if (isChecked) {
                uncheckAllBut(button);
                setCheckedId(button.getId());
            } else if (button.getId() == checkedId) {
                setCheckedId(View.NO_ID);
            }
        }
    };

    public RadioGroupPlus(Context context) {
        super(context);
    }

    public RadioGroupPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every addView overload ends here; the added view's whole subtree is linked.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        link(child);
    }

    /**
     * Checks the linked button with this id and unchecks the others; NO_ID (-1) clears the group.
     */
    public void check(int id) {
        if (id != View.NO_ID && id == checkedId) return;
        for (RadioButton button : buttons) {
            if (button.getId() == id) {
                // The button's listener unchecks the others and reports the change.
                button.setChecked(true);
                return;
            }
        }
        uncheckAllBut(null);
        setCheckedId(View.NO_ID);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    private void link(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            buttons.add(button);
            button.setOnCheckedChangeListener(buttonListener);
            if (button.isChecked()) {
                uncheckAllBut(button);
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                link(group.getChildAt(i));
            }
        }
    }

    private void uncheckAllBut(CompoundButton keep) {
        updating = true;
        for (RadioButton button : buttons) {
            if (button != keep && button.isChecked()) {
                button.setChecked(false);
            }
        }
        updating = false;
    }

    private void setCheckedId(int id) {
        if (id == checkedId) return;
        checkedId = id;
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }
}
