/*
 * Connects a QuizViewHolder's annotated view fields to the views in its row and later disconnects
 * them. The constructor looks up each view by id, checks its type and assigns it to the holder's
 * field; unbind sets the same fields and the target to null, so a second unbind throws.
 * ButterKnife.bind in QuizViewHolder finds this class from the holder's binary class name plus the
 * _ViewBinding suffix, so the name must keep matching the holder's.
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

public class QuizAdapter$QuizViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null means the bindings are already
     * cleared.
     */
    private QuizAdapter.QuizViewHolder target;

    public QuizAdapter$QuizViewHolder_ViewBinding(QuizAdapter.QuizViewHolder quizViewHolder, View view) {
        this.target = quizViewHolder;
        // findRequiredViewAsType throws when no view has the id or the view is of another class,
        // and names the field in the message; note that the check button's id is R.id.check while
        // its field is checkBtn.
        quizViewHolder.questionNoTV = Utils.findRequiredViewAsType(view, R.id.questionNoTV, "field 'questionNoTV'", TextView.class);
        quizViewHolder.questionTV = Utils.findRequiredViewAsType(view, R.id.questionTV, "field 'questionTV'", TextView.class);
        quizViewHolder.rb1 = Utils.findRequiredViewAsType(view, R.id.rb1, "field 'rb1'", RadioButton.class);
        quizViewHolder.rb2 = Utils.findRequiredViewAsType(view, R.id.rb2, "field 'rb2'", RadioButton.class);
        quizViewHolder.rb3 = Utils.findRequiredViewAsType(view, R.id.rb3, "field 'rb3'", RadioButton.class);
        quizViewHolder.rb4 = Utils.findRequiredViewAsType(view, R.id.rb4, "field 'rb4'", RadioButton.class);
        quizViewHolder.ansLayout = Utils.findRequiredViewAsType(view, R.id.ansLayout, "field 'ansLayout'", LinearLayout.class);
        quizViewHolder.wrongLayout = Utils.findRequiredViewAsType(view, R.id.wrongLayout, "field 'wrongLayout'", LinearLayout.class);
        quizViewHolder.rightLayout = Utils.findRequiredViewAsType(view, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
        quizViewHolder.wrongTV = Utils.findRequiredViewAsType(view, R.id.wrongTV, "field 'wrongTV'", TextView.class);
        quizViewHolder.rightTV = Utils.findRequiredViewAsType(view, R.id.rightTV, "field 'rightTV'", TextView.class);
        quizViewHolder.checkBtn = Utils.findRequiredViewAsType(view, R.id.check, "field 'checkBtn'", Button.class);
        quizViewHolder.questionWV = Utils.findRequiredViewAsType(view, R.id.questionWV, "field 'questionWV'", WebView.class);
        quizViewHolder.webView1 = Utils.findRequiredViewAsType(view, R.id.webView1, "field 'webView1'", WebView.class);
        quizViewHolder.webView2 = Utils.findRequiredViewAsType(view, R.id.webView2, "field 'webView2'", WebView.class);
        quizViewHolder.webView3 = Utils.findRequiredViewAsType(view, R.id.webView3, "field 'webView3'", WebView.class);
        quizViewHolder.webView4 = Utils.findRequiredViewAsType(view, R.id.webView4, "field 'webView4'", WebView.class);
    }

    @Override
    public void unbind() {
        QuizAdapter.QuizViewHolder quizViewHolder = this.target;
        if (quizViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields; radioGroup is not among the fields set here
        // because the holder looks it up itself.
        this.target = null;
        quizViewHolder.questionNoTV = null;
        quizViewHolder.questionTV = null;
        quizViewHolder.rb1 = null;
        quizViewHolder.rb2 = null;
        quizViewHolder.rb3 = null;
        quizViewHolder.rb4 = null;
        quizViewHolder.ansLayout = null;
        quizViewHolder.wrongLayout = null;
        quizViewHolder.rightLayout = null;
        quizViewHolder.wrongTV = null;
        quizViewHolder.rightTV = null;
        quizViewHolder.checkBtn = null;
        quizViewHolder.questionWV = null;
        quizViewHolder.webView1 = null;
        quizViewHolder.webView2 = null;
        quizViewHolder.webView3 = null;
        quizViewHolder.webView4 = null;
    }
}
