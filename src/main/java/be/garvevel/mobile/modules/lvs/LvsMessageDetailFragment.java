/*
 * Shows one message in full. onCreate reads the parcelled Message stored under "message", and
 * onCreateView finds the views and hides the receivers row. onActivityCreated then fills those
 * views in, loads the body into the web view and wires the attachments button. That order matters,
 * because onActivityCreated uses both the view fields from onCreateView and mMessage from
 * onCreate.
 */
package be.garvevel.mobile.modules.lvs;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.AppConstants;
import be.garvevel.mobile.common.model.lvs.MessageAttachment;
import be.garvevel.mobile.common.model.messages.Attachment;
import be.garvevel.mobile.model.lvs.Message;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.messages.helpers.AttachmentHelper;
import be.garvevel.mobile.utils.AvatarHelper;
import be.garvevel.widget.web.VideoEnabledWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LvsMessageDetailFragment extends BaseFragment {
    public VideoEnabledWebView mWebView;
    public TextView mTxtFrom;
    public ImageView mImgAvatar;
    public TextView mTxtSubject;
    public TextView mTxtDate;
    public LinearLayout mLinearAttachments;
    public Message mMessage;

    /**
     * Rebuilt from the message on each tap of the attachments button.
     */
    public List<Attachment> mAttachments = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sender name is parsed as HTML, so entities and markup in it render as text rather
        // than showing literally.
        mTxtFrom.setText(Html.fromHtml(mMessage.getSenderName()));
        mTxtSubject.setText(mMessage.getSubject());
        mTxtDate.setText(mMessage.getMsgDate());

        try {
            Map<String, String> headers = AppConstants.headers;
            // The base URL is https plus the account domain, so relative links and resources in
            // the body resolve against that host. The body is re-decoded from its bytes as UTF-8.
            // The catch covers the checked exception that constructor declares, and any failure
            // just leaves the body unloaded.
            mWebView.loadDataWithBaseURL("https://" + Application.getInstance().appComponent.sessionManager().getSession().getAccount().getDomain(), new String(mMessage.getMessage().getBytes(), "UTF-8"), "text/html", "UTF-8", null);
        } catch (Exception ignore) {

        }

        AvatarHelper.setAvatarUrlPng(mImgAvatar, mMessage.getAvatarUrl());

        // The attachments button appears only when the message has at least one attachment.
        if (mMessage.getAttachments().size() > 0) {
            mLinearAttachments.setVisibility(View.VISIBLE);
            mLinearAttachments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first keeps repeated taps from listing the same attachments twice.
                    mAttachments.clear();

                    for (MessageAttachment attachment : mMessage.getAttachments()) {
                        // Each lvs attachment is wrapped in the messages Attachment type that the
                        // dialog helper takes.
                        mAttachments.add(new Attachment(attachment));
                    }

                    AttachmentHelper.showAttachmentsDialog(getActivity(), mAttachments);
                }
            });
        } else {
            mLinearAttachments.setVisibility(View.GONE);
        }

        // Hidden once the content is bound; the progress indicator belongs to BaseFragment.
        hideDefaultProgress();
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessage = getArguments().getParcelable("message");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater p_Inflater, ViewGroup p_Container, Bundle savedInstanceState) {
        final View v = p_Inflater.inflate(R.layout.fragment_lvs_messages_details, p_Container, false);
        mWebView = (VideoEnabledWebView) v.findViewById(R.id.messages_details_body);
        mTxtFrom = (TextView) v.findViewById(R.id.messages_detail_from);
        mTxtSubject = (TextView) v.findViewById(R.id.messages_detail_subject);
        mTxtDate = (TextView) v.findViewById(R.id.messages_detail_date);
        mLinearAttachments = ((LinearLayout) v.findViewById(R.id.messages_detail_btn_attachments));
        mImgAvatar = (ImageView) v.findViewById(R.id.avatar);

        // The receivers row is always hidden in this view.
        v.findViewById(R.id.row_receivers).setVisibility(View.GONE);
        return v;
    }
}
