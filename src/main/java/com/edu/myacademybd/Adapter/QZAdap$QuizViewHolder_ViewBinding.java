/*
 * Looks up the seventeen views of one quiz row and stores each in the matching field of a
 * QZAdap.QuizViewHolder: the question number and text, four radio buttons, the answer and result
 * layouts and texts, the check button, and five WebViews. unbind sets all of them back to null.
 * The radio group is not bound here: the holder finds it itself with findViewById, so unbind
 * leaves it in place.
 */
package com.edu.myacademybd.Adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.myacademybd.R;

public class QZAdap$QuizViewHolder_ViewBinding implements Unbinder {

    private QZAdap.QuizViewHolder target;

    /**
     * Each lookup finds a view by id under the row view and casts it to the given class. The
     * quoted field name identifies the field in the error raised when a view is missing or has the
     * wrong type. Every listed id must therefore exist in the quiz row layout.
     */
    public QZAdap$QuizViewHolder_ViewBinding(QZAdap.QuizViewHolder target, View view) {
        this.target = target;

        target.questionNoTV = Utils.findRequiredViewAsType(view, R.id.questionNoTV, "field 'questionNoTV'", TextView.class);
        target.questionTV = Utils.findRequiredViewAsType(view, R.id.questionTV, "field 'questionTV'", TextView.class);
        target.rb1 = Utils.findRequiredViewAsType(view, R.id.rb1, "field 'rb1'", RadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(view, R.id.rb2, "field 'rb2'", RadioButton.class);
        target.rb3 = Utils.findRequiredViewAsType(view, R.id.rb3, "field 'rb3'", RadioButton.class);
        target.rb4 = Utils.findRequiredViewAsType(view, R.id.rb4, "field 'rb4'", RadioButton.class);
        target.ansLayout = Utils.findRequiredViewAsType(view, R.id.ansLayout, "field 'ansLayout'", LinearLayout.class);
        target.wrongLayout = Utils.findRequiredViewAsType(view, R.id.wrongLayout, "field 'wrongLayout'", LinearLayout.class);
        target.rightLayout = Utils.findRequiredViewAsType(view, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
        target.wrongTV = Utils.findRequiredViewAsType(view, R.id.wrongTV, "field 'wrongTV'", TextView.class);
        target.rightTV = Utils.findRequiredViewAsType(view, R.id.rightTV, "field 'rightTV'", TextView.class);
        // The field name differs from the id here: checkBtn is bound to the view with id check.
        target.checkBtn = Utils.findRequiredViewAsType(view, R.id.check, "field 'checkBtn'", Button.class);
        // questionWV and webView1 to webView4 are the HTML versions of the question and of options
        // A to D, which QZAdap shows in place of the plain text when a part's format is "1".
        target.questionWV = Utils.findRequiredViewAsType(view, R.id.questionWV, "field 'questionWV'", WebView.class);
        target.webView1 = Utils.findRequiredViewAsType(view, R.id.webView1, "field 'webView1'", WebView.class);
        target.webView2 = Utils.findRequiredViewAsType(view, R.id.webView2, "field 'webView2'", WebView.class);
        target.webView3 = Utils.findRequiredViewAsType(view, R.id.webView3, "field 'webView3'", WebView.class);
        target.webView4 = Utils.findRequiredViewAsType(view, R.id.webView4, "field 'webView4'", WebView.class);
    }

    @Override
    public void unbind() {
        QZAdap.QuizViewHolder target = this.target;
        // target is cleared before the fields, so a repeated unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.questionNoTV = null;
        target.questionTV = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.rb4 = null;
        target.ansLayout = null;
        target.wrongLayout = null;
        target.rightLayout = null;
        target.wrongTV = null;
        target.rightTV = null;
        target.checkBtn = null;
        target.questionWV = null;
        target.webView1 = null;
        target.webView2 = null;
        target.webView3 = null;
        target.webView4 = null;
    }
}
