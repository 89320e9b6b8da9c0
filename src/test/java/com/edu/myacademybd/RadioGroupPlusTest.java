/*
 * Inflates the real quiz row layout inside a bare activity and checks that its four radio buttons,
 * though placed in separate inner layouts, still behave as a single choice through the
 * RadioGroupPlus around them. A listener records each reported id, so the test can compare the
 * full order of changes at the end.
 */
package com.edu.myacademybd;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import worker8.com.github.radiogroupplus.RadioGroupPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RadioGroupPlusTest {

    /** The buttons of a quiz row sit in separate layouts inside the group, yet act as one set. */
    @Test
    public void quizRowButtonsAreLinked() {
        // The row is inflated without a parent, so only its own view tree is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View row = LayoutInflater.from(activity).inflate(R.layout.quiz_item, null);
        RadioGroupPlus group = row.findViewById(R.id.radioGroup);
        RadioButton rb1 = row.findViewById(R.id.rb1);
        RadioButton rb2 = row.findViewById(R.id.rb2);
        RadioButton rb4 = row.findViewById(R.id.rb4);
        final ArrayList<Integer> reported = new ArrayList<>();
        group.setOnCheckedChangeListener((g, id) -> reported.add(id));

        rb1.performClick();
        rb2.performClick();
        assertFalse(rb1.isChecked());
        assertTrue(rb2.isChecked());
        group.check(R.id.rb4);
        assertFalse(rb2.isChecked());
        assertTrue(rb4.isChecked());
        // A tap on the checked button changes nothing; check(NO_ID) clears the row.
        rb4.performClick();
        group.check(View.NO_ID);
        assertFalse(rb4.isChecked());
        // rb4 appears only once: the tap on the already checked button is not reported, while
        // clearing is reported as NO_ID.
        assertEquals(Arrays.asList(R.id.rb1, R.id.rb2, R.id.rb4, View.NO_ID), reported);
    }
}
