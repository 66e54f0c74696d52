/*
 * Static helpers for the message actions: confirming and deleting a message, picking a flag or the
 * unread state from an icon list dialog, building forward and reply subjects, and launching the
 * compose screen. Each repository call takes the AppComponent from the Application singleton at
 * the moment the user acts. The call is composed with the scheduler provider's transformer and
 * subscribed with an empty success action, and errors go to a handler built from the same context.
 * Reply recipients come either from the message's own sender list or from an asynchronous
 * repository lookup. The finished reply Intent is handed to a listener instead of being started
 * here.
 */
package be.garvevel.mobile.modules.messages;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.adapter.ArrayAdapterWithIcon;
import be.garvevel.mobile.common.model.messages.Flag;
import be.garvevel.mobile.common.model.messages.MessageDetail;
import be.garvevel.mobile.common.model.messages.MessageDetailUser;
import be.garvevel.mobile.common.model.messages.PostBoxType;
import be.garvevel.mobile.dagger.components.AppComponent;
import be.garvevel.mobile.model.messages.User;
import be.garvevel.mobile.modules.messages.ui.NewMessageActivity;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.widget.dialogs.DialogHelper;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MessagesModule {

    /**
     * Receives the finished reply Intent; the caller decides whether to start it. It is called
     * synchronously when recipients are known locally, or later when the repository lookup emits.
     */
    public interface ReplyRecipientsListener {
        void onSuccess(Intent intent);
    }

    /**
     * Selects which prefix getMessageTitle adds to a subject.
     */
    public enum MessageType {
        forward,
        reply
    }

    /**
     * Shows a yes/no confirmation dialog; only the positive button triggers the repository delete,
     * and the negative and neutral callbacks do nothing.
     */
    public static void deleteMessage(final Context context, final long id, final PostBoxType postboxType) {
        DialogHelper.showBasicDialog(
                context,
                0,
                context.getString(R.string.delete),
                context.getString(R.string.messages_delete),
                context.getString(android.R.string.yes),
                null,
                context.getString(android.R.string.no),
                true,
                new DialogHelper.SimpleDialogCallbacks() {
                    @Override
                    public void onPositiveClick(@NonNull DialogInterface dialog) {
                        // The component is looked up when the user confirms, not when the dialog
                        // is built.
                        final AppComponent appComponent = Application.getInstance().appComponent;
                        // Completion does nothing here, so any list refresh must come from
                        // elsewhere; a failure is passed to the error handler created from the
                        // dialog's context.
                        appComponent.messagesRepository().deleteMessage(id, postboxType)
                                .compose(appComponent.schedulerProvider().completableTransformIoToUi())
                                .subscribe(new Action() {
                                    @Override
                                    public void run() throws Exception {}
                                }, OkHttpUtils.newErrorMessageHandler(context));
                    }

                    @Override
                    public void onNegativeClick(@NonNull DialogInterface dialog) {}

                    @Override
                    public void onNeutralClick(@NonNull DialogInterface dialog) {}
                }
        );
    }

    /**
     * A non-positive id returns before any dialog is shown. Otherwise a six-entry list dialog is
     * shown, and the tapped index picks the repository call in the switch below.
     */
    public static void flagMessage(final Context context, final long id, final PostBoxType postboxType) {
        if (id <= 0)
            return;
        final AlertDialog.Builder builder;

        // Labels, icons and switch cases are parallel by index: entry i of items, entry i of icons
        // and case i must describe the same action, so reordering one means reordering all three.
        String items[] = new String[]{
                context.getString(R.string.mark_unread),
                context.getString(R.string.red),
                context.getString(R.string.yellow),
                context.getString(R.string.green),
                context.getString(R.string.blue),
                context.getString(R.string.mark_none)
        };
        // The null entries give the unread and "none" rows no icon; only the four colour rows show
        // a flag drawable.
        Integer icons[] = new Integer[]{
                null,
                R.drawable.flag_red,
                R.drawable.flag_yellow,
                R.drawable.flag_green,
                R.drawable.flag_blue,
                null,
        };
        builder = new AlertDialog.Builder(context);

        //uses list item layout with icon option
        ListAdapter adapter = new ArrayAdapterWithIcon(context, items, icons);
        builder
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final AppComponent appComponent;
                        // The value of which is the tapped row index. 0 marks the message unread
                        // through markRead(..., false), 1 to 4 set the red, yellow, green or blue
                        // flag, and 5 clears it with Flag.none. For example, tapping the third
                        // colour row gives which = 3, which calls setFlag(id, postboxType,
                        // Flag.green).
                        switch (which) {
                            case 0:
                                appComponent = Application.getInstance().appComponent;
                                appComponent.messagesRepository().markRead(id, postboxType, false)
                                        .compose(appComponent.schedulerProvider().completableTransformIoToUi())
                                        .subscribe(new Action() {
                                            @Override
                                            public void run() throws Exception {}
                                        }, OkHttpUtils.newErrorMessageHandler(context));
                                break;
                            case 1:
                                appComponent = Application.getInstance().appComponent;
                                appComponent.messagesRepository().setFlag(id, postboxType, Flag.red)
                                        .compose(appComponent.schedulerProvider().completableTransformIoToUi())
                                        .subscribe(new Action() {
                                            @Override
                                            public void run() throws Exception {}
                                        }, OkHttpUtils.newErrorMessageHandler(context));
                                break;
                            case 2:
                                appComponent = Application.getInstance().appComponent;
                                appComponent.messagesRepository().setFlag(id, postboxType, Flag.yellow)
                                        .compose(appComponent.schedulerProvider().completableTransformIoToUi())
                                        .subscribe(new Action() {
                                            @Override
                                            public void run() throws Exception {}
                                        }, OkHttpUtils.newErrorMessageHandler(context));
                                break;
                            case 3:
                                appComponent = Application.getInstance().appComponent;
                                appComponent.messagesRepository().setFlag(id, postboxType, Flag.green)
                                        .compose(appComponent.schedulerProvider().completableTransformIoToUi())
                                        .subscribe(new Action() {
                                            @Override
                                            public void run() throws Exception {}
                                        }, OkHttpUtils.newErrorMessageHandler(context));
                                break;
                            case 4:
                                appComponent = Application.getInstance().appComponent;
                                appComponent.messagesRepository().setFlag(id, postboxType, Flag.blue)
                                        .compose(appComponent.schedulerProvider().completableTransformIoToUi())
                                        .subscribe(new Action() {
                                            @Override
                                            public void run() throws Exception {}
                                        }, OkHttpUtils.newErrorMessageHandler(context));
                                break;
                            case 5:
                                appComponent = Application.getInstance().appComponent;
                                appComponent.messagesRepository().setFlag(id, postboxType, Flag.none)
                                        .compose(appComponent.schedulerProvider().completableTransformIoToUi())
                                        .subscribe(new Action() {
                                            @Override
                                            public void run() throws Exception {}
                                        }, OkHttpUtils.newErrorMessageHandler(context));
                                break;
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    // Cancel adds no action of its own; an AlertDialog button dismisses the dialog
                    // by itself.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    /**
     * A null subject yields null. A subject that already starts with either the forward or the
     * reply prefix is returned unchanged whatever the type, so prefixes never stack. Any other
     * subject gets the chosen prefix, a space, then the subject.
     */
    public static String getMessageTitle(Context context, String subject, MessageType type) {
        if (subject == null) {
            return null;
        }

        if (subject.startsWith(context.getString(R.string.forward_prefix)) || subject.startsWith(context.getString(R.string.reply_prefix))) {
            return subject;
        }

        String prefix = null;
        if (type == MessageType.forward) {
            prefix = context.getString(R.string.forward_prefix);
        } else if (type == MessageType.reply) {
            prefix = context.getString(R.string.reply_prefix);
        }

        return prefix + " " + subject;
    }

    /**
     * Launch the activity to forward a message
     */
    public static void launchForwardMessageIntent(final Context context, long id, String subject, String previousMessageBody, String previousMessageSender, String previousMessageDate) {
        // The subject is replaced by its prefixed form before it is put into the forward Intent.
        subject = getMessageTitle(context, subject, MessageType.forward);
        context.startActivity(NewMessageActivity.newForwardIntent(context, id, subject, previousMessageBody, previousMessageSender, previousMessageDate));
    }

    /**
     * For a single reply with a loaded MessageDetail, recipients are built from its From users and
     * the listener is called at once. For reply-all, or when the detail is null,
     * findReplyRecipients(id, postboxType, replyAll) runs asynchronously, and the listener is
     * called only if it succeeds. On failure only the error handler runs.
     */
    public static void launchReplyMessageIntent(final Context context, final long id, final String subject,
                                                PostBoxType postboxType, boolean replyAll, String previousMessageBody,
                                                String previousMessageSender, String previousMessageDate, MessageDetail messageDetail, final ReplyRecipientsListener listener) {
        if (messageDetail != null && !replyAll) {
            ArrayList<User> recipients = new ArrayList<>();
            // Each MessageDetailUser in the From list is converted to a User in the same order; an
            // empty From list gives a reply Intent with no recipients.
            for (MessageDetailUser user : messageDetail.getFrom()) {
                recipients.add(new User(user));
            }

            Intent intent = NewMessageActivity.newReplyIntent(context, id, getMessageTitle(context, subject, MessageType.reply), recipients, previousMessageBody, previousMessageSender, previousMessageDate);
            listener.onSuccess(intent);
        } else {
            final AppComponent appComponent = Application.getInstance().appComponent;
            appComponent.messagesRepository().findReplyRecipients(id, postboxType, replyAll)
                    .compose(appComponent.schedulerProvider().singleTransformIoToUi())
                    .subscribe(new Consumer<List<User>>() {
                        @Override
                        public void accept(List<User> recipients) throws Exception {
                            // The listener is called only when a context was supplied, because
                            // both the Intent and the subject prefix need one.
                            if (context != null)
                                listener.onSuccess(NewMessageActivity.newReplyIntent(context, id, getMessageTitle(context, subject, MessageType.reply), recipients, previousMessageBody, previousMessageSender, previousMessageDate));
                        }
                    }, OkHttpUtils.newErrorMessageHandler(context));
        }
    }
}
