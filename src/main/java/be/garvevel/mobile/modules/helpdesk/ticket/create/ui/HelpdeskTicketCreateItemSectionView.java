/*
 * A row of the ticket form that displays the name of the chosen helpdesk item. The fragment sets
 * its text after the item selection screen returns.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import be.garvevel.mobile.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HelpdeskTicketCreateItemSectionView extends LinearLayout {
    @BindView(R.id.itemTextView)
    public TextView itemTextView;

    public HelpdeskTicketCreateItemSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because the child TextView exists only after
        // inflation. Until then itemTextView is null and setItemText would fail.
        ButterKnife.bind(this);
    }

    public void setItemText(String value) {
        itemTextView.setText(value);
    }

    public HelpdeskTicketCreateItemSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
