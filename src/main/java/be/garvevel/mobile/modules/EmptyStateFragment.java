/*
 * Fragment showing an optional image and an optional message. newInstance puts both in the
 * arguments bundle, so they survive the fragment being recreated. onCreateView reads them back and
 * hides whichever one is absent.
 */
package be.garvevel.mobile.modules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;

/**
 * Placeholder for an empty detail pane: an image and a message, either of which may be left out
 * (image 0, message null).
 */
public class EmptyStateFragment extends Fragment {
    private static final String ARG_IMAGE = "image";
    private static final String ARG_MESSAGE = "message";

    public static EmptyStateFragment newInstance(@DrawableRes int image, @Nullable String message) {
        EmptyStateFragment fragment = new EmptyStateFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, image);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty_state, container, false);
        // A fragment made without arguments gets an empty bundle, which gives image 0 and message
        // null, so both views are hidden.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int image = args.getInt(ARG_IMAGE);
        String message = args.getString(ARG_MESSAGE);

        ImageView imageView = view.findViewById(R.id.empty_state_image);
        // 0 is never a valid Android resource id, which is why it stands for no image.
        if (image == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(image);
        }
        TextView messageView = view.findViewById(R.id.empty_state_message);
        if (message == null) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        return view;
    }
}
