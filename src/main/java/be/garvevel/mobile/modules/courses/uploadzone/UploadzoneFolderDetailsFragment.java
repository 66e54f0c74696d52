/*
 * Shows the count, time and description texts of the upload folder currently held by
 * DataHelper.INSTANCE. The fragment takes no arguments. onCreateView reads the shared folder item
 * once and fills three TextViews from its formatted strings, so the folder must be set in
 * DataHelper before the view is created. onCreate reports a screen label through
 * sendDataToGoogleAnalytics.
 */
package be.garvevel.mobile.modules.courses.uploadzone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.courses.uploadzone.helpers.DataHelper;

public class UploadzoneFolderDetailsFragment extends BaseFragment {

    /*
     CONSTRUCTORS
     */
    public static UploadzoneFolderDetailsFragment newInstance() {
        UploadzoneFolderDetailsFragment fragment = new UploadzoneFolderDetailsFragment();
        Bundle args = new Bundle();
        // The Bundle stays empty because the folder comes from DataHelper, not from arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendDataToGoogleAnalytics("Uploadzone uploadfolder details");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_uploadzone_folder_details, container, false);
        TextView countTextView = (TextView) v.findViewById(R.id.count);
        TextView timeTextView = (TextView) v.findViewById(R.id.time);
        TextView infoTextView = (TextView) v.findViewById(R.id.info);
        // Read once when the view is created, so a later change to the current folder shows only
        // after the view is recreated.
        Item folderItem = DataHelper.INSTANCE.getCurrentFolderItem();

        // Each string getter takes the activity as its Context argument.
        countTextView.setText(folderItem.getUploadzoneFolderCountString(getActivity()));
        timeTextView.setText(folderItem.getUploadzoneFolderTimeString(getActivity()));
        infoTextView.setText(folderItem.getUploadzoneFolderDescriptionString(getActivity()));

        return v;
    }
}
