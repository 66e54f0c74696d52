/*
 * Fills a ListView with upload-zone items, showing files and the corrections attached to them, one
 * row per Item. getView recycles rows through the ButterKnife-bound ViewHolder and then sets every
 * visibility, text and listener again, because a reused row still holds the previous item's state.
 * Row clicks, the two-percentage panel and the overflow menu all pass their actions to the shared
 * FileListener. Deleting an item also changes mEntries in place and refreshes the list. mEntries
 * is the caller's list object, and the adapter both reads and edits it.
 */
package be.garvevel.mobile.modules.courses.uploadzone.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.model.courses.UploadZoneType;
import be.garvevel.mobile.modules.courses.uploadzone.listeners.FileListener;
import be.garvevel.mobile.utils.AvatarHelper;
import be.garvevel.mobile.utils.IconHelper;
import be.garvevel.widget.PopUpMenuHelper;
import be.garvevel.widget.animations.ResizePercentWidthAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;


import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends BaseAdapter {

    /**
     * When true, the overflow menu is hidden on every row, whatever the item allows.
     */
    public boolean mDisableActions;
    public Context mContext;
    public FileListener mFileListener;
    /**
     * The list is held by reference, not copied: a delete here also removes items from the
     * caller's list, and changes made by the caller appear after the next notifyDataSetChanged().
     */
    public List<Item> mEntries;

    public FileAdapter(Context context, List<Item> entries, boolean disableActions, FileListener listener) {
        mContext = context;
        LayoutInflater.from(this.mContext);
        mEntries = entries;
        mDisableActions = disableActions;
        mFileListener = listener;
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return mEntries.get(position);
    }

    /**
     * The id is just the position, so it changes whenever items before this one are removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A row counts as enabled only when downloads are allowed and the item has files. The click
     * listener set in getView checks only the download flag.
     */
    @Override
    public boolean isEnabled(int position) {
        Item entry = mEntries.get(position);
        return entry.isDownloadAllowed() && entry.hasFiles();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder v;
        // A recycled row already carries its ViewHolder as a tag; a new row is inflated with
        // attachToRoot false, so the ListView can add it itself.
        if (convertView != null) {
            v = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_uploadzone_file, parent, false);
            v = new ViewHolder(convertView);
            convertView.setTag(v);
        }

        final Item entry = mEntries.get(position);

        // A new listener is set on every bind, so a recycled row never opens the item it showed
        // before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entry.isDownloadAllowed())
                    mFileListener.openFile(entry);
            }
        });

        // Corrections are shown nested under their file: the top divider is hidden, the correction
        // divider is shown, and the left padding grows from 10 to 100 pixels. Types other than
        // these two keep the recycled row's settings.
        switch (entry.getUploadZoneType()) {
            case uploadfile:
                v.viewDividerTop.setVisibility(View.VISIBLE);
                v.viewDividerCorrection.setVisibility(View.GONE);
                v.viewFileContent.setPadding(10, 5, 10, 5);
                break;
            case uploadcorrection:
                v.viewDividerTop.setVisibility(View.GONE);
                v.viewDividerCorrection.setVisibility(View.VISIBLE);
                v.viewFileContent.setPadding(100, 5, 10, 5);
                break;
        }

        // Without files the icon is INVISIBLE rather than GONE, so the row keeps the same spacing.
        if (entry.hasFiles()) {
            v.imgFile.setVisibility(View.VISIBLE);
            v.txtUserInformationIfNoComment.setVisibility(View.VISIBLE);
        } else {
            v.imgFile.setVisibility(View.INVISIBLE);
            v.txtUserInformationIfNoComment.setVisibility(View.INVISIBLE);
        }

        v.imgFile.setImageDrawable(IconHelper.getIconByFileName(mContext, entry.getTitle()));
        v.txtFileTitle.setText(entry.getTitle());
        // With a non-empty comment, the user information goes in the line below the comment
        // together with the avatar. Otherwise the comment and avatar are removed and the
        // information goes in the alternative TextView. Both branches set every one of these
        // views, which undoes whatever a recycled row last showed.
        if (entry.getSubtitle() != null && !entry.getSubtitle().isEmpty()) {
            v.avatar.setVisibility(View.VISIBLE);
            v.txtUserComment.setVisibility(View.VISIBLE);

            String html = entry.getSubtitle();
            // Newlines become <br/> because Html.fromHtml collapses plain line breaks; for example
            // "a\nb" is shown on two lines.
            html = html != null ? html.replaceAll("\\n", "<br/>") : html;
            v.txtUserComment.setText(Html.fromHtml(html));
            AvatarHelper.setAvatarUrlPng(v.avatar,entry.getAvatarUrl());
            v.txtUserInformation.setText(entry.getFileUserInformation());
            v.txtUserInformation.setVisibility(View.VISIBLE);
            v.txtUserInformationIfNoComment.setVisibility(View.GONE);
        } else {
            v.avatar.setVisibility(View.GONE);
            v.txtUserComment.setVisibility(View.GONE);
            v.txtUserInformationIfNoComment.setText(entry.getFileUserInformation());
            v.txtUserInformationIfNoComment.setVisibility(View.VISIBLE);
            v.txtUserInformation.setVisibility(View.GONE);
        }

        if (entry.isIsnewfile()){
            v.viewNewFileIndicator.setVisibility(View.VISIBLE);
        } else {
            v.viewNewFileIndicator.setVisibility(View.GONE);
        }

        // The panel appears only when the item has plagiarism info marked present and the current
        // account is not a pupil.
        if (entry.getPlagiarismInfo() != null && entry.getPlagiarismInfo().isPresent() && !Application.getInstance().appComponent.sessionManager().getSession().getAccount().isPupil()) {
            v.viewUnplag.setVisibility(View.VISIBLE);

            // Each percentage gets a literal "%" added before it is put into the format string, so
            // a value of 80 is shown as "80%".
            v.txtUnplagOriginal.setText(mContext.getString(R.string.UPLOADZONE_UNPLAG_RESULT_ORIGINAL, entry.getPlagiarismInfo().getValidPercentage() + "%"));
            v.txtUnplagCopied.setText(mContext.getString(R.string.UPLOADZONE_UNPLAG_RESULT_COPIED, entry.getPlagiarismInfo().getPercentage() + "%"));

            // Over one second, the original bar is animated to the width given by getValidWidth().
            // The copied bar is not changed here.
            ResizePercentWidthAnimation mResizePercentWidthAnimation = new ResizePercentWidthAnimation(v.viewUnplagOriginal, entry.getPlagiarismInfo().getValidWidth());
            mResizePercentWidthAnimation.setDuration(1000);
            v.viewUnplagOriginal.startAnimation(mResizePercentWidthAnimation);

            // The panel is clickable only when the info asks for a link. Otherwise its listener is
            // cleared, so a recycled row cannot open another item's result.
            if (entry.getPlagiarismInfo().isShowLink()) {
                v.viewUnplagLinkInfo.setVisibility(View.VISIBLE);
                v.viewUnplag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mFileListener.openUnplag(entry);
                    }
                });
            } else {
                v.viewUnplagLinkInfo.setVisibility(View.GONE);
                v.viewUnplag.setOnClickListener(null);
            }
        } else {
            v.viewUnplag.setVisibility(View.GONE);
            v.viewUnplag.setOnClickListener(null);
        }

        // The menu button appears only when actions are enabled and the item allows delete or
        // correction. The item is stored in the button's tag, and the popup reads the target back
        // from that tag.
        if (!mDisableActions && (entry.isAllowdelete() || entry.isAllowCorrection())) {
            v.menu.setTag(getItem(position));
            v.menu.setVisibility(View.VISIBLE);
            v.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The popup is built and shown in a runnable posted to the view's UI-thread
                    // queue, not inside the click callback itself.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            PopupMenu popupMenu = new PopupMenu(mContext, view);
                            PopUpMenuHelper.enableIcons(popupMenu);
                            final Item fileItem = (Item) view.getTag();
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.action_menu_add_correction:
                                            // The dialog always has three options, plus two more
                                            // for photo and video when the device has a camera.
                                            // For example, with a camera the list holds five
                                            // entries, and choosing index 4 calls
                                            // addCorrectionTakeVideo.
                                            int amountOfItems = 3;
                                            PackageManager pm = mContext.getPackageManager();
                                            if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                                                amountOfItems = 5;
                                            }

                                            CharSequence colors[] = new CharSequence[amountOfItems];
                                            colors[0] = mContext.getString(R.string.SMSC_UPLOADZONE_UPLOAD_TITLE);
                                            colors[1] = mContext.getString(R.string.SMSC_UPLOADZONE_MAKE_VOICE_RECORDING);
                                            colors[2] = mContext.getString(R.string.SMSC_UPLOADZONE_MAKE_TEXT_NOTE);

                                            if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                                                colors[3] = mContext.getString(R.string.SMSC_UPLOADZONE_MAKE_FOTO);
                                                colors[4] = mContext.getString(R.string.SMSC_UPLOADZONE_MAKE_VIDEO);
                                            }

                                            new AlertDialog.Builder(mContext).setTitle(R.string.choose_option).setItems(colors, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Each index matches its array slot above, so the
                                                    // options must be kept in the same order as these
                                                    // cases.
                                                    switch (which) {
                                                        case 0:
                                                            mFileListener.addCorrectionFile(fileItem);
                                                            break;
                                                        case 1:
                                                            mFileListener.addCorrectionAudio(fileItem);
                                                            break;
                                                        case 2:
                                                            mFileListener.addCorrectionTextNote(fileItem);
                                                            break;
                                                        case 3:
                                                            mFileListener.addCorrectionTakePicture(fileItem);
                                                            break;
                                                        case 4:
                                                            mFileListener.addCorrectionTakeVideo(fileItem);
                                                            break;
                                                    }
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton(android.R.string.cancel, null)
                                            .show();
                                            break;
                                        case R.id.action_menu_delete:
                                            new AlertDialog.Builder(mContext).setTitle(R.string.are_you_sure)
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    // The server delete is subscribed on io and observed
                                                    // on UI; a success result is ignored and errors go
                                                    // to OkHttpUtils' message handler. The rows are
                                                    // removed right away, without waiting for the
                                                    // result.
                                                    Single<Boolean> single = Application.getInstance().appComponent.coursesRepository().deleteFile(fileItem);
                                                    single.compose(Application.getInstance().appComponent.schedulerProvider().<Boolean>singleTransformIoToUi())
                                                        .subscribe(aBoolean -> {}, OkHttpUtils.newErrorMessageHandler(mContext));

                                                    mEntries.remove(fileItem);
                                                    // When a file is deleted, its corrections are
                                                    // removed too: every entry whose parent id equals
                                                    // the file's item id. For example, deleting item "7"
                                                    // also drops the corrections whose parentID is "7".
                                                    // Corrections are collected first and then removed
                                                    // with removeAll, so mEntries is not changed while
                                                    // it is being looped over.
                                                    if (fileItem.getUploadZoneType().equals(UploadZoneType.uploadfile)) {
                                                        List<Item> toRemove = new ArrayList<>();
                                                        for (Item e : mEntries)
                                                            if (fileItem.getItemID().equals(e.getParentID()))
                                                                toRemove.add(e);
                                                        mEntries.removeAll(toRemove);
                                                    }
                                                    // Without this call the ListView would keep showing
                                                    // the removed rows and could read positions that no
                                                    // longer exist.
                                                    notifyDataSetChanged();
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                        break;
                                    // Returning false reports that the click was not handled, so
                                    // menu ids not listed here do nothing.
                                    default:
                                        return false;
                                }
                                return true;
                            }});

                            /** Inflating the Popup using xml file */
                            popupMenu.inflate(R.menu.menu_item_uploadzone_file);
                            // Index 0 is treated as delete and index 1 as correction, so
                            // reordering the menu resource changes which rule hides which item.
                            MenuItem deleteItem = popupMenu.getMenu().getItem(0);
                            MenuItem correctionItem = popupMenu.getMenu().getItem(1);

                            deleteItem.setVisible(entry.isAllowdelete());
                            // Corrections can only be added to an uploadfile entry, never to
                            // another correction.
                            correctionItem.setVisible(entry.isAllowCorrection() && entry.getUploadZoneType().equals(UploadZoneType.uploadfile));

                            popupMenu.show();
                        }
                    });

                }
            });
        } else {
            // The listener is left as it was when the button is hidden; GONE keeps it from being
            // clicked.
            v.menu.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.image_file)
        public ImageView imgFile;
        @BindView(R.id.avatar)
        public ImageView avatar;
        @BindView(R.id.txt_file_title)
        public TextView txtFileTitle;
        @BindView(R.id.txt_user_comment)
        public TextView txtUserComment;
        @BindView(R.id.txt_user_information)
        public TextView txtUserInformation;
        @BindView(R.id.txt_user_information_if_no_comment)
        public TextView txtUserInformationIfNoComment;
        @BindView(R.id.view_divider_top)
        public View viewDividerTop;
        @BindView(R.id.view_divider_correction)
        public View viewDividerCorrection;
        @BindView(R.id.view_file_content)
        public View viewFileContent;
        @BindView(R.id.linear_file_information)
        public View viewFileInformationHolder;
        @BindView(R.id.item_menu)
        public ImageView menu;
        @BindView(R.id.view_new_file)
        public View viewNewFileIndicator;
        @BindView(R.id.unplag)
        public View viewUnplag;
        @BindView(R.id.unplag_original)
        public View viewUnplagOriginal;
        @BindView(R.id.unplag_copied)
        public View viewUnplagCopied;
        @BindView(R.id.txt_unplag_original)
        public TextView txtUnplagOriginal;
        @BindView(R.id.txt_unplag_copied)
        public TextView txtUnplagCopied;
        @BindView(R.id.unplag_link_info)
        public View viewUnplagLinkInfo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
