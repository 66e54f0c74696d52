package be.garvevel.mobile.modules.lvs.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.utils.AvatarHelper;

public class LvsViewHelper {


    /**
     * Inflates the pupil profile header and fills in the pupil's name, class name and PNG avatar.
     * The same listener is attached to the profile view. The view is returned detached, and the
     * caller must add it to a parent.
     */
    public static View getProfileHeaderView(Context context, Pupil pupil, View.OnClickListener clickListener) {

        // The view is inflated with no parent and attachToRoot false, so the root's layout
        // parameters only take effect once the caller adds it to a container.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fragment_lvs_pupil_detail_header, null, false);

        ImageView avatar = view.findViewById(R.id.avatar);
        TextView pupilName = view.findViewById(R.id.pupil_name);
        TextView className = view.findViewById(R.id.class_name);
        view.findViewById(R.id.profile).setOnClickListener(clickListener);

        pupilName.setText(pupil.getFirstLastName());

        // If the pupil has no class info, the class name keeps whatever text the layout gives it.
        if (pupil.getClassinfo() != null) {
            className.setText(pupil.getClassinfo().getName());
        }

        AvatarHelper.setAvatarUrlPng(avatar, pupil.getAvatarUrl());

        return view;
    }

    /**
     * Shows the follow state on the button. It marks the button selected and switches its label
     * between LVS_FOLLOWING and LVS_FOLLOW.
     */
    public static void setBtnFollowingText(Context context, Button mBtnFollowing, boolean followed) {

        // With no context the strings cannot be resolved, so the method returns and the button
        // stays as it was.
        if (context == null) {
            return;
        }

        // Setting the selected state lets state-list backgrounds or colours match the label that
        // is set below.
        mBtnFollowing.setSelected(followed);

        if (followed) {
            mBtnFollowing.setText(context.getString(R.string.LVS_FOLLOWING));
        } else {
            mBtnFollowing.setText(context.getString(R.string.LVS_FOLLOW));
        }
    }

}
